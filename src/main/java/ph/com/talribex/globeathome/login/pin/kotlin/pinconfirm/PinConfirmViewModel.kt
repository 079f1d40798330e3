/*
 * Sends PIN change, PIN reset and first-time PIN nomination requests through PinCodeApiService,
 * runs each call on an io thread and delivers its result on the main thread. Each subscription
 * goes into the fragment's composite disposable, so clearing that container drops pending
 * callbacks. Reset and nomination set a static flag on AuthenticationInterceptor before the call
 * and clear it on success, failure or disposal, which makes that flag state shared across the
 * whole process. Failures reach onError either as a numeric server error code or as the raw
 * throwable.
 */
package ph.com.talribex.globeathome.login.pin.kotlin.pinconfirm

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.Constants
import ph.com.talribex.globeathome.Constants.BbappOrigin
import ph.com.talribex.globeathome.Constants.PinType
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.http.util.AuthenticationInterceptor
import ph.com.talribex.globeathome.login.pin.kotlin.PinCodeApiService
import retrofit2.HttpException

/**
 * context is the application context supplied by newInstance; compositeDisposable is a var so
 * newInstance can swap in the current fragment's container.
 */
class PinConfirmViewModel(val context: Context, var compositeDisposable: CompositeDisposable) : ViewModel() {

    companion object {

        @JvmStatic
        fun newInstance(fragment: Fragment, compositeDisposable: CompositeDisposable) : PinConfirmViewModel {
            val context = fragment.requireContext().applicationContext
            // The provider returns the existing view model for this fragment, so the context and
            // disposable reach the factory only on first creation; a view model kept across a turn
            // of the phone then takes the container of the fragment asking now, since the earlier
            // fragment disposed its own.
            return ViewModelProviders.of(fragment, PinConfirmViewModelFactory(context, compositeDisposable)).get(PinConfirmViewModel::class.java)
                .also { it.compositeDisposable = compositeDisposable }
        }
    }

    /**
     * Sends the existing PIN with the CHANGE type; onError receives either an Int code or a
     * Throwable, so callers must check which one they got.
     */
    fun changePin(firstCode: String, secondCode: String, existingPin: String, onSuccess: () -> Unit, onError: (response: Any) -> Unit) {
        compositeDisposable.add(
            PinCodeApiService().changePin(context, firstCode, secondCode, existingPin = existingPin, type = PinType.CHANGE.type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({onSuccess()},
                    { error ->
                        try {
                            // Any error that is not an HTTP error, such as a network failure,
                            // fails this cast and is passed on unchanged by the catch.
                            val serverException = error as HttpException
                            // A missing response or error body throws here and also ends in the
                            // catch.
                            val responseBody = serverException.response()!!.errorBody()!!
                            // A body that cannot be read as BaseResponse makes parsing or the
                            // field access below throw, again falling through to the catch.
                            val errorResponse = Gson().fromJson(responseBody.string(), BaseResponse::class.java)

                            // These server error codes are passed on as the code itself
                            when (errorResponse.error.code) {
                                // For example, a body with code 902 gives onError(902), while code
                                // 500 gives onError with the HttpException itself.
                                509, 511, 902, 903 -> onError(errorResponse.error.code)
                                else -> onError(error)
                            }
                        } catch (exp: Exception) {
                            // Catches a failed cast, null bodies and parse errors alike, so
                            // onError is called exactly once per failure.
                            onError(error)
                        }
                    })
        )
    }

    /**
     * Uses the same service call as changePin but with the RESET type and a referenceId in place
     * of the existing PIN.
     */
    fun forgotPin(origin: String, firstCode: String, secondCode: String, referenceId: String, onSuccess: () -> Unit, onError: (response: Any) -> Unit) {
        // True only for the FORGOT_PIN or REGISTRATION origins, and set before the request is
        // built so it is in place when the call runs.
        AuthenticationInterceptor.isNominationToken = origin.equals(BbappOrigin.FORGOT_PIN.origin) || origin.equals(BbappOrigin.REGISTRATION.origin)

        compositeDisposable.add(
            PinCodeApiService().changePin(context, firstCode, secondCode, referenceId = referenceId, type = PinType.RESET.type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnDispose { AuthenticationInterceptor.isNominationToken = false }
                .subscribe({
                    // Cleared on success; doOnDispose clears it if the subscription is disposed
                    // first, so the flag does not outlive this request.
                    AuthenticationInterceptor.isNominationToken = false
                    onSuccess()},
                    { error ->
                        try {
                            // Cleared first inside the try so it resets even when the cast or
                            // parsing below throws.
                            AuthenticationInterceptor.isNominationToken = false
                            val serverException = error as HttpException
                            val responseBody = serverException.response()!!.errorBody()!!
                            val errorResponse = Gson().fromJson(responseBody.string(), BaseResponse::class.java)

                            when (errorResponse.error.code) {
                                // Unlike changePin, 511 is not listed here, so it reaches onError
                                // as the exception.
                                509, 902, 903 -> onError(errorResponse.error.code)
                                else -> onError(error)
                            }
                        } catch (exp: Exception) {
                            onError(error)
                        }
                    })
        )
    }

    /**
     * Passes the origin to the service and sends no type, existing PIN or reference id.
     */
    fun nominatePin(origin: String, firstCode: String, secondCode: String, onSuccess: () -> Unit, onError: (response: Any) -> Unit) {
        // Same origin rule as in forgotPin.
        AuthenticationInterceptor.isNominationToken = origin.equals(BbappOrigin.FORGOT_PIN.origin) || origin.equals(BbappOrigin.REGISTRATION.origin)

        compositeDisposable.add(
            PinCodeApiService().nominatePin(origin, context, firstCode, secondCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnDispose { AuthenticationInterceptor.isNominationToken = false }
                .subscribe({
                    AuthenticationInterceptor.isNominationToken = false
                    onSuccess()},
                    { error ->
                        try {
                            // Reset before anything that can throw, as in forgotPin.
                            AuthenticationInterceptor.isNominationToken = false
                            val serverException = error as HttpException
                            val responseBody = serverException.response()!!.errorBody()!!
                            val errorResponse = Gson().fromJson(responseBody.string(), BaseResponse::class.java)

                            when (errorResponse.error.code) {
                                // Same code list as forgotPin, without 511.
                                509, 902, 903 -> onError(errorResponse.error.code)
                                else -> onError(error)
                            }
                        } catch (exp: Exception)  {
                            onError(error)
                        }
                    })
        )
    }
}
