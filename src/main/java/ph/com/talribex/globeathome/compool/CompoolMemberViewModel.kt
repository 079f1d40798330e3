/*
 * Handles adding a compool member by calling CompoolService.addMember off the main thread and
 * posting each outcome as a CompoolMemberAction through the action LiveData. Separately, the view
 * sets the isCheck, isNicknameValid and isMobileValid flags and calls checkContinueState to get
 * the confirm button state.
 */
package ph.com.talribex.globeathome.compool

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.compool.service.CompoolService
import ph.com.talribex.globeathome.http.model.BaseResponse
import ph.com.talribex.globeathome.http.model.compool.MemberAddRequest
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.utils.MiscUtils

class CompoolMemberViewModel(private val context: Context,
                             private val disposable: CompositeDisposable) : ViewModel() {

    var compoolService: CompoolService = CompoolService()
    private val mAction = MutableLiveData<CompoolMemberAction>()
    val action: LiveData<CompoolMemberAction> = mAction

    /**
     * Error codes from a failed add response that pick a specific action; any other code yields
     * UnknownError.
     */
    val NOT_DEFINED_ON_SOURCE = 400
    val EXISTING_NUMBER = 501

    var isCheck: Boolean = false
    var isMobileValid: Boolean = false
    var isNicknameValid: Boolean = false
    var areInputsValid: Boolean = false


    fun addMember(memberAddRequest: MemberAddRequest) {
        // The subscription joins the caller's CompositeDisposable, so disposing it cancels a
        // pending request. Results come back on the main thread, where setting LiveData.value is
        // allowed.
        disposable.add(compoolService.addMember(context, memberAddRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mAction.value = CompoolMemberAction.SuccessAddMember
                        }, {
                    // If building the BaseResponse or reading its code throws, the catch still
                    // posts UnknownError with the original throwable.
                    try {
                        var action: CompoolMemberAction = CompoolMemberAction.UnknownError(it)
                        val baseResponse: BaseResponse = ResponseUtil.getBaseResponseFromThrowable(it)
                        if (baseResponse.error.code == EXISTING_NUMBER) {
                            action = CompoolMemberAction.AlreadyPartOfExistingGroup(memberAddRequest.completeMsisdn)
                        } else if (baseResponse.error.code == NOT_DEFINED_ON_SOURCE) {
                            action = CompoolMemberAction.NotDefinedOnSource(memberAddRequest.completeMsisdn)
                        }
                        mAction.value = action
                    } catch (ex: Exception) {
                        mAction.value = CompoolMemberAction.UnknownError(it)
                    }
                })
        )
    }

    /**
     * The button is enabled only when all three flags are true, so callers must update the flags
     * before calling this.
     */
    fun checkContinueState() {
        mAction.value = CompoolMemberAction.ConfirmButtonState(isCheck && isNicknameValid && isMobileValid)
    }

    /**
     * Accepts the number if its first four characters pass MiscUtils.isValidGlobeOrTMNumber;
     * otherwise it retries with the first five.
     */
    fun isValidPrefix(mobileNumber: String? = ""): Boolean {
        // take() instead of substring() so that numbers shorter than the prefix do not throw
        val fourChar = mobileNumber?.take(4)
        if (!MiscUtils.isValidGlobeOrTMNumber(fourChar)) {
            val fiveChar = mobileNumber?.take(5)
            return MiscUtils.isValidGlobeOrTMNumber(fiveChar)
        }
        return true
    }
}
