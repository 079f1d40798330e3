/*
 * Displays a prepaid load balance: an as-of time, the amount and an optional expiry date, or an
 * error panel when the data is missing or cannot be rendered. Each constructor calls init unless
 * in the layout editor; init inflates view_prepaid_load, binds the fields, then renders whatever
 * is in mBalance. Only the BalanceData constructor renders real data at once; the others start in
 * the error state. setBalance replaces the data and renders again, and showError and hideError
 * switch between the FailedLoadView and the ll_prepaid_subscriptions_main_group container. Tapping
 * the learn-more text logs an analytics event and opens a dialog.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.http.model.BalanceData;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.LinkingUtil;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PrepaidLoadView extends LinearLayout {

    @BindView(R.id.as_of)
    public TextView mAsOfView;
    @BindView(R.id.load_balance)
    public TextView mLoadBalanceView;
    @BindView(R.id.load_expiry_date)
    public TextView mLoadExpiryView;
    @BindView(R.id.failed_to_load)
    public FailedLoadView failedLoadView;
    @BindView(R.id.tv_learn_load)
    public TextView tvLearnLoad;

    /**
     * Last data given to the view. null means there is nothing to show, and updateView renders it
     * as the error panel.
     */
    public BalanceData mBalance;

    public PrepaidLoadView(Context context) {
        super(context);
        if(!this.isInEditMode()) this.init(context);
    }

    public PrepaidLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!this.isInEditMode()) this.init(context);
    }

    public PrepaidLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!this.isInEditMode()) this.init(context);
    }

    public PrepaidLoadView(Context context, BalanceData balanceData) {
        super(context);
        this.mBalance = balanceData;
        // mBalance is set before init so that the updateView call inside init renders it.
        if(!this.isInEditMode()) this.init(context);
    }

    /**
     * Runs from the dialog's button callback set up in onClickLearnLoad, and opens the promos help
     * page through LinkingUtil.
     */
    private void openPromosHelp(SimpleBtn simpleBtn){
        LinkingUtil.openActionView(
                getContext(),
                "https://www.telco.example/help/broadband/prepaid-wifi/promos.html");
    }

    public void hideError() {
        failedLoadView.setVisibility(View.GONE);
        // The main group is looked up by id on every call rather than bound, so it must sit inside
        // this view's inflated layout.
        findViewById(R.id.ll_prepaid_subscriptions_main_group).setVisibility(View.VISIBLE);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_prepaid_load, this, true);
        ButterKnife.bind(this);

        // Renders the current mBalance, so a view built by any constructor other than the
        // BalanceData one shows the error panel until setBalance is called.
        updateView(mBalance);
    }

    @OnClick(R.id.tv_learn_load)
    public void onClickLearnLoad() {
        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.tv_learn_load), getContext(),
                getClass().getSimpleName());
        // The help page is not opened here; that is left to the dialog's button callback, which
        // hands the tapped button to openPromosHelp.
        DialogUtils.showNonZeroRatedDialog(getContext(), simpleBtn -> openPromosHelp(simpleBtn));
    }

    public void setBalance(BalanceData balance) {
        this.mBalance = balance;
        updateView(balance);
    }

    public void showError() {
        failedLoadView.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_prepaid_subscriptions_main_group).setVisibility(View.GONE);
    }

    public void updateView(BalanceData balanceData) {
        // The whole render is wrapped so that any exception, for example from date formatting,
        // falls back to the error panel rather than leaving a half-filled view.
        try {
            if (balanceData == null) {
                showError();
                return;
            }
            mAsOfView.setText(getContext().getString(R.string.as_of_today_x, DateUtils.getRetrievedTime(balanceData.getResponseDate())));
            // An empty amount is treated as an error, even though the as-of text was just set.
            if(ValidationUtils.isEmpty(balanceData.getAmount())) {
                showError();
            } else {
                mLoadBalanceView.setText(getResources().getString(R.string.php_x, balanceData.getAmount()));
                // Expiry is shown only when a date exists and the amount string is not exactly
                // "0.00". This is a string comparison, so an amount such as "0" still shows its
                // expiry.
                if (balanceData.getExpiryDate() != null && !balanceData.getAmount().equals("0.00")) {
                    // Reformats the UTC timestamp, an ISO form with milliseconds and a Z suffix,
                    // into an abbreviated month, day, year and 12-hour time.
                    String updateDate = DateUtils.formatStringDateInUTC(balanceData.getExpiryDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "MMM. d, yyyy, h:mm a");
                    mLoadExpiryView.setText(getResources().getString(R.string.prepaid_load_laod_expiry_x, updateDate));
                    mLoadExpiryView.setVisibility(VISIBLE);
                } else {
                    mLoadExpiryView.setVisibility(View.GONE);
                }
                // Reached only when rendering succeeds, so good data clears any earlier error
                // panel.
                hideError();
            }
        } catch (Exception e) {
            showError();
        }
    }
}
