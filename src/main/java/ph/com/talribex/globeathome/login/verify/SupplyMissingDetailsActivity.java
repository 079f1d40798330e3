/*
 * Collects, edits or confirms a single email address or mobile number for an account, either
 * during registration (action 0) or from profile screens (the add, edit and verify request codes
 * passed as EXTRA_ACTION). onCreate reads the intent extras, loads the cached Account and installs
 * text watchers that enable submit only for valid input, then draws the email or mobile form.
 * Submit resolves the account number, may short-circuit on values already held in
 * AccountDetailsDao, and otherwise shows a loader and asks the presenter to update the account.
 * Outcomes arrive through the SupplyMissingDetailsView callbacks, which route to PIN verification,
 * the customize-profile screen or the exhaust screen. Results from those child screens are passed
 * back up with setResult and finish.
 */
package ph.com.talribex.globeathome.login.verify;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.custom.view.PrimaryButton;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.dialogs.RippleProgressDialog;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.emailmobileupdate.AccountPinVerificationActivity;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AccountUpdateData;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.CustomizeProfileActivity;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.IntermediaryData;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * Mosby MVP activity whose behaviour is driven by two inputs, the Field being supplied and the
 * action code; action 0 is treated as the registration flow everywhere.
 */
public class SupplyMissingDetailsActivity extends MvpActivity<SupplyMissingDetailsView, SupplyMissingDetailsPresenter> implements SupplyMissingDetailsView {
	/**
	 * Intent keys read in onCreate; EXTRA_ACCT_FIELD carries a serialized Field, and EXTRA_ACTION
	 * carries 0 or one of the REQUEST_ADD/EDIT/VERIFY codes below.
	 */
	public static final String EXTRA_ACCT_FIELD = "acct_field";
	public static final String EXTRA_SHOULD_VERIFY = "should_verify";
	public static final String EXTRA_DEFAULT_EMAIL = "default_email";
	public static final String EXTRA_DEFAULT_MOBILE = "default_mobile";
	public static final String EXTRA_ACTION = "action";
	public static final String EXTRA_MODULE = "extra_module";
	public static final String EXTRA_ORIGIN = "extra_origin";
	/**
	 * Request code for the PIN verification screen; onActivityResult passes only RESULT_OK or
	 * RESULT_RETURN_TO_HOME from it upward.
	 */
	public static final int REQUEST_VERIFY = 10001;
	/**
	 * These codes serve both as EXTRA_ACTION values selecting the screen mode and as the keys
	 * proceedToVerification uses to pick which value to forward.
	 */
	public static final int REQUEST_VERIFY_EMAIL = 1003;
	public static final int REQUEST_VERIFY_MOBILE = 1004;
	public static final int REQUEST_ADD_EMAIL = 1001;
	public static final int REQUEST_ADD_MOBILE = 1002;
	public static final int REQUEST_EDIT_EMAIL = 1005;
	public static final int REQUEST_EDIT_MOBILE = 1006;
	/**
	 * Custom result code sent to the caller on back press, and relayed when a child screen returns
	 * it.
	 */
	public static final int RESULT_RETURN_TO_HOME = 700;
	/**
	 * RESULT_OK from the REQUEST_EXHAUST screen switches this screen into add mode, while
	 * REQUEST_EXHAUST_ALL falls into the generic branch of onActivityResult and finishes with the
	 * child's result.
	 */
	private static final int REQUEST_EXHAUST = 100;
	private static final int REQUEST_EXHAUST_ALL = 101;
	/**
	 * Read in onCreate and forwarded unchanged to the PIN verification screen.
	 */
	public static final String EXTRA_SHOULD_SHOW_MEDALLIA = "should_should_verify";
	@BindView(R.id.txt_label) public TextView txtLabel;
	@BindView(R.id.txt_spiel) public TextView txtSpiel;
	@BindView(R.id.pbtn_submit) public PrimaryButton pbtnSubmit;
	@BindView(R.id.img_btn_back) public ImageButton imgbtnBack;
	@BindView(R.id.et_email) public EditText etEmail;
	@BindView(R.id.et_mobile) public EditText etMobile;
	@BindView(R.id.txt_skip) public TextView txtSkip;
	@BindView(R.id.img_clear_email) public ImageView imgEmailClear;
	@BindView(R.id.img_clear_mobile) public ImageView imgMobileClear;
	@BindView(R.id.rl_email_field) public RelativeLayout rlEmailFieldContainer;
	@BindView(R.id.rl_mobile_field) public RelativeLayout rlMobileFieldContainer;
	private String defaultEmail;
	private String defaultMobile;
	/**
	 * Read from resources; a mobile number is valid only when its trimmed length equals this value
	 * exactly.
	 */
	private int maxMobileLength;
	/**
	 * Holds the most recently shown loader; each showLoader call replaces it, and callbacks
	 * dismiss whichever one is current.
	 */
	private RippleProgressDialog rippleProgressDialog;
	/**
	 * Selects which input is edited; when null, no form setup runs and validation requires both
	 * fields.
	 */
	private Field field;
	/**
	 * Cached account of the current user, possibly null; it is used only to check for a PREPAID
	 * account type.
	 */
	private Account account;
	private boolean shouldVerify;
	private boolean isSecurityQuestion;
	private boolean shouldShowMedallia;
	/**
	 * 0 means registration; onActivityResult can change it to an ADD code, which also makes the
	 * back button behave as in the profile flow.
	 */
	private int action;
	/**
	 * Passed through untouched to CustomizeProfileActivity.
	 */
	private String mFromUpdateAccount;
	private String module = null;
	private String origin = "";
	/**
	 * Forwarded to both the PIN verification and exhaust screens.
	 */
	private boolean isServiceable = false;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_supply_missing_details);
		ButterKnife.bind(this);
		AccountDao accountDao = AccountDao.createInstance();
		// The lookup may return null, which is why both PREPAID checks test account before reading
		// its type.
		account = accountDao.getUserByCustumerId(LoginStatePrefs.getCurrentUserId());
		field = (Field) getIntent().getSerializableExtra(EXTRA_ACCT_FIELD);
		shouldVerify = getIntent().getBooleanExtra(EXTRA_SHOULD_VERIFY, false);
		defaultEmail = getIntent().getStringExtra(EXTRA_DEFAULT_EMAIL);
		defaultMobile = getIntent().getStringExtra(EXTRA_DEFAULT_MOBILE);
		isSecurityQuestion = getIntent().getBooleanExtra("extra_security_question", false);
		action = getIntent().getIntExtra(EXTRA_ACTION, 0);
		mFromUpdateAccount = getIntent().getStringExtra("from_update_accnt");
		module = getIntent().getStringExtra(EXTRA_MODULE);
		shouldShowMedallia = getIntent().getBooleanExtra(EXTRA_SHOULD_SHOW_MEDALLIA, false);
		if(getIntent().hasExtra("extra_serviceable")) {
			isServiceable = getIntent().getBooleanExtra("extra_serviceable", false);
		}
		// origin is copied only when the extra is present and the account is PREPAID; otherwise it
		// stays the empty string.
		if(getIntent().hasExtra(EXTRA_ORIGIN) && account!=null &&
				"PREPAID".equals(account.getAccountType())) {
			origin = getIntent().getStringExtra(EXTRA_ORIGIN);
		}

		// Must be loaded before the watchers run, because setting a default mobile number in
		// setupMobileUI fires the watcher, which validates against this length.
		maxMobileLength = getResources().getInteger(R.integer.mobile_max_length);
		// Watchers are attached before the form is drawn, so the setText calls for default values
		// update the clear icons and the submit button state.
		setFieldTextwatchers(field);

		// An unrecognised or null field draws neither form, leaving the layout's own visibility in
		// place.
		if(field!=null) {
			if(field==Field.EMAIL) setupEmailUI();
			else if(field==Field.MOBILE_NO) setupMobileUI();
		}

		// Registration hides the back button, and onBackPressed also swallows back there unless
		// the security-question flag is set.
		if(isRegistrationFlow()) {
			imgbtnBack.setVisibility(View.GONE);
		}else {
			imgbtnBack.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Mosby calls this to obtain the presenter attached to this view.
	 */
	@Override public SupplyMissingDetailsPresenter createPresenter() {
		return new SupplyMissingDetailsPresenter(this);
	}

	private void setupEmailUI() {
		//REGISTRATION UI
		if(action==0) {
			etEmail.setText("");
			txtLabel.setText(R.string.add_email_title_carousel);
			txtSpiel
					.setText(TextUtils.getHtmlSpannedText(getString(R.string.supply_missing_details_email_spiel)));

			//UPDATE/ADD EMAIL
		} else if(action==REQUEST_ADD_EMAIL) {
			etEmail.setText("");
			txtLabel.setText(R.string.add_email_title_carousel);
			txtSpiel.setText(getString(R.string.update_email_desc_profile));
		} else if(action==REQUEST_EDIT_EMAIL) {
			txtLabel.setText(R.string.update_email_title_profile);
			txtSpiel.setText(getString(R.string.update_email_desc_profile));
		} else if(action==REQUEST_VERIFY_EMAIL){
			txtLabel.setText(R.string.confirm_email_title_profile);
			txtSpiel.setText(getString(R.string.confirm_email_desc_profile));
		}

		// Only the email input is visible in this mode; the mobile container is hidden.
		rlEmailFieldContainer.setVisibility(View.VISIBLE);
		rlMobileFieldContainer.setVisibility(View.GONE);
		// Applied after the branch above so a supplied default wins over the cleared text; the
		// empty default set in onActivityResult leaves the field blank.
		if(defaultEmail!=null) {
			etEmail.setText(defaultEmail);
			etEmail.setSelection(defaultEmail.length());
		}
	}

	/**
	 * Mirrors setupEmailUI for the mobile input, choosing texts by the ADD, EDIT and VERIFY mobile
	 * codes and prefilling defaultMobile with the cursor at its end.
	 */
	private void setupMobileUI() {
		//REGISTRATION UI
		if(action==0) {
			etMobile.setText("");
			txtLabel.setText(R.string.add_mobile_title_carousel);
			txtSpiel
					.setText(TextUtils.getHtmlSpannedText(getString(R.string.supply_missing_details_mobile_spiel)));

			//UPDATE/ADD MOBILE
		} else if(action==REQUEST_ADD_MOBILE) {
			etMobile.setText("");
			txtLabel.setText(R.string.add_mobile_title_carousel);
			txtSpiel.setText(getString(R.string.update_mobile_desc_profile));
		} else if(action==REQUEST_EDIT_MOBILE) {
			txtLabel.setText(R.string.update_mobile_title_profile);
			txtSpiel.setText(getString(R.string.update_mobile_desc_profile));
		} else if(action==REQUEST_VERIFY_MOBILE){
			txtLabel.setText(R.string.confirm_mobile_title_profile);
			txtSpiel.setText(getString(R.string.confirm_mobile_desc_profile));
		}

		rlEmailFieldContainer.setVisibility(View.GONE);
		rlMobileFieldContainer.setVisibility(View.VISIBLE);
		if(defaultMobile!=null) {
			etMobile.setText(defaultMobile);
			etMobile.setSelection(defaultMobile.length());
		}
	}

	private void setupAllUI() {
		txtSpiel.setText(getString(R.string.supply_missing_details_all_spiel));
		rlEmailFieldContainer.setVisibility(View.VISIBLE);
		rlMobileFieldContainer.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.img_btn_back) public void onClickBack() {
		onBackPressed();
	}

	/**
	 * Sends the typed value to the presenter as either the mobile argument or the email argument,
	 * with the other left null, unless a cached check below makes the request unnecessary.
	 */
	@OnClick(R.id.pbtn_submit) public void onClickSubmit() {

		//REGISTRATION UPDATE
		String accountNum;
		// Registration takes the account number from the intermediary registration data; every
		// other action uses the logged-in user's id.
		if (action == 0) {
			IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
			accountNum = intermediaryData.getAccountNum();
		} else {
			accountNum = LoginStatePrefs.getCurrentUserId();
		}
		AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
		// May be null; the edit branches below only run when cached details exist.
		AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(accountNum);

		if(field==Field.EMAIL) {
			String email = etEmail.getText().toString();
			//EDIT EMAIL
			if(action==REQUEST_EDIT_EMAIL && accountDetailsData!=null) {
				// An edit to a value that is already the verified one shows the "already exists"
				// dialog and sends no request.
				if(isExistingVerifiedEmail(accountDetailsData, email)) {
					DialogUtils.showNominatedAlreadyExist(this, getSupportFragmentManager(), null, email);

				} else {
					showLoader();
					getPresenter().updateAccountDetails(accountNum, null, email, null);
				}
			} else if(action==0 || action==REQUEST_ADD_EMAIL) {
				//ADD FROM REGISTRATION
				showLoader();
				getPresenter().updateAccountDetails(accountNum, null, email, null);
			} else if(action==REQUEST_VERIFY_EMAIL) {
				//VERIFY EMAIL
				if(!isEmailAlreadyInCache(email)) {
					// Runs only when the typed email differs from the cached one; a match skips
					// the update and opens PIN verification directly.
					showLoader();
					getPresenter().updateAccountDetails(accountNum, null, email, null);
				} else { proceedToVerification(); }

			}
		} else if(field==Field.MOBILE_NO) {
			String mobile = etMobile.getText().toString();

			// Same rules as the email branch; the duplicate dialog shows the number in its
			// formatted form.
			if(action==REQUEST_EDIT_MOBILE && accountDetailsData!=null) {
				if(isExistingVerifiedMobile(accountDetailsData, mobile)) {
					DialogUtils.showNominatedAlreadyExist(this, getSupportFragmentManager(), null,
							TextUtils.getFormattedMobileNumber(mobile));
				} else {
					showLoader();
					getPresenter().updateAccountDetails(accountNum, mobile, null, null);
				}
			} else if(action==0 || action==REQUEST_ADD_MOBILE) {
				showLoader();
				getPresenter().updateAccountDetails(accountNum, mobile, null, null);
			} else if(action==REQUEST_VERIFY_MOBILE) {
				// A mobile number already in the cache skips the update request and goes straight
				// to PIN verification.
				if(!isMobileAlreadyInCache(mobile)) {
					showLoader();
					getPresenter().updateAccountDetails(accountNum, mobile, null, null);
				} else proceedToVerification();
			}
		}
	}

	private boolean isExistingVerifiedEmail(AccountDetailsData accountDetailsData, String email) {
		boolean case1 = accountDetailsData.getNominations().getEmailNomination().getValue().
								equals(email.trim()) &&
								accountDetailsData.getNominations().getEmailNomination().isVerified();

		boolean case2 = accountDetailsData.getEmailAddress().equals(email) &&
								accountDetailsData.getNominations().getEmailNomination().getValue().
										equals("None") &&
								accountDetailsData.getNominations().getEmailNomination().isVerified();
		return case1||case2;
	}

	/**
	 * Same two cases as isExistingVerifiedEmail, applied to the mobile nomination and the primary
	 * mobile number.
	 */
	private boolean isExistingVerifiedMobile(AccountDetailsData accountDetailsData, String mobile) {
		boolean case1 =accountDetailsData.getNominations().getMobileNomination().getValue().
								equals(mobile.trim()) &&

						 accountDetailsData.getNominations().getMobileNomination().isVerified();
		boolean case2 = accountDetailsData.getMobileNumber().equals(mobile) &&
						accountDetailsData.getNominations().getMobileNomination().getValue().
								equals("None") &&
						accountDetailsData.getNominations().getMobileNomination().isVerified();
		return case1||case2;
	}

	/**
	 * Opens customize profile without finishing this screen, so it stays on the back stack.
	 */
	@OnClick(R.id.txt_skip) public void onClickSkip() {
		proceedToCustomizeProfile();
	}

	@OnClick(R.id.img_clear_email) public void onClickClearEmail() {
		// Clearing makes the field empty, so validation disables submit.
		etEmail.setText("");
		onValidateInput();
	}

	@OnClick(R.id.img_clear_mobile) public void onClickClearMobile() {
		etMobile.setText("");
		onValidateInput();
	}

	/**
	 * With the security-question flag set, back behaves normally. Otherwise registration ignores
	 * the press, and other flows set RESULT_RETURN_TO_HOME before closing.
	 */
	@Override public void onBackPressed() {
		if(!isSecurityQuestion) {
			if(!isRegistrationFlow())
				setResult(RESULT_RETURN_TO_HOME);
			else return;
		}
		super.onBackPressed();
	}

	/**
	 * In registration the flow moves on to customize profile; otherwise the cached nomination is
	 * marked verified and a dialog closes the screen with RESULT_OK. In both cases the trimmed
	 * value is then written to preferences.
	 */
	@Override public void onAccountAlreadyVerified() {
		hideLoader();
		if(isRegistrationFlow()) {
			proceedToCustomizeProfile();
		} else {
			if(field==Field.EMAIL) {
				overrideEmailNominationToVerified(etEmail.getText().toString().trim());
				DialogUtils.showEmailAlreadyVerified(this, getSupportFragmentManager(),
						new DialogOnClickListener() {
							@Override public void onClick() {
								exitActivity();
							}
						}, etEmail.getText().toString().trim());
			} else if(field==Field.MOBILE_NO) {
				overrideMobileNominationToVerified(etMobile.getText().toString().trim());
				DialogUtils.showMobileAlreadyVerified(this, getSupportFragmentManager(),
						new DialogOnClickListener() {
							@Override public void onClick() {
								exitActivity();
							}
						}, etMobile.getText().toString().trim());
			}
		}
		try {
			// Any field other than EMAIL, including null, selects the mobile key.
			String writeKey = field == Field.EMAIL ? "ATLAS_KEY_EMAIL" : "ATLAS_KEY_MOBILE";
			String verifiedValue = field == Field.EMAIL ? etEmail.getText().toString().trim() :
					etMobile.getText().toString().trim();
			GlobeAtHomeBasePreferences.write(writeKey, verifiedValue);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void exitActivity() {
		// RESULT_OK tells the caller the value is now recorded as verified.
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * Reads, mutates and saves the current user's cached details; when nothing is cached it does
	 * nothing.
	 */
	private void overrideEmailNominationToVerified(String email) {
		AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
		AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(
				LoginStatePrefs.getCurrentUserId());
		if(accountDetailsData!=null) {
			accountDetailsData.getNominations().getEmailNomination().setVerified(true);
			accountDetailsData.getNominations().getEmailNomination().setValue(email);
			AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs
					.getCurrentUserId(), accountDetailsData);
		}
	}

	/**
	 * Mobile counterpart of overrideEmailNominationToVerified.
	 */
	private void overrideMobileNominationToVerified(String mobile) {
		AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
		AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
		if(accountDetailsData!=null) {
			accountDetailsData.getNominations().getMobileNomination().setVerified(true);
			accountDetailsData.getNominations().getMobileNomination().setValue(mobile);
			AccountDetailsDao.createAccountDetailsDaoInstance().saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
		}
	}

	/**
	 * When shouldVerify is set, the response is copied into the cache before PIN verification
	 * starts; without it the flow goes straight to customize profile.
	 */
	@Override public void onSuccessUpdateAccount(AccountUpdateResponse accountUpdateResponse) {
		if(rippleProgressDialog!=null) rippleProgressDialog.dismiss();
		if(shouldVerify) {
			updateAccountDetails(accountUpdateResponse);
			proceedToVerification();
		} else {
			proceedToCustomizeProfile();
		}
	}

	/**
	 * Sets the add-email/mobile-shown flag in the intermediary data and saves it before the
	 * profile screen starts; this activity is not finished.
	 */
	private void proceedToCustomizeProfile() {
		IntermediaryData intermediaryData = IntermediaryDataUtil.getIntermediaryData();
		intermediaryData.setAddEmailMobileShown(true);
		IntermediaryDataUtil.saveIntermediaryData(intermediaryData);
		Intent intent = new Intent(this, CustomizeProfileActivity.class);
		intent.putExtra("from_update_accnt", mFromUpdateAccount);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_from_right, R.anim.fade_out);
	}

	private boolean isRegistrationFlow() {
		return action ==0;
	}

	/**
	 * The extra is chosen by action, so action 0 forwards neither value. Prepaid accounts that
	 * arrived with an origin extra get the origin "ATLAS". The result returns under
	 * REQUEST_VERIFY.
	 */
	private void proceedToVerification() {
		Intent intent = new Intent(this, AccountPinVerificationActivity.class);
		if(action==REQUEST_ADD_EMAIL || action==REQUEST_VERIFY_EMAIL || action==REQUEST_EDIT_EMAIL) {
			intent.putExtra("extra_email", etEmail.getText().toString().trim());
		} else if(action==REQUEST_ADD_MOBILE || action==REQUEST_VERIFY_MOBILE ||
				action==REQUEST_EDIT_MOBILE) {
			intent.putExtra("extra_mobile_no", etMobile.getText().toString().trim());
		}
		if(getIntent().hasExtra(EXTRA_ORIGIN) && account!=null &&
				"PREPAID".equals(account.getAccountType())) {
			intent.putExtra(EXTRA_ORIGIN, "ATLAS");
		}
		intent.putExtra("extra_serviceable",isServiceable);
		intent.putExtra("extra_security_question", isSecurityQuestion);
		intent.putExtra(EXTRA_SHOULD_SHOW_MEDALLIA, shouldShowMedallia);
		startActivityForResult(intent, REQUEST_VERIFY);
	}

	/**
	 * Copies the verified, editable and value fields from the response into the nomination
	 * matching field, then saves the cache. A missing response result, missing cache entry or null
	 * field raises NullPointerException, which is logged and leaves the cache unchanged.
	 */
	private void updateAccountDetails(AccountUpdateResponse accountUpdateResponse) {
		try {
			AccountUpdateData accountUpdateData = accountUpdateResponse.getResults();
			AccountDetailsDao accountDetailsDao =
					AccountDetailsDao.createAccountDetailsDaoInstance();
			AccountDetailsData accountDetailsData =
					accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());

			if (field.equals(Field.EMAIL)) {
				accountDetailsData.getNominations().getEmailNomination()
						.setVerified(accountUpdateData.isVerified());
				accountDetailsData.getNominations().getEmailNomination()
						.setEditable(accountUpdateData.isEditable());
				accountDetailsData.getNominations().getEmailNomination()
						.setValue(accountUpdateData.getValue());
			} else if (field.equals(Field.MOBILE_NO)) {
				accountDetailsData.getNominations().getMobileNomination()
						.setVerified(accountUpdateData.isVerified());
				accountDetailsData.getNominations().getMobileNomination()
						.setEditable(accountUpdateData.isEditable());
				accountDetailsData.getNominations().getMobileNomination()
						.setValue(accountUpdateData.getValue());
			}

			AccountDetailsDao.createAccountDetailsDaoInstance()
					.saveAccountDetails(LoginStatePrefs.getCurrentUserId(), accountDetailsData);
		}catch (NullPointerException e) {
			Log.i(getLocalClassName(), "No AccountDetailsData");
		}
	}

	private String getEmailAddressFromCache() {
		AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
		AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
		if(!accountDetailsData.getNominations().getEmailNomination().getValue().equalsIgnoreCase("None")) {
			return accountDetailsData.getNominations().getEmailNomination().getValue();
		}else if(!accountDetailsData.getEmailAddress().equalsIgnoreCase("None"))
			return accountDetailsData.getEmailAddress();
		return null;
	}

	/**
	 * Same precedence as getEmailAddressFromCache, for the mobile nomination and the primary
	 * mobile number.
	 */
	private String getMobileNumberFromCache() {
		AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
		AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(LoginStatePrefs.getCurrentUserId());
		if(!accountDetailsData.getNominations().getMobileNomination().getValue().equalsIgnoreCase("None")) {
			return accountDetailsData.getNominations().getMobileNomination().getValue();
		}else if(!accountDetailsData.getMobileNumber().equalsIgnoreCase("None"))
			return accountDetailsData.getMobileNumber();
		return null;
	}

	private boolean isEmailAlreadyInCache(String email) {
		// A null from the cache makes this false, so submit sends an update request.
		return email.trim().equals(getEmailAddressFromCache());
	}

	private boolean isMobileAlreadyInCache(String mobile) {
		return mobile.trim().equals(getMobileNumberFromCache());
	}

	/**
	 * The skip link appears only in registration, giving that flow a way forward after a failure;
	 * network errors and other errors show different dialogs.
	 */
	@Override public void onFailUpdateAccount(Throwable throwable) {
		if(rippleProgressDialog!=null) rippleProgressDialog.dismiss();
		txtSkip.setVisibility(isRegistrationFlow() ? View.VISIBLE : View.GONE);
		if(ResponseUtil.isNetworkError(throwable)) {
			DialogUtils.showNetworkError(this, getSupportFragmentManager());
		} else {
			DialogUtils.showRequestError(this, getSupportFragmentManager());
		}
	}

	/**
	 * The single field being edited gets one watcher; a null field gets watchers on both inputs.
	 * Each watcher shows its clear icon only when the trimmed text is non-empty (INVISIBLE keeps
	 * the layout space) and then revalidates.
	 */
	private void setFieldTextwatchers(Field field) {
		EditText editText, editText2;
		TextWatcher textWatcher, textWatcher2;

		if(field==Field.MOBILE_NO) {
			editText = etMobile;
			editText2 = etEmail;
			textWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void afterTextChanged(Editable editable) {
					imgMobileClear.setVisibility(ValidationUtils
							.isEmpty(etMobile.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
					onValidateInput();
				}
			};
			textWatcher2 = null;

		} else if(field==Field.EMAIL) {
			editText = etEmail;
			editText2 = etMobile;
			textWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					imgEmailClear.setVisibility(ValidationUtils
							.isEmpty(etEmail.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
					onValidateInput();
				}
			};
			textWatcher2 = null;

		} else {
			editText = etMobile;
			editText2 = etEmail;
			textWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {

					imgMobileClear.setVisibility(ValidationUtils
							.isEmpty(etMobile.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
					onValidateInput();
				}
			};
			textWatcher2 = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {

					imgEmailClear.setVisibility(ValidationUtils
							.isEmpty(etEmail.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
					onValidateInput();
				}
			};
		}
		editText.addTextChangedListener(textWatcher);
		if(textWatcher2!=null) editText2.addTextChangedListener(textWatcher2);
	}

	/**
	 * The length limit applies to the untrimmed text, so 255 characters pass and 256 fail.
	 */
	private boolean isValidEmail(String email) {
		return !ValidationUtils.isEmpty(email) && ValidationUtils.isValidEmail(email) &&
					   email.length()<256;
	}

	private boolean isValidMobile(String mobile) {
		// The trimmed value must start with "09" and match maxMobileLength exactly; with a length
		// of 11, "09" followed by nine digits passes, while ten characters fail.
		return !ValidationUtils.isEmpty(mobile.trim()) && mobile.trim().startsWith("09") && mobile.trim().length()==maxMobileLength;
	}

	private void onValidateInput() {
		boolean isValid;
		// With no field set, both inputs must be valid before submit is enabled.
		if(field==Field.EMAIL) {
			isValid = isValidEmail(etEmail.getText().toString());
		} else if(field==Field.MOBILE_NO) {
			isValid = isValidMobile(etMobile.getText().toString());
		} else {
			isValid = isValidEmail(etEmail.getText().toString()) && isValidMobile(
					etMobile.getText().toString());
		}

		if(isValid) pbtnSubmit.setEnabled(true);
		else pbtnSubmit.setEnabled(false);
	}

	/**
	 * From PIN verification, only OK or return-to-home closes this screen; other results such as a
	 * cancel leave the user here to retry. From REQUEST_EXHAUST, OK switches to add mode with an
	 * empty field. Any other request code relays the child's result and finishes.
	 */
	@SuppressWarnings("ConstantConditions")
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==REQUEST_VERIFY) {
			if(resultCode==RESULT_OK || resultCode==RESULT_RETURN_TO_HOME) {
				setResult(resultCode);
				finish();
			}else return;
		} else if(requestCode == REQUEST_EXHAUST) {
			if(resultCode == RESULT_RETURN_TO_HOME) {
				setResult(resultCode);
				finish();
			} else if(resultCode == RESULT_OK) {
				//CHANGE UI TO UPDATE/ADD MODE
				if(field.equals(Field.EMAIL)) {
					// Changing action routes the next submit through the add branch and makes
					// isRegistrationFlow false.
					action = REQUEST_ADD_EMAIL;
					defaultEmail = "";
					setupEmailUI();
				} else if(field.equals(Field.MOBILE_NO)) {
					action = REQUEST_ADD_MOBILE;
					defaultMobile = "";
					setupMobileUI();
				}
			}
		} else {
			setResult(resultCode);
			finish();
		}
	}

	/**
	 * Registration bypasses the exhaust screen. Otherwise it shows the value (mobile formatted)
	 * with the nominate-another option, the button, and the given message and duration, using
	 * REQUEST_EXHAUST so that OK reopens the form in add mode. A null field returns after hiding
	 * the loader, with no navigation.
	 */
	@Override public void goToExhaustVerification(String message, String duration) {
		hideLoader();
		if(isRegistrationFlow()) {
			proceedToCustomizeProfile();
		} else {
			String value, type;
			if(field.equals(Field.EMAIL)) {
				value = etEmail.getText().toString().trim();
				type = "email";
			} else if(field.equals(Field.MOBILE_NO)) {
				value = TextUtils.getFormattedMobileNumber(
						etMobile.getText().toString().trim());
				type = "mobile";
			} else
				return;

			gotoExhaustActivity(type, value, true, REQUEST_EXHAUST, message, duration,true);
		}
	}

	/**
	 * Unlike goToExhaustVerification, this hides nominate-another and the button, sends empty
	 * message and duration, and uses REQUEST_EXHAUST_ALL, so any result closes this screen.
	 */
	@Override public void goToExhaustVerificationAll() {
		hideLoader();
		if(isRegistrationFlow()) {
			proceedToCustomizeProfile();
		} else {
			String value, type;
			if(field.equals(Field.EMAIL)) {
				value = etEmail.getText().toString().trim();
				type = "email";
			} else if(field.equals(Field.MOBILE_NO)) {
				value = TextUtils.getFormattedMobileNumber(
						etMobile.getText().toString().trim());
				type = "mobile";
			} else
				return;

			gotoExhaustActivity(type, value, false, REQUEST_EXHAUST_ALL, "", "",false);
		}
	}

	//region Loader
	private void showLoader() {
		// A new dialog is created on each call and overwrites the previous reference, so
		// hideLoader dismisses only the latest one.
		rippleProgressDialog = new RippleProgressDialog();
		rippleProgressDialog.show(getSupportFragmentManager());
	}

	private void hideLoader() {
		if(rippleProgressDialog!=null) rippleProgressDialog.dismiss();
	}
	//endregion

	@Override public void onMaxDailyTriesReached() {
		// Same routing as goToExhaustVerification, but the daily-maxed-out flag is set,
		// nominate-another and the button are off, and message and duration are empty.
		hideLoader();
		if(isRegistrationFlow()) {
			proceedToCustomizeProfile();
		} else {
			String value, type;
			if(field.equals(Field.EMAIL)) {
				value = etEmail.getText().toString().trim();
				type = "email";
			} else if(field.equals(Field.MOBILE_NO)) {
				value = TextUtils.getFormattedMobileNumber(etMobile.getText().toString().trim());
				type = "mobile";
			} else return;

			gotoExhaustActivity(type, value, false, true, REQUEST_EXHAUST, "", "",false);
		}
	}

	private void gotoExhaustActivity(String type, String nominatedValue,
			boolean showNominateAnother, int requestCode, String message, String duration,
			boolean showButton) {
		// Convenience overload that passes isDailyMaxedOut as false.
		gotoExhaustActivity(type, nominatedValue, showNominateAnother, false, requestCode, message, duration, showButton);
	}

	private void gotoExhaustActivity(String type, String nominatedValue,
			boolean showNominateAnother, boolean isDailyMaxedOut, int requestCode, String message,
			String duration, boolean showButton) {
		// Packs every argument as an extra, adding the serviceable flag and a title from
		// resources, and starts the screen for a result under the given request code.
		Intent intent = new Intent(this, AccountVerificationExhaustActivity.class);
		intent.putExtra("extra_type", type);
		intent.putExtra("extra_nominated_value", nominatedValue);
		intent.putExtra("extra_show_nominate_another", showNominateAnother);
		intent.putExtra("extra_is_daily_maxed_out", isDailyMaxedOut);
		intent.putExtra("extra_serviceable",isServiceable);
		intent.putExtra("extra_message", message);
		intent.putExtra("extra_title", getString(R.string.account_verification));
		intent.putExtra("extra_duration", duration);
		intent.putExtra("extra_button", showButton);
		startActivityForResult(intent, requestCode);
	}

}
