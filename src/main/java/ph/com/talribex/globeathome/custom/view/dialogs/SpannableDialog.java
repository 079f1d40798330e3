/*
 * Shows a dialog that cannot be cancelled, using a layout chosen by the caller, and fills in a
 * title, a styled message and up to two buttons. The caller first uses one of the initDialog
 * overloads to store the context, texts, listeners and layout id, then shows the fragment.
 * onCreateDialog reads those fields and adds extra behaviour for a few layouts: a clickable link,
 * a mobile number, a profile photo loaded without cache, or a scrolling message.
 * setRetainInstance(true) keeps the instance, and with it these fields, across configuration
 * changes.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class SpannableDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Context kept from initDialog. The link spans use it to read string resources and to open the
     * address, so it must be set before those layouts are shown.
     */
    private Context context;

    private String title;

    /**
     * Message with its spans. onCreateDialog calls toString on it without a null check, so every
     * initDialog call must pass a non-null builder.
     */
    private SpannableStringBuilder message;

    private String positiveTxt;
    private DialogOnClickListener positiveDListener;

    private String negativeTxt;
    private DialogOnClickListener negativeDListener;

    private Button positiveBtn;
    private Button negativeBtn;

    /**
     * A colour value, not a resource id: it goes straight to setTextColor, and 0 keeps the
     * layout's colour.
     */
    private int messageColor;

    /**
     * Layout inflated in onCreateDialog; it also selects the layout-specific blocks there. It must
     * contain btn_ok and btn_cancel, which are used without null checks.
     */
    private int layoutResId;


    /**
     * When true, a positive click that reaches a non-null listener leaves the dialog open. With no
     * listener, the dialog is still dismissed.
     */
    private boolean disablePosAutoDismiss = false;
    private boolean disableNegAutoDismiss = false;

    /**
     * Shown only in the share-a-promo layout.
     */
    private String mobileNo;

    /**
     * Used only in the delete-account layout; null skips the image load.
     */
    private String photoPath;

    public static SpannableDialog newInstance() {
        Bundle args = new Bundle();
        SpannableDialog fragment = new SpannableDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Short form: uses the dialog_cancel_ok layout and routes through the overload that takes two
     * phone strings, passing both as null.
     */
    public void initDialog(Context context, String title, SpannableStringBuilder message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt, DialogOnClickListener negativeDListener, int colour) {
        initDialog(context, title, message, positiveTxt, positiveDListener, negativeTxt, negativeDListener, colour, null, null, R.layout.dialog_cancel_ok);
    }

    public void initDialog(Context context, String title, SpannableStringBuilder message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt, DialogOnClickListener negativeDListener,
                           int messageColor, int layoutResId) {

        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveTxt = positiveTxt;
        this.positiveDListener = positiveDListener;
        this.negativeTxt = negativeTxt;
        this.negativeDListener = negativeDListener;
        this.messageColor = messageColor;
        this.layoutResId = layoutResId;

    }

    /**
     * Same as the nine-argument form, plus the mobile number shown by the share-a-promo layout.
     */
    public void initDialog(Context context, String title, SpannableStringBuilder message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt, DialogOnClickListener negativeDListener,
                           int messageColor, int layoutResId, String mobileNo) {

        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveTxt = positiveTxt;
        this.positiveDListener = positiveDListener;
        this.negativeTxt = negativeTxt;
        this.negativeDListener = negativeDListener;
        this.messageColor = messageColor;
        this.layoutResId = layoutResId;
        this.mobileNo = mobileNo;

    }

    public void initDialog(Context context, String title, SpannableStringBuilder message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt, DialogOnClickListener negativeDListener,
                           int messageColor, String phoneText, String phoneNumberStr, int layoutResId) {

        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveTxt = positiveTxt;
        this.positiveDListener = positiveDListener;
        this.negativeTxt = negativeTxt;
        this.negativeDListener = negativeDListener;
        this.messageColor = messageColor;
        this.layoutResId = layoutResId;

    }

    /**
     * Same as the nine-argument form, plus a photo path loaded into the profile image of the
     * delete-account layout.
     */
    public void initDialog(Context context, String photoPath, String title, SpannableStringBuilder message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt, DialogOnClickListener negativeDListener,
                           int messageColor, int layoutResId) {

        this.context = context;
        this.photoPath = photoPath;
        this.title = title;
        this.message = message;
        this.positiveTxt = positiveTxt;
        this.positiveDListener = positiveDListener;
        this.negativeTxt = negativeTxt;
        this.negativeDListener = negativeDListener;
        this.messageColor = messageColor;
        this.layoutResId = layoutResId;

    }

    @Override
    public void onClick(View view) {

        // Example: with disablePosAutoDismiss true and a positive listener, a tap runs the
        // listener and returns, so the listener must close the dialog itself if needed. With the
        // listener null, the code falls through to dismiss.
        if (view == positiveBtn) {
            if (positiveDListener != null) {
                positiveDListener.onClick();

                if (disablePosAutoDismiss) {
                    return;
                }

            }
        } else {
            // A view other than the two buttons runs neither listener but is still dismissed
            // below.
            if (view == negativeBtn) {
                if (negativeDListener != null) {
                    negativeDListener.onClick();

                    if (disableNegAutoDismiss) {
                        return;
                    }
                }
            }
        }

        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps this instance through configuration changes, so the fields set by initDialog,
        // including the listeners, are still there when the dialog is rebuilt. The saved-state
        // bundle is not read.
        setRetainInstance(true);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(layoutResId, null);

        /** <<Dialog Title>> **/
        if (title != null) {
            TextView dialogTitle = view.findViewById(R.id.dialog_title);
            dialogTitle.setText(title);
        } else {
            // With no title, the title view is hidden only when the layout itself gives it no
            // text, so layouts with a built-in title keep it visible.
            if (ValidationUtils.isEmpty(((TextView) view.findViewById(R.id.dialog_title)).getText().toString())) {
                view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
            }
        }

        /** <<Dialog Message>> **/
        TextView dialogMessage = view.findViewById(R.id.dialog_message);
        // The message is set only when it is non-empty and the layout has dialog_message;
        // otherwise the layout's own text stays.
        if (!ValidationUtils.isEmpty(message.toString()) && dialogMessage != null) {
            dialogMessage.setText(message);
        }

        if (dialogMessage != null) {
            if (messageColor != 0) {
                dialogMessage.setTextColor(messageColor);
            }
        }

        /** <<Buttons>> **/
        positiveBtn = view.findViewById(R.id.btn_ok);
        positiveBtn.setOnClickListener(this);

        negativeBtn = view.findViewById(R.id.btn_cancel);
        negativeBtn.setOnClickListener(this);

        // An empty positive text keeps the layout's label; the positive button is never hidden.
        if (!ValidationUtils.isEmpty(positiveTxt)) {
            positiveBtn.setText(positiveTxt);
        }

        if (!ValidationUtils.isEmpty(negativeTxt)) {
            negativeBtn.setText(negativeTxt);
        } else {
            // With the negative button gone, the positive button gets new WRAP_CONTENT params
            // centred horizontally. These replace its existing params, including any margins and
            // rules from the layout.
            negativeBtn.setVisibility(View.GONE);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            positiveBtn.setLayoutParams(params);
        }

        if (layoutResId == R.layout.dialog_prepaid_verification_instructions) {
            // In this layout the link goes on the title view, not the message, using the header
            // string. A tap opens the fixed address over http through MiscUtils.openUrl with the
            // stored context.
            TextView dialogMessage2 = view.findViewById(R.id.dialog_title);

            final String url = "192.168.1.1";
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MiscUtils.openUrl(context, "http://" + url);
                }
            };

            String linkText = context.getString(R.string.prepaid_verification_header);
            int textColor = Color.BLACK;

            TextUtils.applyLinkOnText(linkText, url, clickableSpan, dialogMessage2, textColor);
        }

        if (layoutResId == R.layout.dialog_message_no_sms_support) {
            // The same link treatment, applied to the message view with the no-SMS text in grey.
            TextView dialogMessage1 = view.findViewById(R.id.dialog_message);

            final String url = "192.168.1.1";
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    MiscUtils.openUrl(context, "http://" + url);
                }
            };

            String linkText = context.getString(R.string.no_sms_support_spiel);
            int textColor = Color.GRAY;

            TextUtils.applyLinkOnText(linkText, url, clickableSpan, dialogMessage1, textColor);
        }

        if (layoutResId == R.layout.dialog_confirm_share_a_promo) {
            try {
                // A missing view or any other failure here is logged, so the dialog still opens.
                TextView smsText = view.findViewById(R.id.sptxt_mobile_no);
                String linkText = mobileNo;
                smsText.setText(linkText);
            } catch (Exception e) {
                Log.e("BBAPP", e.toString());
            }
        }

        if (layoutResId == R.layout.dilog_delete_account) {
            if (photoPath != null) {
                CircularImageView img = view.findViewById(R.id.profile_image);
                // Both Glide caches are skipped, so the image is read from photoPath each time,
                // and a changed file at the same path is not shown from an older cached copy.
                Glide.with(getActivity())
                        .load(photoPath)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .into(img);
            }
        }

        if(layoutResId == R.layout.dialog_forced_update){

            // Lets a long forced-update message scroll inside its TextView. This layout must
            // contain dialog_message, because dialogMessage is not null-checked here.
            dialogMessage.setMovementMethod(new ScrollingMovementMethod());
        }

        builder.setView(view);
        // The builder and, below, the fragment are both non-cancelable, so the dialog closes only
        // through onClick's dismiss or the caller.
        builder.setCancelable(false);
        Dialog dialog = builder.create();
        try {
            // A transparent window background lets the layout draw its own shape. A null window is
            // logged rather than thrown.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException e) {
            Log.e("BBAPP", e.toString());

        }
        setCancelable(false);
        return dialog;
    }

    /**
     * Read on every positive click, so it can be changed while the dialog is showing.
     */
    public void setDisablePosAutoDismiss(boolean disablePosAutoDismiss) {
        this.disablePosAutoDismiss = disablePosAutoDismiss;
    }

    public void setDisableNegAutoDismiss(boolean disableNegAutoDismiss) {
        this.disableNegAutoDismiss = disableNegAutoDismiss;
    }
}
