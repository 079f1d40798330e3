/*
 * Shows the signed-in user's profile (name, email, mobile, landline and cutoff) with add, edit and
 * verify actions for email and mobile. Each onResume reloads the current user's record from
 * AccountDetailsDao into accountDetails, then either fills the bound views or resets them to
 * placeholders. The email and mobile rows are driven by their nominations. The shown value falls
 * back to the account field when the nomination value is NONE, and the verified and editable flags
 * choose which buttons, pills and verify rows appear. Each button starts an activity for result,
 * and the screen refreshes on the next onResume when the user returns.
 */
package ph.com.talribex.globeathome.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.Nomination;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.login.verify.SupplyMissingDetailsActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.AccountUtils;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ProfileDetailsFragment extends Fragment {

  /**
   * Sentinel compared case-insensitively against nomination and account values to mean that no
   * value is on record, so "none" and "None" match as well.
   */
  public static final String NONE = "NONE";

  /**
   * A landline number whose first three characters equal this prefix hides the landline row
   * entirely; see isMockLandlineNumber.
   */
  public static final String MOCK_LANDLINE_PREFIX = "100";

  /**
   * These views are assigned when ButterKnife.bind runs in onCreateView and set back to null by
   * the binding's unbind, so they are usable only while the fragment's view exists.
   */
  @BindView(R.id.sptxt_account_details_name) public TextView sptxtName;
  @BindView(R.id.sptxt_account_details_email) public TextView sptxtEmail;
  @BindView(R.id.sptxt_account_details_mobile) public TextView sptxtMobile;
  @BindView(R.id.sptxt_account_details_install_address) public TextView sptxtInstallAddress;
  @BindView(R.id.sptxt_account_details_bill_delivery_address) public TextView sptxtBillDeliveryAddress;
  @BindView(R.id.sptxt_account_details_cutoff_date) public TextView sptxtCutoffDate;

  @BindView(R.id.ll_account_details_account_name_container) public LinearLayout llAccountNameContainer;
  @BindView(R.id.ll_account_details_email_container) public LinearLayout llEmailContainer;
  @BindView(R.id.ll_account_details_mobile_container) public LinearLayout llMobileContainer;
  @BindView(R.id.ll_account_details_installation_container) public LinearLayout llInstallationContainer;
  @BindView(R.id.ll_account_details_bill_delivery_container) public LinearLayout llBillDeliveryContainer;
  @BindView(R.id.ll_account_details_cutoff_container) public LinearLayout llCutoffContainer;
  @BindView(R.id.ll_account_details_landline_container) public LinearLayout llLandlineContainer;

  @BindView(R.id.txt_account_details_email_add) public TextView txtAddEmail;
  @BindView(R.id.txt_account_details_email_edit) public TextView txtEditEmail;
  @BindView(R.id.txt_account_details_mobile_add) public TextView txtAddMobile;
  @BindView(R.id.txt_account_details_mobile_edit) public TextView txtEditMobile;

  @BindView(R.id.tv_account_details_landline_number) public TextView tvLandlineNumber;

  @BindView(R.id.txt_account_details_email_ver_unver_pill) public TextView txtEmailPill;
  @BindView(R.id.txt_account_details_mobile_ver_unver_pill) public TextView txtMobilePill;
  @BindView(R.id.ll_account_details_verify_email_container) public LinearLayout llVerifyEmailContainer;
  @BindView(R.id.ll_account_details_verify_mobile_container) public LinearLayout llVerifyMobileContainer;
  @BindView(R.id.txt_account_details_ver_email) public TextView txtVerifyEmail;
  @BindView(R.id.txt_account_details_ver_mobile) public TextView txtVerifyMobile;

  @BindView(R.id.ll_account_details_mobile_value_container) public LinearLayout llMobileValueContainer;
  @BindView(R.id.ll_account_details_mobile_verify_email_first) public LinearLayout llVerifyEmailFirst;

  /**
   * Record for the current user, replaced on every loadDetails. When the DAO returns null,
   * clearAccountDetails runs instead of the populate path.
   */
  private AccountDetailsData accountDetails;
  /**
   * Simple class name sent with analytics events from the edit buttons. It is set in onCreateView,
   * which runs before any click listener can fire.
   */
  public String className;

  public static ProfileDetailsFragment newInstance() {
    return new ProfileDetailsFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_profile_details2, container, false);
    ButterKnife.bind(this, view);

    className = this.getClass().getSimpleName();

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloading on every resume, not just once at creation, lets the screen pick up changes made
    // in the add, edit or verify activities when the user comes back.
    loadDetails();
  }

  private void loadDetails() {
    AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
    accountDetails = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
    if (accountDetails != null) {
      populateAccountDetails();
    } else {
      clearAccountDetails();
    }
  }

  /**
   * Placeholder state: text fields show "None" and the bill delivery address is left empty. Every
   * add and edit button, verify row and pill is removed, so no action can start without a record.
   * Pills use INVISIBLE rather than GONE, so they keep their space in the layout.
   */
  private void clearAccountDetails() {
    sptxtEmail.setText("None");
    sptxtName.setText("None");
    sptxtMobile.setText("None");
    sptxtBillDeliveryAddress.setText("");
    sptxtCutoffDate.setText("None");

    llVerifyEmailContainer.setVisibility(View.GONE);
    llVerifyMobileContainer.setVisibility(View.GONE);

    txtAddEmail.setVisibility(View.GONE);
    txtAddMobile.setVisibility(View.GONE);
    txtEditEmail.setVisibility(View.GONE);
    txtEditMobile.setVisibility(View.GONE);

    txtMobilePill.setVisibility(View.INVISIBLE);
    txtEmailPill.setVisibility(View.INVISIBLE);
  }

  private void populateAccountDetails() {
    // The name is built before the check. It is title-cased only when at least one part is
    // non-empty by isEmptyNoTrim; otherwise "None" is shown. The container is made visible on both
    // branches.
    String name = accountDetails.getFirstName() + " " + accountDetails.getLastName();
    if (!ValidationUtils.isEmptyNoTrim(accountDetails.getFirstName()) || !ValidationUtils.isEmptyNoTrim(accountDetails.getLastName())) {
      llAccountNameContainer.setVisibility(View.VISIBLE);
      sptxtName.setText(TextUtils.toTitleCase(name));
    } else {
      sptxtName.setText("None");
      llAccountNameContainer.setVisibility(View.VISIBLE);
    }

    onCheckEmailAddress(accountDetails);
    onCheckMobileNumber(accountDetails);

    // Installation and bill delivery rows are hidden whenever a record exists, whatever it
    // contains.
    llInstallationContainer.setVisibility(View.GONE);
    llBillDeliveryContainer.setVisibility(View.GONE);

    // The landline row starts visible and is hidden only for a number with the mock prefix. For
    // example, "1001234" hides it, while an empty value keeps the row and shows "None".
    llLandlineContainer.setVisibility(View.VISIBLE);
    if (!ValidationUtils.isEmpty(accountDetails.getLandlineNumber())) {
      if (isMockLandlineNumber(accountDetails.getLandlineNumber())) {
        llLandlineContainer.setVisibility(View.GONE);
      } else {
        tvLandlineNumber.setText(accountDetails.getLandlineNumber());
      }
    } else {
      tvLandlineNumber.setText("None");
    }

    // The cutoff row is visible on both branches. Only real values are wrapped in the
    // every_x_of_the_month text, while "None" or "Not yet available" (in any case) are shown as
    // received.
    if (!accountDetails.getCutOff().equalsIgnoreCase("None") && !accountDetails.getCutOff().equalsIgnoreCase("Not yet available")) {
      llCutoffContainer.setVisibility(View.VISIBLE);
      sptxtCutoffDate.setText(getCutoffMessage(accountDetails.getCutOff()));
    } else {
      llCutoffContainer.setVisibility(View.VISIBLE);
      sptxtCutoffDate.setText(accountDetails.getCutOff());
    }
  }

  /**
   * True only when neither the mobile nor the email nomination is verified. onCheckMobileNumber
   * then hides the mobile value and shows the verify-email-first prompt instead.
   */
  private boolean needToShowVerifyEmailFirst(AccountDetailsData accountDetails) {
    return !accountDetails.getNominations().getMobileNomination().isVerified()
          && !accountDetails.getNominations().getEmailNomination().isVerified();
  }

  private void onCheckMobileNumber(AccountDetailsData accountDetails) {
    Nomination mobileNomination = accountDetails.getNominations().getMobileNomination();
    Nomination emailNomination = accountDetails.getNominations().getEmailNomination();

    // The nomination value wins unless it equals NONE, in which case the account's mobile number
    // is used. The same string is later captured by the edit and verify listeners.
    String mobileNumber = !mobileNomination.getValue().equalsIgnoreCase(NONE) ?
          mobileNomination.getValue() : accountDetails.getMobileNumber();
    sptxtMobile.setText(TextUtils.getFormattedMobileNumber(mobileNumber));

    // Cases are checked in order and the first match wins. If neither is verified, only the prompt
    // shows. If AccountUtils says the mobile is add-eligible, the Add button shows with no pill.
    // If the email is verified and the mobile is editable, the Edit button shows with a pill.
    // Otherwise no button shows, and the pill is hidden only when both the nomination and the
    // account mobile are NONE.
    if (needToShowVerifyEmailFirst(accountDetails)) {
      llVerifyMobileContainer.setVisibility(View.GONE);
      llMobileValueContainer.setVisibility(View.GONE);
      llVerifyEmailFirst.setVisibility(View.VISIBLE);
      txtMobilePill.setVisibility(View.INVISIBLE);
    } else {
      llVerifyEmailFirst.setVisibility(View.GONE);
      llMobileValueContainer.setVisibility(View.VISIBLE);

      if (AccountUtils.isMobileEligibleForAdd(accountDetails)) {
        txtAddMobile.setVisibility(View.VISIBLE);
        txtEditMobile.setVisibility(View.GONE);
        setAddMobileListener();
        txtMobilePill.setVisibility(View.INVISIBLE);
      } else {
        if (emailNomination.isVerified() && mobileNomination.isEditable()) {
          txtAddMobile.setVisibility(View.GONE);
          txtEditMobile.setVisibility(View.VISIBLE);
          setEditMobileListener(mobileNumber);
          setupMobileVerUnVerPill(mobileNomination);
        } else {
          txtAddMobile.setVisibility(View.GONE);
          txtEditMobile.setVisibility(View.GONE);

          if (mobileNomination.getValue().equalsIgnoreCase(NONE)
                && accountDetails.getMobileNumber().equalsIgnoreCase(NONE)) {
            txtMobilePill.setVisibility(View.INVISIBLE);
          } else {
            setupMobileVerUnVerPill(mobileNomination);
          }
        }
      }

      // The verify row is evaluated only outside the verify-email-first branch, which has already
      // hidden it.
      if (shouldShowVerifyMobile(accountDetails)) {
        llVerifyMobileContainer.setVisibility(View.VISIBLE);
        setVerifyMobileListener(mobileNumber);
      } else {
        llVerifyMobileContainer.setVisibility(View.GONE);
      }
    }
  }

  private void onCheckEmailAddress(AccountDetailsData accountDetails) {
    Nomination emailNomination = accountDetails.getNominations().getEmailNomination();
    // Same fallback as for the mobile: the nomination value unless it is NONE, then the account's
    // email address. Unlike the mobile, the text is shown without formatting.
    String email = !emailNomination.getValue().equalsIgnoreCase(NONE) ?
          emailNomination.getValue() : accountDetails.getEmailAddress();
    sptxtEmail.setText(email);

    // Unlike the mobile, editing here needs only the nomination's editable flag, and the pill
    // shows whenever the email is not add-eligible.
    if (AccountUtils.isEmailEligibleForAdd(accountDetails)) {
      txtAddEmail.setVisibility(View.VISIBLE);
      txtEditEmail.setVisibility(View.GONE);
      setAddEmailListener();
      txtEmailPill.setVisibility(View.INVISIBLE);
    } else {
      if (emailNomination.isEditable()) {
        txtAddEmail.setVisibility(View.GONE);
        txtEditEmail.setVisibility(View.VISIBLE);
        setEditEmailListener(email);
      } else {
        txtAddEmail.setVisibility(View.GONE);
        txtEditEmail.setVisibility(View.GONE);
      }
      setupEmailVerUnVerPill(emailNomination);
    }

    // This is decided separately from the add/edit branch above, so the Edit button and the verify
    // row can both appear for an unverified, editable email.
    if (shouldShowVerifyEmail(accountDetails)) {
      llVerifyEmailContainer.setVisibility(View.VISIBLE);
      setVerifyEmailListener(email);
    } else {
      llVerifyEmailContainer.setVisibility(View.GONE);
    }
  }

  /**
   * True when either the nomination or the account holds a non-NONE mobile and the nomination is
   * not verified. With both NONE there is nothing to verify.
   */
  private boolean shouldShowVerifyMobile(AccountDetailsData accountDetails) {
    Nomination mobileNomination = accountDetails.getNominations().getMobileNomination();
    return (!mobileNomination.getValue().equalsIgnoreCase(NONE)
          || !accountDetails.getMobileNumber().equalsIgnoreCase(NONE))
          && !mobileNomination.isVerified();
  }

  /**
   * Email counterpart of shouldShowVerifyMobile, following the same rule.
   */
  private boolean shouldShowVerifyEmail(AccountDetailsData accountDetails) {
    Nomination emailNomination = accountDetails.getNominations().getEmailNomination();
    return (!emailNomination.getValue().equalsIgnoreCase(NONE)
          || !accountDetails.getEmailAddress().equalsIgnoreCase(NONE))
          && !emailNomination.isVerified();
  }

  /**
   * Each set*Listener call replaces the view's previous listener, so values captured on an earlier
   * resume do not linger. The action extra carries the same constant as the request code.
   */
  private void setAddEmailListener() {
    txtAddEmail.setOnClickListener(view -> {
      Intent profileDetailsIntent = new Intent(getContext(), SupplyMissingDetailsActivity.class);
      profileDetailsIntent.putExtra("should_should_verify", true);
      profileDetailsIntent.putExtra("should_verify", true);
      profileDetailsIntent.putExtra("acct_field", Field.EMAIL);
      profileDetailsIntent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_ADD_EMAIL);
      startActivityForResult(profileDetailsIntent, SupplyMissingDetailsActivity.REQUEST_ADD_EMAIL);
    });
  }

  private void setAddMobileListener() {
    txtAddMobile.setOnClickListener(view -> {
      Intent profileDetailsIntent = new Intent(getContext(), SupplyMissingDetailsActivity.class);
      profileDetailsIntent.putExtra("should_should_verify", true);
      profileDetailsIntent.putExtra("should_verify", true);
      profileDetailsIntent.putExtra("acct_field", Field.MOBILE_NO);
      profileDetailsIntent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_ADD_MOBILE);
      startActivityForResult(profileDetailsIntent, SupplyMissingDetailsActivity.REQUEST_ADD_MOBILE);
    });
  }

  /**
   * Edit listeners log an analytics event before launching. They also pass the email shown when
   * the listener was set as default_email.
   */
  private void setEditEmailListener(String email) {
    txtEditEmail.setOnClickListener(view -> {
      PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), className);
      Intent profileDetailsIntent = new Intent(getContext(), SupplyMissingDetailsActivity.class);
      profileDetailsIntent.putExtra("should_should_verify", true);
      profileDetailsIntent.putExtra("should_verify", true);
      profileDetailsIntent.putExtra("acct_field", Field.EMAIL);
      profileDetailsIntent.putExtra("default_email", email);
      profileDetailsIntent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_EDIT_EMAIL);
      startActivityForResult(profileDetailsIntent, SupplyMissingDetailsActivity.REQUEST_EDIT_EMAIL);
    });
  }

  private void setEditMobileListener(String mobile) {
    txtEditMobile.setOnClickListener(view -> {
      PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), className);
      Intent profileDetailsIntent = new Intent(getContext(), SupplyMissingDetailsActivity.class);
      profileDetailsIntent.putExtra("should_should_verify", true);
      profileDetailsIntent.putExtra("should_verify", true);
      profileDetailsIntent.putExtra("acct_field", Field.MOBILE_NO);
      profileDetailsIntent.putExtra("default_mobile", mobile);
      profileDetailsIntent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_EDIT_MOBILE);
      startActivityForResult(profileDetailsIntent, SupplyMissingDetailsActivity.REQUEST_EDIT_MOBILE);
    });
  }

  /**
   * Same extras as the edit listener, but with the verify action and no analytics event.
   */
  private void setVerifyEmailListener(String email) {
    txtVerifyEmail.setOnClickListener(view -> {
      Intent profileDetailsIntent = new Intent(getContext(), SupplyMissingDetailsActivity.class);
      profileDetailsIntent.putExtra("should_should_verify", true);
      profileDetailsIntent.putExtra("should_verify", true);
      profileDetailsIntent.putExtra("acct_field", Field.EMAIL);
      profileDetailsIntent.putExtra("default_email", email);
      profileDetailsIntent.putExtra("action", SupplyMissingDetailsActivity.REQUEST_VERIFY_EMAIL);
      startActivityForResult(profileDetailsIntent, SupplyMissingDetailsActivity.REQUEST_VERIFY_EMAIL);
    });
  }

  /**
   * Mobile verification opens AccountPinVerificationActivity with only the number, while the
   * request code still comes from SupplyMissingDetailsActivity.
   */
  private void setVerifyMobileListener(String mobile) {
    txtVerifyMobile.setOnClickListener(view -> {
      Intent profileDetailsIntent = new Intent(getContext(), AccountPinVerificationActivity.class);
      profileDetailsIntent.putExtra("extra_mobile_no", mobile);
      startActivityForResult(profileDetailsIntent, SupplyMissingDetailsActivity.REQUEST_VERIFY_MOBILE);
    });
  }

  /**
   * The pill is made visible first; then its text and background follow the nomination's verified
   * flag. getString and getContext need the fragment to be attached, which holds while it is
   * resumed.
   */
  private void setupMobileVerUnVerPill(Nomination nomination) {
    txtMobilePill.setVisibility(View.VISIBLE);
    if (nomination.isVerified()) {
      txtMobilePill.setText(getString(R.string.verified));
      txtMobilePill.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.verified_pill));
    } else {
      txtMobilePill.setText(getString(R.string.unverified));
      txtMobilePill.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.unverified_pill));
    }
  }

  private void setupEmailVerUnVerPill(Nomination nomination) {
    txtEmailPill.setVisibility(View.VISIBLE);
    if (nomination.isVerified()) {
      txtEmailPill.setText(getString(R.string.verified));
      txtEmailPill.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.verified_pill));
    } else {
      txtEmailPill.setText(getString(R.string.unverified));
      txtEmailPill.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.unverified_pill));
    }
  }

  /**
   * An empty cutoff yields an empty string. Otherwise the value fills the every_x_of_the_month
   * format; for example, "15" becomes that resource text with 15 substituted.
   */
  private String getCutoffMessage(String cutoff) {
    if (ValidationUtils.isEmpty(cutoff)) {
      return "";
    } else {
      return getString(R.string.every_x_of_the_month, cutoff);
    }
  }

  /**
   * Null values and values shorter than three characters return false before substring is reached,
   * where they would throw. For example, "10" gives false and "100555" gives true.
   */
  private boolean isMockLandlineNumber(String landlineNumber) {
    return landlineNumber != null
          && landlineNumber.length() >= 3
          && landlineNumber.substring(0, 3).equals(MOCK_LANDLINE_PREFIX);
  }
}
