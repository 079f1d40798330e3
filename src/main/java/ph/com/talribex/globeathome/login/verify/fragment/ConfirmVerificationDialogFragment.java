/*
 * Shows a confirmation dialog with the user's mobile number and e-mail address, each with a
 * verified badge, and then leads the user through verifying whichever is still unverified. The
 * account type from LoginStatePrefs picks the data source. PREPAID reads the first local KycModel
 * row for the current user. Any other type reads stored account details, which are also loaded
 * into a ConfirmVerificationPresenter. Tapping Yes picks a field and starts
 * AccountPinVerificationActivity for a result, and each successful return either opens the next
 * PIN screen or asks the presenter to update the account, closing the dialog on success. A static
 * flag, read and written through Companion, records whether the dialog counts as showing.
 */
package ph.com.talribex.globeathome.login.verify.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.EmailComplaintVerifyAccountActivity;
import ph.com.talribex.globeathome.emailcomplaint.presentation.activity.Origin;
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Nomination;
import ph.com.talribex.globeathome.http.model.Nominations;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.kyc.repository.model.KycModel;
import ph.com.talribex.globeathome.kyc.repository.model.KycModel_Table;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.util.VerificationMedium;
import ph.com.talribex.globeathome.login.verify.ConfirmVerificationPresenter;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.widgets.StatusView;

public final class ConfirmVerificationDialogFragment extends DialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Shared by all instances through Companion rather than held per dialog. It starts true, is
     * set true again in onViewCreated, and is set false only in the success callbacks of the two
     * update methods.
     */
    private static boolean isShowing = true;
    /**
     * The progress dialog is built by RippleProgressDialogInitializer on the first
     * getProgressDialog call, then reused for every later show and dismiss.
     */
    private final Lazy<RippleProgressDialog> progressDialogDelegate = LazyKt.lazy(RippleProgressDialogInitializer.INSTANCE);
    /**
     * Assigned in onViewCreated; every method that reads it dereferences it without a null check,
     * so it must only run after the view is created.
     */
    private ConfirmVerificationPresenter presenter;
    /**
     * Set only when prepaid verification starts with both fields unverified and mobile is sent
     * first.
     */
    private boolean doubleVerification;
    private VerificationMedium verificationMedium;

    private final RippleProgressDialog getProgressDialog() {
        return this.progressDialogDelegate.getValue();
    }

    /**
     * Launches the PIN screen for one field, passing the number or address currently shown in the
     * dialog, so whatever setPrepaidDetails or setPostpaidDetails wrote is the value sent. Request
     * code 1001 means mobile and 1002 means e-mail, the only codes onActivityResult accepts. Any
     * Field other than EMAIL or MOBILE_NO returns without launching anything.
     */
    private final void goToVerification(Field field) {
        Intent intent;
        int requestCode;
        if(field == Field.EMAIL) {
            intent = new Intent(this.getContext(), AccountPinVerificationActivity.class);
            TextView txtEmail = (TextView) this.getView().findViewById(R.id.txtEmail);
            intent = intent.putExtra("extra_email", txtEmail.getText().toString());
            intent.putExtra("extra_origin", Origin.ATLAS_COMPLETION.getEntryPoint());
            requestCode = 1002;
        } else {
            if(field != Field.MOBILE_NO) {
                return;
            }

            intent = new Intent(this.getContext(), AccountPinVerificationActivity.class);
            TextView txtMobileNumber = (TextView) this.getView().findViewById(R.id.txtMobileNumber);
            intent = intent.putExtra("extra_mobile_no", txtMobileNumber.getText().toString());
            intent.putExtra("extra_origin", Origin.ATLAS_COMPLETION.getEntryPoint());
            requestCode = 1001;
        }

        // Started from the fragment, not the activity, so the result comes back to this fragment's
        // onActivityResult.
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when the presenter's account e-mail is non-empty and not the literal "None".
     * Otherwise it applies the same test to the nomination value, and a null nomination counts as
     * having no value. Example: an account e-mail of "None" with any other non-empty nomination
     * value gives true. Both null, empty or "None" gives false.
     */
    private final boolean hasEmail(Nomination nomination) {
        AccountDetailsData accountDetails = this.presenter.getAccountDetails().getValue();
        String emailAddress;
        if(accountDetails != null) {
            emailAddress = accountDetails.getEmailAddress();
        } else {
            emailAddress = null;
        }

        boolean hasEmail;
        if(emailAddress != null && emailAddress.length() != 0) {
            AccountDetailsData currentDetails = this.presenter.getAccountDetails().getValue();
            hasEmail = !Intrinsics.areEqual(currentDetails != null ? currentDetails.getEmailAddress() : null, "None");
        } else {
            hasEmail = false;
        }

        // Fall back to the nominated e-mail address
        if(!hasEmail) {
            String nominationValue;
            if(nomination != null) {
                nominationValue = nomination.getValue();
            } else {
                nominationValue = null;
            }

            // The second getValue call reads the same nomination already checked for null and
            // emptiness above.
            hasEmail = nominationValue != null && nominationValue.length() != 0
                    && !Intrinsics.areEqual(nomination.getValue(), "None");
        }

        return hasEmail;
    }

    /**
     * Same rule as hasEmail, applied to the account mobile number and then the mobile nomination
     * value.
     */
    private final boolean hasMobile(Nomination nomination) {
        AccountDetailsData accountDetails = this.presenter.getAccountDetails().getValue();
        String mobileNumber;
        if(accountDetails != null) {
            mobileNumber = accountDetails.getMobileNumber();
        } else {
            mobileNumber = null;
        }

        boolean hasMobile;
        if(mobileNumber != null && mobileNumber.length() != 0) {
            AccountDetailsData currentDetails = this.presenter.getAccountDetails().getValue();
            hasMobile = !Intrinsics.areEqual(currentDetails != null ? currentDetails.getMobileNumber() : null, "None");
        } else {
            hasMobile = false;
        }

        // Fall back to the nominated mobile number
        if(!hasMobile) {
            String nominationValue;
            if(nomination != null) {
                nominationValue = nomination.getValue();
            } else {
                nominationValue = null;
            }

            hasMobile = nominationValue != null && nominationValue.length() != 0
                    && !Intrinsics.areEqual(nomination.getValue(), "None");
        }

        return hasMobile;
    }

    /**
     * Dismisses only while the progress dialog is showing, so both success and failure callbacks
     * can call it whatever its state.
     */
    private final void hideDialog() {
        if(this.getProgressDialog().isShowing()) {
            this.getProgressDialog().dismiss();
        }

    }

    /**
     * Wires the two buttons and needs the inflated view, so it runs from onViewCreated. The update
     * button opens the same reconfirmation screen that setPostpaidVerification falls back to.
     */
    private final void init() {
        ((TextView) this.getView().findViewById(R.id.btnNoIWantToUpdate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(ConfirmVerificationDialogFragment.this.getContext(), EmailComplaintVerifyAccountActivity.class);
                intent.putExtra("entry_point", Origin.ATLAS_CONSTANT_RECONFIRMATION.getEntryPoint());
                Context context = ConfirmVerificationDialogFragment.this.getContext();
                if(context != null) {
                    // Uses plain startActivity rather than a call for a result, so returning from
                    // that screen never passes through onActivityResult.
                    context.startActivity(intent);
                }

            }
        });
        ((Button) this.getView().findViewById(R.id.btnYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The account type is read again at tap time. Only the exact string "PREPAID"
                // takes the prepaid path; any other value, including null, goes postpaid.
                if(Intrinsics.areEqual(LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()), "PREPAID")) {
                    ConfirmVerificationDialogFragment.this.setPrepaidVerification();
                } else {
                    ConfirmVerificationDialogFragment.this.setPostpaidVerification();
                }

            }
        });
    }

    /**
     * Picks the next postpaid field after a successful PIN return, checking e-mail before mobile.
     * An unverified e-mail nomination goes to EMAIL, otherwise an unverified mobile nomination
     * goes to MOBILE_NO. Missing details, missing nominations, or both verified finish with
     * updatePostpaidAccountStatus. Example: with both unverified, Yes sends the user to mobile
     * (1001). If the reloaded details then show e-mail unverified, e-mail (1002) follows, and once
     * both are verified the update runs.
     */
    private final void postpaidVerification() {
        AccountDetailsData accountDetails = this.presenter.getAccountDetails().getValue();
        Nominations nominations;
        Nomination emailNomination;
        Field field;
        // A null at any level of the chain, or a verified e-mail nomination, falls through to the
        // mobile check below.
        if(accountDetails == null || (nominations = accountDetails.getNominations()) == null
                || (emailNomination = nominations.getEmailNomination()) == null || emailNomination.isVerified()) {
            AccountDetailsData currentDetails = this.presenter.getAccountDetails().getValue();
            if(currentDetails == null) {
                this.updatePostpaidAccountStatus();
                return;
            }

            Nominations currentNominations = currentDetails.getNominations();
            if(currentNominations == null) {
                this.updatePostpaidAccountStatus();
                return;
            }

            Nomination mobileNomination = currentNominations.getMobileNomination();
            if(mobileNomination == null || mobileNomination.isVerified()) {
                this.updatePostpaidAccountStatus();
                return;
            }

            field = Field.MOBILE_NO;
        } else {
            field = Field.EMAIL;
        }

        this.goToVerification(field);
    }

    /**
     * Prepaid counterpart used after a PIN return. It reads local rows again without any reload
     * step. With no row for the current user nothing happens and the dialog stays open.
     */
    private final void prepaidVerification() {
        // Rows are filtered on customerId equal to the current user id, and only the first row is
        // used.
        List<KycModel> list = SQLite.select().from(KycModel.class).where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId())).queryList();
        if(!list.isEmpty()) {
            KycModel details = list.get(0);
            Field field;
            // E-mail is checked first here, the reverse of the first pick in
            // setPrepaidVerification. So after a mobile-first start, the e-mail screen follows on
            // return.
            if(!details.isEmailOtpVerified()) {
                field = Field.EMAIL;
            } else {
                if(details.isMobileOtpVerified()) {
                    this.updatePrepaidAccountStatus();
                    return;
                }

                field = Field.MOBILE_NO;
            }

            this.goToVerification(field);
        }

    }

    /**
     * Loads account details into the presenter, looking up first by the intermediary account
     * number. Any exception in a lookup is swallowed and treated like a missing record. If both
     * lookups give null, the presenter keeps whatever it held before. Runs on view creation and
     * again before each postpaid re-check.
     */
    private final void setAccountDetails() {
        AccountDetailsData accountDetails = null;

        try {
            AccountDetailsDao dao = AccountDetailsDao.createAccountDetailsDaoInstance();
            IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
            accountDetails = dao.getAccountDetails(intermediaryData.getAccountNum());
        } catch (Exception e) {
        }

        // Fall back to the details of the logged-in user
        if(accountDetails == null) {
            try {
                accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
            } catch (Exception e) {
            }
        }

        if(accountDetails != null) {
            this.presenter.setAccountDetails(accountDetails);
        }

    }

    /**
     * Fills the on-screen fields. A non-empty nomination value other than "None" wins over the
     * stored account value. A stored value of "None" or "" shows a prompt instead. The status
     * badges always follow the nomination's verified flag, even when a fallback value is displayed.
     */
    private final void setPostpaidDetails() {
        // Reads the DAO by current user id directly rather than the presenter, because
        // onViewCreated calls this before the presenter is created.
        AccountDetailsData accountDetails = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        if(accountDetails != null) {
            Nominations nominations = accountDetails.getNominations();
            Nomination nomination = nominations != null ? nominations.getMobileNomination() : null;
            String mobileNumber;
            if(nomination != null && nomination.getValue() != null && nomination.getValue().length() != 0
                    && !Intrinsics.areEqual(nomination.getValue(), "None")) {
                nominations = accountDetails.getNominations();
                nomination = nominations.getMobileNomination();
                mobileNumber = nomination.getValue();
            } else if(Intrinsics.areEqual(accountDetails.getMobileNumber(), "None") || Intrinsics.areEqual(accountDetails.getMobileNumber(), "")) {
                mobileNumber = "Please provide your contact number";
            } else {
                mobileNumber = accountDetails.getMobileNumber();
            }

            nominations = accountDetails.getNominations();
            nomination = nominations != null ? nominations.getEmailNomination() : null;
            String emailAddress;
            if(nomination != null && nomination.getValue() != null && nomination.getValue().length() != 0
                    && !Intrinsics.areEqual(nomination.getValue(), "None")) {
                nominations = accountDetails.getNominations();
                nomination = nominations.getEmailNomination();
                emailAddress = nomination.getValue();
            } else if(!Intrinsics.areEqual(accountDetails.getEmailAddress(), "None") && !Intrinsics.areEqual(accountDetails.getEmailAddress(), "")) {
                emailAddress = accountDetails.getEmailAddress();
            } else {
                emailAddress = "Please provide your email address";
            }

            TextView textView = (TextView) this.getView().findViewById(R.id.txtMobileNumber);
            textView.setText(mobileNumber);
            textView = (TextView) this.getView().findViewById(R.id.txtEmail);
            textView.setText(emailAddress);
            StatusView statusView = (StatusView) this.getView().findViewById(R.id.statusMobileNumber);
            nominations = accountDetails.getNominations();
            nomination = nominations != null ? nominations.getMobileNomination() : null;
            statusView.setStatus(nomination != null && nomination.isVerified());
            statusView = (StatusView) this.getView().findViewById(R.id.statusEmail);
            nominations = accountDetails.getNominations();
            nomination = nominations != null ? nominations.getEmailNomination() : null;
            statusView.setStatus(nomination != null && nomination.isVerified());
        }

    }

    /**
     * Handles Yes for postpaid. Both fields must have a value according to hasMobile and hasEmail;
     * otherwise the user is sent to the reconfirmation screen. With both present: both nominations
     * unverified sends mobile first, and exactly one unverified sends that one. Both verified, or
     * either nomination missing, goes straight to updatePostpaidAccountStatus.
     */
    private final void setPostpaidVerification() {
        AccountDetailsData accountDetails = this.presenter.getAccountDetails().getValue();
        Nomination mobileNomination;
        Nominations nominations;
        Nomination emailNomination;
        if(accountDetails != null) {
            nominations = accountDetails.getNominations();
        } else {
            nominations = null;
        }

        if(nominations != null) {
            mobileNomination = nominations.getMobileNomination();
        } else {
            mobileNomination = null;
        }

        AccountDetailsData currentDetails = this.presenter.getAccountDetails().getValue();
        if(currentDetails != null) {
            nominations = currentDetails.getNominations();
        } else {
            nominations = null;
        }

        if(nominations != null) {
            emailNomination = nominations.getEmailNomination();
        } else {
            emailNomination = null;
        }

        if(this.hasMobile(mobileNomination) && this.hasEmail(emailNomination)) {
            Field field;
            // This outer test is false only when both nominations exist and neither is verified,
            // which selects MOBILE_NO below.
            if(mobileNomination == null || mobileNomination.isVerified() || emailNomination == null || emailNomination.isVerified()) {
                if(mobileNomination != null && mobileNomination.isVerified() && emailNomination != null && !emailNomination.isVerified()) {
                    field = Field.EMAIL;
                } else if(mobileNomination != null && !mobileNomination.isVerified() && emailNomination != null && emailNomination.isVerified()) {
                    field = Field.MOBILE_NO;
                } else {
                    this.updatePostpaidAccountStatus();
                    return;
                }
            } else {
                field = Field.MOBILE_NO;
            }

            this.goToVerification(field);
        } else {
            Intent intent = new Intent(this.getContext(), EmailComplaintVerifyAccountActivity.class);
            intent.putExtra("entry_point", Origin.ATLAS_CONSTANT_RECONFIRMATION.getEntryPoint());
            Context context = this.getContext();
            if(context != null) {
                context.startActivity(intent);
            }
        }

    }

    /**
     * Fills the fields and badges straight from the first KycModel row. With no row, the views are
     * left as inflated.
     */
    private final void setPrepaidDetails() {
        List<KycModel> list = SQLite.select().from(KycModel.class).where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId())).queryList();
        if(!list.isEmpty()) {
            KycModel details = list.get(0);
            TextView textView = (TextView) this.getView().findViewById(R.id.txtMobileNumber);
            textView.setText(details.getMobile());
            textView = (TextView) this.getView().findViewById(R.id.txtEmail);
            textView.setText(details.getEmail());
            ((StatusView) this.getView().findViewById(R.id.statusMobileNumber)).setStatus(details.isMobileOtpVerified());
            ((StatusView) this.getView().findViewById(R.id.statusEmail)).setStatus(details.isEmailOtpVerified());
        }

    }

    /**
     * Handles Yes for prepaid and requires both the stored e-mail and mobile to be non-empty;
     * otherwise the tap does nothing. Neither verified sends mobile first and sets
     * doubleVerification. Only mobile unverified sends mobile, and only e-mail unverified sends
     * e-mail. Both verified runs updatePrepaidAccountStatus.
     */
    private final void setPrepaidVerification() {
        List<KycModel> list = SQLite.select().from(KycModel.class).where(KycModel_Table.customerId.eq(LoginStatePrefs.getCurrentUserId())).queryList();
        if(!list.isEmpty()) {
            KycModel details = list.get(0);
            Field field;
            if(details.getEmail().length() > 0 && details.getMobile().length() > 0) {
                if(!details.isEmailOtpVerified() && !details.isMobileOtpVerified()) {
                    this.goToVerification(Field.MOBILE_NO);
                    this.doubleVerification = true;
                } else {
                    if(!details.isMobileOtpVerified() && details.isEmailOtpVerified()) {
                        field = Field.MOBILE_NO;
                    } else {
                        // By here, both-unverified and mobile-unverified-alone are already
                        // handled, so this holds only when both are verified. The remaining case,
                        // mobile verified and e-mail not, falls to EMAIL.
                        if(!details.isMobileOtpVerified() || details.isEmailOtpVerified()) {
                            this.updatePrepaidAccountStatus();
                            return;
                        }

                        field = Field.EMAIL;
                    }

                    this.goToVerification(field);
                }
            }
        }
    }

    /**
     * Shows the progress dialog, then asks the presenter to update account details with action
     * "UPDATE_PROFILE". Success hides the progress, dismisses this dialog and clears the showing
     * flag. Failure hides the progress and shows an error, leaving this dialog open so Yes can be
     * tapped again. With no context it throws NullPointerException.
     */
    private final void updatePostpaidAccountStatus() {
        RippleProgressDialog progressDialog = this.getProgressDialog();
        FragmentActivity activity = this.getActivity();
        // Shown on the activity's fragment manager; when there is no activity a null manager is
        // passed.
        progressDialog.show(activity != null ? activity.getSupportFragmentManager() : null);
        ConfirmVerificationPresenter presenter = this.presenter;
        Context context = this.getContext();
        if(context == null) {
            throw new NullPointerException();
        }

        presenter.updateAccountDetails(context, "UPDATE_PROFILE", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this.dismissAndHide();
                return Unit.INSTANCE;
            }

            public final void dismissAndHide() {
                ConfirmVerificationDialogFragment.this.hideDialog();
                Dialog dialog = ConfirmVerificationDialogFragment.this.getDialog();
                if(dialog != null) {
                    dialog.dismiss();
                }

                // Cleared only on success; the failure callback leaves the flag as it was.
                ConfirmVerificationDialogFragment.Companion.setShowing(false);
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                ConfirmVerificationDialogFragment.this.hideDialog();
                // Network failures, as classified by ResponseUtil, get the network message; every
                // other throwable gets the generic request error.
                if(ResponseUtil.isNetworkError(throwable)) {
                    Context context = ConfirmVerificationDialogFragment.this.getContext();
                    FragmentActivity activity = ConfirmVerificationDialogFragment.this.getActivity();
                    DialogUtils.showNetworkError(context, activity != null ? activity.getSupportFragmentManager() : null);
                } else {
                    Context context = ConfirmVerificationDialogFragment.this.getContext();
                    FragmentActivity activity = ConfirmVerificationDialogFragment.this.getActivity();
                    DialogUtils.showRequestError(context, activity != null ? activity.getSupportFragmentManager() : null);
                }

                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Prepaid twin of updatePostpaidAccountStatus. It differs only in calling
     * presenter.updateAccountStatus, with the same progress, success and failure handling.
     */
    private final void updatePrepaidAccountStatus() {
        RippleProgressDialog progressDialog = this.getProgressDialog();
        FragmentActivity activity = this.getActivity();
        progressDialog.show(activity != null ? activity.getSupportFragmentManager() : null);
        ConfirmVerificationPresenter presenter = this.presenter;
        Context context = this.getContext();
        if(context == null) {
            throw new NullPointerException();
        }

        presenter.updateAccountStatus(context, "UPDATE_PROFILE", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                this.dismissAndHide();
                return Unit.INSTANCE;
            }

            public final void dismissAndHide() {
                ConfirmVerificationDialogFragment.this.hideDialog();
                Dialog dialog = ConfirmVerificationDialogFragment.this.getDialog();
                if(dialog != null) {
                    dialog.dismiss();
                }

                ConfirmVerificationDialogFragment.Companion.setShowing(false);
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                ConfirmVerificationDialogFragment.this.hideDialog();
                if(ResponseUtil.isNetworkError(throwable)) {
                    Context context = ConfirmVerificationDialogFragment.this.getContext();
                    FragmentActivity activity = ConfirmVerificationDialogFragment.this.getActivity();
                    DialogUtils.showNetworkError(context, activity != null ? activity.getSupportFragmentManager() : null);
                } else {
                    Context context = ConfirmVerificationDialogFragment.this.getContext();
                    FragmentActivity activity = ConfirmVerificationDialogFragment.this.getActivity();
                    DialogUtils.showRequestError(context, activity != null ? activity.getSupportFragmentManager() : null);
                }

                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: mobile number verified, 1002: e-mail verified
        if((requestCode == 1001 || requestCode == 1002) && resultCode == Activity.RESULT_OK) {
            // Reached only on RESULT_OK. A cancelled PIN screen leaves the dialog unchanged.
            if(Intrinsics.areEqual(LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()), "PREPAID")) {
                this.prepaidVerification();
            } else {
                // Reloads first so postpaidVerification sees the stored nomination flags as they
                // are now, not as loaded when the dialog opened.
                this.setAccountDetails();
                this.postpaidVerification();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, for it to take effect.
        this.setStyle(STYLE_NO_TITLE, R.style.AlertDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = this.getDialog();
        if(dialog != null) {
            Window window = dialog.getWindow();
            if(window != null) {
                // Transparent window background, so only the layout's own shape is visible.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // attachToRoot is false because DialogFragment places the returned view in its dialog
        // itself.
        return inflater.inflate(R.layout.confirm_verification_dialog_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the dialog as showing each time its view is created, including after recreation.
        isShowing = true;
        if(Intrinsics.areEqual(LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()), "PREPAID")) {
            this.setPrepaidDetails();
        } else {
            this.setPostpaidDetails();
        }

        // Runs after the fields are filled. The presenter is assigned next, and setAccountDetails
        // must follow that assignment because it writes into the presenter.
        this.init();
        this.presenter = new ConfirmVerificationPresenter();
        this.setAccountDetails();
    }

    /**
     * Static accessors for the shared showing flag. The private constructor leaves the Companion
     * field as the only instance.
     */
    public static final class Companion {
        public final boolean isShowing() {
            return ConfirmVerificationDialogFragment.isShowing;
        }

        public final void setShowing(boolean showing) {
            ConfirmVerificationDialogFragment.isShowing = showing;
        }

        private Companion() {
        }
    }
}
