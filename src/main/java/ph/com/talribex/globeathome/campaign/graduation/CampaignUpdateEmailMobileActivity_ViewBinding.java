/*
 * Connects the annotated fields of CampaignUpdateEmailMobileActivity to views in its layout, and
 * sends clicks on the two clear icons, the submit button and the back image to the activity's
 * handlers. The constructor looks up each view by id, and it throws if a required view is missing
 * or has the wrong type. unbind later clears those fields and removes the listeners; calling it a
 * second time throws.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.PrimaryButton;

public class CampaignUpdateEmailMobileActivity_ViewBinding implements Unbinder {
  private CampaignUpdateEmailMobileActivity target;

  /**
   * These hold the views that received click listeners, so unbind can remove those listeners; the
   * clear-mobile, clear-email, submit and back views are kept in that order.
   */
  private View view2131297088;
  private View view2131297087;
  private View view2131297524;
  private View view2131297082;

  public CampaignUpdateEmailMobileActivity_ViewBinding(CampaignUpdateEmailMobileActivity target) {
    // For an activity the search root is the window's decor view, so binding must happen after
    // setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public CampaignUpdateEmailMobileActivity_ViewBinding(final CampaignUpdateEmailMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time instead of with a null later.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvSpiel = Utils.findRequiredViewAsType(source, R.id.tv_spiel, "field 'tvSpiel'", TextView.class);
    target.rlEmailFieldContainer = Utils.findRequiredViewAsType(source, R.id.rl_email_field, "field 'rlEmailFieldContainer'", RelativeLayout.class);
    target.rlMobileFieldContainer = Utils.findRequiredViewAsType(source, R.id.rl_mobile_field, "field 'rlMobileFieldContainer'", RelativeLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // The field and the click handler share one lookup, and the description names both so that an
    // error mentions each.
    view = Utils.findRequiredView(source, R.id.img_clear_mobile, "field 'imgMobileClear' and method 'onClickClearMobile'");
    target.imgMobileClear = Utils.castView(view, R.id.img_clear_mobile, "field 'imgMobileClear'", ImageView.class);
    view2131297088 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a bound view
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearMobile();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_email, "field 'imgEmailClear' and method 'onClickClearEmail'");
    target.imgEmailClear = Utils.castView(view, R.id.img_clear_email, "field 'imgEmailClear'", ImageView.class);
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClearEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.pbtn_submit, "field 'pbtnSubmit' and method 'onClickSubmit'");
    target.pbtnSubmit = Utils.castView(view, R.id.pbtn_submit, "field 'pbtnSubmit'", PrimaryButton.class);
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    // The back image has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
    view2131297082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Because the local copy is taken and this.target is cleared first, a second unbind hits the
    // exception instead of clearing the fields again.
    CampaignUpdateEmailMobileActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;

    target.tvLabel = null;
    target.tvSpiel = null;
    target.rlEmailFieldContainer = null;
    target.rlMobileFieldContainer = null;
    target.etEmail = null;
    target.etMobile = null;
    target.imgMobileClear = null;
    target.imgEmailClear = null;
    target.pbtnSubmit = null;

    // Removing the listeners stops these views from holding references to this binding and,
    // through it, to the activity.
    view2131297088.setOnClickListener(null);
    view2131297088 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131297082.setOnClickListener(null);
    view2131297082 = null;
  }
}
