/*
 * Binds the campaign content layout's widgets and routes taps on the continue, dismiss and opt
 * buttons to the event callback. It also builds the dismiss confirmation dialog on first use; that
 * dialog's Yes reports onDismissConfirmed and then closes the dialog.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.content;

import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponent;
import ph.com.talribex.globeathome.custom.view.dialogs.RewardRedeemDialog;

public class CampaignContentComponent extends AbstractDIComponent<ICampaignContent.Event> {
    @BindView(R.id.txt_title)
    public TextView tvTitle;
    @BindView(R.id.txt_desc)
    public TextView tvDesc;

    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.btn_opt)
    public Button btnOpt;
    @BindView(R.id.btn_dismiss)
    public Button btnDismiss;
    @BindView(R.id.imageView)
    public ImageView imageView;

    @BindView(R.id.webView)
    public WebView webView;

    private RewardRedeemDialog dismissDialog;
    private final Resources resources;

    public CampaignContentComponent(View view, ICampaignContent.Event event, Resources resources) {
        // super binds the annotated fields first, so the buttons are non-null by the time the
        // listeners below are attached.
        super(view, event);
        this.resources = resources;
        btnContinue.setOnClickListener(v -> event.onContinueClick());
        btnDismiss.setOnClickListener(v -> event.onDismissClick());
        btnOpt.setOnClickListener(v -> event.onOptClick());
    }

    /**
     * This is reached only from the dialog's Yes action, so dismissDialog has already been built.
     */
    private void confirmDismiss() {
        getEvent().onDismissConfirmed();
        dismissDialog.dismiss();
    }

    /**
     * synchronized so that concurrent callers share one dialog; every later call returns the same
     * instance.
     */
    public synchronized RewardRedeemDialog getDismissDialog() {
        if (dismissDialog == null) {
            dismissDialog = RewardRedeemDialog.newInstance();
            // The dialog was assigned on the line above, so dismissDialog::dismiss binds to this
            // instance; Cancel only closes it.
            dismissDialog.initDialog(resources.getString(R.string.grad_carousel_alert_title),
                            resources.getString(R.string.grad_carousel_alert_description),
                            resources.getString(R.string.yes),
                            resources.getString(R.string.cancel),
                            this::confirmDismiss, dismissDialog::dismiss, R.drawable.info_yellow
                    );
        }
        return dismissDialog;
    }
}
