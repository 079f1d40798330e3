/*
 * Shows the current user's plan: the monthly fee, the speed and the data allowance, read from
 * locally stored promo, data usage and account records, plus a list of free devices when the
 * account has them. onCreateView binds the views, loads the three records for the logged-in user
 * and, if promo details exist, runs populatePlanDetails; otherwise it shows only the all-failed
 * panel. populatePlanDetails fills each row, counts failed rows in fieldFailedCtr and swaps the
 * scroll view for the failure panel when all three count. Each free device row opens
 * DeviceHubDynamicViewActivity through onClickKnowMore after logging an analytics event.
 */
package ph.com.talribex.globeathome.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.analytics.enums.HelpHubDictionary;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.DataUsageDao;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.helpandsupport.helphub.DeviceHubDynamicViewActivity;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.DynamicDeviceHubModel;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.DataUsageResult;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PlanDetailsFragment extends Fragment {

    @BindView(R.id.tv_monthly_internet_label)
    public TextView tvMonthlyNetLbl;
    @BindView(R.id.sv_plan_details_container)
    public ScrollView svPlanDetailsContainer;
    @BindView(R.id.ll_plan_details_all_failed_to_load)
    public LinearLayout llPlanDetailsAllFailed;

    @BindView(R.id.sptxt_plan_details_monthly_allowance)
    public TextView sptxtMonthlyAllowance;
    @BindView(R.id.sptxt_plan_details_monthly_fee)
    public TextView sptxtMonthlyFee;
    @BindView(R.id.sptxt_plan_details_speed)
    public TextView sptxtSpeed;
    @BindView(R.id.sptxt_plan_details_speed_lbl)
    public TextView sptxtSpeedlbl;

    @BindView(R.id.ll_plan_details_monthly_fee_failed_to_load)
    public LinearLayout llMonthlyFeeFailed;
    @BindView(R.id.ll_plan_details_speed_failed_to_load)
    public LinearLayout llSpeedFailed;
    @BindView(R.id.ll_plan_details_monthly_allowance_failed_to_load)
    public LinearLayout llMonthlyAllowanceFailed;
    @BindView(R.id.tv_free_devices)
    public AppCompatTextView tv_free_devices;
    @BindView(R.id.mllFreeDevices)
    public LinearLayout mllFreeDevices;

    /**
     * populatePlanDetails compares fieldFailedCtr with this; each of the fee, speed and allowance
     * rows adds at most one per pass, so equality means no row has a value to show.
     */
    private final int PLAN_DETAILS_FIELD_COUNT = 3;
    /**
     * The monthly fee, the speed and the data allowance add to this. A TRUE UNLI plan counts too,
     * though nothing failed. A missing speed hides its row and counts.
     */
    public int fieldFailedCtr = 0;
    /**
     * Shown as the allowance on 5G lines in place of the quota from dataUsageResult.
     */
    private static final String TWO_TB = "2TB";
    /**
     * These three are loaded in onCreateView for the current user; only promoDetails is
     * null-checked there, while a missing dataUsageResult is caught inside populateDataAllowance.
     */
    private PromoDetailData promoDetails;
    private DataUsageResult dataUsageResult;
    /**
     * Null-checked before the free device list is built; displayDeviceEligible reads its source
     * and its Bolt device set.
     */
    private AccountDetailsData accountDetailsData;

    /**
     * Adapter from a row's click lambda to onClickKnowMore; the clicked view is dropped.
     */
    private void onDeviceKnowMore(String deviceTitle, String deviceType, int actionType, View v) {
        onClickKnowMore(deviceTitle,deviceType,actionType);
    }

    /**
     * Inflates one view_device_content row, sets its label and icon, and appends it to
     * mllFreeDevices; mImgDevice is a drawable resource name resolved at run time in this app's
     * package.
     */
    private void addFreeDevicesItemView(String mImgDevice, String mlblDevice, String deviceTitle, String deviceType, int actionType) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent, the row root's layout attributes are not applied; addView later
        // gives it the container's default layout params.
        View addView = layoutInflater.inflate(R.layout.view_device_content, null);

        AppCompatTextView lblDevice = addView.findViewById(R.id.mlblDevice);
        AppCompatImageView imgLogo = addView.findViewById(R.id.mImgDevice);
        AppCompatButton btnKnowMore = addView.findViewById(R.id.btnKnowMore);

        // An empty name hides the icon; getIdentifier returns 0 for a name it cannot find, and
        // that 0 is what the next line sets.
        if (mImgDevice.isEmpty()) {
            imgLogo.setVisibility(View.GONE);
        }

        imgLogo.setImageResource(getResources().getIdentifier(mImgDevice, "drawable", getContext().getPackageName()));
        lblDevice.setText(mlblDevice);
        btnKnowMore.setOnClickListener(v -> onDeviceKnowMore(deviceTitle, deviceType, actionType, v));

        mllFreeDevices.addView(addView);
    }

    /**
     * Used when no promo record exists; it hides the scroll view with GONE, whereas the
     * all-rows-failed path in populatePlanDetails uses INVISIBLE.
     */
    private void displayAllFailed() {
        svPlanDetailsContainer.setVisibility(View.GONE);
        llPlanDetailsAllFailed.setVisibility(View.VISIBLE);
    }

    /**
     * Adds a row for each entry of the asset catalogue bolt_helphub_device_hub.json whose
     * identifier getBoltDevices().has reports true for, keeping the catalogue's order.
     */
    private void displayDeviceEligible() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the nested
        // model classes instead of plain maps.
        TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel>> data = new TypeToken<DynamicDeviceHubModel.DataModel<DynamicDeviceHubModel.DeviceHubActionModel>>() {
        };
        String deviceJsonFile = "bolt_helphub_device_hub.json";

        // The catalogue is read and parsed on every call; nothing is cached.
        DynamicDeviceHubModel.DataModel erlang = new GsonBuilder().create().fromJson(TextUtils.loadJSONFromAsset(getActivity().getApplicationContext(), deviceJsonFile), data.getType());
        // result of this check is not used
        accountDetailsData.getSource().equals("BSS");
        for (int i = 0; i < erlang.getData().size(); i++) {
            DynamicDeviceHubModel.DeviceDataModel bolt_device_model = (DynamicDeviceHubModel.DeviceDataModel) erlang.getData().get(i);
            if (accountDetailsData.getBoltDevices().has(bolt_device_model.getIdentifier())) {
                // The label is passed as both the row text and the device title; 9 is the action
                // type handed on to DeviceHubDynamicViewActivity.
                addFreeDevicesItemView(bolt_device_model.getImg(), bolt_device_model.getLabel(), bolt_device_model.getLabel(), bolt_device_model.getDevice_type(), 9);
            }
        }
    }

    /**
     * Logs a view event named by the KNOW_MORE prefix plus the lower-cased device type, then
     * starts DeviceHubDynamicViewActivity with the title, type and action type as extras;
     * deviceType must be non-null for toLowerCase.
     */
    private void onClickKnowMore(String deviceTitle, String deviceType, int actionType) {

        PostAnalyticsManager.INSTANCE.logAnalytics("", EventCategory.INAPP_EVENT, HelpHubDictionary.KNOW_MORE.getValue() + deviceType.toLowerCase(), ActionEvent.VIEW_LOAD, getContext());

        Intent intent = new Intent(getActivity(), DeviceHubDynamicViewActivity.class);
        intent.putExtra("DEVICE_TITLE", deviceTitle);
        intent.putExtra("DEVICE_TYPE", deviceType);
        intent.putExtra("DEVICE_TYPE_ACTION", actionType);
        startActivity(intent);
    }

    /**
     * Binding has to come before populatePlanDetails, which writes to the bound views; all three
     * records are read for the same current user id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plan_details2, container, false);
        ButterKnife.bind(this, rootView);

        promoDetails = PromoDetailsDao.createPromoDetailsDaoInstance().getPromoDetails(LoginStatePrefs.getCurrentUserId());
        dataUsageResult = DataUsageDao.createDataUsageDaoInstance().getDataUsageResult(LoginStatePrefs.getCurrentUserId());

        //initialize accountDetailsData
        String currentUserId = LoginStatePrefs.getCurrentUserId();
        accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(currentUserId);

        if (null != promoDetails) {
            // The counter lives on the fragment instance, so it is reset here so that a recreated
            // view does not add to the previous view's counts.
            fieldFailedCtr = 0;
            populatePlanDetails();
        } else {
            displayAllFailed();
        }

        return rootView;
    }

    // Data allowance workflow
    private void populate5GDataAllowanceAndValidations() {
        // 5G lines get the fixed 2TB value without reading dataUsageResult, so their allowance row
        // never counts as failed; other lines go through populateDataAllowance.
        String msisdn = LoginStatePrefs.getCurrentUserId();
        boolean isFive = AccountDetailsData.Utils.is5G(msisdn);
        if (!isFive) {
            populateDataAllowance();
        } else {
            llMonthlyAllowanceFailed.setVisibility(View.GONE);
            sptxtMonthlyAllowance.setVisibility(View.VISIBLE);
            sptxtMonthlyAllowance.setText(TWO_TB); // data allowance fixed to 2TB
        }
    }

    /**
     * Shows the main plan quota rounded to a whole number, followed by its unit; any exception,
     * such as a null dataUsageResult, main plan, quota or unit, ends in the failed row.
     */
    private void populateDataAllowance() {
        try {

            llMonthlyAllowanceFailed.setVisibility(View.GONE);
            sptxtMonthlyAllowance.setVisibility(View.VISIBLE);
            // HALF_EVEN rounds ties to the even neighbour: 1.5 becomes 2 and 2.5 also becomes 2,
            // while 2.6 becomes 3.
            BigDecimal quota = dataUsageResult.getMainPlan().getQuota().setScale(0, BigDecimal.ROUND_HALF_EVEN);
            // BigDecimal.equals also compares scale; after setScale(0) both sides have scale 0, so
            // a quota that rounds to zero, such as 0.4, matches.
            if (quota.equals(new BigDecimal(0))) {
                showFailedMonthlyDataAllowance();
            } else if (dataUsageResult.getMainPlan().getQuotaUOM().equals("TB")) {

                //if 20TB or more then hide allowance data
                if (quota.intValue() < 20 && quota.doubleValue() < 20.0) {
                    String quotaValue = quota.toString() + dataUsageResult.getMainPlan().getQuotaUOM();
                    sptxtMonthlyAllowance.setText(quotaValue);
                } else {
                    // Reached for a TB quota of 20 or more after rounding, for example 19.6TB,
                    // which rounds to 20; both the label and the value are hidden, and the row is
                    // not counted as failed.
                    tvMonthlyNetLbl.setVisibility(View.GONE);
                    sptxtMonthlyAllowance.setVisibility(View.GONE);
                }
            } else {
                // Any unit other than TB is shown with no size limit, for example 50 followed by
                // its unit.
                String quotaValue = quota.toString() + dataUsageResult.getMainPlan().getQuotaUOM();
                sptxtMonthlyAllowance.setText(quotaValue);
            }
        } catch (Exception e) {
            // Reached through a null record or field; it hides the value, shows the failed panel
            // and counts one failure.
            showFailedMonthlyDataAllowance();
        }

    }

    /**
     * Fills the rows in order (fee, speed, allowance), then chooses between the rows and the
     * all-failed panel, and finally builds the free device list. The fee and the speed count as
     * failed when they are empty or exactly the string 0.
     */
    private void populatePlanDetails() {
        //monthly fee
        if (ValidationUtils.isEmpty(promoDetails.getPrice()) || promoDetails.getPrice().equals("0")) {
            fieldFailedCtr++;
            sptxtMonthlyFee.setVisibility(View.GONE);
            llMonthlyFeeFailed.setVisibility(View.VISIBLE);
        } else {
            sptxtMonthlyFee.setVisibility(View.VISIBLE);
            llMonthlyFeeFailed.setVisibility(View.GONE);
            String priceValue = "Plan " + promoDetails.getPrice();
            sptxtMonthlyFee.setText(priceValue);
        }

        //speed
        if (ValidationUtils.isEmpty(promoDetails.getBandwidth()) || promoDetails.getBandwidth().equals("0")) {
            fieldFailedCtr++;
            sptxtSpeed.setVisibility(View.GONE);
            llSpeedFailed.setVisibility(View.GONE);
            sptxtSpeedlbl.setVisibility(View.GONE);
        } else {
            sptxtSpeedlbl.setVisibility(View.VISIBLE);
            sptxtSpeed.setVisibility(View.VISIBLE);
            llSpeedFailed.setVisibility(View.GONE);
            String speedValue = "Up to " + promoDetails.getBandwidth();
            sptxtSpeed.setText(speedValue);
        }

        //data allowance
        if (promoDetails.getPlanType().equals("TRUE UNLI")) {
            fieldFailedCtr++;
            tvMonthlyNetLbl.setVisibility(View.GONE);
            llMonthlyAllowanceFailed.setVisibility(View.GONE);
            sptxtMonthlyAllowance.setVisibility(View.GONE);
        }
        else if (promoDetails.getPlanType().equals("DAILY RESET")) {
            // For DAILY RESET only the label text changes; the value is filled the same way as for
            // monthly plans.
            tvMonthlyNetLbl.setText("Daily Internet Allowance");
            populate5GDataAllowanceAndValidations(); //for daily reset
        } else {
            populate5GDataAllowanceAndValidations(); //old monthly plans
        }

        //not displayed if everything is unable to fetch
        if (fieldFailedCtr == PLAN_DETAILS_FIELD_COUNT) {
            // Example: an empty price, a bandwidth of 0 and a TRUE UNLI plan give 3, so only the
            // failure panel shows; on a 5G line that is not TRUE UNLI the allowance never counts,
            // so the total stays below 3.
            svPlanDetailsContainer.setVisibility(View.INVISIBLE);
            llPlanDetailsAllFailed.setVisibility(View.VISIBLE);
        } else {
            svPlanDetailsContainer.setVisibility(View.VISIBLE);
            llPlanDetailsAllFailed.setVisibility(View.INVISIBLE);
        }


        // Runs whether or not the rows failed; with no account record or no Bolt flag, only
        // tv_free_devices is hidden.
        if (accountDetailsData != null && accountDetailsData.isHasBolt()) {
            displayDeviceEligible();
        } else {
            tv_free_devices.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the zero-quota and exception paths of populateDataAllowance; each call adds one to
     * fieldFailedCtr.
     */
    private void showFailedMonthlyDataAllowance() {
        fieldFailedCtr++;
        sptxtMonthlyAllowance.setVisibility(View.GONE);
        llMonthlyAllowanceFailed.setVisibility(View.VISIBLE);
    }

}
