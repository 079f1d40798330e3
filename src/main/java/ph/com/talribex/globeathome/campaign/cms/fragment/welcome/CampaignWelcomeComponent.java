/*
 * Holds the welcome page's bound views, wires the continue, dismiss and opt buttons to the event
 * callbacks passed in, and lazily builds a single confirmation dialog whose confirm action reports
 * a confirmed dismissal and then closes the dialog.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.welcome;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponent;
import ph.com.talribex.globeathome.custom.view.dialogs.RewardRedeemDialog;

public class CampaignWelcomeComponent extends AbstractDIComponent<ICampaignWelcome.Event> {

    @BindView(R.id.btn_opt) public Button btnOpt;
    @BindView(R.id.btn_continue) public Button btnContinue;
    @BindView(R.id.btn_dismiss) public Button btnDismiss;
    @BindView(R.id.containerCustom) public RelativeLayout containerCustom;
    @BindView(R.id.iv_sound) public ImageView imageSound;
    @BindView(R.id.iv_close) public ImageView imageClose;
    @BindView(R.id.imageBackground) public RelativeLayout imageBackground;
    @BindView(R.id.lottieView) public LottieAnimationView lottieAnimationView;
    @BindView(R.id.imageView) public ImageView imageView;

    /**
     * Stays null until the first getDismissDialog call creates it; every later call reuses the
     * same dialog.
     */
    private RewardRedeemDialog dismissDialog;

    private final Resources resources;

    /**
     * The button fields must already be bound when super returns, because listeners are attached
     * to them immediately afterwards.
     */
    public CampaignWelcomeComponent(View view, ICampaignWelcome.Event event, Resources resources){

        super(view, event);

        this.resources = resources;

        btnContinue.setOnClickListener(v -> event.onContinueClick());
        btnDismiss.setOnClickListener(v -> event.onDismissClick());
        btnOpt.setOnClickListener(v -> event.onOptClick());
    }

    /**
     * Runs only as the dialog's confirm callback, so dismissDialog is already set by then; the
     * event is sent before the dialog closes.
     */
    private void confirmDismiss(){

        getEvent().onDismissConfirmed();
        dismissDialog.dismiss();
    }

    /**
     * Synchronized so two callers can't each create a dialog. The method reference
     * dismissDialog::dismiss captures the instance assigned just before it, so cancel closes this
     * same dialog.
     */
    public synchronized RewardRedeemDialog getDismissDialog(){

        if(dismissDialog == null){
            dismissDialog = RewardRedeemDialog.newInstance();
            dismissDialog.initDialog(
                    resources.getString(R.string.grad_carousel_alert_title),
                    resources.getString(R.string.grad_carousel_alert_description),
                    resources.getString(R.string.yes),
                    resources.getString(R.string.cancel),
                    () -> confirmDismiss(),
                    dismissDialog::dismiss,
                    R.drawable.info_yellow);
        }

        return dismissDialog;
    }
}
