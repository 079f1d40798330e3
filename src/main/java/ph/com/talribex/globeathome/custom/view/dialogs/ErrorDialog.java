/*
 * Shows a non-cancelable error pop-up with an icon, a title, optional error codes and up to two
 * buttons, built from one of several layouts. Each public show method picks an icon, a layout and
 * a default title, then calls the nine-argument showDialog. That method stores everything in
 * fields and calls the superclass show with the manager given to newInstance(FragmentManager).
 * onCreateDialog later reads those fields, or the saved state, to inflate and fill the view.
 * onClick runs the matching listener and then dismisses. The public show(FragmentManager, String)
 * is overridden to do nothing, so the dialog appears only through the show methods here.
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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;

import java.util.Objects;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ErrorDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Fallback title used by showRequestDialog and showCustomErrorDialog when the given title is
     * empty.
     */
    private static final String REQUEST_ERROR_DEFAULT = "Oh no, something went wrong!";

    private String mTitle;
    private String mErrorCodes;
    /**
     * The manager every show path hands to the superclass. Only newInstance(FragmentManager) sets
     * it.
     */
    private FragmentManager mFragmentManager;

    private ImageView imgIcon;
    private ImageView imageIconIv;

    private Button positiveBtn;
    private Button negativeBtn;

    private TextView tvErrorCodes;
    private TextView tvTitle;
    private TextView tvSubtitle;

    private String positiveText;
    private String negativeText;
    private DialogOnClickListener positiveListener;
    private DialogOnClickListener negativeListener;

    /**
     * Layout that onCreateDialog inflates. Each show path overwrites it, and it is restored from
     * saved state.
     */
    private int layoutRes = R.layout.dialog_error;
    private int iconRes;
    /**
     * When nonzero, this string resource replaces mTitle in onCreateDialog. showDialog resets it
     * to 0; only the one-argument showRequestDialog and showNetworkDialog set it afterwards.
     */
    private int titleRes;

    private boolean showSubtitle;

    public ErrorDialog() {
    }

    /**
     * Builds an instance with empty arguments and no fragment manager set.
     */
    private static ErrorDialog newInstance() {

        Bundle args = new Bundle();

        ErrorDialog fragment = new ErrorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The manager stored here is the one all show methods use, so callers create the dialog
     * through this factory.
     */
    public static ErrorDialog newInstance(FragmentManager fragmentManager) {

        Bundle args = new Bundle();

        ErrorDialog fragment = new ErrorDialog();
        fragment.setFragmentManager(fragmentManager);
        fragment.setArguments(args);
        return fragment;
    }

    private void setFragmentManager(FragmentManager mFragmentManager) {
        this.mFragmentManager = mFragmentManager;
    }

    /**
     * Same path as showDialog, but inflates the dialog_error_otp layout.
     */
    private void showCustomDialog(String title, String errorCodes, String positiveText, DialogOnClickListener positiveDialogOnClickListener, String negativeText, DialogOnClickListener negativeDialogOnClickListener, int iconRes, boolean showSubtitle) {
        showDialog(
                title,
                errorCodes,
                positiveText,
                positiveDialogOnClickListener,
                negativeText,
                negativeDialogOnClickListener,
                iconRes,
                showSubtitle,
                R.layout.dialog_error_otp
        );
    }

    /**
     * Uses the default dialog_error layout.
     */
    private void showDialog(String title, String errorCodes, String positiveText, DialogOnClickListener positiveDialogOnClickListener, String negativeText, DialogOnClickListener negativeDialogOnClickListener, int iconRes, boolean showSubtitle) {

        showDialog(
                title,
                errorCodes,
                positiveText,
                positiveDialogOnClickListener,
                negativeText,
                negativeDialogOnClickListener,
                iconRes,
                showSubtitle,
                R.layout.dialog_error);
    }

    /**
     * Common sink for every show method. It stores each value in a field for onCreateDialog, which
     * runs only once the fragment transaction executes, and then shows the dialog. Any exception
     * from showing is logged under the BBAPP tag instead of being thrown.
     */
    private void showDialog(String title, String errorCodes, String positiveText, DialogOnClickListener positiveDialogOnClickListener, String negativeText, DialogOnClickListener negativeDialogOnClickListener, int iconRes, boolean showSubtitle, int layoutId) {

        mTitle = title;
        mErrorCodes = errorCodes;
        layoutRes = layoutId;
        positiveListener = positiveDialogOnClickListener;
        negativeListener = negativeDialogOnClickListener;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.iconRes = iconRes;
        this.showSubtitle = showSubtitle;
        // Clearing titleRes here keeps a title resource from an earlier call from reappearing.
        // Callers that want one must set it after this returns.
        titleRes = 0;

        try {
            // Calls the superclass directly, because this class's own show override is empty.
            super.show(mFragmentManager, "error");
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

    }


    /**
     * Replaces both listeners without showing anything. A later show call overwrites them with
     * whatever it is passed.
     */
    public void initDialog(DialogOnClickListener positiveListener, DialogOnClickListener negativeListener) {
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
    }

    public void showRequestDialog(String errorCodes) {
        showRequestDialog(
                null,
                errorCodes,
                null,
                null,
                "DISMISS",
                null);
        // This is set after showDialog because showDialog zeroes titleRes. DialogFragment commits
        // asynchronously, so onCreateDialog still sees the value. Example: showRequestDialog("E1")
        // shows the request_error_default string as title, "E1" as codes, and a single DISMISS
        // button.
        titleRes = R.string.request_error_default;
    }

    /**
     * The given title is kept unless it is empty. The only button is DISMISS, with no listener.
     */
    public void showRequestDialog(String title, String errorCodes) {
        showRequestDialog(
                title,
                errorCodes,
                null,
                null,
                "DISMISS",
                null);
    }

    /**
     * An empty title becomes REQUEST_ERROR_DEFAULT. A null or empty button text hides that button.
     * The one- and two-argument overloads give only DISMISS, the one way to close the dialog.
     */
    public void showRequestDialog(String title, String errorCodes, String positiveText, DialogOnClickListener positiveClickListener, String negativeText, DialogOnClickListener negativeClickListner) {
        if(ValidationUtils.isEmpty(title)) {
            title = REQUEST_ERROR_DEFAULT;
        }

        showDialog(title,
                errorCodes,
                positiveText,
                positiveClickListener,
                negativeText,
                negativeClickListner,
                R.drawable.ic_sww,
                false);
    }

    /**
     * Connection-failure counterpart of showRequestDialog(String). The null title is not replaced
     * here; network_error_default supplies it afterwards.
     */
    public void showNetworkDialog(String errorCodes) {
        showNetworkDialog(
                null,
                errorCodes,
                null,
                null,
                "DISMISS",
                null);
        // Set after the call for the same reason as in showRequestDialog(String).
        titleRes = R.string.network_error_default;
    }

    /**
     * Unlike the request variant, an empty title stays empty, so the title view keeps whatever
     * text dialog_error_2 gives it.
     */
    public void showNetworkDialog(String title, String errorCodes) {
        showNetworkDialog(
                title,
                errorCodes,
                null,
                null,
                "DISMISS",
                null);
    }

    /**
     * Uses the no-connection icon and the dialog_error_2 layout, and turns the subtitle on.
     */
    public void showNetworkDialog(String title, String errorCodes, String positiveText, DialogOnClickListener positiveClickListener, String negativeText, DialogOnClickListener negativeClickListner) {

        showDialog(title,
                errorCodes,
                positiveText,
                positiveClickListener,
                negativeText,
                negativeClickListner,
                R.drawable.ic_no_connection,
                true,
                R.layout.dialog_error_2);
    }

    /**
     * Same title defaulting as showRequestDialog, but uses the cancelled icon and, through
     * showCustomDialog, the dialog_error_otp layout.
     */
    public void showCustomErrorDialog(String title, String errorCodes, String positiveText, DialogOnClickListener positiveClickListener, String negativeText, DialogOnClickListener negativeClickListener) {
        if(ValidationUtils.isEmpty(title)) {
            title = REQUEST_ERROR_DEFAULT;
        }

        showCustomDialog(title,
                errorCodes,
                positiveText,
                positiveClickListener,
                negativeText,
                negativeClickListener,
                R.drawable.cancelled3x,
                false);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Only the values written by onSaveInstanceState come back. Listeners, titleRes and the
        // fragment manager are not saved, so a re-created dialog has no listeners.
        if(savedInstanceState != null) {
            mTitle = savedInstanceState.getString("mTitle");
            mErrorCodes = savedInstanceState.getString("mErrorCodes");
            positiveText = savedInstanceState.getString("positiveText");
            negativeText = savedInstanceState.getString("negativeText");
            // Falls back to the current layoutRes, dialog_error by default, when the key is
            // absent.
            layoutRes = savedInstanceState.getInt("layoutRes", layoutRes);
            iconRes = savedInstanceState.getInt("iconRes");
            showSubtitle = savedInstanceState.getBoolean("showSubtitle");
        }
        // A title resource takes precedence over any title string.
        if(titleRes != 0) {
            mTitle = getString(titleRes);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflated with no parent because the AlertDialog supplies the container.
        @SuppressLint("InflateParams") View view = inflater.inflate(layoutRes, null);
        positiveBtn = view.findViewById(R.id.btn_positive);
        // Both buttons share this class's onClick, which tells them apart by identity.
        positiveBtn.setOnClickListener(this);
        negativeBtn = view.findViewById(R.id.btn_negative);
        negativeBtn.setOnClickListener(this);

        imgIcon = view.findViewById(R.id.img_icon);
        // A value of 0 means no icon is loaded, leaving the layout's own image.
        if(iconRes != 0) {
            Glide.with(getContext())
                    .load(iconRes)
                    .into(imgIcon);
        }

        tvErrorCodes = view.findViewById(R.id.tv_error_codes);
        if(!ValidationUtils.isEmpty(mErrorCodes)) {
            tvErrorCodes.setText(mErrorCodes);
        } else {
            tvErrorCodes.setVisibility(View.GONE);
        }

        tvTitle = view.findViewById(R.id.tv_error_title);
        tvTitle.setVisibility(View.VISIBLE);

        // An empty title leaves the layout's default title text in place.
        if(!ValidationUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

        // Empty button text hides that button. If both are empty, no control is left to close the
        // dialog.
        if(!ValidationUtils.isEmpty(positiveText)) {
            positiveBtn.setText(positiveText);
        } else {
            positiveBtn.setVisibility(View.GONE);
        }

        if(!ValidationUtils.isEmpty(negativeText)) {
            negativeBtn.setText(negativeText);
        } else {
            negativeBtn.setVisibility(View.GONE);
        }

        tvSubtitle = view.findViewById(R.id.tv_subtitle);
        if(showSubtitle) {
            tvSubtitle.setVisibility(View.VISIBLE);
        } else {
            // A hidden subtitle is shrunk to 1 pixel instead of GONE, so it still takes part in
            // the layout.
            tvSubtitle.setHeight(1);
        }

        builder.setView(view);
        // Together with setCancelable(false) below, back presses and outside taps do not close the
        // dialog; only the buttons dismiss it.
        builder.setCancelable(false);
        final AlertDialog b = builder.create();

        try {
            // getWindow can return null. requireNonNull then throws, the catch logs it, and the
            // default background stays.
            Objects.requireNonNull(b.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //To remove white backgound
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());
        }

        // DialogFragment applies its own cancelable flag to the dialog it shows, so the flag must
        // be false here as well as on the builder.
        setCancelable(false);
        return b;

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match the reads in onCreateDialog.
        outState.putString("mTitle", mTitle);
        outState.putString("mErrorCodes", mErrorCodes);
        outState.putString("positiveText", positiveText);
        outState.putString("negativeText", negativeText);
        outState.putInt("layoutRes", layoutRes);
        outState.putInt("iconRes", iconRes);
        outState.putBoolean("showSubtitle", showSubtitle);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Darkens the activity behind to 80 percent. FLAG_DIM_BEHIND must be set for dimAmount to
        // take effect.
        params.dimAmount = 0.8f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    /**
     * Deliberately does nothing, so the standard DialogFragment entry point cannot show this
     * dialog. showDialog reaches the real implementation through super.
     */
    @Override
    public void show(FragmentManager manager, String tag) {

    }

    @Override
    public void onClick(View v) {

        // Any view other than positiveBtn counts as the negative button.
        if(v == positiveBtn) {
            if(positiveListener != null)
                positiveListener.onClick();
        } else {
            if(negativeListener != null)
                negativeListener.onClick();
        }
        // Dismisses after the listener runs, whether or not a listener was set.
        dismiss();
    }
}
