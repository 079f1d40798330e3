package ph.com.talribex.globeathome.stockpile.recyclerview

import androidx.lifecycle.MutableLiveData

/**
 * Holds the demo list's title and rows. Both start unset, so observers get nothing until a value
 * is set, on the main thread.
 */
class RecyclerViewAdapterDemoPresenter {

    val actionBarTitle = MutableLiveData<String>()

    val pets = MutableLiveData<List<Pet>>()
}
