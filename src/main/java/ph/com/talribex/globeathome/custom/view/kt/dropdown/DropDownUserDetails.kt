/*
 * A drop-down that shows an account's display name, formatted account number and avatar, and opens
 * UserDetailsListActivity for a result when tapped. Once the view is laid out, post assigns
 * chosenAccountNumber from LoginStatePrefs.getCurrentUserId(). Its setter loads the Account
 * through AccountDao and fills the views. A tap sends the current account's number as
 * EXTRA_PREV_ACCOUNT_NUMBER. In the layout editor only the layout is inflated.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import kotlinx.android.synthetic.main.custom_view_drop_down_0.view.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.dao.model.Account
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

class DropDownUserDetails(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    init {
        inflate(context, R.layout.custom_view_drop_down_0, this)
        if (!isInEditMode) {
            setOnClickListener {
                // The context must be an Activity for this cast to work.
                val activity = context as Activity
                val intent = Intent(context, UserDetailsListActivity::class.java)
                // chosenAccount is lateinit, so a tap before any non-null account number has been
                // set throws UninitializedPropertyAccessException.
                intent.putExtra("EXTRA_PREV_ACCOUNT_NUMBER", chosenAccount.accountNum)
                activity.startActivityForResult(intent, UserDetailsListActivity.REQUEST_CODE)
                activity.overridePendingTransition(R.anim.abc_popup_enter, R.anim.no_anim)
            }

            // Loading is deferred to the view's message queue, so it runs after construction
            // finishes.
            post {
                chosenAccountNumber = LoginStatePrefs.getCurrentUserId()
            }
        }
    }

    private lateinit var chosenAccount: Account

    var chosenAccountNumber: String? = null
        set(value) {
            field = value
            // Null is stored but leaves the displayed account unchanged.
            if (value != null) {
                updateChosenUserDetails(value);
            }
        }

    private fun updateChosenUserDetails(chosenAccountNumber: String) {
        chosenAccount = AccountDao.createInstance().getUserByCustumerId(chosenAccountNumber)
        val accountDetailsHelper = AccountDetailsHelper.createInstance(context, chosenAccount.accountNum)
        tv_display_name.text = accountDetailsHelper.displayName
        tv_display_account_num.text = accountDetailsHelper.displayFormattedAccountNumber
        // Glide receives either a Drawable placeholder or the photo path string, since load
        // accepts either type.
        val photoUrl = if (chosenAccount.photoPath.isNullOrEmpty()) ContextCompat.getDrawable(context, R.drawable.sun_add) else chosenAccount.photoPath

        // Disk and memory caching are both off, so a new image stored at the same path is fetched
        // again.
        Glide.with(context)
                .load(photoUrl)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .into(iv_avatar)

    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        // The indicator arrow is shown only while the view accepts clicks.
        iv_indicator.visibility = if (clickable) View.VISIBLE else View.GONE
    }
}
