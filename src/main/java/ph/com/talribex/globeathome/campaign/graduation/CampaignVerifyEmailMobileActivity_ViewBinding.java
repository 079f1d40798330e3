package ph.com.talribex.globeathome.campaign.graduation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import g.c.b;
import g.c.c;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.OtpEdittext;

/**
 * Binds the OTP views. tv_otp_resend calls onClickResend and ctn_skip_maternity calls onClickBack.
 */
public class CampaignVerifyEmailMobileActivity_ViewBinding implements Unbinder {
  private CampaignVerifyEmailMobileActivity target;

  private View viewOtpResend;

  private View viewSkipMaternity;

  public CampaignVerifyEmailMobileActivity_ViewBinding(
      CampaignVerifyEmailMobileActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CampaignVerifyEmailMobileActivity_ViewBinding(
      final CampaignVerifyEmailMobileActivity target, View source) {
    this.target = target;

    View view;
    target.nkbOtp = c.e(source, R.id.nkb_otp, "field 'nkbOtp'", NumberKeyboard.class);
    target.etOtp = c.e(source, R.id.et_otp, "field 'etOtp'", OtpEdittext.class);
    target.tvTimer = c.e(source, R.id.tv_otp_timer, "field 'tvTimer'", TextView.class);
    view = c.d(source, R.id.tv_otp_resend, "field 'tvResend' and method 'onClickResend'");
    target.tvResend = c.b(view, R.id.tv_otp_resend, "field 'tvResend'", TextView.class);
    viewOtpResend = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClickResend();
      }
    });
    target.tvErrorSpiel = c.e(source, R.id.tv_otp_error_spiel, "field 'tvErrorSpiel'", TextView.class);
    target.tvOtpHeader = c.e(source, R.id.tv_otp_header, "field 'tvOtpHeader'", TextView.class);
    target.tvPrompt = c.e(source, R.id.tv_otp_prompt, "field 'tvPrompt'", TextView.class);
    view = c.d(source, R.id.ctn_skip_maternity, "method 'onClickBack'");
    viewSkipMaternity = view;
    view.setOnClickListener(new b() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CampaignVerifyEmailMobileActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nkbOtp = null;
    target.etOtp = null;
    target.tvTimer = null;
    target.tvResend = null;
    target.tvErrorSpiel = null;
    target.tvOtpHeader = null;
    target.tvPrompt = null;

    // Removing the listeners drops the click handlers' references to the activity once it is
    // unbound.
    viewOtpResend.setOnClickListener(null);
    viewOtpResend = null;
    viewSkipMaternity.setOnClickListener(null);
    viewSkipMaternity = null;
  }
}
