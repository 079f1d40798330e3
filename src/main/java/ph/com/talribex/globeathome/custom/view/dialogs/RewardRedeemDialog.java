/*
 * Shows a non-cancelable reward dialog with a title, an optional description, an icon and one or
 * two buttons. One of the initDialog overloads must fill the fields before the dialog is shown.
 * onCreateDialog reads them, and onClick sends taps to the stored listeners or closes the dialog.
 * An instance with no positive listener, such as one rebuilt by the system, is dismissed at once.
 * onStart dims the screen behind the dialog.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class RewardRedeemDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleTv, descriptionTv;
    private Button positiveBtn, negativeBtn;
    private ImageView imageIconIv;

    private String title, description, positiveText, negativeText;
    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;
    /**
     * Holds -1 until an initDialog overload sets it. A caller passing 0 means no icon.
     */
    private int dialogIcon = -1;
    private boolean shouldRemoveAvatarPadding = false;

    public static RewardRedeemDialog newInstance() {
        Bundle args = new Bundle();
        RewardRedeemDialog fragment = new RewardRedeemDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Two-button form. It leaves shouldRemoveAvatarPadding as it was before.
     */
    public void initDialog(String title, String description, String positiveText, String negativeText, DialogOnClickListener positiveListener, DialogOnClickListener negativeListener, int icon) {
        this.title = title;
        this.description = description;
        this.positiveListener = positiveListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        this.dialogIcon = icon;
    }

    public void initDialog(String title, String description, String positiveText, String negativeText, DialogOnClickListener positiveListener, DialogOnClickListener negativeListener, int icon, boolean removeAvatarPadding) {
        this.title = title;
        this.description = description;
        this.positiveListener = positiveListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.negativeListener = negativeListener;
        this.dialogIcon = icon;
        this.shouldRemoveAvatarPadding = removeAvatarPadding;
    }

    /**
     * One-button form. negativeText and negativeListener keep their earlier values, which are null
     * on a new instance, and null text hides the negative button.
     */
    public void initDialog(String title, String description, String positiveText, DialogOnClickListener positiveListener, int icon) {
        this.title = title;
        this.description = description;
        this.positiveListener = positiveListener;
        this.positiveText = positiveText;
        this.dialogIcon = icon;
    }

    public void initDialog(String title, String description, String positiveText, DialogOnClickListener positiveListener, int icon, boolean removeAvatarPadding) {
        this.title = title;
        this.description = description;
        this.positiveListener = positiveListener;
        this.positiveText = positiveText;
        this.dialogIcon = icon;
        this.shouldRemoveAvatarPadding = removeAvatarPadding;
    }

    /**
     * A button without a listener closes the dialog. For example, negativeText "Cancel" with a
     * null negativeListener still shows the button, and tapping it reaches dismiss(). A set
     * listener is called instead of dismissing.
     */
    @Override
    public void onClick(View v) {
        if (v == positiveBtn && positiveListener != null) {
            positiveListener.onClick();
        } else if (v == negativeBtn && negativeListener != null) {
            negativeListener.onClick();
        } else {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog that the system rebuilds (the phone turned) has no texts, icon or listeners, and
        // closes.
        if (positiveListener == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_reward_redeem, null);

        positiveBtn = view.findViewById(R.id.dialog_btn_positive);
        positiveBtn.setOnClickListener(this);
        negativeBtn = view.findViewById(R.id.dialog_btn_negative);
        negativeBtn.setOnClickListener(this);
        titleTv = view.findViewById(R.id.reward_redeem_title_tv);
        descriptionTv = view.findViewById(R.id.reward_redeem_desc_tv);
        imageIconIv = view.findViewById(R.id.img_icon);

        // An empty title keeps the layout's own title text rather than hiding the view.
        if (!ValidationUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!ValidationUtils.isEmpty(description)) {
            descriptionTv.setText(description);
        }

        // A null or empty description hides its view entirely.
        if (description == null || description.isEmpty()) {
            descriptionTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveBtn.setText(positiveText);
        }
        // The negative button's visibility depends only on its text, not on whether it has a
        // listener.
        if (!TextUtils.isEmpty(negativeText)) {
            negativeBtn.setText(negativeText);
            negativeBtn.setVisibility(View.VISIBLE);
        } else {
            negativeBtn.setVisibility(View.GONE);
        }

        // 0 skips the icon and keeps the layout's image.
        if (dialogIcon != 0)
            imageIconIv.setImageResource(dialogIcon);

        if(shouldRemoveAvatarPadding)
            imageIconIv.setPadding(0, 0, 0, 0);

        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        try {
            Window window = alertDialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException er) {
            Log.e("BBAPP", er.toString());
        }
        // DialogFragment applies this flag to the shown dialog, so back-press and outside touches
        // cannot close it.
        this.setCancelable(false);
        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Dims the content behind by 30% once the window exists.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.30f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }
}
