package ph.com.talribex.globeathome.login.pin.kotlin.pinlogin

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeApiService
import retrofit2.HttpException

class PinLoginViewModel(val context: Context, var compositeDisposable: CompositeDisposable) : ViewModel() {

    companion object {

        @JvmStatic
        fun newInstance(fragment: Fragment, compositeDisposable: CompositeDisposable) : PinLoginViewModel {
            val context = fragment.requireContext().applicationContext
            // A view model kept across a turn of the phone takes the container of the fragment
            // asking now, since the earlier fragment disposed its own.
            return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = PinLoginViewModel(context, compositeDisposable) as T
            }).get(PinLoginViewModel::class.java).also { it.compositeDisposable = compositeDisposable }
        }
    }

    fun verifyPin(origin: String, pin: String, onSuccess: () -> Unit, onError: (response: Any) -> Unit) {
        compositeDisposable.add(
            PinCodeApiService().verifyPin(context, pin, origin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({onSuccess()},
                    { error ->
                        try {
                            val serverException = error as HttpException
                            val responseBody = serverException.response()!!.errorBody()!!
                            val errorResponse = Gson().fromJson(responseBody.string(), BaseResponse::class.java)

                            when (errorResponse.error.code) {
                                509, 902, 903 -> onError(errorResponse.error.code)
                                else -> onError(error)
                            }
                        } catch (exp: Exception) {
                            onError(error)
                        }
                    })
        )
    }
}
