/*
 * Lets the user enter a new email address or mobile number for a campaign and submit it for
 * nomination. The caller passes which field to edit and its current value; onCreate shows only
 * that field and prefills it. Text watchers keep the clear icon and the submit button in step with
 * validation. Submitting calls the presenter's nominateAccount, and the presenter answers through
 * the view callbacks: success, or an account that is already verified, returns the entered value
 * to the caller with RESULT_OK. When tries are used up, the app opens
 * AccountVerificationExhaustActivity and closes this screen.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.PrimaryButton;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.emailmobileupdate.AccountVerificationExhaustActivity;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.login.util.Field;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class CampaignUpdateEmailMobileActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<CampaignUpdateEmailMobileView, CampaignUpdateEmailMobilePresenter>
    implements CampaignUpdateEmailMobileView {

  /**
   * The caller sets the field extra and the current email or mobile value; the returned intent
   * holds the value under the email or mobile result key, plus the same field.
   */
  public static final String EXTRA_ACCT_FIELD = "acct_field";
  public static final String EXTRA_EMAIL_REQUEST = "email_request";
  public static final String EXTRA_MOBILE_REQUEST = "mobile_request";
  public static final String EXTRA_EMAIL_RESULT = "email_result";
  public static final String EXTRA_MOBILE_RESULT = "mobile_result";

  @BindView(R.id.tv_label)
  public TextView tvLabel;
  @BindView(R.id.tv_spiel)
  public TextView tvSpiel;
  @BindView(R.id.rl_email_field)
  public RelativeLayout rlEmailFieldContainer;
  @BindView(R.id.rl_mobile_field)
  public RelativeLayout rlMobileFieldContainer;
  @BindView(R.id.et_email)
  public EditText etEmail;
  @BindView(R.id.et_mobile)
  public EditText etMobile;
  @BindView(R.id.img_clear_mobile)
  public ImageView imgMobileClear;
  @BindView(R.id.img_clear_email)
  public ImageView imgEmailClear;
  @BindView(R.id.pbtn_submit)
  public PrimaryButton pbtnSubmit;

  /**
   * Read from the intent; when it is null or neither EMAIL nor MOBILE_NO, both containers keep
   * their layout visibility, no watcher is added, validation needs both inputs to be valid, and
   * submit does nothing.
   */
  private Field field;

  private ProgressDialogHelper progressDialogHelper;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_campaign_update_info);
    ButterKnife.bind(this);

    progressDialogHelper = new ProgressDialogHelper(this);

    // getSerializableExtra returns null when the caller left out this extra.
    field = (Field) getIntent().getSerializableExtra(EXTRA_ACCT_FIELD);

    if(field != null) {
      if (field == Field.EMAIL) {
        String email = getIntent().getStringExtra(EXTRA_EMAIL_REQUEST);
        etEmail.setText(email);
        tvLabel.setText(R.string.campaign_email_title);
        tvSpiel.setText(R.string.campaign_email_msg);

        rlEmailFieldContainer.setVisibility(View.VISIBLE);
        rlMobileFieldContainer.setVisibility(View.GONE);
        // Only the field being edited gets a watcher, so the hidden field's clear icon is never
        // updated as text changes.
        setUpTextWatcherEmail();
      } else if (field == Field.MOBILE_NO) {
        String mobile = getIntent().getStringExtra(EXTRA_MOBILE_REQUEST);
        etMobile.setText(mobile);
        tvLabel.setText(R.string.campaign_mob_title);
        tvSpiel.setText(R.string.campaign_mob_msg);

        rlEmailFieldContainer.setVisibility(View.GONE);
        rlMobileFieldContainer.setVisibility(View.VISIBLE);
        setUpTextWatcherMobile();
      }
    }

    // setText ran before any watcher was attached, so the button state and the clear icons below
    // have to be set here by hand.
    onValidateInput();

    if (etMobile.getText().toString().isEmpty()) {
      // The start-up code hides icons with GONE while the watchers use INVISIBLE, so an empty
      // field's icon takes no layout space at first but keeps its space after the user edits the
      // field.
      imgMobileClear.setVisibility(View.GONE);
    } else {
      imgMobileClear.setVisibility(View.VISIBLE);
    }

    if (etEmail.getText().toString().isEmpty()) {
      imgEmailClear.setVisibility(View.GONE);
    } else {
      imgEmailClear.setVisibility(View.VISIBLE);
    }
  }

  private void displayEmailVerifiedDialog() {
    DialogUtils.showEmailSuccessOtp(this, getSupportFragmentManager(), () -> returnResultAfterEmailVerified(), etEmail.getText().toString());
  }

  private void displayMobileVerifiedDialog() {
    DialogUtils.showMobileSuccessOtp(this, getSupportFragmentManager(),
        () -> returnResultAfterMobileVerified(),
        TextUtils.getFormattedMobileNumber(etMobile.getText().toString()));
  }

  @Override
  public CampaignUpdateEmailMobilePresenter createPresenter() {
    return new CampaignUpdateEmailMobilePresenter(this);
  }

  @Override
  public void goToExhaustVerification(String maxTriesMessage, String dateTimeToRetry) {
    progressDialogHelper.hide();

    String accountValue = "";
    String accountType = "";

    if (field.equals(Field.EMAIL)) {
      accountValue = etEmail.getText().toString();
      accountType = "email";
    } else if (field.equals(Field.MOBILE_NO)) {
      accountValue = TextUtils.getFormattedMobileNumber(etMobile.getText().toString());
      accountType = "mobile";
    } else {
      return;
    }

    gotoExhaustActivity(accountType, accountValue, true, false, maxTriesMessage, dateTimeToRetry, true);
  }

  @Override
  public void goToExhaustVerificationAll() {
    progressDialogHelper.hide();

    String accountValue = "";
    String accountType = "";

    if (field.equals(Field.EMAIL)) {
      accountValue = etEmail.getText().toString();
      accountType = "email";
    } else if (field.equals(Field.MOBILE_NO)) {
      accountValue = etMobile.getText().toString();
      accountType = "mobile";
    } else {
      return;
    }

    gotoExhaustActivity(accountType, accountValue, false, false, "", "", false);
  }

  @Override
  public void onAccountAlreadyVerified() {
    progressDialogHelper.hide();
    if (field == Field.EMAIL) {
      displayEmailVerifiedDialog();
    } else if (field == Field.MOBILE_NO) {
      displayMobileVerifiedDialog();
    }
  }

  @OnClick(R.id.img_back)
  public void onClickBack() {
    super.onBackPressed();
  }

  @OnClick(R.id.img_clear_email)
  public void onClickClearEmail() {
    etEmail.setText("");
    onValidateInput();
  }

  @OnClick(R.id.img_clear_mobile)
  public void onClickClearMobile() {
    etMobile.setText("");
    onValidateInput();
  }

  @OnClick(R.id.pbtn_submit)
  public void onClickSubmit() {
    // The click still checks field so that only the chosen value is sent, and the other contact
    // arguments are null; any other field value does nothing and shows no progress dialog.
    if (field == Field.EMAIL) {
      progressDialogHelper.show();
      getPresenter().nominateAccount(LoginStatePrefs.getCurrentUserId(), etEmail.getText().toString(), null, null);
    } else if (field == Field.MOBILE_NO) {
      progressDialogHelper.show();
      getPresenter().nominateAccount(LoginStatePrefs.getCurrentUserId(), null, etMobile.getText().toString(), null);
    }
  }

  @Override
  public void onFailNominate(Throwable e) {
    progressDialogHelper.hide();
    if (ResponseUtil.isNetworkError(e)) {
      DialogUtils.showNetworkError(this, getSupportFragmentManager());
    } else {
      DialogUtils.showRequestError(this, getSupportFragmentManager());
    }
  }

  @Override
  public void onMaxDailyTriesReached() {
    progressDialogHelper.hide();
    String accountValue = "";
    String accountType = "";

    if (field.equals(Field.EMAIL)) {
      accountValue = etEmail.getText().toString();
      accountType = "email";
    } else if (field.equals(Field.MOBILE_NO)) {
      accountValue = TextUtils.getFormattedMobileNumber(etMobile.getText().toString());
      accountType = "mobile";
    } else {
      return;
    }
    gotoExhaustActivity(accountType, accountValue, false, true, "", "", false);
  }

  @Override
  public void onSuccessNominate(AccountUpdateResponse accountUpdateResponse) {
    progressDialogHelper.hide();

    Intent intent = new Intent();
    String accountField = "";
    String accountFieldValue = "";
    if (field == Field.EMAIL) {
      accountField = EXTRA_EMAIL_RESULT;
      accountFieldValue = etEmail.getText().toString();
    } else {
      accountField = EXTRA_MOBILE_RESULT;
      accountFieldValue = etMobile.getText().toString();
    }
    intent.putExtra(accountField, accountFieldValue);
    intent.putExtra(EXTRA_ACCT_FIELD, field);
    setResult(RESULT_OK, intent);

    finish();
  }

  /**
   * The extra keys must match the ones AccountVerificationExhaustActivity reads. Finishing right
   * away means back from that screen skips this one, and because setResult is never called on this
   * path, the caller receives RESULT_CANCELED.
   */
  private void gotoExhaustActivity(String accountType, String value, boolean showNominateAnother,
                                   boolean isDailyMaxedOut, String message, String dateTimeToRetry, boolean button) {
    Intent intent = new Intent(this, AccountVerificationExhaustActivity.class);
    intent.putExtra("extra_type", accountType);
    intent.putExtra("extra_nominated_value", value);
    intent.putExtra("extra_show_nominate_another", showNominateAnother);
    intent.putExtra("extra_is_daily_maxed_out", isDailyMaxedOut);
    intent.putExtra("extra_message", message);
    intent.putExtra("extra_duration", dateTimeToRetry);
    intent.putExtra("extra_button", button);
    startActivity(intent);
    finish();
  }

  /**
   * In email mode the mobile text is ignored entirely, and in mobile mode the email text is
   * ignored; each call sets the button from scratch, so it is never left enabled by an earlier
   * state.
   */
  private void onValidateInput() {
    if (field == Field.EMAIL) {
      if (ValidationUtils.isValidEmail(etEmail.getText().toString())) {
        pbtnSubmit.setEnabled(true);
      } else {
        pbtnSubmit.setEnabled(false);
      }
    } else if (field == Field.MOBILE_NO) {
      if (ValidationUtils.isValidMobileNumber(etMobile.getText().toString())) {
        pbtnSubmit.setEnabled(true);
      } else {
        pbtnSubmit.setEnabled(false);
      }
    } else {
      if (ValidationUtils.isValidEmail(etEmail.getText().toString())
          && ValidationUtils.isValidMobileNumber(etMobile.getText().toString())) {
        pbtnSubmit.setEnabled(true);
      } else {
        pbtnSubmit.setEnabled(false);
      }
    }
  }

  /**
   * Both verified-dialog callbacks build the same result as onSuccessNominate, and they choose the
   * key from field rather than from which dialog fired.
   */
  private void returnResultAfterEmailVerified() {
    Intent intent = new Intent();
    String accountField = "";
    String accountFieldValue = "";
    if (field == Field.EMAIL) {
      accountField = EXTRA_EMAIL_RESULT;
      accountFieldValue = etEmail.getText().toString();
    } else {
      accountField = EXTRA_MOBILE_RESULT;
      accountFieldValue = etMobile.getText().toString();
    }
    intent.putExtra(accountField, accountFieldValue);
    intent.putExtra(EXTRA_ACCT_FIELD, field);
    setResult(RESULT_OK, intent);

    finish();
  }

  private void returnResultAfterMobileVerified() {
    Intent intent = new Intent();
    String accountField = "";
    String accountFieldValue = "";
    if (field == Field.EMAIL) {
      accountField = EXTRA_EMAIL_RESULT;
      accountFieldValue = etEmail.getText().toString();
    } else {
      accountField = EXTRA_MOBILE_RESULT;
      accountFieldValue = etMobile.getText().toString();
    }
    intent.putExtra(accountField, accountFieldValue);
    intent.putExtra(EXTRA_ACCT_FIELD, field);
    setResult(RESULT_OK, intent);

    finish();
  }

  private void setUpTextWatcherEmail() {
    etEmail.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {

        // Trimmed text decides the icon, so input made only of spaces hides the clear button,
        // while validation below runs on the untrimmed text.
        if (!ValidationUtils.isEmpty(etEmail.getText().toString().trim())) {
          imgEmailClear.setVisibility(View.VISIBLE);
        } else {
          imgEmailClear.setVisibility(View.INVISIBLE);
        }

        onValidateInput();
      }
    });
  }

  private void setUpTextWatcherMobile() {
    etMobile.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {

        // Mirrors the email watcher: a blank or whitespace-only number hides the icon, then the
        // button state is checked again.
        if (!ValidationUtils.isEmpty(etMobile.getText().toString().trim())) {
          imgMobileClear.setVisibility(View.VISIBLE);
        } else {
          imgMobileClear.setVisibility(View.INVISIBLE);
        }

        onValidateInput();

      }
    });
  }
}
