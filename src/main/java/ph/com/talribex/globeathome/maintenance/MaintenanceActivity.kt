/*
 * Shows a maintenance screen built from a MaintenanceData object that arrives as a JSON string in
 * the intent. The screen has a title, a description, up to two action buttons, a foreground and a
 * background visual, and a back button. onCreate parses the data before anything else, because
 * every setup method reads the parsed object. Button clicks pass the configured type and action to
 * MaintenanceFeatureManager and log an analytics event tagged with the optional maintenance code.
 * Whether the user can leave the page depends only on whether FEATURE_EXTRA is present in the
 * intent.
 */
package ph.com.talribex.globeathome.maintenance

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson

import androidx.appcompat.app.AppCompatActivity

import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide

import kotlinx.android.synthetic.main.activity_maintenance.*

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener

class MaintenanceActivity : AppCompatActivity() {
    /**
     * Maintenance code taken from the intent, or null when it is absent; every analytics call uses
     * an empty string in place of null.
     */
    private var code: String? = null
    companion object {
        /**
         * Intent extra keys: MAINTENANCE_EXTRA carries MaintenanceData as JSON, while
         * FEATURE_EXTRA is only checked for presence.
         */
        const val MAINTENANCE_EXTRA = "MAINTENANCE_EXTRA"
        const val MAINTENANCE_CODE = "MAINTENANCE_CODE"
        const val FEATURE_EXTRA = "FEATURE_EXTRA"
        const val FEATURE_MAINTENANCE = "FEATURE"
        const val APP_MAINTENANCE = "MAINTENANCE"
        const val POSITIVE_BTN_MESSENGER = "MESSENGER"
    }

    /**
     * Assigned only when MAINTENANCE_EXTRA is present, yet onCreate and every setup method read
     * it, so callers must supply that extra.
     */
    private lateinit var maintenanceData: MaintenanceData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)

        if(intent.hasExtra(MAINTENANCE_EXTRA)) {
            maintenanceData = Gson().fromJson(intent.getStringExtra(MAINTENANCE_EXTRA), MaintenanceData::class.java)
        }

        // The type is matched case-insensitively, so "feature" also matches; only this type passes
        // its id to MaintenanceManager.
        if(maintenanceData.type.equals(FEATURE_MAINTENANCE, true)) {
            MaintenanceManager.setFeatureMaintenanceID(this, maintenanceData.id)
        }

        this.tvTitle.text = maintenanceData.title
        this.tvDesc.text = maintenanceData.description

        // Each setup method reads maintenanceData and shows or hides its own views, so all of them
        // must run after parsing.
        setupPositiveButton()
        setupNegativeButton()
        setupImageOrLottie()
        setupBGImageOrLottie()
        setupBackButton()

        // The view-load event is logged only when a code was passed, but clicks are still logged
        // with an empty code when it was not.
        if (intent.hasExtra(MAINTENANCE_CODE)) {
            code = intent.getStringExtra(MAINTENANCE_CODE)
            MaintenanceFeatureManager.INSTANCE.addAnalytics(this,code ?: "", ActionEvent.VIEW_LOAD.action, MaintenanceFeatureManager.ElementType.VIEW)
        }
    }

    private fun setupBackButton() {
        // Visible only when FEATURE_EXTRA is present, which is the same condition onBackPressed
        // uses.
        btnBack.visibility = if(intent != null && intent.hasExtra(FEATURE_EXTRA)) View.VISIBLE else View.GONE
        btnBack.setOnThrottleClickListener {
            MaintenanceFeatureManager.INSTANCE.addAnalytics(this, code ?: "", ActionEvent.BTN_CLICK.action, MaintenanceFeatureManager.ElementType.BACK)
            finish()
        }
    }

    private fun setupImageOrLottie() {
        // A path ending in ".json" is treated as a Lottie animation, e.g. "intro.json"; any other
        // non-empty path, e.g. "banner.png", is loaded by Glide. A null or empty path leaves both
        // views at their layout visibility.
        if(!maintenanceData.imagepath.isNullOrEmpty() && maintenanceData.imagepath!!.endsWith(".json")) {
            this.ivPhoto.visibility = View.GONE
            this.lvLottie.visibility = View.VISIBLE

            val lottie = LottieCompositionFactory.fromUrl(
                this,
                maintenanceData.imagepath
            )

            // Runs once the remote composition loads. A failure in setComposition is only logged,
            // and the view is still configured and told to play afterwards.
            lottie.addListener {
                try {

                    this.lvLottie.setComposition(it!!)
                } catch (e: Exception) {
                    Log.e("MaintenancePage", "Error on lottie")
                }
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
                    this.lvLottie.enableMergePathsForKitKatAndAbove(true)
                }
                // Lottie treats -1 as an infinite repeat count, so the animation loops until the
                // activity ends.
                this.lvLottie.setRepeatCount(-1)
                this.lvLottie.playAnimation()
            }
        } else if(!maintenanceData.imagepath.isNullOrEmpty()) {
            this.ivPhoto.visibility = View.VISIBLE
            this.lvLottie.visibility = View.GONE

            Glide.with(this)
                .asDrawable()
                .load(maintenanceData.imagepath)
                .into(this.ivPhoto)
        }

    }

    private fun setupBGImageOrLottie() {
        // Uses the same selection as setupImageOrLottie, applied to backgroundpath and the
        // background views.
        if(!maintenanceData.backgroundpath.isNullOrEmpty() && maintenanceData.backgroundpath!!.endsWith(".json")) {
            this.ivPhotoBG.visibility = View.GONE
            this.lvLottieBG.visibility = View.VISIBLE

            val lottie = LottieCompositionFactory.fromUrl(
                this,
                maintenanceData.backgroundpath
            )

            lottie.addListener {
                try {
                    this.lvLottieBG.setComposition(it!!)
                } catch (e: Exception) {
                    Log.e("MaintenancePage", "Error on lottie")
                }
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
                    this.lvLottieBG.enableMergePathsForKitKatAndAbove(true)
                }
                this.lvLottieBG.setRepeatCount(-1)
                this.lvLottieBG.playAnimation()
            }
        } else if(!maintenanceData.backgroundpath.isNullOrEmpty()) {
            this.ivPhotoBG.visibility = View.VISIBLE
            this.lvLottieBG.visibility = View.GONE

            Glide.with(this)
                .asDrawable()
                .load(maintenanceData.backgroundpath)
                .into(this.ivPhotoBG)
        }
    }

    private fun setupNegativeButton() {
        // A null or empty label hides the button, so no click listener is attached to it.
        if(maintenanceData.negativeText.isNullOrEmpty()) {
            this.btnNegative.visibility = View.GONE
        } else {
            this.btnNegative.visibility = View.VISIBLE
            this.btnNegative.text = maintenanceData.negativeText
            this.btnNegative.setOnThrottleClickListener {
                // The manager receives the type, action and label along with packageManager and
                // decides what the click does; the analytics event is logged after that call
                // returns.
                MaintenanceFeatureManager.INSTANCE.onClickButton(
                    this,
                    maintenanceData.negativeType,
                    maintenanceData.negativeAction,
                    maintenanceData.negativeText,
                    packageManager
                )

                MaintenanceFeatureManager.INSTANCE.addAnalytics(this,code ?: "", ActionEvent.BTN_CLICK.action, MaintenanceFeatureManager.ElementType.NEGATIVE)
            }
        }
    }

    private fun setupPositiveButton() {
        // Mirrors setupNegativeButton, using the positive fields and logging ElementType.POSITIVE.
        if(maintenanceData.positiveText.isNullOrEmpty()) {
            this.btnPositive.visibility = View.GONE
        } else {
            this.btnPositive.visibility = View.VISIBLE
            this.btnPositive.text = maintenanceData.positiveText
            this.btnPositive.setOnThrottleClickListener {
                MaintenanceFeatureManager.INSTANCE.onClickButton(
                    this,
                    maintenanceData.positiveType,
                    maintenanceData.positiveAction,
                    maintenanceData.positiveText,
                    packageManager
                )
                MaintenanceFeatureManager.INSTANCE.addAnalytics(this,code ?: "", ActionEvent.BTN_CLICK.action, MaintenanceFeatureManager.ElementType.POSITIVE)
            }
        }
    }

    override fun onBackPressed() {
        //App-wide maintenance can't be left with back; only a feature maintenance page can be closed
        if(intent != null && intent.hasExtra(FEATURE_EXTRA)) {
            // Logs the BACK event before the default handling closes the page; without
            // FEATURE_EXTRA the press is consumed and nothing happens.
            MaintenanceFeatureManager.INSTANCE.addAnalytics(this,code ?: "", ActionEvent.BTN_CLICK.action, MaintenanceFeatureManager.ElementType.BACK)
            super.onBackPressed()
        }
    }

}
