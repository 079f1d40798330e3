/*
 * Wires PaidAddonPreActivationActivity's annotated fields and click handlers to views found under
 * a root view, and undoes this in unbind. The one-argument constructor searches from the window's
 * decor view, so the activity's content view must already be set. Each clickable view is kept in a
 * field so that unbind can clear its listener. The listeners are ButterKnife
 * DebouncingOnClickListener instances, which forward each click to the matching activity method.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PaidAddonPreActivationActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private PaidAddonPreActivationActivity target;

  private View viewIvCheck;

  private View viewBtnAcceptTerms;

  private View viewBack;

  private View viewTerms;

  private View viewPrivacy;

  public PaidAddonPreActivationActivity_ViewBinding(PaidAddonPreActivationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaidAddonPreActivationActivity_ViewBinding(final PaidAddonPreActivationActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has a different type, and the error
    // names the field.
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    target.ivGlobeLogo = Utils.findRequiredViewAsType(source, R.id.iv_globe_logo, "field 'ivGlobeLogo'", ImageView.class);
    // iv_check is both a field and a click target, so it is looked up once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onCheckClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    viewIvCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept_terms, "field 'btnAcceptTerms' and method 'onClickAcceptTerms'");
    target.btnAcceptTerms = Utils.castView(view, R.id.btn_accept_terms, "field 'btnAcceptTerms'", Button.class);
    viewBtnAcceptTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAcceptTerms();
      }
    });
    // The back handler is attached to the view with id toolbar_image_icon, which must exist in the
    // layout or binding throws.
    view = Utils.findRequiredView(source, R.id.toolbar_image_icon, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_and_cond, "method 'onClickTerms'");
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClickPrivacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    PaidAddonPreActivationActivity target = this.target;
    // A second unbind call fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPartnerLogo = null;
    target.ivGlobeLogo = null;
    target.ivCheck = null;
    target.btnAcceptTerms = null;

    // Clearing each listener drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    viewIvCheck.setOnClickListener(null);
    viewIvCheck = null;
    viewBtnAcceptTerms.setOnClickListener(null);
    viewBtnAcceptTerms = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewTerms.setOnClickListener(null);
    viewTerms = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
