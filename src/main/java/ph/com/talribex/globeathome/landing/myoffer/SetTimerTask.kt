/*
 * Timer task that rewrites the shared popup description as the given text followed by the model's
 * remaining time, computed from MyOffersManager.timer and wrapped in a colour tag. The update is
 * posted to the activity's UI thread, because a TimerTask runs on the timer's own thread and views
 * must be changed on the UI thread.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.text.Html
import java.util.TimerTask
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel

class SetTimerTask(private val activity: Activity,
                   private val model: MyOffersModel,
                   private val desc: String) : TimerTask() {
    @SuppressLint("SetTextI18n")
    override fun run() {
        // This try only covers posting the runnable; an exception thrown inside it on the UI
        // thread is not caught here.
        try {
            activity.runOnUiThread {
                val timeCompute = "<font color='#FFC000'>" + model.computeDate(MyOffersManager.timer) + "</font>"
                // The flags overload of fromHtml exists only from API 24, so older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    MyOffersManager.popupDescription.text = Html.fromHtml(desc + timeCompute, 63)
                } else {
                    MyOffersManager.popupDescription.text = Html.fromHtml(desc + timeCompute)
                }
            }
        } catch (e: java.lang.Exception) {
            e.localizedMessage
        }
    }
}
