/*
 * Shows a modem-related no-internet screen. Its positive button opens GladYoureBackOnlineActivity
 * with isSendReport set to false, and its negative button opens
 * BTSPrepaidNoInternetConnectionCheckSignalAcitivty. Neither handler finishes this activity, so
 * going back from either destination returns here.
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

class BTSPrepaidNoInternetConnectionModemAcitivty : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_no_internet_connection_modem)
        val btnPositive = findViewById<Button>(R.id.btn_positive)
        btnPositive.setOnThrottleClickListener{
            val intent = Intent(this, GladYoureBackOnlineActivity::class.java)
            intent.putExtra("isSendReport", false)
            startActivity(intent)
        }

        val btnNegative = findViewById<Button>(R.id.btn_negative)
        btnNegative.setOnThrottleClickListener{
            // No extras are passed on, but the check-signal screen still adds isPrepaidInApp
            // itself when its FAQ button opens InAppFaqActivity.
            val intent = Intent(this, BTSPrepaidNoInternetConnectionCheckSignalAcitivty::class.java)
            startActivity(intent)
        }


        var back = findViewById<ImageButton>(R.id.back)
        back.setOnThrottleClickListener{
            onBackPressed()
        }
    }
}
