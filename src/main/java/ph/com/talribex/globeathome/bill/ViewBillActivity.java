/*
 * Shows an account's bill as a PDF and lets the user save it to the public Downloads folder.
 * onCreate reads the stored payment details to build a due-date suffix and a file name, then asks
 * the presenter to fetch the bill. The presenter answers through onSuccessDownloadBill or
 * onFailedDownloadBill, which either render the bytes and keep them in mPdfBytes or switch to the
 * error container. Saving writes those same bytes rather than fetching again, and first needs the
 * storage permission. A connectivity receiver, live between onStart and onStop, swaps to the error
 * view if the network drops before the bill arrives.
 */
package ph.com.talribex.globeathome.bill;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.custom.view.SimpleBtn;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogCustomShapeV2;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.deeplink.DeepLink;
import ph.com.talribex.globeathome.deeplink.DeepLinkHelper;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.BaseResponse;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.http.util.ResponseUtil;
import ph.com.talribex.globeathome.permission.PermissionActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ViewBillActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<ViewBillView,ViewBillPresenter> implements ViewBillView {

    public static final String EXTRA_BILL_URL = "extra_billurl";
    private static final String AUTHORIZATION = "Authorization";

    @BindView(R.id.viewbill_container)
    public View viewBillContainer;

    @BindView(R.id.viewbill_error_container)
    public View errorContainer;

    @BindView(R.id.pdfView)
    public PDFView pdfView;

    @BindView(R.id.download_bill)
    public Button btnDownloadBill;

    private ProgressDialogHelper progressDialogHelper;

    /**
     * Static, so it is shared by every instance of this activity; it is read and written through
     * the synchronized accessors below, and onStop checks and clears it.
     */
    private static boolean isStartedFromDeepLink;
    private NetworkErrorBroadcastReceiver networkErrorBroadcastReceiver;

    private String billDownloadUrl = "";

    /**
     * Set true once a bill has been received and false on failure; the connectivity receiver
     * ignores network loss after a success.
     */
    private boolean success = false;

    /**
     * A hyphen plus the due date as yyyy-MM-dd, or "" when the payment details or the date could
     * not be read; used as the file-name suffix and as the test for whether a bill can be fetched.
     */
    private String mDueDate = "";

    private String filename;
    /**
     * Raw PDF bytes from the last successful download, kept so the save path can write them
     * without another request.
     */
    private byte[] mPdfBytes = null;

    @Override
    public ViewBillPresenter createPresenter() {
        return new ViewBillPresenter(getBaseContext());
    }

    @Override
    public void onBackPressed() {
        // exitActivity calls super.onBackPressed directly, so closing through the retry-later
        // dialog skips this trigger.
        MedalliaHelper.triggerFormByRule(null, "Check Bill", LoginStatePrefs.getCurrentUserId());
        super.onBackPressed();
    }

    @OnClick(R.id.btn_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.download_bill)
    public void onClickDownloadBill() {
        // Writing to public Downloads needs WRITE_EXTERNAL_STORAGE; without it the request path
        // runs, and onRequestPermissionsResult re-enters this method once the permission is
        // granted.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            String newName = filename;
            String replaceWithName = "";
            int increment = 1;
            // Look for a free name in Downloads, remembering the last one that already exists
            while(true){
                File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS), newName);

                if(file.exists()){
                    Log.d(ViewBillActivity.class.getSimpleName(), newName + " exist!");
                    replaceWithName = newName;
                    // Suffixes are always built from the base filename, so they never stack.
                    // Example: with filename "X-D.pdf" and mDueDate "-D", if "X-D.pdf" and
                    // "X-D(1).pdf" exist, the loop remembers "X-D.pdf" and then "X-D(1).pdf", and
                    // stops at "X-D(2).pdf". That name becomes freeFile, while the dialog offers
                    // to replace "X-D(1).pdf".
                    newName = filename.replace(mDueDate, mDueDate + "(" + increment + ")");
                    increment = increment+1;
                } else {
                    Log.d(ViewBillActivity.class.getSimpleName(), newName + " does not exist!");
                }

                // The loop exits only on a free name. If nothing collided, the file is written
                // directly; otherwise the user chooses between overwriting the last taken name and
                // writing to the free one.
                if(!file.exists()){
                    if(!replaceWithName.isEmpty()){
                        String bodyText = "An older item named " + "\"" + replaceWithName +
                            "\"" + " already exists in Downloads folder. Do you want to replace the existing file?";
                        File freeFile = file;
                        // replaceWithName is reassigned in the loop, so it must be copied to an
                        // effectively final local before the anonymous listeners can capture it.
                        String existingName = replaceWithName;
                        SimpleBtn replaceBtn = new SimpleBtn(this, false);
                        replaceBtn.setBtnText("Replace");
                        replaceBtn.setListener(new SimpleBtn.OnClickSimpleBtnListener() {
                                @Override
                                public void onClickSimpleBtn(SimpleBtn btn) {
                                    File existingFile = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DOWNLOADS), existingName);
                                    // Passes true so createBillPdf deletes the old file first;
                                    // createNewFile would otherwise report failure on an existing
                                    // name.
                                    createBillPdf(existingFile, true);
                                }
                            });

                        SimpleBtn keepBothBtn = new SimpleBtn(this, false);
                        keepBothBtn.setBtnText("Keep Both");
                        keepBothBtn.setListener(new SimpleBtn.OnClickSimpleBtnListener() {
                                @Override
                                public void onClickSimpleBtn(SimpleBtn btn) {
                                    // freeFile is the first unused name found by the loop.
                                    createBillPdf(freeFile, false);
                                }
                            });

                        SimpleBtn stopBtn = new SimpleBtn(this, false);
                        stopBtn.setBtnText("Stop");

                        new DialogCustomShapeV2.Builder()
                            .setImageBackgroundDrawable(R.drawable.circle_white)
                            .setShouldHideIcon(true)
                            .setTitle("Replace Existing File?")
                            .setMessage(bodyText)
                            .addBtn(replaceBtn).addBtn(keepBothBtn).addBtn(stopBtn)
                            .build()
                            .show(getSupportFragmentManager(), "dialog");
                    } else {
                        createBillPdf(file, false);
                    }
                    break;
                }

            }
        } else {
            askDownloadPermission();
        }

    }
    public void askDownloadPermission(){
        // Request code 1 is the value onRequestPermissionsResult matches on.
        androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
    /**
     * Writes mPdfBytes to file, deleting the file first when doesExist is true. createNewFile
     * returns false if the name is already taken, for example because another file appeared since
     * the check; that case is reported as Saving Failed rather than overwriting.
     */
    private void createBillPdf(File file, boolean doesExist) {
        FileOutputStream os = null;
        try {
            if(doesExist){
                file.delete();
            }

            if  (file.createNewFile() && file.exists()) {
                 os = new FileOutputStream(file);
                os.write(mPdfBytes);
                os.flush();
                os.close();
                Toast.makeText(this, "Saved to Downloads", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            Log.e("aaa", e.toString());
            Toast.makeText(this, "Saving Failed", Toast.LENGTH_SHORT).show();
        } finally {
            // Closes again in case write or flush threw before the close inside the try; closing
            // an already closed FileOutputStream has no effect.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @OnClick(R.id.reload_page)
    public void onClickReloadPage() {
        // Retries the fetch much as onStartDownloadingBill does, but without the bill-number
        // check. When offline it shows the network dialog instead of the error view, and it
        // switches back to the bill container at once; the result still arrives through
        // onSuccessDownloadBill or onFailedDownloadBill.
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            if (!ValidationUtils.isEmpty(mDueDate)) {
                progressDialogHelper.show();
                getPresenter().downloadBill(LoginStatePrefs.getCurrentUserId());
                viewBillContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
            } else {
                displayError();
            }

        } else {
            DialogUtils.showNetworkError(this, getSupportFragmentManager());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewbill);
        ButterKnife.bind(this);
        networkErrorBroadcastReceiver = new NetworkErrorBroadcastReceiver();
        progressDialogHelper = new ProgressDialogHelper(this);
        // Whenever this ends up null, mDueDate is still "", so the due-date test in
        // onStartDownloadingBill comes before any use of it.
        PaymentDetailsData paymentDetailsData = null;
        try{
             paymentDetailsData = PaymentDetailsDao.createPaymentDetailsDaoInstance()
                .getPaymentDetails(LoginStatePrefs.getCurrentUserId());
             // Converts the due date to epoch time and back to a day-only yyyy-MM-dd string, and
             // prefixes a hyphen to separate it from the user id in filename.
             mDueDate = "-" + DateUtils.getDate(DateUtils.getEpochTime(paymentDetailsData.getDueDate(),
                     "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), "yyyy-MM-dd");
        } catch (Exception e){
            Log.e("BBAPP",  e.toString());
        }
        // Built after the try so it exists even when the due date is missing; in that case the
        // name ends in the user id with no date suffix.
        filename = "Acme Broadband E-bill - "
                +  LoginStatePrefs.getCurrentUserId()
                + mDueDate + ".pdf";

        billDownloadUrl = "https://billing.example/api2/".replace("/api", "")
                + "files-service/v2/bill-statement/download?account_number=" + LoginStatePrefs.getCurrentUserId();

        onStartDownloadingBill(paymentDetailsData);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from askDownloadPermission is handled. On grant the save is retried;
        // on denial the user is sent to PermissionActivity for the storage permission.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onClickDownloadBill();
            } else {
                PermissionActivity.startActivity(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    public static synchronized boolean isIsStartedFromDeepLink() {
        return isStartedFromDeepLink;
    }

    public static synchronized void setIsStartedFromDeepLink(boolean isComingFromDeepLink) {
        isStartedFromDeepLink = isComingFromDeepLink;
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onStop, so connectivity changes are observed only
        // while the activity is started.
        registerReceiver(networkErrorBroadcastReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // When the screen was opened from a deep link, leaving it opens the homepage deep link and
        // clears the shared flag so later instances behave normally.
        if (isIsStartedFromDeepLink()) {
            DeepLinkHelper.createInstance(this).showDeepLink(DeepLink.HOMEPAGE.getValue());
            setIsStartedFromDeepLink(false);
        } else {

            progressDialogHelper.onDestroy();
        }

        if (networkErrorBroadcastReceiver != null) {
            unregisterReceiver(networkErrorBroadcastReceiver);
        }
        progressDialogHelper.onDestroy();
    }

    private void exitActivity() {
        // Closes without the triggerFormByRule call in onBackPressed; used by the retry-later
        // dialog.
        super.onBackPressed();
    }

    @Override
    public void onSuccessDownloadBill(ResponseBody responseBody) {
        // Set before the body is read, so a later network drop no longer switches to the error
        // view.
        success = true;
        progressDialogHelper.hide();
        try {
            // bytes() reads the whole response body into memory; the array is both rendered and
            // kept for saving.
            mPdfBytes = responseBody.bytes();
            this.pdfView.fromBytes(mPdfBytes).load();
        } catch (IOException e) {
            Log.e("BBAPP",  e.toString());

            displayError();
        }
    }

    private void displayError() {
        viewBillContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedDownloadBill(Throwable e) {
        success = false;
        progressDialogHelper.hide();
        showCustomError(e);
    }

    private void showCustomError(Throwable e) {
        BaseResponse baseResponse = null;
        baseResponse = ResponseUtil.getBaseResponseFromThrowable(e);

        // Only a BILL_UNAVAILABLE custom code, compared case-insensitively, is treated as an
        // expected state. The download button is hidden, the event is logged and the in-page error
        // is shown. Any other error, including one from which no BaseResponse can be read, shows
        // the retry-later dialog, which closes the screen.
        if (baseResponse != null && baseResponse.getError() != null &&
            baseResponse.getError().getCustomCode() != null &&
            baseResponse.getError().getCustomCode().equalsIgnoreCase("BILL_UNAVAILABLE")) {
            btnDownloadBill.setVisibility(View.GONE);

            PostAnalyticsManager.logAnalytics("", EventCategory.INAPP_EVENT, AnalyticsDictionary.CUSTOM_ERROR_BILL_UNAVAILABLE, ActionEvent.VIEW_LOAD_ERROR, this);
            displayError();
        } else {
            DialogUtils.showRetryLater(getSupportFragmentManager(), () -> {
                exitActivity();
            });
        }

    }

    /**
     * Registered for CONNECTIVITY_ACTION in onStart. It acts only while no bill has been received
     * and the device reports no connection, hiding the spinner and showing the error container.
     */
    public class NetworkErrorBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!success && !NetworkUtils.isNetworkConnectedOrConnecting(ViewBillActivity.this) && progressDialogHelper != null) {
                progressDialogHelper.hide();
                displayError();
            }
        }
    }

    /**
     * Called from onCreate. The fetch starts only when the device is online, the due date was read
     * and the bill number is non-zero; otherwise the error container is shown with no request
     * made.
     */
    private void onStartDownloadingBill(PaymentDetailsData paymentDetailsData) {
        if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
            if (!ValidationUtils.isEmpty(mDueDate) && paymentDetailsData.getBillNumber() != 0) {
                progressDialogHelper.show();
                getPresenter().downloadBill(LoginStatePrefs.getCurrentUserId());
            } else {
                displayError();
            }

        } else {
            displayError();
        }
    }
}
