package ph.com.talribex.globeathome.emailmobileupdate;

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

/**
 * Binds AccountPinVerificationActivity's header, prompt, error, timer and resend texts, the OTP
 * input and keyboard, and its back and resend clicks. unbind() reverses all of it.
 */
public class AccountPinVerificationActivity_ViewBinding implements Unbinder {
  private AccountPinVerificationActivity target;

  private View backView;
  private View resendView;

  public AccountPinVerificationActivity_ViewBinding(AccountPinVerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountPinVerificationActivity_ViewBinding(final AccountPinVerificationActivity target, View source) {
    this.target = target;

    View view;
    target.sptxtOtpHeader = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_header, "field 'sptxtOtpHeader'", TextView.class);
    target.sptxtPrompt = Utils.findRequiredViewAsType(source, R.id.sptxt_prompt, "field 'sptxtPrompt'", TextView.class);
    target.sptxtErrorSpiel = Utils.findRequiredViewAsType(source, R.id.sptxt_error_spiel, "field 'sptxtErrorSpiel'", TextView.class);
    target.otp = Utils.findRequiredViewAsType(source, R.id.otp, "field 'otp'", OtpEdittext.class);
    target.sptxtTimer = Utils.findRequiredViewAsType(source, R.id.sptxt_timer, "field 'sptxtTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sptxt_resend, "field 'sptxtResend' and method 'onClickResend'");
    target.sptxtResend = Utils.castView(view, R.id.sptxt_resend, "field 'sptxtResend'", TextView.class);
    resendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickResend();
      }
    });
    target.sptxtSkip = Utils.findRequiredViewAsType(source, R.id.sptxt_skip, "field 'sptxtSkip'", TextView.class);
    target.nkbOtp = Utils.findRequiredViewAsType(source, R.id.nkb_otp, "field 'nkbOtp'", NumberKeyboard.class);
    target.svContents = Utils.findRequiredViewAsType(source, R.id.sv_contents, "field 'svContents'", ScrollView.class);
    target.llPostpaidContainer = Utils.findRequiredViewAsType(source, R.id.ll_postpaid_container, "field 'llPostpaidContainer'", LinearLayout.class);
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
    AccountPinVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sptxtOtpHeader = null;
    target.sptxtPrompt = null;
    target.sptxtErrorSpiel = null;
    target.otp = null;
    target.sptxtTimer = null;
    target.sptxtResend = null;
    target.sptxtSkip = null;
    target.nkbOtp = null;
    target.svContents = null;
    target.llPostpaidContainer = null;

    resendView.setOnClickListener(null);
    resendView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
