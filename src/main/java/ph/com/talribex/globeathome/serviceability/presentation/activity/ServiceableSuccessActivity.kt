/*
 * Shows the confirmation screen after an upgrade or migration request is submitted, built from the
 * extras that newIntent puts into the launching Intent. The lazy fields read those extras only
 * when onCreate first uses them. Whether the request was serviceable, the module name and whether
 * an UPGRADE_FELICE or UPGRADE_HOHOME promo date is currently valid pick the spiel text, the
 * button label and where onGoToHome goes. Back presses are swallowed, so the go_to_home button is
 * the only way to leave the screen.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos
import ph.com.talribex.globeathome.dao.PromoDateDao
import ph.com.talribex.globeathome.http.model.UpgradePlanData
import ph.com.talribex.globeathome.landing.LandingActivity
import ph.com.talribex.globeathome.libs.helper.PromoFeature
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLPlanData
import ph.com.talribex.globeathome.upgradegetagift.info.UpgradeInfoActivity

/**
 * The type Serviceable success activity.
 */
class ServiceableSuccessActivity : AppCompatActivity() {

  companion object {
    /**
     * Key for a boolean extra; newIntent always stores true, so isServiceable is false only when
     * an intent not built by newIntent omits the extra or sets it false.
     */
    const val EXTRA_SERVICEABLE: String = "EXTRA_SERVICEABLE"
    const val EXTRA_PLAN: String = "EXTRA_PLAN"
    const val EXTRA_RESPONSE: String = "EXTRA_RESPONSE"
    const val EXTRA_EMAIL: String = "EXTRA_EMAIL"
    const val EXTRA_MODULE: String = "EXTRA_MODULE"

    /**
     * New intent intent.
     *
     * @param context  the context
     * @param module   the module
     * @param response the response
     * @param plan     the plan data
     * @param email    the email
     * @return the intent
     */
    @JvmStatic
    fun newIntent(
        context: Context,
        module: String,
        response: UpgradePlanData,
        plan: ToLPlanData,
        email: String
    ): Intent {
      // Builds the launch Intent; response is read back with getSerializableExtra and plan with
      // getParcelableExtra, so their types must match those reads.
      return Intent(context, ServiceableSuccessActivity::class.java).apply {
        putExtra(EXTRA_RESPONSE, response)
        putExtra(EXTRA_MODULE, module)
        putExtra(EXTRA_SERVICEABLE, true)
        putExtra(EXTRA_PLAN, plan)
        putExtra(EXTRA_EMAIL, email)
      }
    }
  }

  /**
   * Left empty so the system back action cannot return to the submission flow.
   */
  override fun onBackPressed() {
    /*nothing to do here*/
  }

  /**
   * Defaults to false when the extra is absent.
   */
  private val isServiceable: Boolean by lazy {
    intent.getBooleanExtra(EXTRA_SERVICEABLE, false)
  }

  private val module by lazy {
    intent.getStringExtra(EXTRA_MODULE)
  }

  private val email by lazy {
    intent.getStringExtra(EXTRA_EMAIL)
  }

  private val planData by lazy {
    intent.getParcelableExtra<Parcelable>(EXTRA_PLAN) as ToLPlanData
  }

  private val response by lazy {
    intent.getSerializableExtra(EXTRA_RESPONSE) as UpgradePlanData
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_serviceable_success)

    // Reading response here runs its lazy cast, so a missing EXTRA_RESPONSE fails as soon as the
    // screen is created.
    findViewById<TextView>(R.id.txt_submit_upgrade_reference_num).text = response.referenceNumber
    //IMPORTANT THINGS

    findViewById<TextView>(R.id.checking_spiel).text =
        getText(if (isServiceable && module == ServiceModule.MIGRATION.name) R.string.request_submitted_important_things_1_tol_migration else R.string.upgrade_plan_important_thing_1_old)

    // Same condition as the spiel above: a serviceable MIGRATION request hides the notify block,
    // and every other case shows it.
    findViewById<LinearLayout>(R.id.notify_container).visibility =
        if (isServiceable && module == ServiceModule.MIGRATION.name) View.GONE else {
          View.VISIBLE
        }
    findViewById<TextView>(R.id.notify_spiel).text =
        getText(R.string.upgrade_plan_important_thing_2)

    findViewById<TextView>(R.id.txt_submit_upgrade_email_notif).run {
      val description = getString(R.string.request_submitted_desc, email)
      setTextWithSpan(this, description, email, StyleSpan(Typeface.BOLD))
    }

    // Uses the same promo test as onGoToHome, so the label reads "NEXT" exactly when the button
    // will open UpgradeInfoActivity.
    if (!isServiceable && (PromoFeature.INSTANCE.isValid(
            PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.UPGRADE_FELICE.featuredPromo)
        ) || PromoFeature.INSTANCE.isValid(
            PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.UPGRADE_HOHOME.featuredPromo)
        ))
    ) {
      findViewById<Button>(R.id.go_to_home).text = "NEXT"
    }

    //ACTIONS
    findViewById<Button>(R.id.go_to_home).setOnClickListener {
      onGoToHome()
    }
  }


  /**
   * On go to home.
   */
  fun onGoToHome() {
    // NEW_TASK with CLEAR_TASK drops the whole back stack, so LandingActivity becomes the only
    // screen.
    if (isServiceable) {
      startActivity(Intent(this, LandingActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
      })
    } else if (PromoFeature.INSTANCE.isValid(PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.UPGRADE_FELICE.featuredPromo))
        || PromoFeature.INSTANCE.isValid(
            PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.UPGRADE_HOHOME.featuredPromo)
        )
    ) {
      // CLEAR_TOP returns to an UpgradeInfoActivity already in the stack instead of stacking a new
      // one; finish() also closes this screen.
      startActivity(Intent(this, UpgradeInfoActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      })
      finish()
    } else {
      startActivity(Intent(this, LandingActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
      })
    }
  }

  /**
   * Assumes spanText occurs in text, since indexOf gives -1 otherwise; only the first occurrence
   * is styled, e.g. text "ab@x ab@x" with spanText "ab@x" covers 0 to 4.
   */
  fun setTextWithSpan(
      textView: TextView, text: String, spanText: String, span: StyleSpan?
  ) {
    val newText = SpannableStringBuilder(text)
    newText.setSpan(
        span,
        text.indexOf(spanText),
        text.indexOf(spanText) + spanText.length,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    textView.text = newText
  }
}
