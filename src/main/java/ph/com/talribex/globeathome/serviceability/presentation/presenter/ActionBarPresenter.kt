package ph.com.talribex.globeathome.serviceability.presentation.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Holds the title of a serviceability screen's action bar; the action bar binding shows each
 * title set here. Set it on the main thread.
 */
class ActionBarPresenter {

    private val _actionBarTitle = MutableLiveData<String>()
    val actionBarTitle: LiveData<String>
        get() = _actionBarTitle

    fun updateActionBarTitle(title: String) {
        _actionBarTitle.value = title
    }
}
