/*
 * Error screen for the Atlas flow: it shows the error layout and may log one view event. The event
 * is logged only when the launching intent carries the AtlasManager.EXTRAS string, which becomes
 * the first analytics argument. The home button is the only exit wired here: it opens
 * LandingActivity and clears this task's earlier screens.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.android.synthetic.main.activity_atlas_error.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.landing.LandingActivity

class AtlasErrorActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_atlas_error)

        // Without this extra nothing is logged, so callers that omit it still get the screen.
        if(intent.hasExtra(AtlasManager.EXTRAS)) {
            PostAnalyticsManager.logAnalytics(intent.getStringExtra(AtlasManager.EXTRAS),
                    EventCategory.ATLAS_KYC,
                    AnalyticsDictionary.ATLAS_KYC_ERROR,
                    ActionEvent.VIEW_LOAD,
                    this)
        }

        btnHome.setOnThrottleClickListener {
            Intent(this@AtlasErrorActivity, LandingActivity::class.java).also {
                startActivity(it)
                // Runs after startActivity, so the new landing screen survives while this activity
                // and those below it in the task are finished; back from landing cannot return
                // here.
                finishAffinity()
            }
        }
    }

}
