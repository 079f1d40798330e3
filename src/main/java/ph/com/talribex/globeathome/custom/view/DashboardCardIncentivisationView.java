/*
 * Displays one promo or reward row: a name, a duration line and a redeem action. Callers set the
 * action's text, click handling and colour through the setters. Each constructor inflates and
 * binds the layout except in a layout-editor preview. In that case the bound fields stay null, so
 * the setters need a non-edit-mode instance.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class DashboardCardIncentivisationView extends LinearLayout {

    public DashboardCardIncentivisationView(Context context) {
        super(context);
        if (!isInEditMode())
            init(context);
    }

    public DashboardCardIncentivisationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode())
            init(context);
    }

    public DashboardCardIncentivisationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode())
            init(context);
    }

    @BindView(R.id.tv_item_redeem_now)
    public TextView tvRedeemNow;

    @BindView(R.id.tv_item_duration)
    public TextView tvDuration;

    @BindView(R.id.tv_item_promo_name)
    public TextView tvPromoName;

    /**
     * Inflation attaches the layout to this view, and binding has to follow it, because
     * ButterKnife can only find the ids once the layout is present.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dashboard_cardview_incentivisation, this, true);
        ButterKnife.bind(this);
    }

    /**
     * Text that ValidationUtils treats as empty still fills the claim_until_x template, with an
     * empty string in the date slot.
     */
    public void setClaimUntil(String text) {
        if (!ValidationUtils.isEmpty(text)) {
            tvDuration.setText(getContext().getString(R.string.claim_until_x, text));
        } else {
            tvDuration.setText(getContext().getString(R.string.claim_until_x, ""));
        }
    }

    public void setOnRedeem(View.OnClickListener listener) {
        tvRedeemNow.setOnClickListener(listener);
    }

    public void setRedeemText(String text) {
        tvRedeemNow.setText(text);
    }

    /**
     * Unlike setClaimUntil and setValidity, this passes the text straight into the template with
     * no empty check.
     */
    public void setRedeemUntil(String text) {
        tvDuration.setText(getContext().getString(R.string.redeem_until_x, text));
    }

    public void setRewardsTitle(String text) {
        tvPromoName.setText(text);
    }

    /**
     * Greys out the action and removes its listener, so a requested reward no longer responds to
     * taps. A later setOnRedeem makes it clickable again but leaves the grey colour.
     */
    public void setStatusAsRequested() {
        tvRedeemNow.setText(getContext().getString(R.string.requested));
        tvRedeemNow.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text_color));
        tvRedeemNow.setOnClickListener(null);
    }

    /**
     * Uses the same empty handling as setClaimUntil, with the valid_until_x template.
     */
    public void setValidity(String text) {
        if (!ValidationUtils.isEmpty(text)) {
            tvDuration.setText(getContext().getString(R.string.valid_until_x, text));
        } else {
            tvDuration.setText(getContext().getString(R.string.valid_until_x, ""));
        }
    }
}
