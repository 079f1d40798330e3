/*
 * Binds AmountDueView's fields and click handlers to the views of its inflated layout, in the form
 * that ButterKnife.bind locates by the target class name plus _ViewBinding. The constructor looks
 * up each id, casts it to the field's type and attaches debounced click listeners for pay-now,
 * expand and view-bill. It keeps those three views so unbind can detach them. unbind clears the
 * target's fields and listeners and can succeed only once.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AmountDueView_ViewBinding implements Unbinder {
    private AmountDueView target;

    /**
     * Held so that unbind can remove these views' click listeners.
     */
    private View payNowLinkView;
    private View expandTriggerView;
    private View viewBillLinkView;

    /**
     * Uses the view itself as the search root, which fits a view that inflates its layout into
     * itself.
     */
    public AmountDueView_ViewBinding(AmountDueView target) {
        this(target, target);
    }

    /**
     * Each required lookup raises an error naming the quoted field or method when its id is
     * missing from source or has the wrong type, so the layout must contain every id listed here.
     */
    public AmountDueView_ViewBinding(AmountDueView target, View source) {
        this.target = target;

        target.sptxtBalance = Utils.findRequiredViewAsType(source, R.id.sptxt_amount_due_balance, "field 'sptxtBalance'", TextView.class);
        View view;
        // Views that both fill a field and take a click are found once, cast for the field, then
        // given a debouncing listener that calls the target's handler.
        view = Utils.findRequiredView(source, R.id.link_pay_now, "field 'mPaynowLink' and method 'onClickPayNow'");
        target.mPaynowLink = Utils.castView(view, R.id.link_pay_now, "field 'mPaynowLink'", TextView.class);
        payNowLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPayNow(v);
            }
        });
        target.mAsOfView = Utils.findRequiredViewAsType(source, R.id.as_of, "field 'mAsOfView'", TextView.class);
        target.mViewBillPdf = Utils.findRequiredViewAsType(source, R.id.link_view_bill_pdf, "field 'mViewBillPdf'", TextView.class);
        target.tvLastPaymentDate = Utils.findRequiredViewAsType(source, R.id.tv_last_payment_date, "field 'tvLastPaymentDate'", TextView.class);
        target.tvThankyouSpiels = Utils.findRequiredViewAsType(source, R.id.tvThankyouSpiels, "field 'tvThankyouSpiels'", TextView.class);
        target.failedLoadView = Utils.findRequiredViewAsType(source, R.id.failed_to_load, "field 'failedLoadView'", FailedLoadView.class);
        target.tvOutStandingBalance = Utils.findRequiredViewAsType(source, R.id.tv_outstanding_balance, "field 'tvOutStandingBalance'", TextView.class);
        target.tvPrevTotalCharges = Utils.findRequiredViewAsType(source, R.id.tvPrevTotalCharges, "field 'tvPrevTotalCharges'", TextView.class);
        target.tvCurrentTotalCharges = Utils.findRequiredViewAsType(source, R.id.tvCurrentTotalCharges, "field 'tvCurrentTotalCharges'", TextView.class);
        target.tvPrevDue = Utils.findRequiredViewAsType(source, R.id.tvPrevDue, "field 'tvPrevDue'", TextView.class);
        target.tvCurrentDue = Utils.findRequiredViewAsType(source, R.id.tvCurrentDue, "field 'tvCurrentDue'", TextView.class);
        target.tv_lastPaymentAllow = Utils.findRequiredViewAsType(source, R.id.tv_last_payment_allow, "field 'tv_lastPaymentAllow'", TextView.class);
        target.tvLastPaymentAmount = Utils.findRequiredViewAsType(source, R.id.tvLastPaymentAmount, "field 'tvLastPaymentAmount'", TextView.class);
        target.tvAmountdueBill = Utils.findRequiredViewAsType(source, R.id.tvAmountdueBill, "field 'tvAmountdueBill'", TextView.class);
        target.viewBillDetails = Utils.findRequiredViewAsType(source, R.id.viewBillDetails, "field 'viewBillDetails'", LinearLayout.class);
        target.viewBillDetailsEmpty = Utils.findRequiredViewAsType(source, R.id.viewBillDetailsEmpty, "field 'viewBillDetailsEmpty'", LinearLayout.class);
        target.viewBillLink = Utils.findRequiredViewAsType(source, R.id.viewBillLink, "field 'viewBillLink'", LinearLayout.class);
        target.llBillDetails = Utils.findRequiredViewAsType(source, R.id.llBillDetails, "field 'llBillDetails'", LinearLayout.class);
        target.imgCollapsible = Utils.findRequiredViewAsType(source, R.id.img_collapsible, "field 'imgCollapsible'", ImageView.class);
        target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
        target.txtBillNumber = Utils.findRequiredViewAsType(source, R.id.label_bill_no, "field 'txtBillNumber'", TextView.class);
        target.tvLessPaymentTitle = Utils.findRequiredViewAsType(source, R.id.tvLessPaymentTitle, "field 'tvLessPaymentTitle'", TextView.class);
        // The expand trigger follows the same pattern: one lookup fills rlExpandTrigger and also
        // gets the listener that calls expandDetailsTrigger.
        view = Utils.findRequiredView(source, R.id.rl_expand_trigger, "field 'rlExpandTrigger' and method 'expandDetailsTrigger'");
        target.rlExpandTrigger = Utils.castView(view, R.id.rl_expand_trigger, "field 'rlExpandTrigger'", RelativeLayout.class);
        expandTriggerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.expandDetailsTrigger();
            }
        });
        // link_view_bill has no field on the target; it is looked up only to attach its click
        // handler.
        view = Utils.findRequiredView(source, R.id.link_view_bill, "method 'onclickViewBill'");
        viewBillLinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclickViewBill(v);
            }
        });
    }

    @Override
    public void unbind() {
        AmountDueView target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sptxtBalance = null;
        target.mPaynowLink = null;
        target.mAsOfView = null;
        target.mViewBillPdf = null;
        target.tvLastPaymentDate = null;
        target.tvThankyouSpiels = null;
        target.failedLoadView = null;
        target.tvOutStandingBalance = null;
        target.tvPrevTotalCharges = null;
        target.tvCurrentTotalCharges = null;
        target.tvPrevDue = null;
        target.tvCurrentDue = null;
        target.tv_lastPaymentAllow = null;
        target.tvLastPaymentAmount = null;
        target.tvAmountdueBill = null;
        target.viewBillDetails = null;
        target.viewBillDetailsEmpty = null;
        target.viewBillLink = null;
        target.llBillDetails = null;
        target.imgCollapsible = null;
        target.parentView = null;
        target.txtBillNumber = null;
        target.tvLessPaymentTitle = null;
        target.rlExpandTrigger = null;

        // The listeners capture the target, so detaching them removes the last references this
        // binding holds to the view.
        payNowLinkView.setOnClickListener(null);
        payNowLinkView = null;
        expandTriggerView.setOnClickListener(null);
        expandTriggerView = null;
        viewBillLinkView.setOnClickListener(null);
        viewBillLinkView = null;
    }
}
