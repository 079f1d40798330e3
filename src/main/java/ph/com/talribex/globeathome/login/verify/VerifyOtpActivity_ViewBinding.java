/*
 * Connects fifteen view fields of VerifyOtpActivity, including its custom number keyboard and OTP
 * input, and sends clicks on five views to its handlers. Resend, Skip and the modem dashboard link
 * are bound both as fields and to handlers. Back and show-instructions get handlers only. Lookups
 * run in source order, so if one throws, the fields assigned before it stay set and the later
 * listeners are not attached. unbind nulls every field, then detaches the five listeners, and it
 * throws if called twice.
 */
package ph.com.talribex.globeathome.login.verify;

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

public class VerifyOtpActivity_ViewBinding implements Unbinder {
    private VerifyOtpActivity target;

    private View viewResend;
    private View viewSkip;
    private View viewOpenModemDashboard;
    private View viewBack;
    private View viewShowInstructions;

    public VerifyOtpActivity_ViewBinding(VerifyOtpActivity target) {
        // Binds against the window's decor view, which exists only once the activity has a content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyOtpActivity_ViewBinding(final VerifyOtpActivity target, View source) {
        this.target = target;

        // The type check requires the layout to use NumberKeyboard at nkb_otp and OtpEdittext at
        // et_otp; any other class throws here.
        target.nkbOtp = Utils.findRequiredViewAsType(source, R.id.nkb_otp, "field 'nkbOtp'", NumberKeyboard.class);
        target.otp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'otp'", OtpEdittext.class);
        target.sptxtTimer = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_timer, "field 'sptxtTimer'", TextView.class);

        View view;
        // A single lookup both fills sptxtResend and routes its clicks to onClickResend.
        view = Utils.findRequiredView(source, R.id.sptxt_otp_resend, "field 'sptxtResend' and method 'onClickResend'");
        target.sptxtResend = Utils.castView(view, R.id.sptxt_otp_resend, "field 'sptxtResend'", TextView.class);
        viewResend = view;
        // Debouncing stops a fast double tap from calling onClickResend twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickResend();
            }
        });
        // The views from the error text down to the prompt are display fields only and have no
        // click handlers.
        target.sptxtErrorSpiel = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_error_spiel, "field 'sptxtErrorSpiel'", TextView.class);
        target.llPostpaidContainer = Utils.findRequiredViewAsType(source, R.id.ll_otp_postpaid_spiel_container, "field 'llPostpaidContainer'", LinearLayout.class);
        target.llPrepaidContainer = Utils.findRequiredViewAsType(source, R.id.ll_otp_prepaid_spiel_container, "field 'llPrepaidContainer'", LinearLayout.class);
        target.sptxtPrepaidSpiel = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_prepaid_spiel, "field 'sptxtPrepaidSpiel'", TextView.class);
        target.sptxtOtpHeader = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_header, "field 'sptxtOtpHeader'", TextView.class);
        target.sptxtPrepaidOtpHeader = Utils.findRequiredViewAsType(source, R.id.sptxt_prepaid_otp_header, "field 'sptxtPrepaidOtpHeader'", TextView.class);
        target.sptxtMobileNo = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_mobile_no, "field 'sptxtMobileNo'", TextView.class);
        target.sptxtPrompt = Utils.findRequiredViewAsType(source, R.id.sptxt_otp_prompt, "field 'sptxtPrompt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sptxt_skip, "field 'sptxtSkip' and method 'onClickSkip'");
        target.sptxtSkip = Utils.castView(view, R.id.sptxt_skip, "field 'sptxtSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSkip();
            }
        });
        // The handler name differs from the field name: clicks on txt_open_modem_dashboard call
        // onClickPrepaidModemDashboard.
        view = Utils.findRequiredView(source, R.id.txt_open_modem_dashboard, "field 'txtOpenModemDashboard' and method 'onClickPrepaidModemDashboard'");
        target.txtOpenModemDashboard = Utils.castView(view, R.id.txt_open_modem_dashboard, "field 'txtOpenModemDashboard'", TextView.class);
        viewOpenModemDashboard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPrepaidModemDashboard();
            }
        });
        target.svContents = Utils.findRequiredViewAsType(source, R.id.sv_otp_contents, "field 'svContents'", ScrollView.class);
        // Back has no field on the target; this object keeps the only reference, which unbind uses
        // to detach it.
        view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'onClickBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // Show-instructions is also listener-only, so there is nothing for unbind to null on the
        // target for it.
        view = Utils.findRequiredView(source, R.id.sptxt_otp_show_instructions, "method 'onClickShowInstructions'");
        viewShowInstructions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShowInstructions();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local before nulling it lets this call clear the fields, while a
        // repeat call sees null and throws.
        VerifyOtpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nkbOtp = null;
        target.otp = null;
        target.sptxtTimer = null;
        target.sptxtResend = null;
        target.sptxtErrorSpiel = null;
        target.llPostpaidContainer = null;
        target.llPrepaidContainer = null;
        target.sptxtPrepaidSpiel = null;
        target.sptxtOtpHeader = null;
        target.sptxtPrepaidOtpHeader = null;
        target.sptxtMobileNo = null;
        target.sptxtPrompt = null;
        target.sptxtSkip = null;
        target.txtOpenModemDashboard = null;
        target.svContents = null;

        // The listeners are removed after the fields are nulled, using the view references held
        // here.
        viewResend.setOnClickListener(null);
        viewResend = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewOpenModemDashboard.setOnClickListener(null);
        viewOpenModemDashboard = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShowInstructions.setOnClickListener(null);
        viewShowInstructions = null;
    }
}
