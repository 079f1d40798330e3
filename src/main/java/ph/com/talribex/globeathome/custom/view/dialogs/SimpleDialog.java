/*
 * Shows a configurable alert dialog that cannot be cancelled, with its layout, HTML title and
 * message, button labels and click callbacks supplied before display. A caller creates an instance
 * with newInstance and calls one of the initDialog overloads, which store content in fields. It
 * may then set the note size or the no-auto-dismiss flags, and finally shows the dialog.
 * onCreateDialog reads those fields to inflate the chosen layout and fill it, and much of that
 * fill-in is keyed on the layout resource id, which turns on extra views such as a WebView, a
 * profile photo, a sub message or tappable links. Button taps go through onClick to the caller's
 * DialogOnClickListener and then dismiss the dialog.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.MiscUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * One onClick handler serves both buttons, telling them apart by comparing the tapped view by
 * reference with positiveBtn and negativeBtn.
 */
public class SimpleDialog extends DialogFragment implements View.OnClickListener {

    private androidx.appcompat.app.AlertDialog.Builder alert;
    private String message;
    private String messageSub;
    private String title;
    private String positiveTxt;
    private String negativeTxt;
    /**
     * Only the overload that ends with a mobile number sets this; onCreateDialog shows it in the
     * share-a-promo layout.
     */
    private String mobileNo;

    /**
     * Either listener may be null; a tap on that button then only dismisses the dialog.
     */
    private DialogOnClickListener positiveDListener;
    private DialogOnClickListener negativeDListener;


    /**
     * Assigned in onCreateDialog from the inflated layout; onClick compares the tapped view
     * against these references.
     */
    private Button positiveBtn;
    private Button negativeBtn;

    private Context context;

    /**
     * Zero means the layout's own message color is kept, so a fully transparent color value cannot
     * be requested.
     */
    private int messageColor;

    private int titleColor;

    /**
     * Zero falls back to the cancel/ok layout in onCreateDialog, where many branches compare
     * against this id to enable layout-specific views.
     */
    private int layoutResId;

    /**
     * When true, the matching button runs its listener and leaves the dialog open; the flag has no
     * effect when that listener is null.
     */
    private boolean disablePosAutoDismiss = false;
    private boolean disableNegAutoDismiss = false;

    /**
     * Set only by the overload that takes a photo path; loaded into the profile image of the
     * delete-account layout.
     */
    private String photoPath;

    /**
     * The arguments bundle stays empty, so all content must come from an initDialog call made
     * before the dialog is shown.
     */
    public static SimpleDialog newInstance() {
        Bundle bundle = new Bundle();
        SimpleDialog fragment = new SimpleDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each overload copies its arguments into fields and returns. Fields an overload does not take
     * keep what an earlier call set, or zero and null on a new instance. This is the only overload
     * that sets messageSub, which the home-night layout displays.
     */
    public void initDialog(Context context, String title, String message, String messageSub,
                           String positiveTxt, DialogOnClickListener positiveDListener,
                           String negativeTxt, DialogOnClickListener negativeDListener, int layoutResId) {
        Log.i("BBAPP", "initDialog 6");
        this.context = context;
        this.title = title;
        this.message = message;
        this.messageSub = messageSub;
        this.positiveTxt = positiveTxt;
        this.positiveDListener = positiveDListener;
        this.negativeTxt = negativeTxt;
        this.negativeDListener = negativeDListener;
        this.layoutResId = layoutResId;
    }

    public void initDialog(Context context, String photoPath, String title, String message,
                           String positiveTxt, DialogOnClickListener positiveDListener,
                           String negativeTxt, DialogOnClickListener negativeDListener,
                           int messageColor, int layoutResId) {
        Log.i("BBAPP", "initDialog 2");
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

    /**
     * Delegates with two null extra strings and the cancel/ok layout; the target overload fills
     * the same fields as the messageColor-and-layout overload.
     */
    public void initDialog(Context context, String title, String message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt,
                           DialogOnClickListener negativeDListener, int messageColor) {
        initDialog(context, title, message, positiveTxt, positiveDListener, negativeTxt, negativeDListener, messageColor,
                null, null, R.layout.dialog_cancel_ok);
    }

    public void initDialog(Context context, String title, String message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt,
                           DialogOnClickListener negativeDListener, int messageColor, int layoutResId) {
        Log.i("BBAPP", "initDialog 3");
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
     * Besides the fields the previous overload sets, this one also stores titleColor.
     */
    public void initDialog(Context context, String title, String message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt,
                           DialogOnClickListener negativeDListener, int titleColor, int messageColor,
                           int layoutResId) {
        Log.i("BBAPP", "initDialog 4");
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveTxt = positiveTxt;
        this.positiveDListener = positiveDListener;
        this.negativeTxt = negativeTxt;
        this.negativeDListener = negativeDListener;
        this.titleColor = titleColor;
        this.messageColor = messageColor;
        this.layoutResId = layoutResId;
    }

    public void initDialog(Context context, String title, String message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt,
                           DialogOnClickListener negativeDListener, int messageColor, int layoutResId,
                           String  mobileNo) {

        Log.i("BBAPP", "initDialog 5");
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

    public void initDialog(Context context, String title, String message, String positiveTxt,
                           DialogOnClickListener positiveDListener, String negativeTxt,
                           DialogOnClickListener negativeDListener, int messageColor, String extraText1, String extraText2,
                           int layoutResId) {
        Log.i("BBAPP", "initDialog 1");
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

    @Override
    public void onClick(View v) {
        if(v == positiveBtn) {
            if(positiveDListener != null) {
                positiveDListener.onClick();
                if(disablePosAutoDismiss) return;
            }
        } else if(v == negativeBtn) {
            if(negativeDListener != null) {
                negativeDListener.onClick();
                if(disableNegAutoDismiss) return;
            }
        }
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps this fragment instance across activity recreation, so the fields filled by
        // initDialog, which are not stored in the arguments bundle, are still there when the
        // dialog is rebuilt.
        setRetainInstance(true);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = (getActivity()).getLayoutInflater();

        // A caller that never set a layout, such as one using the photo or sub-message overloads
        // with zero, gets the cancel/ok layout.
        if (layoutResId == 0) {
            layoutResId = R.layout.dialog_cancel_ok;
        }
        final View view = inflater.inflate(layoutResId, null);

        // Every layout used must contain dialog_title, since the title view is dereferenced below
        // without a null check.
        TextView dialogTitle = (TextView) view.findViewById(R.id.dialog_title);

        // HIDE message container if no message
        try {
            // Only the cancel/ok layout collapses its scroll container when the message is empty;
            // the try swallows a cast or lookup failure and leaves the container visible.
            if (layoutResId == R.layout.dialog_cancel_ok) {
                ScrollView messageContainer = ((ScrollView) view.findViewById(R.id.messageContainer));
                if (messageContainer != null && ValidationUtils.isEmpty(message)) {
                    messageContainer.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignore) {
        }

        // A null title keeps any title text built into the layout, and the view is hidden only
        // when that built-in text is empty too.
        if (title != null) {
            dialogTitle.setText(TextUtils.getHtmlSpannedText(title));
        } else {
            if (ValidationUtils.isEmpty(dialogTitle.getText().toString())) {
                dialogTitle.setVisibility(View.GONE);
            }
        }

        TextView dialogMessage = (TextView) view.findViewById(R.id.dialog_message);

        boolean noMessage = ValidationUtils.isEmpty(message);

        // The note size override applies only when there is a message to show; dialogMessage may
        // be absent from some layouts, hence the null checks.
        if ((!noMessage) && dialogMessage != null) {
            dialogMessage.setText(TextUtils.getHtmlSpannedText(message));

            if(noteSizeDp != 0) {
                dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_DIP, noteSizeDp);
            }
        }

        if (dialogMessage != null) {
            if (messageColor != 0) {
                dialogMessage.setTextColor(messageColor);
            }
        }

        // The expand-message layout renders the HTML in a WebView instead. Line-break tags are
        // removed first, so "a<br>b" becomes "ab". The layout must contain a webView.
        if (dialogMessage != null && this.message != null && layoutResId == R.layout.dialog_expand_message) {
            WebView webView = (WebView) view.findViewById(R.id.webView);
            message = message.replace("<br>", "");
            message = message.replace("<br/>", "");
            webView.loadData(message, "text/html; charset=utf-8", "UTF-8");
        }

        if (dialogMessage != null && this.message != null) {

            // For these three layouts the message is parsed as HTML again, replacing the text set
            // above, and links become tappable.
            if (layoutResId == R.layout.dialog_pending_serviceable_upgrade ||
                    layoutResId == R.layout.dialog_ineligible_form_upgrade ||
                    layoutResId == R.layout.dialog_vb_custom_error) {

                Spanned spanned;
                // From API 24 on, compact mode with line-break separators puts one line break
                // between list items, lists, divs, paragraphs and headings; older versions use the
                // single-argument parse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING);
                } else {
                    spanned = Html.fromHtml(message);
                }


                try {
                    dialogMessage.setText(spanned);
                    // Clears the bit with value 8 from the current paint flags and keeps all other
                    // bits unchanged.
                    dialogMessage.setPaintFlags(dialogMessage.getPaintFlags() & (~8));
                    dialogMessage.setLinksClickable(true);
                    // LinkMovementMethod lets anchors in the spanned text respond to taps, while a
                    // tap elsewhere on the message goes to dismissIfNoSelection.
                    dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
                    dialogMessage.setOnClickListener(v -> dismissIfNoSelection(dialogMessage, v));
                } catch (Exception ignore) {
                }
            } else {

                // Every other layout except expand-message gets the same HTML parsing and link
                // handling. The expand-message layout keeps the earlier text because its content
                // is shown in the WebView.
                if (layoutResId != R.layout.dialog_expand_message) {
                    Spanned spanned;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        spanned = Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM | Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST | Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV | Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH | Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING);
                    } else {
                        spanned = Html.fromHtml(message);
                    }
                    try {
                        dialogMessage.setText(spanned);
                        dialogMessage.setPaintFlags(dialogMessage.getPaintFlags() & (~8));
                        dialogMessage.setLinksClickable(true);
                        dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        dialogMessage.setOnClickListener(v -> dismissIfNoSelection(dialogMessage, v));
                    } catch (Exception ignore) {
                    }

                }
            }
        }

        // Both buttons must exist in every layout used, since listeners are attached without null
        // checks.
        positiveBtn = (Button) view.findViewById(R.id.positive);
        positiveBtn.setOnClickListener(this);

        negativeBtn = (Button) view.findViewById(R.id.negative);
        negativeBtn.setOnClickListener(this);

        // An empty positive label keeps the layout's default label. The forced-update layout is
        // the exception: there both buttons are hidden, and a negative label set below still
        // leaves the negative button hidden.
        if (!ValidationUtils.isEmpty(positiveTxt)) {
            positiveBtn.setText(positiveTxt);
        } else if (layoutResId == R.layout.dialog_forced_update && ValidationUtils.isEmpty(positiveTxt)) {
            positiveBtn.setVisibility(View.GONE);
            negativeBtn.setVisibility(View.GONE);
        }

        if (!ValidationUtils.isEmpty(negativeTxt)) {
            negativeBtn.setText(negativeTxt);
        } else {

            // With no negative label the negative button is hidden, and except in the four listed
            // layouts the positive button is centered in its place.
            negativeBtn.setVisibility(View.GONE);

            if (layoutResId != R.layout.dialog_ineligible_form_upgrade &&
                    layoutResId != R.layout.dialog_vb_custom_error &&
                    layoutResId != R.layout.dialog_pending_serviceable_upgrade &&
                    layoutResId != R.layout.dialog_forced_update_v2) {
                // These new params replace the button's existing ones, so margins or alignment
                // rules from the XML are dropped; the parent must be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                positiveBtn.setLayoutParams(layoutParams);
            }
        }

        //LINKIFY VERIFICATION INSTRUCTIONS
        if (layoutResId == R.layout.dialog_prepaid_verification_instructions) {
            // Overwrites the title set above with the header string and makes the address text
            // inside it a link. The link opens through MiscUtils using the context stored by
            // initDialog, so that context must not be null.
            TextView tv = (TextView) view.findViewById(R.id.dialog_title);
            TextUtils.applyLinkOnText(
                    context.getString(R.string.prepaid_verification_header)
                    , "192.168.1.1", new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            MiscUtils.openUrl(context, "http://192.168.1.1");
                        }
                    }, tv, Color.BLACK
            );
        }

        //LINKIFY SOLUTION FOR dialog_message_no_sms_support
        if (layoutResId == R.layout.dialog_message_no_sms_support) {
            // Overwrites the message with the no-SMS string and links the same address text, drawn
            // in gray.
            TextView tv = (TextView) view.findViewById(R.id.dialog_message);
            TextUtils.applyLinkOnText(
                    context.getString(R.string.no_sms_support_spiel)
                    , "192.168.1.1", new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            MiscUtils.openUrl(context, "http://192.168.1.1");
                        }
                    }, tv, Color.GRAY
            );
        }

        if (layoutResId == R.layout.dialog_confirm_share_a_promo) {
            try {
                // Shows mobileNo, which only the mobile-number overload sets; a missing view is
                // logged rather than crashing the dialog.
                TextView txt = ((TextView) view.findViewById(R.id.sptxt_mobile_no));
                txt.setText(mobileNo);
            } catch (Exception ex) {
                Log.e("BBAPP", ex.toString());

            }
        }

        if (layoutResId == R.layout.dialog_home_night) {
            try {
                // Makes the sub message visible and fills it from messageSub; failures are logged
                // and the rest of the dialog is still built.
                TextView txtSubMessage = ((TextView) view.findViewById(R.id.dialog_message_sub));
                txtSubMessage.setVisibility(View.VISIBLE);
                txtSubMessage.setText(messageSub);
            } catch (Exception ex) {
                Log.e("BBAPP", ex.toString());
            }
        }

        if (layoutResId == R.layout.dilog_delete_account && photoPath != null) {
            CircularImageView image = (CircularImageView) view.findViewById(R.id.profile_image);

            // Skips both the disk and memory caches, so the photo at photoPath is read fresh each
            // time even if the file behind that path has changed.
            Glide.with(getActivity()).load(photoPath).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).apply(RequestOptions.skipMemoryCacheOf(true)).into(image);
        }
        if (layoutResId == R.layout.dialog_forced_update) {
            // Replaces the link movement method set earlier, so the forced-update message scrolls
            // but its links no longer respond through a movement method.
            dialogMessage.setMovementMethod(new ScrollingMovementMethod());
        }

        // A null message on this layout hides the message view instead of leaving an empty area.
        if (layoutResId == R.layout.dialog_pending_serviceable_upgrade && message == null) {
            dialogMessage.setVisibility(View.GONE);
        }

        builder.setView(view);

        // Both the builder and the fragment are made non-cancelable, so the back key and taps
        // outside do not close the dialog; only the buttons or a message tap can.
        builder.setCancelable(false);

        Dialog dialog = builder.create();

        try {
            // A transparent window background lets the inflated layout's own shape show; a null
            // window is logged and the default background stays.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (NullPointerException ex) {
            Log.e("BBAPP", ex.toString());
        }

        this.setCancelable(false);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    // Dismisses on a tap of the message unless text is selected
    private void dismissIfNoSelection(TextView dialogMessage, View v) {
        // A selection offset of -1 at both ends means no text is selected, so selecting text does
        // not close the dialog. The vb_custom_error layout never closes this way, leaving its
        // buttons as the only way out.
        if (dialogMessage.getSelectionStart() == -1 &&
                dialogMessage.getSelectionEnd() == -1 &&
                layoutResId != R.layout.dialog_vb_custom_error) {
            dismiss();
        }
    }

    /**
     * Message text size in dp, with zero keeping the layout's size. onCreateDialog reads it, so it
     * must be set before the dialog is shown.
     */
    private int noteSizeDp = 0;
    public void overrrideNoteSize(int noteSizeDp) {
        this.noteSizeDp = noteSizeDp;
    }

    /** Calls positive listener but does not autodismiss */
    public void setDisablePosAutoDismiss(boolean disablePosAutoDismiss) {
        // onClick reads this at tap time, so changing it while the dialog is open takes effect on
        // the next tap.
        this.disablePosAutoDismiss = disablePosAutoDismiss;
    }

    /** Calls negative listener but does not autodismiss */
    public void setDisableNegAutoDismiss(boolean disableNegAutoDismiss) {
        this.disableNegAutoDismiss = disableNegAutoDismiss;
    }
}
