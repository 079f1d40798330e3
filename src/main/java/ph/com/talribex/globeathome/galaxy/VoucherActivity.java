/*
 * Shows the current user's redeemed voucher code and its validity terms, read from the locally
 * stored account details, and lets the user save a JPEG screenshot of the screen or return home.
 * The download button checks write-storage permission first. When permission is missing, it
 * requests it with code 1, and onRequestPermissionsResult then takes the screenshot if permission
 * is granted or opens the permission screen if it is denied. The home button marks the landing
 * fragment for refresh and restarts the task at the landing screen.
 */
package ph.com.talribex.globeathome.galaxy;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.permission.PermissionActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class VoucherActivity extends AppCompatActivity {

  private static final int DAYS = 30;

  @BindView(R.id.tv_voucher_code)
  public TextView tvVoucherCode;

  @BindView(R.id.tv_voucher_terms)
  public TextView tvVoucherTerms;

  /**
   * Folder named after the app under the external storage root; it is set again on each
   * screenshot.
   */
  private File fileAppDir;


  // Back navigation is disabled on this screen.
  @Override
  public void onBackPressed() {
  }

  /**
   * Copies the decor view's drawing cache into a bitmap and writes it at full JPEG quality to a
   * file named from the current time, down to the second.
   */
  private void takeScreenshot() {
    String dateFormat = "yyyy-MM-dd_hh-mm-ss";
    Date now = new Date();
    String dateText = DateFormat.format(dateFormat, now).toString();

    fileAppDir = new File(Environment.getExternalStorageDirectory(),
        getString(R.string.app_name));
    // The result of mkdirs is not checked; if the folder is absent, opening the stream below
    // throws, and the catch block handles it.
    if (!fileAppDir.exists()) {
      fileAppDir.mkdirs();
    }

    try {
      String mPath = fileAppDir.getAbsolutePath() + "/" + dateText + ".jpg";
      View rootView = getWindow().getDecorView().getRootView();
      // The drawing cache exists only while it is enabled, so the bitmap is copied with
      // createBitmap before the cache is disabled and may be released.
      rootView.setDrawingCacheEnabled(true);
      Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
      rootView.setDrawingCacheEnabled(false);
      File imageFile = new File(mPath);
      FileOutputStream outputStream = new FileOutputStream(imageFile);
      // The finally block closes the stream even when compress or flush throws.
      try {
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
        outputStream.flush();
      } finally {
        outputStream.close();
      }
      Toast.makeText(this, "Screenshot taken", Toast.LENGTH_SHORT).show();

    } catch (Throwable e) {
      Log.e("BBAPP", e.toString());
    }
  }

  public void askPhotoPermission() {
    // Request code 1 must match the case handled in onRequestPermissionsResult.
    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
        1);
  }

  @OnClick(R.id.btn_downloadcopy)
  public void onClickDownloadCopy() {
    int permissionCheck = ContextCompat.checkSelfPermission(this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE);
    if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
      takeScreenshot();
    } else {
      askPhotoPermission();
    }
  }

  @OnClick(R.id.btn_home)
  public void onClickHome() {
    // Set before the landing screen starts, so the landing fragment reloads its data when it is
    // shown.
    LandingFragment.setNeedsRefresh(true);
    Intent intent = new Intent(this, LandingActivity.class);
    // NEW_TASK together with CLEAR_TASK removes this activity and every other one in the task, so
    // back from the landing screen cannot return here.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_voucher);
    ButterKnife.bind(this);


    AccountDetailsDao accountDetailsDao = AccountDetailsDao.createAccountDetailsDaoInstance();
    // Reads the cached account for the logged-in user; with no record or no galaxy data, the two
    // text views keep their layout text.
    AccountDetailsData accountDetailsData = accountDetailsDao.getAccountDetails(
        LoginStatePrefs.getCurrentUserId());

    if (accountDetailsData != null &&
        accountDetailsData.getGalaxyData() != null) {
      String dateString = null;
      // Validity is a count of days and is used only when no claim-until date is set.
      int validty = Integer.parseInt(accountDetailsData.getGalaxyData().getValidity());

      // The claim-until date takes precedence, and the redemption date plus the validity days is
      // the fallback; a parse failure in either branch leaves dateString null.
      if (!ValidationUtils.isEmpty(accountDetailsData.getGalaxyData().getClaimUntil())) {
        try {
          dateString = DateUtils.getDate(DateUtils.getEpochTime(accountDetailsData.getGalaxyData()
              .getClaimUntil(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "MMMM dd, yyyy");
        } catch (Exception e) {
          Log.e("BBAPP", "Unable to parse claim at");
        }
      } else if (accountDetailsData.getGalaxyData().getRedemptionDate() != null) {
        try {
          long redemptionAt = DateUtils.getEpochTime(accountDetailsData.getGalaxyData()
              .getRedemptionDate(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
          // For example, a validity of 30 gives 30 × 86,400,000 = 2,592,000,000 ms, which is added
          // to the redemption epoch time.
          long duration = TimeUnit.DAYS.toMillis(validty);
          long expiration = redemptionAt + duration;
          dateString = DateUtils.getDate(expiration, "MMMM dd, yyyy");
        } catch (Exception e) {
          Log.e("BBAPP", "Unable to parse redeemed at");
        }
      }

      tvVoucherCode.setText(accountDetailsData.getGalaxyData().getVoucherCode());
      // Without a computed date, the generic terms string is shown; otherwise the date fills the
      // placeholder in the valid-until string.
      tvVoucherTerms.setText(dateString == null ? getString(R.string.voucher_terms)
          : getString(R.string.voucher_terms_valid_until_x, dateString));
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case 1: {
        // An empty grantResults array, as happens when the request is interrupted, is treated the
        // same as a denial.
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          takeScreenshot();
        } else {
          PermissionActivity.startActivity(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
      }
    }
  }
}
