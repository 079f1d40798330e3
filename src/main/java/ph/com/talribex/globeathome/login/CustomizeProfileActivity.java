/*
 * Drives the profile setup screen, where the user sets a nickname and can add a photo from the
 * camera or the gallery, then submits or skips. Submit, skip and a successful details fetch all
 * update the current user's Account, which is found by the LoginStatePrefs current user id. They
 * also set the customized-profile flag and ask the landing screen to refresh, then open
 * LandingActivity with a cleared task or, in DIY flows, WelcomeActivity. Skip in a DIY flow first
 * asks the presenter for account details and continues in onSuccessAccountDetails. Photo picking
 * passes through permission requests and activity results keyed by request codes 1, 2 and 3, with
 * the chosen path held in photoPath until submit.
 */
package ph.com.talribex.globeathome.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.io.File;
import java.io.IOException;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.diy.WelcomeActivity;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.Utilities;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.permission.PermissionActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.ImageUtil;
import ph.com.talribex.globeathome.utils.IntermediaryDataUtil;

/**
 * Acts both as the TextWatcher for the nickname field and as the MVP view that receives the
 * presenter's account-details callbacks.
 */
public class CustomizeProfileActivity extends MvpActivity<CustomizeProfileView, CustomizeProfilePresenter> implements TextWatcher, CustomizeProfileView {

    @BindView(R.id.cimg_customize_profile_image)
    public CircularImageView cimgProfile;

    @BindView(R.id.sptxt_customize_msg)
    public TextView sptxtMsg;

    @BindView(R.id.spet_customize_profile_nickname)
    public EditText etNickName;

    @BindView(R.id.pbtn_customize_profile_submit)
    public Button btnSubmit;

    @BindView(R.id.imgbtn_customize_profile_clear)
    public ImageView imgClear;

    @BindView(R.id.skip)
    public TextView tvSkip;

    /**
     * Folder under the external cache directory where camera captures are written; onCreate
     * creates it when it is absent.
     */
    private File fileAppDir;
    /**
     * cameraImagePath is the absolute path of the file handed to the camera, read back when the
     * capture returns; photoPath is what submit stores on the account, either the existing path or
     * a newly picked one.
     */
    private String cameraImagePath, photoPath;

    /**
     * Set once a photo has been picked, so clearing the nickname afterwards does not disable
     * submit.
     */
    private boolean enableNext = false;
    private ProgressDialogHelper progressDialogHelper;

    /**
     * Length at which beforeTextChanged switches to the limit message; it is separate from the
     * nick_name_max resource shown in the first hint.
     */
    private final int MAX_LENGTH = 16;

    /**
     * Value of the from_update_accnt extra, forwarded to LandingActivity only for postpaid
     * accounts.
     */
    private String fromUpdateAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_profile);
        ButterKnife.bind(this);
        progressDialogHelper = new ProgressDialogHelper(this);
        // Restores the pending camera file path if the activity was recreated while the camera app
        // was in front, so onActivityResult can still find the capture.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("camera_image_path");
        }
        // The mkdirs result is only logged; if the folder is missing, createTempFile throws,
        // throwCameraIntent catches it and the camera is not opened.
        fileAppDir = new File(getExternalCacheDir(), getString(R.string.app_name));
        if (!fileAppDir.exists()) {
            if (fileAppDir.mkdirs()) {
                Log.d(CustomizeProfileActivity.class.getSimpleName(), "file directory created");
            }
        }

        String result = Integer.toString(getResources().getInteger(R.integer.nick_name_max));
        sptxtMsg.setText(getString(R.string.your_nickname_can_contain_up_to_character, result));

        // Starts disabled; afterTextChanged and onActivityResult are what enable it.
        btnSubmit.setEnabled(false);

        etNickName.addTextChangedListener(this);
        // Cleared on entry; submit, skip and a successful details fetch set it back to true.
        if (LoginStatePrefs.getKeyIsCustomizedProfile()) {
            LoginStatePrefs.setKeyIsCustomizedProfile(false);
        }


        if(getIntent().getExtras() !=null){

            fromUpdateAccount = getIntent().getExtras().getString("from_update_accnt");
        }

        // Runs after the text listener is attached, so setting a prefilled nickname fires
        // afterTextChanged and enables submit.
        checkIfThereIsAnExistingUserProfileInfo();

        forceCloseOpenedNavigationDrawerInLandingActivity();

        PostAnalyticsManager.INSTANCE.createSession(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", cameraImagePath);
    }

    @Override
    public void onStart() {
        super.onStart();
        PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(), this.getClass().getSimpleName());
    }

    private void checkIfThereIsAnExistingUserProfileInfo() {
        // Check if there's an existing account for the currently logged in user
        Account existingUserAccount = getExistingUserAccount();
        // The screen is prefilled only when a nickname exists; a stored photo path is still kept
        // in photoPath without a nickname, but it is not drawn.
        if (existingUserAccount != null && existingUserAccount.getNickname() != null) {
            prefillUserProfileInfoWithAccount(existingUserAccount);
        }
        if (existingUserAccount != null && existingUserAccount.getPhotoPath() != null) {
            this.photoPath = existingUserAccount.getPhotoPath();
        }
    }

    private void forceCloseOpenedNavigationDrawerInLandingActivity() {
        LandingActivity.setIsDrawerOpen(false);
    }

    private void prefillUserProfileInfoWithAccount(Account account) {
        updateScreenWithExistingUserProfileInfo(account);
    }

    /**
     * Takes Object because callers pass either a path string or a Drawable; both caches are
     * skipped so the image is read from its source each time.
     */
    private void updateImageProfile(Object photoPath) {
        RequestManager glideRequestManager = Glide.with(CustomizeProfileActivity.this);
        glideRequestManager.load(photoPath)
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .into(cimgProfile);
    }

    private void updateScreenWithExistingUserProfileInfo(Account account) {
        etNickName.setText(account.getNickname());

        // Shows the sun_add drawable when the account has no photo path.
        updateImageProfile(account.getPhotoPath() != null ? account.getPhotoPath() : getResources().getDrawable(R.drawable.sun_add));

    }

    @OnClick(R.id.cimg_customize_profile_image)
    public void onClickCustomizeProfile(View view) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(), getClass().getSimpleName());

        CharSequence[] items = getResources().getStringArray(R.array.img_source);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_account_picture));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Items are matched by exact text, so these literals must equal the entries of the
                // img_source array or no branch runs.
                if (items[which].equals("Take Photo")) {
                    if (ContextCompat.checkSelfPermission(CustomizeProfileActivity.this, Manifest.permission.CAMERA)
                            == PackageManager.PERMISSION_GRANTED) {
                        throwCameraIntent();
                    } else {
                        askCameraPermission();
                    }
                } else if (items[which].equals("Choose from Library")) {
                    // Before Android 10, gallery access is gated on WRITE_EXTERNAL_STORAGE, the
                    // same permission askPhotoPermission requests under code 1.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            || ContextCompat.checkSelfPermission(CustomizeProfileActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        throwGalleryIntent();
                    } else {
                        askPhotoPermission();
                    }
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @OnClick(R.id.skip)
    public void onClickSkip(View view) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(), getClass().getSimpleName());
        // DIY branch: shows progress and waits for the presenter. Navigation happens in
        // onSuccessAccountDetails; on failure the dialog is hidden and the user stays here.
        if (IntermediaryDataUtil.getIntermediaryData().isDiy()) {
            progressDialogHelper.show();
            getPresenter().getAccountDetails(IntermediaryDataUtil.getIntermediaryData().getAccountNum());
        } else {
            sendDataPrivacyAnalytics();
            Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
            account.setAccountAddedTime(System.currentTimeMillis());
            // Marks the welcome tour done for this account number, so non-DIY users are not sent
            // through it.
            UserPrefs.setWelcomeTourDone(account.getAccountNum(), true);
            account.save();
            LandingFragment.setNeedsRefresh(true);
            LoginStatePrefs.setKeyIsCustomizedProfile(true);
            Intent intent = new Intent(CustomizeProfileActivity.this, LandingActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, so back from the landing screen
            // cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // Passes the extra only when it is non-empty and the type is POSTPAID ignoring case;
            // "postpaid" passes, "PREPAID" does not.
            if (null != fromUpdateAccount && !fromUpdateAccount.isEmpty() && account.getAccountType().equalsIgnoreCase("POSTPAID")) {
                intent.putExtra("from_update_accnt", fromUpdateAccount);

            }

            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.pbtn_customize_profile_submit)
    public void onClickSubmit(View view) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(), getClass().getSimpleName());
        LoginStatePrefs.setKeyIsCustomizedProfile(true);
        LandingFragment.setNeedsRefresh(true);
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        // An empty field leaves the stored nickname as it was; photoPath is written regardless and
        // is null when no photo exists or was picked.
        if (etNickName.getText().length() > 0) {
            account.setNickname(etNickName.getText().toString());
        }
        account.setPhotoPath(photoPath);
        account.setAccountAddedTime(System.currentTimeMillis());
        // DIY accounts do not get the tour marked done, because they are shown WelcomeActivity
        // instead.
        if (!IntermediaryDataUtil.getIntermediaryData().isDiy()) {
            UserPrefs.setWelcomeTourDone(account.getAccountNum(), true);
        }
        account.save();
        if (IntermediaryDataUtil.getIntermediaryData().isDiy()) {
            // The typed nickname becomes the welcome name; this activity is not finished, so it
            // stays on the back stack.
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.putExtra("extra_name", etNickName.getText().toString());
            startActivity(intent);
        } else {
            sendDataPrivacyAnalytics();

            Intent intent = new Intent(CustomizeProfileActivity.this, LandingActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);


            if (null != fromUpdateAccount && !fromUpdateAccount.isEmpty() && account.getAccountType().equalsIgnoreCase("POSTPAID")) {
                intent.putExtra("from_update_accnt", fromUpdateAccount);

            }

            startActivity(intent);
            finish();
        }
    }

    @OnClick(R.id.imgbtn_customize_profile_clear)
    public void onClickClear() {
        // Fires afterTextChanged, which disables submit and hides this button only when no image
        // is drawn and no photo was picked.
        etNickName.setText("");
    }

    @OnClick(R.id.back)
    public void onClickBack(View view) {
        // Calls onBackPressed, which is overridden empty below, so neither this button nor the
        // system back key leaves the screen.
        onBackPressed();
    }

    @Override
    public CustomizeProfilePresenter createPresenter() {
        // Mosby calls this; the activity is passed as the Context for the API call.
        return new CustomizeProfilePresenter(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // s.length() - count + after is the length the text will have after the edit. With 15
        // characters, typing one (count 0, after 1) gives 16 >= 16 and shows the gray limit
        // message; deleting one from 16 (count 1, after 0) gives 15 and restores the white
        // message.
        if (s.length() - count + after >= MAX_LENGTH) {
            sptxtMsg.setText(getString(R.string.exceed_nickname_chars));
            sptxtMsg.setTextColor(ContextCompat.getColor(this, R.color.gray_text_color));
        } else {
            sptxtMsg.setText(getString(R.string.nickname_char_limit));
            sptxtMsg.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any text enables submit and shows the clear button.
        if (!etNickName.getText().toString().isEmpty()) {
            btnSubmit.setEnabled(true);
            imgClear.setVisibility(View.VISIBLE);
        } else {
            // Once an image has been drawn into the profile view, including the sun_add fallback,
            // the drawable is non-null and an empty nickname leaves submit enabled.
            if (cimgProfile.getDrawable() == null && !enableNext) {
                btnSubmit.setEnabled(false);
                imgClear.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void askPhotoPermission() {
        // Request code 1 is handled in onRequestPermissionsResult, which opens the gallery on
        // grant.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public void throwGalleryIntent() {
        // Picks from external images; the result comes back under request code 3.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 3);
    }

    public void askCameraPermission() {
        // Request code 2 here is a permission request; the capture result also uses 2, but it
        // arrives in onActivityResult, so the two do not clash.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
    }

    public void throwCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // On IOException photoFile stays null and the camera is not launched.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e("BBAPP", ex.toString());
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri uri;
                // Up to API 23 a plain file URI is passed; later releases reject file URIs in
                // intents with FileUriExposedException, so a FileProvider content URI is used,
                // whose authority must match the provider declared for the app.
                if (Build.VERSION.SDK_INT <= 23)
                    uri = Uri.fromFile(photoFile);
                else
                    uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(takePictureIntent, 2);
            }
        }
    }

    /**
     * The current user id is the temp-file prefix, followed by random digits and .jpg;
     * java.io.File requires a prefix of at least three characters or throws
     * IllegalArgumentException. Setting cameraImagePath here is what onActivityResult relies on.
     */
    public File createImageFile() throws IOException {
        // Create an image file in the app's cache directory
        File image = File.createTempFile(LoginStatePrefs.getCurrentUserId(), ".jpg", fileAppDir);

        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored and leave photoPath unchanged.
        if (resultCode == RESULT_OK) {
            Uri uri;
            String realPath;
            switch (requestCode) {
                case 2: {
                    // The camera writes into the file prepared before launch, so the path comes
                    // from cameraImagePath rather than from data.
                    realPath = cameraImagePath;
                    uri = Uri.parse("file://" + realPath);
                    break;
                }
                case 3: {
                    // A gallery result without data changes nothing.
                    if (data == null) {
                        return;
                    }
                    uri = data.getData();
                    realPath = ImageUtil.getRealPathFromURI(this, uri);
                    break;
                }
                default:
                    return;
            }
            // The path is only held here and reaches the account on submit; unlike
            // updateImageProfile, this load uses Glide's default caching.
            this.photoPath = realPath;
            RequestManager glideRequestManager = Glide.with(this);
            glideRequestManager
                    .load(uri)
                    .into(cimgProfile);
            // Keeps submit enabled even if the nickname is later cleared.
            enableNext = true;
            btnSubmit.setEnabled(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        String permissionRequested = "";
        switch (requestCode) {
            case 1:
                // grantResults is empty when the request is interrupted, and that case is handled
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    throwGalleryIntent();
                } else {
                    permissionRequested = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    // A denial opens PermissionActivity with the name of the refused permission.
                    PermissionActivity.startActivity(this, permissionRequested);
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    throwCameraIntent();
                } else {
                    permissionRequested = Manifest.permission.CAMERA;
                    PermissionActivity.startActivity(this, permissionRequested);
                }
                break;
        }
    }

    public Account getExistingUserAccount() {
        return AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onSuccessAccountDetails(AccountDetailsData data) {
        progressDialogHelper.hide();
        Account account = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        account.setAccountAddedTime(System.currentTimeMillis());
        account.save();
        LandingFragment.setNeedsRefresh(true);
        LoginStatePrefs.setKeyIsCustomizedProfile(true);
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.putExtra("extra_name", data.getFirstName());
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailedAccountDetails(Throwable e) {
        progressDialogHelper.hide();
        if (ResponseUtil.isNetworkError(e)) {
            DialogUtils.showNetworkError(this, this.getSupportFragmentManager());
        } else {
            DialogUtils.showRequestError(this, this.getSupportFragmentManager());
        }
    }

    private void sendDataPrivacyAnalytics() {
        Account account = getExistingUserAccount();

        boolean fromKycReg = GlobeAtHomeBasePreferences.readBool("ORIGIN_FROM_KYC_REGISTRATION");

        if (account != null) {
            // Sends both events for postpaid accounts, and for prepaid ones only when the
            // KYC-origin flag is set; the flag is then reset, so a later prepaid call sends
            // nothing. A null account sends nothing and logs nothing.
            if ("POSTPAID".equals(account.getAccountType()) || ("PREPAID".equals(account.getAccountType()) && fromKycReg)) {
                Utilities.executeBoltPostAnalytics(this, "view_load_data_privacy", ActionEvent.VIEW_LOAD);
                Utilities.executeBoltPostAnalytics(this, "data_privacy_tap_tickbox", ActionEvent.BTN_CLICK);
                GlobeAtHomeBasePreferences.write("ORIGIN_FROM_KYC_REGISTRATION", false);
            } else
                Log.d(CustomizeProfileActivity.class.getSimpleName(), "Did not send post analytics for data privacy");
        }
    }
}
