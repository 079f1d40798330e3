/*
 * Puts the bbapp_action_bar layout into an ActionBar, then links a ToLVerifyYourAccountActivity to
 * a VerifyYourAccountPresenter through it. The second constructor first runs the plain setup, then
 * sends action_back clicks to the activity and copies each actionBarTitle value into action_title.
 * The custom view must already be in place before those views are looked up.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.presentation.presenter.VerifyYourAccountPresenter

class ToLVerifyYourAccountActivity_SpActionBarBinding {
  public constructor(actionBar: ActionBar) {
    actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
    actionBar.setDisplayShowCustomEnabled(true)
    // Zero relative insets on the Toolbar parent let the custom view reach both edges.
    actionBar.setCustomView(R.layout.bbapp_action_bar)
    (actionBar.getCustomView().getParent() as Toolbar).setContentInsetsRelative(0, 0)
  }

  public constructor(toLVerifyYourAccountActivity: ToLVerifyYourAccountActivity,
      verifyYourAccountPresenter: VerifyYourAccountPresenter) : this(toLVerifyYourAccountActivity.getSupportActionBar()!!) {
    // Looked up through the activity, which finds the views of the custom action bar set up just
    // before.
    toLVerifyYourAccountActivity.findViewById<View>(R.id.action_back).setOnClickListener(View.OnClickListener { view ->
      toLVerifyYourAccountActivity.onClickOptionItemLeft(view)
    })
    // The observer is tied to the activity's lifecycle, so title updates stop once it is
    // destroyed.
    verifyYourAccountPresenter.actionBarTitle.observe(toLVerifyYourAccountActivity, Observer<String> { title ->
      toLVerifyYourAccountActivity.findViewById<TextView>(R.id.action_title).setText(title)
    })
  }
}
