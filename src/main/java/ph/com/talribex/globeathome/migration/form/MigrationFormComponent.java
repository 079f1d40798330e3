/*
 * Wires a migration form's views, found inside a host view, to a HasMigrationForm.Event listener,
 * and keeps a terms dialog that is built only when first needed. The constructor binds each widget
 * by id, then attaches click toggles and text watchers that compute enable states and flags from
 * the alternate number, the address and the spiel text. Pressing send reports number checks
 * together with the dialog. The dialog's positive button reads the email, alternate number and
 * address back from the form and passes them to onSendEmail. The alternate-number field is bound
 * last because its mask watcher is given the already bound address field, send button and spiel.
 */
package ph.com.talribex.globeathome.migration.form;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.migration.MaskWatcher;

public final class MigrationFormComponent {

    private final ProgressDialogHelper progressDialogHelper;

    /**
     * Package-visible listener that receives the actions this component reports: send clicks,
     * copy-checkbox changes, taps on the two links and the final email submission.
     */
    final HasMigrationForm.Event event;

    private final AppCompatImageView ivSendEmail;

    private final TextView tvErrorNumber;

    private final TextView tvAltNumberSpiel;

    private final EditText tbEmail;

    private final Button btnSend;

    private final EditText tbAddress;

    private final EditText tbAltNumber;

    /**
     * Holds the terms dialog until it is needed; LazyKt.lazy builds it on the first getDialog call
     * and returns that same instance afterwards.
     */
    private final Lazy<Dialog> dialogDelegate;

    public final Button getBtnSend() {
        return this.btnSend;
    }

    /**
     * The first call inflates the dialog layout and wires its buttons and links, so it costs more
     * than later calls.
     */
    public final Dialog getDialog() {
        return this.dialogDelegate.getValue();
    }

    public final AppCompatImageView getIvSendEmail() {
        return this.ivSendEmail;
    }

    public final ProgressDialogHelper getProgressDialogHelper() {
        return this.progressDialogHelper;
    }

    public final EditText getTbAddress() {
        return this.tbAddress;
    }

    public final EditText getTbAltNumber() {
        return this.tbAltNumber;
    }

    public final EditText getTbEmail() {
        return this.tbEmail;
    }

    public final TextView getTvAltNumberSpiel() {
        return this.tvAltNumberSpiel;
    }

    public final TextView getTvErrorNumber() {
        return this.tvErrorNumber;
    }

    public MigrationFormComponent(View view, final HasMigrationForm.Event event, final Context context) {
        this.event = event;
        // Created with the same context as the dialog; it is only exposed through
        // getProgressDialogHelper and is not used inside this class.
        this.progressDialogHelper = new ProgressDialogHelper(context);
        this.dialogDelegate = LazyKt.lazy(new Function0<Dialog>() {

            @Override
            public Dialog invoke() {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_migration_with_terms);
                // A missing window throws a NullPointerException that the catch below logs, so the
                // dialog is still built and returned, just without the transparent background.
                try {
                    final Window window = dialog.getWindow();

                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    } else {
                        throw null;
                    }
                } catch (final NullPointerException e) {
                    Log.e("BBAPP", e.toString());
                }
                // With cancelling off, the back key and touches outside do not close the dialog;
                // only the positive and negative buttons dismiss it.
                dialog.setCancelable(false);
                final View btnPositive = dialog.findViewById(R.id.btn_positive);
                final TextView termsText = (TextView) dialog.findViewById(R.id.tv_terms);
                final SpannableString terms = new SpannableString(
                        context.getResources().getString(R.string.migrate_terms));
                final ClickableSpan termsSpan = new ClickableSpan() {

                    @Override
                    public void onClick(final View textView) {
                        event.onTermsAndConditionClick();
                    }

                    @Override
                    public void updateDrawState(final TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        ds.setColor(
                                Build.VERSION.SDK_INT >= 23 ? context.getResources()
                                        .getColor(R.color.main_solid, null) : context.getResources()
                                        .getColor(R.color.main_solid));
                    }
                };
                final ClickableSpan policySpan = new ClickableSpan() {

                    @Override
                    public void onClick(final View textView) {
                        event.onPolicyPrivacyClick();
                    }

                    @Override
                    public void updateDrawState(final TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(true);
                        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                        ds.setColor(
                                Build.VERSION.SDK_INT >= 23 ? context.getResources()
                                        .getColor(R.color.main_solid, null) : context.getResources()
                                        .getColor(R.color.main_solid));
                    }
                };
                // Fixed character ranges of the terms text that act as links
                terms.setSpan(termsSpan, 53, terms.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Offsets 34–48 and 53–end must match the migrate_terms string; editing or
                // translating it moves the links, and a string shorter than 53 characters makes
                // setSpan throw.
                terms.setSpan(policySpan, 34, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                termsText.setText(terms);
                termsText.setMovementMethod(LinkMovementMethod.getInstance());
                final AppCompatImageView checkImage = (AppCompatImageView) dialog
                        .findViewById(R.id.iv_check);
                checkImage.setOnClickListener(new View.OnClickListener() {

                    // Starts unchecked, so the first tap draws checkbox_on and enables the
                    // positive button, and a second tap reverses both.
                    private boolean isChecked = false;

                    @Override
                    public final void onClick(View view) {
                        final boolean checked = isChecked ^= true;
                        if (checked) {
                            checkImage.setImageResource(R.drawable.checkbox_on);
                        } else {
                            checkImage.setImageResource(R.drawable.checkbox_off);
                        }
                        // The positive button is only usable once the terms are accepted
                        final View positiveButton = btnPositive.findViewById(R.id.btn_positive);
                        // btnPositive itself carries the id being looked up, and View.findViewById
                        // returns the view on an id match, so this toggles the same button.
                        positiveButton.setEnabled(isChecked);
                    }
                });
                btnPositive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // Reads the three form fields at click time rather than when the dialog
                        // was built, so edits made after the first getDialog call are what gets
                        // sent.
                        event.onSendEmail(getTbEmail().getText().toString(),
                                getTbAltNumber().getText().toString(),
                                getTbAddress().getText().toString());
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.btn_negative).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                return dialog;
            }
        });

        // Each lookup below throws a NullPointerException when its id is absent from the host
        // view, so the layout must contain every one of these widgets.
        View findViewById = view.findViewById(R.id.iv_send_email);
        if (findViewById == null) {
            throw null;
        }
        final AppCompatImageView sendEmailImage = (AppCompatImageView) findViewById;
        sendEmailImage.setOnClickListener(new View.OnClickListener() {

            // Tracks the copy checkbox, starting off: the first tap draws checkbox_on, flips the
            // flag to true and reports true; the next tap draws checkbox_off and reports false.
            private boolean isSelected = false;

            @Override
            public final void onClick(View view) {
                if (isSelected) {
                    sendEmailImage.setImageResource(R.drawable.checkbox_off);
                } else {
                    sendEmailImage.setImageResource(R.drawable.checkbox_on);
                }
                isSelected ^= true;
                event.onSendCopyCheckChanged(isSelected);
            }
        });
        this.ivSendEmail = sendEmailImage;

        View findViewById2 = view.findViewById(R.id.tv_error_number);
        if (findViewById2 == null) {
            throw null;
        }
        this.tvErrorNumber = (TextView) findViewById2;

        View findViewById3 = view.findViewById(R.id.tv_alt_number_spiel);
        if (findViewById3 == null) {
            throw null;
        }
        this.tvAltNumberSpiel = (TextView) findViewById3;

        View findViewById4 = view.findViewById(R.id.et_email);
        if (findViewById4 == null) {
            throw null;
        }
        this.tbEmail = (EditText) findViewById4;

        View findViewById5 = view.findViewById(R.id.btn_send);
        if (findViewById5 == null) {
            throw null;
        }
        final Button sendButton = (Button) findViewById5;
        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Passes four values: whether the alternate number is a full 13-character entry
                // starting with 09, which matches the 11 digits and two spaces of the mask, e.g.
                // 0917 123 4567; whether the field is empty; whether the spiel text contains
                // OPTIONAL; and the dialog, which is built here on the first click.
                event.onSendClick(
                        getTbAltNumber().getText().toString().length() == 13
                                && getTbAltNumber().getText().toString().startsWith("09"),
                        getTbAltNumber().getText().length() == 0,
                        getTvAltNumberSpiel().getText().toString().contains("OPTIONAL"), getDialog());
            }
        });
        this.btnSend = sendButton;

        View findViewById6 = view.findViewById(R.id.et_address);
        if (findViewById6 == null) {
            throw null;
        }
        final EditText addressText = (EditText) findViewById6;
        // Recomputes the send button state on each address edit; this watcher does not run when
        // only the alternate number changes.
        addressText.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Button btnSend;
                boolean enabled = false;
                // When the spiel contains OPTIONAL and no alternate number is typed, a non-empty
                // address alone enables send; otherwise both address and alternate number must be
                // non-empty. E.g. an OPTIONAL spiel, an empty number and address A enable send,
                // while the same input without OPTIONAL disables it.
                if (getTvAltNumberSpiel().getText().toString().contains("OPTIONAL")
                        && getTbAltNumber().length() == 0) {
                    btnSend = getBtnSend();
                    if (addressText.getText().toString().length() > 0) {
                        enabled = true;
                    }
                } else {
                    btnSend = getBtnSend();
                    if (addressText.getText().length() > 0 && getTbAltNumber().length() != 0) {
                        enabled = true;
                    }
                }
                btnSend.setEnabled(enabled);
            }
        });
        this.tbAddress = addressText;

        View findViewById7 = view.findViewById(R.id.et_alt_number);
        if (findViewById7 == null) {
            throw null;
        }
        final EditText altNumberText = (EditText) findViewById7;
        // Must come after tbAddress, btnSend and tvAltNumberSpiel are assigned, because
        // getMaskWatcher reads those fields and would hand null to the watcher if it ran earlier.
        altNumberText.addTextChangedListener(getMaskWatcher(altNumberText));
        this.tbAltNumber = altNumberText;
    }

    /**
     * Builds a MaskWatcher with the pattern #### ### ####, handing it the address field, the send
     * button, the spiel, the field being masked and this class.
     */
    private final TextWatcher getMaskWatcher(EditText text) {
        return new MaskWatcher("#### ### ####", tbAddress, btnSend, tvAltNumberSpiel, text,
                MigrationFormComponent.class);
    }
}
