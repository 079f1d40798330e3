/*
 * Carries out the upgrade-selection screen's view methods by launching each UI change as a
 * fire-and-forget coroutine on the main thread and returning its Job. Text setters and dialogs act
 * on views held by the component. Navigation builds an intent that clears the task, serializes the
 * voucher to JSON, starts the target and finishes this activity. Loader methods drive a progress
 * dialog helper, and the error methods show a shared dialog and then hide that loader.
 */
package ph.com.talribex.globeathome.upgradegetagift.selection

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagResult
import ph.com.talribex.globeathome.http.model.upgradegetagift.Voucher

/**
 * The activity supplies the context, navigation and fragment manager; the component owns every
 * view and dialog changed here.
 */
class UpgradeSelectionComponentImpl(
    private val self: AppCompatActivity,
    private val component: UpgradeSelectionComponent)
    : HasUpgradeSelection.ViewMethod {

    /**
     * Every method uses GlobalScope with Dispatchers.Main, so background callers can invoke it
     * safely for the UI thread, and the returned Job is not bound to the activity's lifecycle.
     */
    override fun setTitle(title: String): Job = GlobalScope.launch(Dispatchers.Main) {
        component.tvTitle.text = title
    }

    override fun setMsg(message: String): Job = GlobalScope.launch(Dispatchers.Main) {
        component.tvMsg.text = message
    }


    override fun setSelect(value: String): Job = GlobalScope.launch(Dispatchers.Main) {
        component.tvSelect.text = value
    }

    /**
     * When false nothing changes; when true the animation view is inserted at index 0, placing it
     * first among the container's children.
     */
    override fun displayDesign(isHoHoEnabled: Boolean): Job = GlobalScope.launch(Dispatchers.Main) {
        if (isHoHoEnabled) {
            component.viewContainer.setBackgroundResource(R.drawable.hohobg)
            component.viewContainer.addView(component.lottieAnimationView, 0)
        }
    }


    /**
     * A null voucherDetails turns into the text "null" in both the cache key and the image URL
     * through string concatenation.
     */
    override fun showDialog(voucher: Voucher): Job = GlobalScope.launch(Dispatchers.Main) {
        // The signature changes whenever the voucher details are updated, so the cached icon is refreshed
        Glide.with(self).asBitmap()
                .apply(RequestOptions().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .signature(ObjectKey(voucher.voucherSponsorsCode + "_" + voucher.voucherDetails?.updatedAt)))
                .load(voucher.baseUrl + voucher.voucherDetails?.icon)
                .into(component.imgIcon)

        // The dialog is shown at once, while Glide fills imgIcon asynchronously.
        component.dialog.show()
    }

    override fun showLoader(): Job = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.show()
    }

    override fun dismissLoader(): Job = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.hide()
    }

    override fun destroyLoader(): Job = GlobalScope.launch(Dispatchers.Main) {
        component.progressDialogHelper.onDestroy()
    }

    override fun gotoActivity(activityClass: Class<*>, voucher: Voucher): Job = GlobalScope.launch(Dispatchers.Main) {
        val intent = Intent(self, activityClass)
        // Combining CLEAR_TASK with NEW_TASK clears the existing task, so the target becomes its
        // root and back does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The target reads the voucher back by parsing this JSON under the VOUCHER_EXTRA key.
        intent.putExtra("VOUCHER_EXTRA", Gson().toJson(voucher))
        self.startActivity(intent)
        self.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        self.finish()
    }


    /**
     * Same as the two-argument overload, plus an ORIGIN extra that may be null.
     */
    override fun gotoActivity(activityClass: Class<*>, voucher: Voucher, origin: String?): Job = GlobalScope.launch(Dispatchers.Main) {
        val intent = Intent(self, activityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("VOUCHER_EXTRA", Gson().toJson(voucher))
        intent.putExtra("ORIGIN", origin)
        self.startActivity(intent)
        self.overridePendingTransition(R.anim.right_in, R.anim.left_out)
        self.finish()
    }


    /**
     * Unlike the voucher overloads, this passes no extras and sets no custom transition.
     */
    override fun gotoHomeActivity(activityClass: Class<*>): Job = GlobalScope.launch(Dispatchers.Main) {
        val intent = Intent(self, activityClass)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        self.startActivity(intent)
        self.finish()
    }


    /**
     * With a null result the dialog keeps whatever title text it already has; otherwise tv_title
     * shows the result's message.
     */
    override fun showNoVoucherErrorDialog(result: TagResult?): Job = GlobalScope.launch(Dispatchers.Main) {
        if (result != null)
            component.noVoucherDialog.findViewById<TextView>(R.id.tv_title).text = result.message

        component.noVoucherDialog.show()
    }

    override fun showNetworkError(): Job = GlobalScope.launch(Dispatchers.Main) {
        // The loader is hidden after the error dialog is requested, so no spinner stays up behind
        // it.
        DialogUtils.showNetworkError(self, self.supportFragmentManager)
        component.progressDialogHelper.hide()
    }

    override fun showRequestError(): Job = GlobalScope.launch(Dispatchers.Main) {
        DialogUtils.showRequestError(self, self.supportFragmentManager)
        component.progressDialogHelper.hide()
    }
}
