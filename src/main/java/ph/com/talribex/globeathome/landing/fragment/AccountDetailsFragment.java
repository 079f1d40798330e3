/*
 * Shows and edits the signed-in user's account screen: an avatar, a nickname, and an inner
 * postpaid or prepaid details fragment. onCreateView binds the views and asks the presenter to
 * refresh the model. showAccountDetails, the AccountDetailsView callback, fills the avatar and
 * nickname and swaps in the details fragment that matches the account type. Tapping the avatar
 * offers the camera or the gallery and asks for the needed permission first. onActivityResult
 * passes the chosen image path to the presenter and shows the image. Nickname editing switches
 * between the display and edit containers, caps the length, and on Done sends the name to the
 * presenter and the drawer.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.FragmentTransaction;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.io.File;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.AccountDetailsPostpaidFragment;
import ph.com.talribex.globeathome.account.AccountDetailsPrepaidFragment;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.custom.view.PrimaryButton;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.permission.PermissionActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.ImageUtil;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

/**
 * A Mosby MvpFragment: createPresenter supplies the presenter that getPresenter returns, and this
 * fragment acts as the view that presenter updates.
 */
public class AccountDetailsFragment
        extends MvpFragment<AccountDetailsView, AccountDetailsPresenter>
        implements AccountDetailsView {

    @BindView(R.id.cimg_avatar)
    public CircularImageView cimgAvatar;

    @BindView(R.id.sptxt_nickname)
    public TextView sptxtNickname;

    @BindView(R.id.ll_nickname_container)
    public LinearLayout llNicknameContainer;

    @BindView(R.id.rl_edit_nickname_container)
    public RelativeLayout rlEditNicknameContainer;

    @BindView(R.id.ettxt_nickname)
    public EditText etNickName;

    @BindView(R.id.tv_nickname_spiel)
    public TextView tvNickNameSpiel;

    @BindView(R.id.pb_done)
    public PrimaryButton pbDone;

    /**
     * Read from the from_dashboard argument. When it is true and the account is postpaid, the plan
     * section of the inner fragment is opened.
     */
    private boolean fromDashboard;

    private Unbinder unbinder;

    private FragmentTransaction ft;
    /**
     * Absolute path of the file the camera was told to write to. It is kept in saved state so the
     * capture result can still be read after the fragment is recreated.
     */
    private String cameraImagePath;

    /**
     * Input that reaches this length is cut to MAX_NICKNAME - 1 characters, so at most 16 remain.
     */
    private static final int MAX_NICKNAME = 17;

    /**
     * Set in onCreateView. It is the context for the dialog, permission checks, file paths and
     * keyboard calls.
     */
    private Activity mActivity;

    public AccountDetailsFragment() {

    }

    @OnClick(R.id.cimg_avatar)
    public void onClickCamera(View view) {

        PostAnalyticsManager.INSTANCE.analyzeEvent(view, getContext(), getClass().getSimpleName());

        final CharSequence[] items = getResources().getStringArray(R.array.img_source);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mActivity);
        builder.setTitle(getString(R.string.add_account_picture));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Choices are matched on these literal English labels, so img_source must hold
                // exactly these strings. A label that differs, for example a translated one, falls
                // through every branch and does nothing.
                if (items[item].equals("Take Photo")) {

                    // If camera permission is already held, the capture starts at once. Otherwise
                    // the answer arrives in onRequestPermissionsResult, which starts the capture
                    // if permission is granted.
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        throwCameraIntent();
                    } else {
                        askCameraPermission();
                    }


                } else if (items[item].equals("Choose from Library")) {


                    // Before Android 10 the gallery path is gated on storage permission, and the
                    // camera path on camera permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            || ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        throwGalleryIntent();
                    } else {
                        askPhotoPermission();
                    }


                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @OnTextChanged(value = R.id.ettxt_nickname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterNicknameInput(Editable s) {
        String nickname = s.toString();

        // Cut the input back to the allowed length and warn the user
        if (s.length() >= MAX_NICKNAME) {
            // For example, typing a 17th character, or pasting 20 characters, leaves the first 16,
            // and the cursor moves to the end.
            nickname = nickname.substring(0, MAX_NICKNAME - 1);
            etNickName.setText(nickname);
            etNickName.setSelection(etNickName.getText().length());
            tvNickNameSpiel.setText(getString(R.string.exceed_nickname_chars));
            tvNickNameSpiel.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_text_color));
        } else {
            tvNickNameSpiel.setText(getString(R.string.nickname_char_limit));
            tvNickNameSpiel.setTextColor(ContextCompat.getColor(mActivity, android.R.color.white));
        }


        // Done is enabled only when the nickname, possibly shortened, is not empty as
        // ValidationUtils judges it.
        if (!ValidationUtils.isEmpty(nickname)) {
            pbDone.setEnabled(true);
        } else {
            pbDone.setEnabled(false);
        }
    }

    @OnClick(R.id.pb_done)
    public void onClickDone() {
        // The trimmed text is shown, stored through the presenter and sent to the drawer. The edit
        // container and Done are hidden, and the display container is shown again.
        String nickname = etNickName.getText().toString().trim();
        hideKeyboard();
        sptxtNickname.setText(nickname);
        rlEditNicknameContainer.setVisibility(View.GONE);
        pbDone.setVisibility(View.GONE);
        llNicknameContainer.setVisibility(View.VISIBLE);
        getPresenter().setNickname(nickname);
        // If the host is not a LandingActivity, the cast fails and only a log line is written; by
        // then the nickname has already gone to the presenter. The current user id, formatted as a
        // mobile number, fills both of the drawer's other fields.
        try {
            LandingActivity landingActivity = (LandingActivity) getActivity();
            landingActivity.refreshDrawerInfo(nickname,
                    TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()),
                    TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId()));
        } catch (Exception e) {
            Log.e("BBAPP", "activity cannot be cast to landingactivity");
        }
    }

    @OnClick(R.id.ibtn_close)
    public void onClickNicknameClear() {
        // Clearing the field runs afterNicknameInput, which turns Done off for the empty text.
        etNickName.setText("");
    }

    @OnClick(R.id.im_edit_nickname)
    public void onClickEditNickname(View v) {
        PostAnalyticsManager.INSTANCE.analyzeEvent(v, getContext(), getClass().getSimpleName());
        llNicknameContainer.setVisibility(View.GONE);
        rlEditNicknameContainer.setVisibility(View.VISIBLE);
        pbDone.setVisibility(View.VISIBLE);
        String nickName = sptxtNickname.getText().toString();
        // When the presenter holds a nickname, it wins over the displayed text, so editing starts
        // from the last value given to the presenter.
        if (getPresenter().getNickname() != null) {
            nickName = getPresenter().getNickname();
        }
        sptxtNickname.setText(nickName);
        etNickName.setText(nickName);
        // Focus and an end cursor are set before showKeyboard so the soft keyboard attaches to the
        // nickname field.
        etNickName.requestFocus();
        etNickName.setSelection(etNickName.getText().length());
        showKeyboard();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_account_details, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Stored here, after binding, so it is ready for the click, permission and keyboard
        // handlers.
        mActivity = getActivity();

        Bundle arg = getArguments();
        if (arg != null) {
            // If there are no arguments or no key, fromDashboard stays false.
            fromDashboard = arg.getBoolean("from_dashboard", false);
        }


        // Runs after binding, so showAccountDetails can safely touch the bound views whenever it
        // is called.
        getPresenter().refreshAccountDetailsModel();

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending camera file path so a photo finished while the fragment was
            // being recreated can still be found.
            cameraImagePath = savedInstanceState.getString("camera_image_path");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", cameraImagePath);
    }

    @Override
    public void onStart() {
        super.onStart();
        PostAnalyticsManager.INSTANCE.logScreen(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound views. The null check skips it when onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Activity request codes. Permission requests use a separate callback, so CAPTURE_IMAGE_ID and
     * CAMERA_PERMISSION_REQUEST can both be 2 without clashing.
     */
    private static final int PICK_IMAGE_ID = 3;
    private static final int CAPTURE_IMAGE_ID = 2;

    private static final int GALLERY_STORAGE_PERMISSION_REQUEST = 1;
    private static final int CAMERA_PERMISSION_REQUEST = 2;

    public void askPhotoPermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_STORAGE_PERMISSION_REQUEST);
    }

    public void askCameraPermission() {
        requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refusal, or an empty result when the request is interrupted, opens PermissionActivity
        // for the same permission instead of the picker.
        switch (requestCode) {
            case GALLERY_STORAGE_PERMISSION_REQUEST: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    throwGalleryIntent();
                } else {
                    PermissionActivity.startActivity(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
            }
            case CAMERA_PERMISSION_REQUEST: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    throwCameraIntent();
                } else {
                    PermissionActivity.startActivity(mActivity, Manifest.permission.CAMERA);
                }
                break;
            }
        }
    }

    public void throwCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no app can take pictures, and then nothing happens.
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            File photoFile;

            // Photos go in a folder named after app_name under the external cache dir, created on
            // first use. If createImageFile returns null, the camera is not started.
            File dir = new File(mActivity.getExternalCacheDir(), getString(R.string.app_name));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            photoFile = ImageUtil.createImageFile(LoginStatePrefs.getCurrentUserId(), dir);
            if (photoFile != null) {
                // The path is saved before launch because the capture branch of onActivityResult
                // reads only this path and never the returned intent.
                cameraImagePath = photoFile.getAbsolutePath();

                // Up to API 23 a plain file URI is used, newer versions get a content URI from the provider
                Uri photoURI = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? Uri.fromFile(photoFile) : androidx.core.content.FileProvider.getUriForFile(mActivity,
                        mActivity.getApplicationContext().getPackageName() + ".provider", photoFile);

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAPTURE_IMAGE_ID);
            }
        }
    }

    public void throwGalleryIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, PICK_IMAGE_ID);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result changes nothing. A gallery pick turns its content URI into
        // a file path, and a capture rebuilds a file URI from cameraImagePath. Either way the path
        // goes to the presenter and the URI is shown in the avatar.
        if (resultCode == Activity.RESULT_OK) {
            Uri imageUri;
            String imagePath;
            switch (requestCode) {

                case PICK_IMAGE_ID:
                    // A gallery result with no data returns early, so neither the presenter nor
                    // the avatar is updated.
                    if (data != null) {
                        imageUri = data.getData();
                        imagePath = ImageUtil.getRealPathFromURI(mActivity, imageUri);
                    } else {
                        return;
                    }
                    break;
                case CAPTURE_IMAGE_ID:
                    imageUri = Uri.parse("file://" + cameraImagePath);
                    imagePath = cameraImagePath;
                    break;
                default:
                    return;
            }
            getPresenter().setPhoto(imagePath);
            com.bumptech.glide.Glide
                    .with(this)
                    .load(imageUri)
                    .into(cimgAvatar);
        }
    }

    @Override
    public AccountDetailsPresenter createPresenter() {
        // Each time Mosby asks for a presenter, it gets one built on a model that wraps a new
        // AccountDetailsDao instance.
        return new AccountDetailsPresenter(
                new AccountDetailsModel(AccountDetailsDao.createAccountDetailsDaoInstance()));
    }

    @Override
    public void showAccountDetails(Account account, AccountDetailsData accountDetailsData) {

        // The stored Account for the current user, not the account argument, supplies the photo
        // and nickname. getUserById must return non-null here.
        Account tempAccount = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        if (tempAccount.getPhotoPath() != null) {
            com.bumptech.glide.Glide
                    .with(this)
                    .load(tempAccount.getPhotoPath())
                    .into(cimgAvatar);
        }
        // Nickname order: the stored nickname first, then a non-empty first name from the details
        // data, and otherwise the edit field copies whatever the display shows. Only the first two
        // are passed to the presenter.
        if (tempAccount.getNickname() != null) {
            sptxtNickname.setText(tempAccount.getNickname());
            etNickName.setText(tempAccount.getNickname());
            getPresenter().setNickname(tempAccount.getNickname());
        } else if (accountDetailsData != null && accountDetailsData.getFirstName() != null && !accountDetailsData.getFirstName().isEmpty()) {
            sptxtNickname.setText(accountDetailsData.getFirstName());
            etNickName.setText(accountDetailsData.getFirstName());
            getPresenter().setNickname(accountDetailsData.getFirstName());
        } else {
            etNickName.setText(sptxtNickname.getText().toString());

        }
        // commitAllowingStateLoss lets the swap run even after state has been saved, though the
        // change can be lost on restore.
        ft = getFragmentManager().beginTransaction();
        // getAccountType must be non-null. Any value other than exactly POSTPAID gets the prepaid
        // fragment.
        if (account.getAccountType().equals("POSTPAID")) {
            AccountDetailsPostpaidFragment postpaidFragment = new AccountDetailsPostpaidFragment();
            ft.replace(R.id.details_container, postpaidFragment);
            ft.commitAllowingStateLoss();
            if (fromDashboard) {
                postpaidFragment.displayMyPlan();
            }

        } else {
            AccountDetailsPrepaidFragment prepaidFragment = new AccountDetailsPrepaidFragment();
            ft.replace(R.id.details_container, prepaidFragment);
            ft.commitAllowingStateLoss();
        }
    }

    private void hideKeyboard() {
        // getSystemService may return null, and then the keyboard is left as it is; showKeyboard
        // below does the same check.
        InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(etNickName.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.showSoftInput(etNickName, 1);
        }
    }
}
