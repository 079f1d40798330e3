/*
 * Connects PaidAddonsSummaryActivity's view fields and click handlers to the inflated layout, and
 * unbind undoes both. The constructor looks up each view by id through ButterKnife's required-view
 * helpers, which throw if an id is absent, and assigns the ones the activity keeps as fields. Six
 * clicked views get debouncing listeners that forward to the matching activity method, and each
 * view is kept in a field of this class. The constructor runs once; unbind may then run once, and
 * a second call throws.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PaidAddonsSummaryActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; setting it to null in unbind marks the binding as cleared.
   */
  private PaidAddonsSummaryActivity target;

  /**
   * This field and the five View fields after it each hold one view that received a click
   * listener, kept so unbind can detach it.
   */
  private View view7f0900bf;

  private View view7f090061;

  private View view7f09083d;

  private View view7f09036c;

  private View view7f0907f9;

  private View view7f09083e;

  public PaidAddonsSummaryActivity_ViewBinding(PaidAddonsSummaryActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public PaidAddonsSummaryActivity_ViewBinding(final PaidAddonsSummaryActivity target, View source) {
    this.target = target;

    View view;
    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.iv_partner_logo, "field 'ivPartnerLogo'", ImageView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvPartnerName'", TextView.class);
    target.tvPricing = Utils.findRequiredViewAsType(source, R.id.tv_pricing, "field 'tvPricing'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tv_account_no, "field 'tvAccountNo'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.ll_terms_and_conditions, "field 'llTermsAndConditions'", LinearLayout.class);
    // iv_check is both a field and a click target, so it is found once as a View, cast to
    // ImageView for the field, and also kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_check, "field 'ivCheck' and method 'onCheckClick'");
    target.ivCheck = Utils.castView(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    view7f09036c = view;
    // The debouncing listener ignores further clicks until the main thread's next cycle, so a fast
    // double tap toggles the checkbox only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_and_subscribe, "field 'btnConfirmAndSubscribe' and method 'onClickConfirmAndSubscribe'");
    target.btnConfirmAndSubscribe = Utils.castView(view, R.id.btn_confirm_and_subscribe, "field 'btnConfirmAndSubscribe'", Button.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirmAndSubscribe();
      }
    });
    // Views bound only for a method are not assigned to the activity; only this class keeps a
    // reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view7f090061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_and_conditions, "method 'onClickTermsAndConditions'");
    view7f09083e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTermsAndConditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms, "method 'onClickTerms'");
    view7f09083d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClickPrivacy'");
    view7f0907f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    PaidAddonsSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPartnerLogo = null;
    target.tvPartnerName = null;
    target.tvPricing = null;
    target.tvAccountNo = null;
    target.tvPrice = null;
    target.llTermsAndConditions = null;
    target.ivCheck = null;
    target.btnConfirmAndSubscribe = null;

    // Removing the listeners drops the anonymous classes that reference the activity.
    view7f09036c.setOnClickListener(null);
    view7f09036c = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f090061.setOnClickListener(null);
    view7f090061 = null;
    view7f09083e.setOnClickListener(null);
    view7f09083e = null;
    view7f09083d.setOnClickListener(null);
    view7f09083d = null;
    view7f0907f9.setOnClickListener(null);
    view7f0907f9 = null;
  }
}
