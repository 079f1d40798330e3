/*
 * An inflated alert card that shows a title and message, plus either a dismiss action or buttons
 * that open the data alert settings screen and the get-more-data screen. Constructors store the
 * optional title, message and dismiss listener before calling init. init inflates the layout,
 * binds the views, applies any stored text and wires the click handlers. Whether a dismiss
 * listener existed at that moment decides which action row is visible. A registered tooltip
 * listener is closed before either screen is started.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ph.com.talribex.globeathome.DataAlertSettingsActivity;
import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.TooltipListener;

public class DataUsageAlertView extends LinearLayout {

    @BindView(R.id.ll_consumable_buttons_container)
    public LinearLayout llConsumableButtonsContainer;

    @BindView(R.id.txt_data_usage_alert_dismiss)
    public TextView txtDismiss;

    /**
     * Set only by the convenience constructors and read once in init, so changing these fields
     * later does not update the shown text; setAlertMessage and setTitle write to the views
     * directly.
     */
    public String message;
    public String title;
    /**
     * Read only during init, so assigning it after construction neither shows the dismiss text nor
     * wires its click handler.
     */
    public View.OnClickListener onCardDismissListener;

    @BindView(R.id.txt_data_usage_alert_title)
    public TextView txtAlertTitle;

    @BindView(R.id.txt_data_usage_alert_message)
    public TextView txtAlertMessage;

    @BindView(R.id.txt_get_more_data)
    public TextView txtGetMoreData;

    @BindView(R.id.txt_data_usage_alert_settings)
    public TextView txtAlertSettings;

    private TooltipListener tooltipListner;

    public DataUsageAlertView(Context context) {
        super(context);
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public DataUsageAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public DataUsageAlertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public DataUsageAlertView(Context context, String title, String message) {
        super(context);
        this.message = message;
        this.title = title;
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    public DataUsageAlertView(Context context, String title, String message, View.OnClickListener onCardDismissListener) {
        super(context);
        this.message = message;
        this.title = title;
        this.onCardDismissListener = onCardDismissListener;
        if (!isInEditMode()) {
            init(context, null);
        }
    }

    /**
     * Closes the tooltip when one is registered, then starts the settings activity with the
     * context that was captured in init; the view argument is not read.
     */
    private void openDataSettings(Context context, View view){
        if(tooltipListner != null){
            tooltipListner.closeTooltip();
        }
        context.startActivity(new Intent(context, DataAlertSettingsActivity.class));
    }

    private void openGetMoreData(Context context, View view){
        if(tooltipListner != null){
            tooltipListner.closeTooltip();
        }
        context.startActivity(new Intent(context, GetMoreDataActivity.class));
    }

    /**
     * Registered on the dismiss text only when onCardDismissListener was non-null during init.
     */
    private void onDismissClicked(View view){
        onCardDismissListener.onClick(view);
    }

    public void init(Context context, AttributeSet attrs) {
        // Attaches the layout as children of this view; this must come before ButterKnife.bind so
        // the bound ids can be found.
        LayoutInflater.from(context).inflate(R.layout.data_usage_alert_view, this, true);
        ButterKnife.bind(this);

        // Sets full width and content height on this view, replacing any layout params it had
        // before.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (message != null ) {
            txtAlertMessage.setText(message);
        }
        if (title != null) {
            txtAlertTitle.setText(title);
        }

        txtAlertSettings.setOnClickListener(view -> openDataSettings(context, view));

        txtGetMoreData.setOnClickListener(view -> openGetMoreData(context, view));

        // Example: the four-argument constructor with a listener shows only the dismiss text,
        // while every other constructor leaves the listener null and shows the settings and
        // get-more-data row.
        if (onCardDismissListener != null) {
            txtDismiss.setVisibility(VISIBLE);
            llConsumableButtonsContainer.setVisibility(GONE);
            txtDismiss.setOnClickListener(view -> onDismissClicked(view));
        } else {
            llConsumableButtonsContainer.setVisibility(VISIBLE);
            txtDismiss.setVisibility(GONE);
        }
    }

    /**
     * These setters write straight to the bound views, so they work only after init has run; in
     * edit mode init is skipped and the views stay null.
     */
    public void setAlertMessage(String message) {
        txtAlertMessage.setText(message);
    }

    public void setTitle(String title) {
        txtAlertTitle.setText(title);
    }

    /**
     * May be set at any time, because the listener is read only when a button is tapped.
     */
    public void setTooltipListner(TooltipListener tooltipListner) {
        this.tooltipListner = tooltipListner;
    }
}
