/*
 * Shows a detail screen in one of two modes, chosen by whether the launching intent has any
 * extras. With extras it shows the stored payment details and a PAY NOW button; without them it
 * shows a data usage view chosen by account type. All data is read from local DAOs keyed by the
 * current user id. The bottom button first asks ViewDetailsPresenter for a maintenance check while
 * a progress dialog is shown. The result callbacks hide the dialog and then continue to the target
 * screen, open MaintenanceActivity, or show an error.
 */
package ph.com.talribex.globeathome.landing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.bill.ViewBillActivity;
import ph.com.talribex.globeathome.custom.view.AmountDueView;
import ph.com.talribex.globeathome.custom.view.DataUsageAllocationView;
import ph.com.talribex.globeathome.custom.view.DataUsageZeroNonUnliView;
import ph.com.talribex.globeathome.custom.view.DataUsageZeroThresholdView;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.custom.view.listener.AmountDueClickListener;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PaymentDetailsDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.helper.MedalliaHelper;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.AssetData;
import ph.com.talribex.globeathome.http.model.AssetImages;
import ph.com.talribex.globeathome.http.model.AssetsResponse;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PaymentDetailsData;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.prefs.AssetSharedPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.NetworkUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class ViewDetailsActivity extends com.hannesdorfmann.mosby3.mvp.MvpActivity<ViewDetailsView, ViewDetailsPresenter>
    implements ViewDetailsView, AmountDueClickListener {
  public static final String EXTRA_IS_HOMEPAGE = "extra_is_homepage";
  @BindView(R.id.data_usage_group)
  public LinearLayout mDataUsageGgroup;
  @BindView(R.id.dashboard_amount_due_view)
  public AmountDueView mAmountDueView;
  @BindView(R.id.get_more_data)
  public TextView get_more_data;
  private ProgressDialogHelper progressDialogHelper;
  /**
   * At most one usage view is created and added to mDataUsageGgroup on each displayDetails call.
   */
  private DataUsageAllocationView mDataUsageAllocationView;
  private DataUsageZeroThresholdView mDataUsageZeroThresholdView;
  private DataUsageZeroNonUnliView mDataUsageZeroNonUliView;
  /**
   * Set only in the extras mode of displayDetails; it stays null in the data usage mode.
   */
  private PaymentDetailsData mPaymentDetailsData;

  @Override
  public void onClickPayNow() {

  }

  @Override
  public void onClickViewBill(View view) {
    PostAnalyticsManager.INSTANCE.analyzeEvent(view, this,
        getClass().getSimpleName());
    PaymentDetailsData paymentDetailsData = PaymentDetailsDao
        .createPaymentDetailsDaoInstance()
        .getPaymentDetails(LoginStatePrefs.getCurrentUserId());
    Intent intent = new Intent(this, ViewBillActivity.class);
    // Payment details are read fresh from the DAO. The extra holds the bill URL only when details
    // exist and the URL is non-empty; otherwise it is null.
    intent.putExtra("extra_billurl",
        paymentDetailsData != null && !ValidationUtils
            .isEmpty(paymentDetailsData.getBillUrl()) ? paymentDetailsData.getBillUrl() : null);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @OnClick(R.id.iv_back)
  public void onClickBack(TextView view) {
    PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(),
        getClass().getSimpleName());
    onBackPressed();
  }

  @OnClick(R.id.get_more_data)
  public void onClickGetMoreData(TextView view) {
    // The same test as in displayDetails: any extras at all select the pay-bill mode, and the
    // value of EXTRA_IS_HOMEPAGE is never read.
    if (getIntent().getExtras() != null) {
      // Connectivity is checked only on the pay-bill path; the get-more-data path goes straight to
      // the maintenance check.
      if (NetworkUtils.isNetworkConnectedOrConnecting(this)) {
        checkMaintenance("PAYBILL");
      } else {
        DialogUtils.showNetworkError(this, getSupportFragmentManager());
      }
    } else {
      PostAnalyticsManager.INSTANCE.analyzeEvent(view, getApplicationContext(),
          getClass().getSimpleName());

      try {
        // Postpaid accounts check VOLUME_BOOST and every other account type checks GET_MORE_DATA;
        // on success both codes lead to clickGetMoreData. If reading the account type throws, for
        // example on a null type, the click has no effect.
        if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId())
            .equals("POSTPAID")) {
          checkMaintenance("VOLUME_BOOST");
        } else {
          checkMaintenance("GET_MORE_DATA");
        }
      } catch (Exception e) {

      }
    }
  }

  @Override
  public ViewDetailsPresenter createPresenter() {
    return new ViewDetailsPresenter(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_view_details);
    // Binding must happen before displayDetails runs, because displayDetails writes to
    // get_more_data and mAmountDueView.
    ButterKnife.bind(this);
    this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    displayDetails();

  }

  @Override
  public void displayDetails() {

    DataUsageResult dataUsageResult =
        DataUsageDao.createDataUsageDaoInstance()
            .getDataUsageResult(LoginStatePrefs.getCurrentUserId());

    // Pay-bill mode relabels the bottom button PAY NOW and fills the amount due view from the
    // stored payment details.
    if (getIntent().getExtras() != null) {
      mPaymentDetailsData =
          PaymentDetailsDao.createPaymentDetailsDaoInstance().getPaymentDetails(LoginStatePrefs.getCurrentUserId());
      get_more_data.setText("PAY NOW");
      // If filling the view throws, the view shows its error state instead; payNowHide runs in
      // both cases.
      try {
        mAmountDueView.setOnClickListener(this);
        mAmountDueView.updateView(mPaymentDetailsData);
        mAmountDueView.updateBillDetails();
      } catch (Exception e) {
        mAmountDueView.showError();
      }
      mAmountDueView.payNowHide();

    } else {
      // Data usage mode removes the amount due view from the layout. Postpaid and prepaid each add
      // a usage view; any other account type adds none.
      mAmountDueView.setVisibility(View.GONE);
      get_more_data.setText("+ GET MORE DATA");
      if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId())
          .equals("POSTPAID")) {
        AccountDetailsData accountDetailsData =
            AccountDetailsDao.createAccountDetailsDaoInstance()
                .getAccountDetails(LoginStatePrefs.getCurrentUserId());

        PromoDetailData promoDetailsData =
            PromoDetailsDao
                .createPromoDetailsDaoInstance()
                .getPromoDetails(LoginStatePrefs.getCurrentUserId());

        try {
          // Zero quota together with zero usage selects the zero-threshold view with promo images;
          // anything else selects the allocation view. compareTo treats 0 and 0.00 as equal, which
          // BigDecimal.equals would not. A null usage result throws inside this try, so nothing is
          // added to the group.
          if (dataUsageResult.getTotal().getQuota().compareTo(new BigDecimal(0)) == 0
              && dataUsageResult.getTotal().getDataUsage().compareTo(new BigDecimal(0)) == 0) {

            AssetsResponse assetsResponse = new AssetSharedPrefs(this).get();
            // If no assets are stored or none match, the zero view gets an empty base URL and an
            // empty image list.
            String baseUrl = "";
            List<AssetImages> imageList = new ArrayList<>();
            if (assetsResponse != null) {
              Date currentDate = new Date();
              // Times are parsed in UTC, and the trailing Z is matched as a literal. Formatting
              // and reparsing "now" keeps both sides at the same precision.
              SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                  Locale.getDefault());
              dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

              // The first result that is ACTIVE, not deleted, and current supplies the images, and
              // the scan stops there. Current means start time at or before now and end time at or
              // after now, so both ends count.
              for (AssetData result : assetsResponse.getResults()) {
                // A result that throws, such as one with a null status or an unparsable date, is
                // logged and skipped, and the scan goes on.
                try {
                  if (result != null
                      && result.getStatus().equalsIgnoreCase("ACTIVE")
                      && !result.isDeleted()
                      && !ValidationUtils.isEmpty(result.getStartDate())
                      && !ValidationUtils.isEmpty(result.getEndDate())
                      && dateFormat.parse(result.getStartDate()).getTime() <= dateFormat
                      .parse(dateFormat.format(currentDate)).getTime()
                      && dateFormat.parse(result.getEndDate()).getTime() >= dateFormat
                      .parse(dateFormat.format(currentDate)).getTime()) {
                    // A missing trailing slash is added: assets becomes assets/, while assets/ is
                    // kept as it is.
                    baseUrl =
                        !result.getBaseUrl().endsWith("/") ? result.getBaseUrl() + "/"
                            : result.getBaseUrl();
                    imageList = result.getAssetImageList();
                    break;
                  }
                } catch (Exception e) {
                  Log.e("BBAPP", e.toString());
                }
              }
            }
            mDataUsageZeroThresholdView = new DataUsageZeroThresholdView(this);
            mDataUsageZeroThresholdView.applyImageURL(baseUrl, imageList);
            mDataUsageZeroThresholdView.setPromoDetailsData(promoDetailsData);
            mDataUsageGgroup.addView(mDataUsageZeroThresholdView);
          } else {
            mDataUsageAllocationView =
                new DataUsageAllocationView(this, dataUsageResult, accountDetailsData,
                    promoDetailsData);
            mDataUsageGgroup.addView(mDataUsageAllocationView);
          }
        } catch (Exception e) {
          Log.e("BBAPP", e.toString());
          e.printStackTrace();
        }
      } else if (LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId())
          .equals("PREPAID")) {

        try {
          // Prepaid usage is drawn without account or promo details, which are passed as null.
          mDataUsageAllocationView =
              new DataUsageAllocationView(this, dataUsageResult, null, null);
          mDataUsageGgroup.addView(mDataUsageAllocationView);
        } catch (Exception e) {
          Log.e("ViewDetailsActivity", e.toString());
        }
      }
    }

  }

  @Override
  public void onSuccessMaintenanceCheck(MaintenanceData data, String code) {
    // The dialog is hidden before anything else, so it closes even when data is null and nothing
    // more happens.
    progressDialogHelper.hide();
    if (data != null) {
      // A non-null message continues to the action for the code, and unknown codes do nothing. A
      // null message opens MaintenanceActivity with the data as Gson JSON, the code, and
      // FEATURE_EXTRA set to YES.
      if (data.getMessage() != null) {
        switch (code) {
          case "GET_MORE_DATA":
          case "VOLUME_BOOST":
            clickGetMoreData();
            break;
          case "PAYBILL":
            clickPayNow();
            break;
          default:
            break;
        }
      } else {
        Intent intent = new Intent(this, MaintenanceActivity.class);
        intent.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(data));
        intent.putExtra("MAINTENANCE_CODE", code);
        intent.putExtra("FEATURE_EXTRA", "YES");
        startActivity(intent);
      }
    }

  }

  private void clickPayNow() {
    PaymentDetailsData.Utils.payNow(this);
  }

  private void clickGetMoreData() {
    startActivity(new Intent(this, GetMoreDataActivity.class));
    // RESULT_OK reaches a caller that started this screen for a result; this screen then closes
    // behind GetMoreDataActivity.
    this.setResult(Activity.RESULT_OK);
    finish();

  }

  @Override
  public void finish() {
    super.finish();
    // Passing zero for both animations turns off the exit transition on every finish, including
    // the one in clickGetMoreData.
    overridePendingTransition(0, 0);
  }

  @Override
  public void onDestroy() {
    MedalliaHelper.triggerFormByRule(null, "Data Usage Dashboard", LoginStatePrefs.getCurrentUserId());
    super.onDestroy();
  }

  @Override
  public void onFailMaintenanceCheck(String featureTag) {
    // checkMaintenance creates the helper before any check starts, so it is non-null whenever a
    // result arrives.
    progressDialogHelper.hide();
    DialogUtils.showRequestError(this, getSupportFragmentManager());
  }

  @Override
  public void onStart() {
    PostAnalyticsManager.INSTANCE.logScreen(getApplicationContext(), getClass().getSimpleName());
    super.onStart();
  }

  private void checkMaintenance(String code) {
    if (progressDialogHelper == null) {
      progressDialogHelper = new ProgressDialogHelper(this);
    }
    // While the dialog is showing, further taps start no new check until a result hides it.
    if (!progressDialogHelper.isVisible()) {
      progressDialogHelper.show();
      getPresenter().checkMaintenance(code);
    }
  }
}
