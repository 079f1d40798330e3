/*
 * Shows a full-screen, non-cancelable result screen whose icon, title and default message depend
 * on a type of success, fail, pending or error. The newInstance overloads put the message, an
 * optional button label and the type into the arguments, and keep an optional click listener in a
 * field. onCreateView reads the arguments, applies the type's view state, renders the message as
 * HTML with tappable links and wires the single button. Without a listener, the button dismisses
 * the dialog and restarts at LandingActivity in a cleared task. onCreateDialog and onStart keep
 * the window transparent and full-screen.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.DialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.landing.LandingActivity;

public class FullscreenDialog extends DialogFragment {

    /**
     * Name used both for the analytics screen log and for the button-tap event.
     */
    public static final String TAG = FullscreenDialog.class.getSimpleName();

    /**
     * Argument keys shared by the newInstance overloads and onCreateView.
     */
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String DIALOG_TYPE = "DIALOG_TYPE";
    public static final String EXTRA_BUTTON = "EXTRA_BUTTON";

    /**
     * ButterKnife fills these through FullscreenDialog_ViewBinding, which assigns them directly,
     * so they cannot be private.
     */
    @BindView(R.id.iv_pending)
    public ImageView ivPending;
    @BindView(R.id.iv_fail)
    public ImageView ivFail;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_message)
    public TextView tvMessage;
    @BindView(R.id.btn_home)
    public Button btnHome;

    private String mMessage;
    private String mButton;

    /**
     * Held only by this instance, not in the arguments. A fragment the system re-creates gets null
     * and falls back to goToLanding.
     */
    private View.OnClickListener mPositiveListener;

    private Context mContext;
    /**
     * Used only when there are no arguments; see the getInt note below.
     */
    private int dialogType = DialogType.ERROR;

    @IntDef({DialogType.SUCCESS, DialogType.FAIL, DialogType.PENDING, DialogType.ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DialogType {
        int SUCCESS = 0;
        int FAIL = 1;
        int PENDING = 2;
        int ERROR = 3;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach so the dialog is non-cancelable before onCreateDialog builds it.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The empty RelativeLayout only sizes the dialog; DialogFragment later installs the view
        // from onCreateView as the content.
        RelativeLayout relativeLayout = new RelativeLayout(getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity());
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fullscreen, container, false);
        // Binds the annotated fields through FullscreenDialog_ViewBinding. It must run before any
        // field is touched below.
        ButterKnife.bind(this, view);
        PostAnalyticsManager.INSTANCE.logScreen(getContext(), TAG);

        if (getArguments() != null) {
            try {
                mMessage = getArguments().getString(EXTRA_MESSAGE);
            } catch (Exception ignored) {
            }
            try {
                mButton = getArguments().getString(EXTRA_BUTTON);
            } catch (Exception ignored) {
            }
            try {
                // Bundle.getInt returns 0 for a missing key. Arguments without DIALOG_TYPE
                // therefore give SUCCESS, not the ERROR default of the field.
                dialogType = getArguments().getInt(DIALOG_TYPE);
            } catch (Exception ignored) {

            }
        }

        // The type setter runs before the message is applied, so it writes its default text only
        // when mMessage is null. Unknown values show success.
        switch (dialogType) {
            case DialogType.FAIL:
                setFail();
                break;
            case DialogType.PENDING:
                setPending();
                break;
            case DialogType.ERROR:
                setError();
                break;
            case DialogType.SUCCESS:
            default:
                setSuccess();
                break;
        }

        if (mMessage != null) {
            // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument legacy
            // form.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvMessage.setText(Html.fromHtml(mMessage, Html.FROM_HTML_MODE_COMPACT));
            } else {
                tvMessage.setText(Html.fromHtml(mMessage));
            }
        }
        // Links found in the message, whether passed or default, become tappable, unless it
        // already carries links of its own.
        CharSequence messageText = tvMessage.getText();
        if (!(messageText instanceof Spanned)
                || ((Spanned) messageText).getSpans(0, messageText.length(), URLSpan.class).length == 0) {
            Linkify.addLinks(tvMessage, Linkify.ALL);
        }
        // Without LinkMovementMethod, URL spans in the text would not respond to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setLinksClickable(true);

        // A supplied listener replaces the default landing navigation entirely; it does not
        // dismiss the dialog unless it does so itself.
        if (mPositiveListener == null) {
            btnHome.setOnClickListener(clickedView -> goToLanding(clickedView));
        }
        else {
            btnHome.setOnClickListener(mPositiveListener);
        }

        // A null label keeps the button text from the layout.
        if (mButton != null) {
            btnHome.setText(mButton);
        }

        return view;
    }

    @SuppressLint("SetTextI18n")
    private void setPending() {
        ivFail.setVisibility(View.GONE);
        ivPending.setVisibility(View.VISIBLE);
        tvTitle.setText("Your request is still pending");
        if (mMessage == null) {
            tvMessage.setText(getString(R.string.pending_serviceable_message));
        }
    }

    @SuppressLint("SetTextI18n")
    private void setSuccess() {
        ivFail.setVisibility(View.GONE);
        ivPending.setVisibility(View.GONE);
        tvTitle.setText("Success!");
        if (mMessage == null) {
            tvMessage.setText("Your request has been submitted!");
        }
    }

    @SuppressLint("SetTextI18n")
    private void setFail() {
        ivFail.setVisibility(View.VISIBLE);
        ivPending.setVisibility(View.GONE);
        tvTitle.setText("Oops! There was an error.");
        if (mMessage == null) {
            tvMessage.setText("Something went wrong which made us unable to send the request. Please try again later.");
        }
    }

    @SuppressLint("SetTextI18n")
    private void setError() {
        ivFail.setVisibility(View.VISIBLE);
        ivPending.setVisibility(View.GONE);
        tvTitle.setText("Oops! There was an error.");
        if (mMessage == null) {
            tvMessage.setText("Something went wrong which made us unable to send the request. Please try again later.");
        }
    }

    private void goToLanding(View view) {
        // Dismisses first, then logs the tap under TAG. CLEAR_TASK with NEW_TASK finishes every
        // activity in the current task, so LandingActivity becomes its only one.
        dismiss();
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), TAG);
        Intent intent = new Intent(getContext(), LandingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * No button label is stored, so the layout's label is used. A null message shows the type's
     * default text.
     */
    public static FullscreenDialog newInstance(String message, @DialogType int dialogType) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(DIALOG_TYPE, dialogType);

        FullscreenDialog instance = new FullscreenDialog();
        instance.mPositiveListener = null;
        instance.setArguments(args);
        return instance;
    }

    /**
     * The listener replaces the landing navigation, but only for this instance.
     */
    public static FullscreenDialog newInstance(String message, @DialogType int dialogType, View.OnClickListener onClickListener) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(DIALOG_TYPE, dialogType);

        FullscreenDialog instance = new FullscreenDialog();
        instance.mPositiveListener = onClickListener;
        instance.setArguments(args);
        return instance;
    }

    /**
     * Stores a button label, leaving the listener null so the button goes to LandingActivity.
     */
    public static FullscreenDialog newInstance(String message, String button, @DialogType int dialogType) {
        Bundle args = new Bundle();
        args.putString(EXTRA_BUTTON, button);
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(DIALOG_TYPE, dialogType);

        FullscreenDialog instance = new FullscreenDialog();
        instance.mPositiveListener = null;
        instance.setArguments(args);
        return instance;
    }

    /**
     * Full form: a label, a type and a listener that replaces the landing navigation.
     */
    public static FullscreenDialog newInstance(String message, String button, @DialogType final int dialogType, View.OnClickListener mPositiveListener) {
        Bundle args = new Bundle();
        args.putString(EXTRA_BUTTON, button);
        args.putString(EXTRA_MESSAGE, message);
        args.putInt(DIALOG_TYPE, dialogType);

        FullscreenDialog instance = new FullscreenDialog();
        instance.mPositiveListener = mPositiveListener;
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, and the resize is skipped
        // then.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Reapplied on every start so the window stays full-screen each time it becomes
            // visible.
            dialog.getWindow().setLayout(width, height);
        }
    }
}
