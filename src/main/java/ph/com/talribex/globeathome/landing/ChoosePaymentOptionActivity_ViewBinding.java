/*
 * Connects ChoosePaymentOptionActivity's fields to views in its layout and routes their clicks
 * back to the activity, following ButterKnife's Unbinder contract. The constructor looks up each
 * view by resource ID, assigns it to the matching activity field, and attaches debouncing
 * listeners. The four payment-option rows all call target.submit with the clicked row, so submit
 * has to tell them apart by the view it receives; the learn-load text calls onClickLearnLoad
 * instead. Views that carry listeners are also kept in private fields so unbind can detach those
 * listeners after clearing the activity's fields.
 */
package ph.com.talribex.globeathome.landing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ChoosePaymentOptionActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which makes any second unbind call fail.
   */
  private ChoosePaymentOptionActivity target;

  /**
   * This and the next four fields keep the clickable views so unbind can remove their listeners
   * after the activity's own fields are cleared.
   */
  private View viewShareAPromoPayment;

  private View viewWifiLoadPayment;

  private View viewDebitCreditPayment;

  private View viewGCashPayment;

  private View viewLearnLoad;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public ChoosePaymentOptionActivity_ViewBinding(ChoosePaymentOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its ID is missing from source, and the description string names the
   * field or method in that error; castView also fails when the view is not of the stated type.
   */
  public ChoosePaymentOptionActivity_ViewBinding(final ChoosePaymentOptionActivity target, View source) {
    this.target = target;

    View view;
    // Each payment row is looked up once, and that single view serves as the field, the stored
    // listener view and the click source.
    view = Utils.findRequiredView(source, R.id.ll_payment_opt_via_share_a_promo, "field 'mBtnShareAPromoPayment' and method 'submit'");
    target.mBtnShareAPromoPayment = Utils.castView(view, R.id.ll_payment_opt_via_share_a_promo, "field 'mBtnShareAPromoPayment'", LinearLayout.class);
    viewShareAPromoPayment = view;
    // The debouncing listener drops repeated clicks that arrive before the first has been handled,
    // so a quick double tap does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_opt_via_wifi_load, "field 'mBtnWifiLoadPayment' and method 'submit'");
    target.mBtnWifiLoadPayment = Utils.castView(view, R.id.ll_payment_opt_via_wifi_load, "field 'mBtnWifiLoadPayment'", LinearLayout.class);
    viewWifiLoadPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_opt_via_credit_debit, "field 'mBtnDebitCreditPayment' and method 'submit'");
    target.mBtnDebitCreditPayment = Utils.castView(view, R.id.ll_payment_opt_via_credit_debit, "field 'mBtnDebitCreditPayment'", LinearLayout.class);
    viewDebitCreditPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_payment_opt_via_gcash, "field 'mBtnGCashPayment' and method 'submit'");
    target.mBtnGCashPayment = Utils.castView(view, R.id.ll_payment_opt_via_gcash, "field 'mBtnGCashPayment'", LinearLayout.class);
    viewGCashPayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit(clicked);
      }
    });
    // Separators have no listeners and are assigned as plain View fields without a type cast.
    target.mBtnShareAPromoPaymentSeparator = Utils.findRequiredView(source, R.id.separator_payment_opt_via_share_a_promo, "field 'mBtnShareAPromoPaymentSeparator'");
    target.mBtnWifiLoadPaymentSeparator = Utils.findRequiredView(source, R.id.separator_payment_opt_via_wifi_load, "field 'mBtnWifiLoadPaymentSeparator'");
    target.mBtnGCashPaymentSeparator = Utils.findRequiredView(source, R.id.separator_payment_opt_via_gcash, "field 'mBtnGCashPaymentSeparator'");
    target.mChoosePaymentOption = Utils.findRequiredViewAsType(source, R.id.choose_payment_option, "field 'mChoosePaymentOption'", LinearLayout.class);
    target.mTvPromoName = Utils.findRequiredViewAsType(source, R.id.tv_promo_name, "field 'mTvPromoName'", TextView.class);
    target.mTvPromoDetails = Utils.findRequiredViewAsType(source, R.id.tv_promo_details, "field 'mTvPromoDetails'", TextView.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.tvExtraNote = Utils.findRequiredViewAsType(source, R.id.tv_extra_note, "field 'tvExtraNote'", TextView.class);
    target.ivWifiLoad = Utils.findRequiredViewAsType(source, R.id.iv_wifiload, "field 'ivWifiLoad'", ImageView.class);
    target.tvWifiLoad = Utils.findRequiredViewAsType(source, R.id.tv_wifiload, "field 'tvWifiLoad'", TextView.class);
    target.mBtnHowToLoad = Utils.findRequiredViewAsType(source, R.id.how_to_load, "field 'mBtnHowToLoad'", LinearLayout.class);
    // The learn-load text has no field on the activity; only its listener is bound, so the view is
    // kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.tv_learn_load, "method 'onClickLearnLoad'");
    viewLearnLoad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickLearnLoad();
      }
    });
  }

  @Override
  public void unbind() {
    ChoosePaymentOptionActivity target = this.target;
    // Clearing target first makes a repeated unbind throw here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnShareAPromoPayment = null;
    target.mBtnWifiLoadPayment = null;
    target.mBtnDebitCreditPayment = null;
    target.mBtnGCashPayment = null;
    target.mBtnShareAPromoPaymentSeparator = null;
    target.mBtnWifiLoadPaymentSeparator = null;
    target.mBtnGCashPaymentSeparator = null;
    target.mChoosePaymentOption = null;
    target.mTvPromoName = null;
    target.mTvPromoDetails = null;
    target.mTvBalance = null;
    target.tvExtraNote = null;
    target.ivWifiLoad = null;
    target.tvWifiLoad = null;
    target.mBtnHowToLoad = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // a reference to it after unbind.
    viewShareAPromoPayment.setOnClickListener(null);
    viewShareAPromoPayment = null;
    viewWifiLoadPayment.setOnClickListener(null);
    viewWifiLoadPayment = null;
    viewDebitCreditPayment.setOnClickListener(null);
    viewDebitCreditPayment = null;
    viewGCashPayment.setOnClickListener(null);
    viewGCashPayment = null;
    viewLearnLoad.setOnClickListener(null);
    viewLearnLoad = null;
  }
}
