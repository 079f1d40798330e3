/*
 * Wires the OTP verification screen's views into the activity's fields using ButterKnife lookups
 * against a root view. It also routes clicks on the resend text and on the back icon to the
 * activity. The one-argument constructor uses the window's decor view as that root, so it must run
 * after the content view is set. Each required lookup fails with an exception naming the field if
 * the id is absent or the view has another type. unbind reverses the work by clearing the fields
 * and the listeners, and it may be called only once.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.OtpEdittext;

public class TransactionVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it; a null target marks the bindings as already cleared.
   */
  private TransactionVerificationActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View resendView;
  private View backView;

  public TransactionVerificationActivity_ViewBinding(TransactionVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionVerificationActivity_ViewBinding(final TransactionVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.nkbOtp = Utils.findRequiredViewAsType(source, R.id.nkb_otp, "field 'nkbOtp'", NumberKeyboard.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'otp'", OtpEdittext.class);
    target.sptxtTimer = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_timer, "field 'sptxtTimer'", TextView.class);
    // The resend view is looked up once and serves both as the sptxtResend field and as the click
    // source, which is why the description names both.
    view = Utils.findRequiredView(source, R.id.sptxt_otp_resend, "field 'sptxtResend' and method 'onClickResend'");
    target.sptxtResend = Utils.castView(view, R.id.sptxt_otp_resend, "field 'sptxtResend'", TextView.class);
    resendView = view;
    // Clicks arrive through a debouncing listener, so closely spaced repeat taps do not call
    // onClickResend again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResend();
      }
    });
    target.sptxtErrorSpiel = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_error_spiel, "field 'sptxtErrorSpiel'", TextView.class);
    target.llPostpaidContainer = Utils.findRequiredViewAsType(source, R.id.ll_otp_postpaid_spiel_container, "field 'llPostpaidContainer'", LinearLayout.class);
    target.sptxtOtpHeader = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_header, "field 'sptxtOtpHeader'", TextView.class);
    target.sptxtMobileNo = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_mobile_no, "field 'sptxtMobileNo'", TextView.class);
    target.sptxtPrompt = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_prompt, "field 'sptxtPrompt'", TextView.class);
    target.sptxtSkip = Utils.findRequiredViewAsType(source, R.id.sptxt_skip, "field 'sptxtSkip'", TextView.class);
    target.svContents = Utils.findRequiredViewAsType(source, R.id.sv_otp_contents, "field 'svContents'", ScrollView.class);
    // The back icon has no field on the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionVerificationActivity target = this.target;
    // A second unbind call throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nkbOtp = null;
    target.otp = null;
    target.sptxtTimer = null;
    target.sptxtResend = null;
    target.sptxtErrorSpiel = null;
    target.llPostpaidContainer = null;
    target.sptxtOtpHeader = null;
    target.sptxtMobileNo = null;
    target.sptxtPrompt = null;
    target.sptxtSkip = null;
    target.svContents = null;

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // listeners.
    resendView.setOnClickListener(null);
    resendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
