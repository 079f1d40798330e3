package ph.com.talribex.globeathome.login.pin.kotlin.pinconfirm

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable

class PinConfirmViewModelFactory(val context: Context, val compositeDisposable: CompositeDisposable) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PinConfirmViewModel(context, compositeDisposable) as T
    }
}
