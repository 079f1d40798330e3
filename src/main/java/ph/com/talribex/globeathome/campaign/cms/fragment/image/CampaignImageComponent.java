/*
 * Binds the image campaign page's views and sends their clicks to the Event callbacks. It also
 * builds a modal success dialog, but only for layouts that have both a share button and a save
 * button. The dialog's positive button closes the dialog and then fires the same continue callback
 * as the Continue button. The public dialog fields stay null on every other layout, so code that
 * uses them must check them first.
 */
package ph.com.talribex.globeathome.campaign.cms.fragment.image;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponent;

public class CampaignImageComponent extends AbstractDIComponent<ICampaignImage.Event> {

  @BindView(R.id.btn_continue) public Button btnContinue;
  @BindView(R.id.imageView) public ImageView imageView;
  @BindView(R.id.btn_opt) public Button btnOpt;
  @BindView(R.id.btn_save) public Button btnSave;
  @BindView(R.id.btn_facebook) public Button btnFacebook;
  @BindView(R.id.imageBackground) public LinearLayout imageBackground;
  @BindView(R.id.lottieView) public LottieAnimationView lottieAnimationView;

  public Dialog successDialog;
  public Button btnPositive;
  public ImageView ivLogo;
  public TextView tvTitle;

  /**
   * Fields are read right after super returns, so the constructor relies on the bound view fields
   * already being set then. btnContinue is used without a null check.
   */
  public CampaignImageComponent(View root, ICampaignImage.Event aEvent, Context context) {
    super(root, aEvent);

    btnContinue.setOnClickListener(v -> aEvent.onContinueClick());
    if (btnOpt != null) {
      btnOpt.setOnClickListener(v -> aEvent.onOptClick());
    }
    // Save is wired only when the Facebook button is also present. A layout with a save button but
    // no share button leaves save inert and the dialog null.
    if (btnFacebook != null) {
      if (btnSave != null) {
        btnSave.setOnClickListener(v -> aEvent.onSaveClick());

        // The success dialog only exists for the layout with share and save buttons.
        successDialog = new Dialog(context);
        successDialog.setCanceledOnTouchOutside(false);
        successDialog.setContentView(R.layout.dialog_back_to_school);
        tvTitle = successDialog.findViewById(R.id.tv_title);
        btnPositive = successDialog.findViewById(R.id.btn_positive);
        ivLogo = successDialog.findViewById(R.id.iv_logo);
        if (btnPositive != null) {
          btnPositive.setOnClickListener(v -> {
            dismissDialogAndContinue(aEvent, v);
          });
        }
      }
    }

  }

  private void dismissDialogAndContinue(ICampaignImage.Event event, View v) {
    successDialog.dismiss();
    event.onContinueClick();
  }
}
