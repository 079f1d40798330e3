/*
 * Shows a no-internet screen with three actions, each wired through setOnThrottleClickListener.
 * The negative button opens InAppFaqActivity with isPrepaidInApp, the positive button opens
 * GladYoureBackOnlineActivity with isSendReport set to false, and the back button runs the normal
 * back handling. No handler finishes this activity, so it stays on the back stack beneath
 * whichever screen it launches.
 */
package ph.com.talribex.globeathome.btsprepaid

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.helpandsupport.GladYoureBackOnlineActivity
import ph.com.talribex.globeathome.helpandsupport.inappfaq.InAppFaqActivity

class BTSPrepaidNoInternetConnectionCheckSignalAcitivty : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_no_internet_connection_restart)
        val btnNegative = findViewById<Button>(R.id.btn_negative)
        btnNegative.setOnThrottleClickListener{
            val intent = Intent(this, InAppFaqActivity::class.java)
            val bundle = Bundle()
            // The flag is put in a Bundle that is merged into the intent extras, so
            // InAppFaqActivity reads it the same way as a direct putExtra.
            bundle.putBoolean("isPrepaidInApp", true)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        val btnPositive = findViewById<Button>(R.id.btn_positive)
        btnPositive.setOnThrottleClickListener{
            val intent = Intent(this, GladYoureBackOnlineActivity::class.java)
            intent.putExtra("isSendReport", false)
            startActivity(intent)
        }

        var back = findViewById<ImageButton>(R.id.back)
        back.setOnThrottleClickListener{
            onBackPressed()
        }
    }
}
