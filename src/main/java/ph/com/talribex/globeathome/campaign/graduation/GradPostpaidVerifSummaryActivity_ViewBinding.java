/*
 * Connects GradPostpaidVerifSummaryActivity to its layout: it looks up each annotated view under a
 * root view, assigns it to the activity's public fields, and attaches listeners that forward taps
 * and checkbox changes to the matching activity methods. Views that get a listener are also kept
 * in fields of their own so that unbind can detach them. unbind clears the activity fields and
 * every listener, and it works only once: a second call throws.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GradPostpaidVerifSummaryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; being null marks the binding as already cleared.
     */
    private GradPostpaidVerifSummaryActivity target;

    /**
     * These fields keep each view that got a listener, only so that unbind can remove it later.
     */
    private View view2131298153;
    private View view2131298228;
    private View view2131296555;
    private View view2131296556;
    private View view2131296509;
    private View view2131296607;
    private View view2131297082;

    @UiThread
    public GradPostpaidVerifSummaryActivity_ViewBinding(GradPostpaidVerifSummaryActivity target) {
        // Uses the window's decor view as the root, so the whole content is searched; the layout
        // must already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GradPostpaidVerifSummaryActivity_ViewBinding(final GradPostpaidVerifSummaryActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.tvEmailStatus = Utils.findRequiredViewAsType(source, R.id.tv_email_status, "field 'tvEmailStatus'", TextView.class);
        target.tvMobileStatus = Utils.findRequiredViewAsType(source, R.id.tv_mobile_status, "field 'tvMobileStatus'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_email_edit, "field 'tvEmailEdit' and method 'onClickEditEmail'");
        target.tvEmailEdit = Utils.castView(view, R.id.tv_email_edit, "field 'tvEmailEdit'", TextView.class);
        view2131298153 = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
        // double tap on edit does not open the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mobile_edit, "field 'tvMobileEdit' and method 'onClickEditMobile'");
        target.tvMobileEdit = Utils.castView(view, R.id.tv_mobile_edit, "field 'tvMobileEdit'", TextView.class);
        view2131298228 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEditMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_verify_email, "field 'btnVerifyEmail' and method 'onClickVerifyEmail'");
        target.btnVerifyEmail = Utils.castView(view, R.id.btn_verify_email, "field 'btnVerifyEmail'", Button.class);
        view2131296555 = view;
        // A debounced tap here starts the email OTP flow in the activity, which sets mField before
        // calling the presenter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVerifyEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_verify_mobile, "field 'btnVerifyMobile' and method 'onClickVerifyMobile'");
        target.btnVerifyMobile = Utils.castView(view, R.id.btn_verify_mobile, "field 'btnVerifyMobile'", Button.class);
        view2131296556 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVerifyMobile();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view2131296509 = view;
        // Next forwards to onClickNext; whether the button can be tapped at all is controlled by
        // the activity's shoudShowNextBtn.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
        target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
        // The listener ignores the new checked state and just calls the activity, which reads the
        // checkbox itself during the cache reload.
        view = Utils.findRequiredView(source, R.id.cb_tnc, "field 'cbTnc' and method 'onTnCCheckChanged'");
        target.cbTnc = Utils.castView(view, R.id.cb_tnc, "field 'cbTnc'", CheckBox.class);
        view2131296607 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onTnCCheckChanged();
            }
        });
        // Bound as a plain View with no cast, since the activity only toggles its visibility.
        target.tncContainer = Utils.findRequiredView(source, R.id.ll_tnc_container, "field 'tncContainer'");
        target.tvVerifTitle = Utils.findRequiredViewAsType(source, R.id.tv_verif_title, "field 'tvVerifTitle'", TextView.class);
        // The back arrow gets no field, only a click handler, so only its listener reference is
        // kept.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        view2131297082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GradPostpaidVerifSummaryActivity target = this.target;
        // Guards against a second unbind: target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmailStatus = null;
        target.tvMobileStatus = null;
        target.tvEmail = null;
        target.tvMobile = null;
        target.tvEmailEdit = null;
        target.tvMobileEdit = null;
        target.btnVerifyEmail = null;
        target.btnVerifyMobile = null;
        target.btnNext = null;
        target.tvPrivacy = null;
        target.cbTnc = null;
        target.tncContainer = null;
        target.tvVerifTitle = null;

        // Removing the listeners breaks the link from the views back to the activity through the
        // anonymous listener objects.
        view2131298153.setOnClickListener(null);
        view2131298153 = null;
        view2131298228.setOnClickListener(null);
        view2131298228 = null;
        view2131296555.setOnClickListener(null);
        view2131296555 = null;
        view2131296556.setOnClickListener(null);
        view2131296556 = null;
        view2131296509.setOnClickListener(null);
        view2131296509 = null;
        ((CompoundButton) view2131296607).setOnCheckedChangeListener(null);
        view2131296607 = null;
        view2131297082.setOnClickListener(null);
        view2131297082 = null;
    }
}
