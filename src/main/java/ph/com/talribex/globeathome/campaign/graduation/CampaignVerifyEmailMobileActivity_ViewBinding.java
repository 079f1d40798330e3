/*
 * Binds the activity's annotated views and click handlers. The constructor looks up each required
 * view by id, casts it to its field's type and stores it on the activity. It also wires the resend
 * text and the skip container to onClickResend and onClickBack through debouncing listeners.
 * unbind reverses this by clearing the fields and listeners.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.NumberKeyboard;
import ph.com.talribex.globeathome.custom.view.OtpEdittext;

public class CampaignVerifyEmailMobileActivity_ViewBinding implements Unbinder {
  private CampaignVerifyEmailMobileActivity target;

  private View viewOtpResend;

  private View viewSkipMaternity;

  public CampaignVerifyEmailMobileActivity_ViewBinding(
      CampaignVerifyEmailMobileActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CampaignVerifyEmailMobileActivity_ViewBinding(
      final CampaignVerifyEmailMobileActivity target, View source) {
    this.target = target;

    View view;
    target.nkbOtp = Utils.findRequiredViewAsType(source, R.id.nkb_otp, "field 'nkbOtp'", NumberKeyboard.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", OtpEdittext.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_otp_timer, "field 'tvTimer'", TextView.class);
    // Fetched untyped first because this view serves both a field and a click method; it is kept
    // in viewOtpResend so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_otp_resend, "field 'tvResend' and method 'onClickResend'");
    target.tvResend = Utils.castView(view, R.id.tv_otp_resend, "field 'tvResend'", TextView.class);
    viewOtpResend = view;
    // The debouncing listener ignores a second click until the first has been handled, so a quick
    // double tap fires onClickResend once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickResend();
      }
    });
    target.tvErrorSpiel = Utils.findRequiredViewAsType(source, R.id.tv_otp_error_spiel, "field 'tvErrorSpiel'", TextView.class);
    target.tvOtpHeader = Utils.findRequiredViewAsType(source, R.id.tv_otp_header, "field 'tvOtpHeader'", TextView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_otp_prompt, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ctn_skip_maternity, "method 'onClickBack'");
    viewSkipMaternity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    CampaignVerifyEmailMobileActivity target = this.target;
    // A second unbind finds no target and throws, so unbinding can happen only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nkbOtp = null;
    target.etOtp = null;
    target.tvTimer = null;
    target.tvResend = null;
    target.tvErrorSpiel = null;
    target.tvOtpHeader = null;
    target.tvPrompt = null;

    // Clearing the listeners drops their references to the activity held by the views.
    viewOtpResend.setOnClickListener(null);
    viewOtpResend = null;
    viewSkipMaternity.setOnClickListener(null);
    viewSkipMaternity = null;
  }
}
