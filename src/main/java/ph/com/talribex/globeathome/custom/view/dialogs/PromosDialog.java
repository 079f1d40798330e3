/*
 * Builds a non-cancelable promo dialog from a layout with a title, a description, an icon and up
 * to two buttons. The caller creates it with newInstance and calls initDialog before showing it.
 * onCreateDialog reads those fields, and onClick routes button taps to the stored listeners.
 * Anything left null is hidden. onStart dims the screen behind the dialog.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

import androidx.fragment.app.DialogFragment;

import ph.com.talribex.globeathome.R;

import static java.util.Objects.nonNull;

public class PromosDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Log tag for the errors caught in onCreateDialog.
     */
    public static final String TAG = PromosDialog.class.getSimpleName();

    private Button positiveBtn;
    private Button negativeBtn;
    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;
    private String positiveTxt;
    private String negativeTxt;

    private ImageView imageIconIv;
    private TextView tvTitle;
    private TextView tvDesc;

    private String title = null;
    private String desc = null;
    private int icon = 0;
    private boolean shouldRemoveAvatarPadding = false;

    /**
     * The arguments bundle stays empty, so the content comes only from initDialog.
     */
    public static PromosDialog newInstance() {
        Bundle args = new Bundle();
        PromosDialog fragment = new PromosDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Values live only in fields, not in the arguments. A fragment the system recreates therefore
     * comes back with null listeners and texts and a 0 icon, and shows no buttons or texts.
     */
    public void initDialog(DialogOnClickListener positiveListener,
                           String positiveTxt,
                           DialogOnClickListener negativeListener,
                           String negativeTxt,
                           String title, String desc,
                           int icon) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.positiveTxt = positiveTxt;
        this.negativeTxt = negativeTxt;
        this.title = title;
        this.desc = desc;
        this.icon = icon;
    }

    /**
     * A set listener is called instead of dismissing, so the dialog stays open unless the listener
     * closes it. Any view other than positiveBtn counts as the negative button.
     */
    @Override
    public void onClick(View v) {

        //CAUTION: Make sure the dialogOnClickListener to be triggered is only the one assigned to the visible button.
        if (v == positiveBtn) {
            if (Objects.nonNull(positiveListener))
                positiveListener.onClick();
            else
                dismiss();

        } else {
            if(Objects.nonNull(negativeListener))
                negativeListener.onClick();
            else
                dismiss();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // requireNonNull throws if the fragment is not attached to an activity.
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_promos, null);

        //positive button
        positiveBtn = view.findViewById(R.id.dialog_btn_positive);
        if (nonNull(this.positiveListener)) {
            positiveBtn.setOnClickListener(this);
        }
        // A button with no listener is set to GONE. For example, passing only a positive listener
        // gives a single-button dialog.
        positiveBtn.setVisibility(nonNull(this.positiveListener) ? View.VISIBLE : View.GONE);
        positiveBtn.setText(positiveTxt != null ? positiveTxt : "");

        //negative button
        negativeBtn = view.findViewById(R.id.dialog_btn_negative);
        if (nonNull(this.negativeListener)) {
            negativeBtn.setOnClickListener(this);
        }
        negativeBtn.setVisibility(nonNull(this.negativeListener) ? View.VISIBLE : View.GONE);
        negativeBtn.setText(negativeTxt != null ? negativeTxt : "");

        //dialog texts and icon
        tvTitle = view.findViewById(R.id.dialog_title);
        tvDesc = view.findViewById(R.id.tv_msg);

        tvTitle.setText(title != null ? title : "");
        // Only null hides a text view. An empty string leaves an empty but visible view.
        tvTitle.setVisibility(title != null ? View.VISIBLE : View.GONE);
        tvDesc.setText(desc != null ? desc : "");
        tvDesc.setVisibility(desc != null ? View.VISIBLE : View.GONE);

        imageIconIv = view.findViewById(R.id.img_icon);
        if (shouldRemoveAvatarPadding) {
            imageIconIv.setPadding(0, 0, 0, 0);
        }

        // 0 means no icon, so the layout's image stays. A failing resource lookup is logged
        // instead of crashing.
        if (icon != 0) {
            try {
                imageIconIv.setImageResource(icon);
            } catch (Exception gle) {
                Log.e(TAG, gle.getLocalizedMessage());
            }
        }

        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        try {
            Window window = alertDialog.getWindow();
            // A transparent window lets only the layout's own background show.
            Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception er) {
            Log.e(TAG, er.getLocalizedMessage());
        }
        // DialogFragment applies its own cancelable flag to the dialog it shows. This call, not
        // just the builder's, keeps back-press and outside touches from closing it.
        this.setCancelable(false);
        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The window exists by now. This sets a 30% dim over the content behind and makes sure the
        // dim flag is on.
        Window window = this.getDialog().getWindow();
        WindowManager.LayoutParams windowParams = Objects.requireNonNull(window).getAttributes();
        windowParams.dimAmount = 0.30f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }
}
