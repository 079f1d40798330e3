/*
 * Status dialog for sending a complaint, with three modes: asking for confirmation, reporting
 * success and reporting failure. Companion.create stores an EmailComplaintSendingStatus value in
 * the arguments, and onViewCreated reads it back, picks fixed texts, an icon name and button
 * labels, then fills and wires the layout. The main button either acknowledges success or asks for
 * the complaint to be sent; both paths dismiss first and then call the matching listener if one is
 * set. The secondary text dismisses and runs the validate callback, which does nothing unless it
 * was replaced through setValidate.
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.TextUtils;

public final class EmailComplaintStatusDialogFragment extends DialogFragment {
    /**
     * Companion.create and onViewCreated both use the literal "SENDING_STATUS" rather than this
     * constant, so the key only stays in step while the two strings match.
     */
    public static final String SENDING_STATUS = "SENDING_STATUS";
    /**
     * Overwritten from the arguments in onViewCreated, so a value set through setSendingStatus
     * before the view exists is lost. A value set afterwards only changes what the main button
     * does, not the texts already shown.
     */
    private String sendingStatus;
    private EmailComplaintStatusDialogFragment.OnSendEmailComplaintListener onSendEmailComplaintListener;
    private EmailComplaintStatusDialogFragment.OnOkGotItListener onOkGotItListener;
    /**
     * Starts as the shared no-op instance, so without a prior setValidate, tapping the secondary
     * action only dismisses.
     */
    private Function0<Unit> validate = NoOpValidate.INSTANCE;

    public final String getSendingStatus() {
        return this.sendingStatus;
    }

    public final void setSendingStatus(String sendingStatus) {
        this.sendingStatus = sendingStatus;
    }


    public final OnSendEmailComplaintListener getOnSendEmailComplaintListener() {
        return this.onSendEmailComplaintListener;
    }

    public final void setOnSendEmailComplaintListener(OnSendEmailComplaintListener onSendEmailComplaintListener) {
        this.onSendEmailComplaintListener = onSendEmailComplaintListener;
    }

    public final OnOkGotItListener getOnOkGotItListener() {
        return this.onOkGotItListener;
    }

    public final void setOnOkGotItListener(OnOkGotItListener onOkGotItListener) {
        this.onOkGotItListener = onOkGotItListener;
    }

    public final Function0<Unit> getValidate() {
        return this.validate;
    }

    public final void setValidate(Function0<Unit> validate) {
        this.validate = validate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the dialog is created for the no-title style and theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        Window window;
        // The transparent background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return inflater.inflate(R.layout.fragment_email_complaint_status_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        // Missing arguments and a missing key both fall back to NEED_CONFIRMATION below;
        // create(SUCCESS), for example, leaves "SUCCESS" here.
        this.sendingStatus = arguments != null ? arguments.getString("SENDING_STATUS") : null;
        if (this.sendingStatus == null) {
            this.sendingStatus = EmailComplaintSendingStatus.NEED_CONFIRMATION.getValue();
        }

        String successMessage = null;
        // The resource text is only shown in the SUCCESS branch, but it is looked up for every
        // status.
        Context context = this.getContext();
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                successMessage = resources.getString(R.string.success_spiel);
            }
        }
        // Fall back to the default spiel when no resources are available
        if (successMessage == null) {
            successMessage = "Thanks! You can expect a reply within 24 to 48 hours.";
        }

        EmailComplaintStatusDialogModelView emailComplaintStatusDialogModelView;
        // Intrinsics.areEqual is null-safe equality. Any string that is neither NEED_CONFIRMATION
        // nor SUCCESS, including an unknown one, lands in the last branch and shows the failure
        // texts.
        if (Intrinsics.areEqual(this.sendingStatus, EmailComplaintSendingStatus.NEED_CONFIRMATION.getValue())) {
            emailComplaintStatusDialogModelView = new EmailComplaintStatusDialogModelView("Let's get this done!",
                    this.getString(R.string.please_expect_reply_24_hrs), "",
                    "SEND", "WAIT, I'M NOT DONE YET");
        } else if (Intrinsics.areEqual(this.sendingStatus, EmailComplaintSendingStatus.SUCCESS.getValue())) {
            emailComplaintStatusDialogModelView = new EmailComplaintStatusDialogModelView("Your message has been sent!",
                    successMessage, "ic_something_wentright", "OK, GOT IT", "");
        } else {
            emailComplaintStatusDialogModelView = new EmailComplaintStatusDialogModelView("Oops! Something went wrong.",
                    "We were not able to send your message this time.", "ic_something_wentwrong",
                    "RESEND", "I'LL TRY AGAIN LATER");
        }

        // getView is not null here because onViewCreated receives the layout returned by
        // onCreateView.
        TextView textView = (TextView)this.getView().findViewById(R.id.tv_title);
        textView.setText(emailComplaintStatusDialogModelView.getTitle());
        textView = (TextView)this.getView().findViewById(R.id.tv_desc);
        // Unlike the title, the description goes through TextUtils.getHtmlSpannedText before it is
        // displayed.
        textView.setText(TextUtils.getHtmlSpannedText(emailComplaintStatusDialogModelView.getDescription()));
        CharSequence label = emailComplaintStatusDialogModelView.getIcon();
        boolean isEmpty;
        ImageView statusIcon;
        // A null or empty icon name hides the ImageView; otherwise the name is resolved to a
        // drawable id.
        if (label != null && label.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        if (!isEmpty) {
            // Both lookups use the host activity; requireActivity throws if the fragment is no
            // longer attached.
            Activity activity = this.requireActivity();
            Resources activityResources = activity.getResources();
            String icon = emailComplaintStatusDialogModelView.getIcon();
            Activity packageActivity = this.requireActivity();
            // Resolve the drawable by its name at runtime
            int resId = activityResources.getIdentifier(icon, "drawable", packageActivity.getPackageName());
            statusIcon = (ImageView)this.getView().findViewById(R.id.iv_status_icon);
            statusIcon.setImageResource(resId);
        } else {
            statusIcon = (ImageView)this.getView().findViewById(R.id.iv_status_icon);
            statusIcon.setVisibility(View.GONE);
        }

        Button resendButton = (Button)this.getView().findViewById(R.id.btn_resend);
        // The positive label always goes on btn_resend, even when it reads as an acknowledgement
        // rather than a resend.
        resendButton.setText(emailComplaintStatusDialogModelView.getBtnPositiveLable());
        label = emailComplaintStatusDialogModelView.getBtnNegativeLabel();
        // Same null-or-empty test as the icon: an empty negative label hides tv_try_again, leaving
        // only the main button.
        if (label != null && label.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }

        TextView tryAgainView;
        if (!isEmpty) {
            tryAgainView = (TextView)this.getView().findViewById(R.id.tv_try_again);
            tryAgainView.setText(emailComplaintStatusDialogModelView.getBtnNegativeLabel());
        } else {
            tryAgainView = (TextView)this.getView().findViewById(R.id.tv_try_again);
            tryAgainView.setVisibility(View.GONE);
        }

        resendButton = (Button)this.getView().findViewById(R.id.btn_resend);
        // The status is read again at click time through getSendingStatus, so a later
        // setSendingStatus changes the action. SUCCESS acknowledges; any other value, including
        // failure, sends again.
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                if (Intrinsics.areEqual(getSendingStatus(), EmailComplaintSendingStatus.SUCCESS.getValue())) {
                    onOkGotIt();
                } else {
                    onSendEmailComplaint();
                }

            }
        });
        tryAgainView = (TextView)this.getView().findViewById(R.id.tv_try_again);
        tryAgainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The dialog is dismissed before validate runs, so the callback runs while the
                // dialog is already closing.
                dismiss();
                getValidate().invoke();
            }
        });
    }

    /**
     * Dismisses first, then notifies the listener if one is set; with no listener, the tap only
     * closes the dialog.
     */
    public final void onSendEmailComplaint() {
        this.dismiss();
        EmailComplaintStatusDialogFragment.OnSendEmailComplaintListener listener = this.onSendEmailComplaintListener;
        if (listener != null) {
            listener.onSendEmailComplaint();
        }

    }

    /**
     * Same order as onSendEmailComplaint, but for the success acknowledgement.
     */
    public final void onOkGotIt() {
        this.dismiss();
        EmailComplaintStatusDialogFragment.OnOkGotItListener listener = this.onOkGotItListener;
        if (listener != null) {
            listener.onOkGotIt();
        }

    }

    /**
     * Listener for the main button outside the SUCCESS state; its onSendEmailComplaint runs after
     * the dialog is dismissed.
     */
    public interface OnSendEmailComplaintListener {
        void sendBTSEmailComplaint();

        void onSendEmailComplaint();
    }

    public interface OnOkGotItListener {
        void onOkGotIt();
    }

    // Default no-op callback for the dialog's validate action
    private static final class NoOpValidate extends Lambda<Unit> implements Function0<Unit> {
        /**
         * Single shared instance used as the default validate value for every fragment.
         */
        public static final NoOpValidate INSTANCE = new NoOpValidate();

        public NoOpValidate() {
            // super(0) passes the function's arity, since invoke takes no arguments.
            super(0);
        }

        @Override
        public Unit invoke() {
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the enum's value string, not the enum itself, under the key onViewCreated reads.
         * create(SOMETHING_WENT_WRONG), for example, makes the dialog show the failure texts.
         */
        public final EmailComplaintStatusDialogFragment create(EmailComplaintSendingStatus emailComplaintSendingStatus) {
            EmailComplaintStatusDialogFragment emailComplaintStatusDialogFragment = new EmailComplaintStatusDialogFragment();
            Bundle args = new Bundle();
            args.putString("SENDING_STATUS", emailComplaintSendingStatus.getValue());
            emailComplaintStatusDialogFragment.setArguments(args);
            return emailComplaintStatusDialogFragment;
        }

    }

    public static final Companion Companion = new Companion();

}
