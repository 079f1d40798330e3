/*
 * Shows one level of a help hub for a device as a list, and chooses the content from the integer
 * action type in the launching intent. The Mosby presenter is built from the device type. initView
 * hands the action type to the presenter, which calls back one of the display methods. Each
 * display method fills the adapter with a header, an optional footer and items, then logs a
 * view-load analytics event. Row clicks go to onItemClick, which uses the current screen's action
 * type to open a deeper copy of this activity, the troubleshooting screen or the apps-and-features
 * screen, passing the same extra keys.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.List;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.analytics.enums.HelpHubDictionary;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.dao.AccountDetailsDao;
import ph.com.talribex.globeathome.dao.model.Account;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.BasicTroubleshootingActivity;
import ph.com.talribex.globeathome.helpandsupport.helphub.adapter.DynamicDeviceHubAdapter;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.CustomView;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.DynamicDeviceHubModel;
import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;

public class DeviceHubDynamicViewActivity extends MvpActivity<DeviceHubDynamicView, DeviceHubDynamicPresenter> implements DeviceHubDynamicView, DynamicDeviceHubAdapter.OnItemClickListener {

    /**
     * Created in initView before the presenter is asked for data, because every display callback
     * writes into it.
     */
    private DynamicDeviceHubAdapter dynamicDeviceHubAdapter;

    /**
     * Intent extra keys, read here and written by startNewDynamicViewActivity and by outside
     * launchers such as OnShowHelpHubListener.
     */
    public static final String DEVICE_HUB_TYPE = "DEVICE_TYPE";
    public static final String DEVICE_HUB_TYPE_ACTION = "DEVICE_TYPE_ACTION";
    public static final String DEVICE_HUB_TITLE = "DEVICE_TITLE";
    public static final String CAMPAIGN_BOLT = "BOLT_ONBOARDING";

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    public AppCompatTextView tv_title;

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_devicehub);
        // Binding has to follow setContentView so the views exist; initView relies on
        // mRecyclerView and tv_title being filled in here.
        ButterKnife.bind(this);
        // Runs after super.onCreate, where the Mosby activity sets up the presenter that initView
        // calls.
        initView();
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressed();
    }


    @Override
    public DeviceHubDynamicPresenter createPresenter() {
        // The device type is fixed when the presenter is created, so each screen instance serves a
        // single device type.
        return DeviceHubDynamicPresenter.newInstance(getApplicationContext(), getHubDeviceType());
    }

    private void initView() {
        tv_title.setText(getDeviceHubTitle());
        // The adapter gets the same action type as the presenter so both interpret the rows the
        // same way.
        dynamicDeviceHubAdapter = new DynamicDeviceHubAdapter(getDeviceActionType());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(dynamicDeviceHubAdapter);
        presenter.initializeDataObjectByActionType(this, getDeviceActionType(), this);
    }

    private String getHubDeviceType() {
        String type = getIntent().getStringExtra(DEVICE_HUB_TYPE);
        // A missing extra becomes "", so the presenter, the title fallback and the outgoing extras
        // never receive null.
        return type == null ? "" : type;
    }

    private int getDeviceActionType() {
        // A missing extra gives 0, the same value OnShowHelpHubListener sends for its entry
        // screen; onItemClick treats 0 as the list of devices.
        return getIntent().getIntExtra(DEVICE_HUB_TYPE_ACTION, 0);
    }

    private String getDeviceHubTitle() {
        String title =  getIntent().getStringExtra(DEVICE_HUB_TITLE);
        // With no title extra the device type is shown, which may itself be "" when both extras
        // are missing.
        return title == null ? getHubDeviceType() : title;
    }




    @Override
    public void displaySetupDevice(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.SetupDeviceModel> deviceDataModel) {
        dynamicDeviceHubAdapter.addHeader(new CustomView.Header(deviceDataModel.getLabel(),deviceDataModel.getHeader_label(),null));
        dynamicDeviceHubAdapter.addFooter(new CustomView.Footer(deviceDataModel.getFooter_label(),null));
        dynamicDeviceHubAdapter.initItems(deviceDataModel.getData());
        getPresenter().logsAnalytics(HelpHubDictionary.QUICK_SETUP.getValue(), EventCategory.INAPP_EVENT, ActionEvent.VIEW_LOAD);
    }

    @Override
    public void displayDeviceHub(List<DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.DeviceHubActionModel>> deviceHubModels) {
        // A new decoration is added on each call, so the presenter is expected to call only one
        // display method per screen.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        dynamicDeviceHubAdapter.addHeader(new CustomView.Header(getString(R.string.hi_x_what_would_like_to_know, getDisplayName()), "", new CustomView.CustomStyle(ContextCompat.getColor(this, R.color.main_solid), Color.WHITE, 4, 21)));
        dynamicDeviceHubAdapter.initItems(deviceHubModels);
        dynamicDeviceHubAdapter.setOnItemClickListener(this);
        getPresenter().logsAnalytics(HelpHubDictionary.DEVICE_101.getValue(), EventCategory.INAPP_EVENT, ActionEvent.VIEW_LOAD);
    }

    @Override
    public void displayDeviceHubAction(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.DeviceHubActionModel> deviceDataModel) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        dynamicDeviceHubAdapter.addHeader(new CustomView.Header(getString(R.string.hi_x_what_would_like_to_know, getDisplayName()), "", new CustomView.CustomStyle(ContextCompat.getColor(this, R.color.main_solid), Color.WHITE, 4, 21)));
        dynamicDeviceHubAdapter.initItems(deviceDataModel.getData());
        dynamicDeviceHubAdapter.setOnItemClickListener(this);
        // The model's event id is appended to the analytics key, so each device logs under its own
        // name.
        getPresenter().logsAnalytics(HelpHubDictionary.BOLT_HELPHUB_DEVICE.getValue() + deviceDataModel.getEvent_id(), EventCategory.INAPP_EVENT, ActionEvent.VIEW_LOAD);
    }

    @Override
    public void displayBoxInclusion(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.BoxInclusionModel> deviceDataModel) {
        dynamicDeviceHubAdapter.addHeader(new CustomView.Header(getDeviceHubTitle(), deviceDataModel.getHeader_label(), null));
        dynamicDeviceHubAdapter.initItems(deviceDataModel.getData());
        getPresenter().logsAnalytics(HelpHubDictionary.BOX_INLUSIONS.getValue(), EventCategory.INAPP_EVENT, ActionEvent.VIEW_LOAD);
    }

    @Override
    public void displayAppsAndFeature(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.AppsFeatureModel> deviceDataModel) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        dynamicDeviceHubAdapter.addHeader(new CustomView.Header(getString(R.string.hi_x_what_would_like_to_know, getDisplayName()), "", new CustomView.CustomStyle(ContextCompat.getColor(this, R.color.main_solid), Color.WHITE, 4, 21)));
        dynamicDeviceHubAdapter.initItems(deviceDataModel.getData());
        dynamicDeviceHubAdapter.setOnItemClickListener(this);
        getPresenter().logsAnalytics(HelpHubDictionary.KEY_FEATURES.getValue(), EventCategory.INAPP_EVENT, ActionEvent.VIEW_LOAD);
    }

    @Override
    public void displayQuickLinks(DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.AppsFeatureModel> deviceDataModel) {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        dynamicDeviceHubAdapter.addHeader(new CustomView.Header(getString(R.string.hi_x_what_your_concern, getDisplayName()), "", new CustomView.CustomStyle(ContextCompat.getColor(this, R.color.main_solid), Color.WHITE, 4, 21)));
        dynamicDeviceHubAdapter.initItems(deviceDataModel.getData());
        dynamicDeviceHubAdapter.setOnItemClickListener(this);
        getPresenter().logsAnalytics(HelpHubDictionary.FAQs.getValue(), EventCategory.INAPP_EVENT, ActionEvent.VIEW_LOAD);
    }

    @Override
    public void displayTroubleShooting() {
        Intent intent = new Intent(this, BasicTroubleshootingActivity.class);
        // The activity's device type is passed on as the platform for the troubleshooting flow.
        intent.putExtra("PARAM_CURRENT_PLATFORM", getHubDeviceType());
        startActivity(intent);
    }

    @Override
    public <T extends DynamicDeviceHubModel> void onItemClick(int position, T data) {
        switch (getDeviceActionType()) {
            case 0:
                // The cast depends on the row type that displayDeviceHub supplies for action type
                // 0.
                DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.DeviceHubActionModel> model = (DynamicDeviceHubModel.DeviceDataModel<DynamicDeviceHubModel.DeviceHubActionModel>) data;
                startNewDynamicViewActivity(model.getLabel(), model.getDevice_type(), 9);

                break;
            case 9:
                DynamicDeviceHubModel.DeviceHubActionModel actionModel = (DynamicDeviceHubModel.DeviceHubActionModel) data;
                if (actionModel.getId() == 4)
                    displayTroubleShooting();
                else
                    startNewDynamicViewActivity(actionModel.getLabel(), getHubDeviceType(), actionModel.getId());
                break;
            case 3:
                startKeyFeature(false, (DynamicDeviceHubModel.AppsFeatureModel) data);
                break;
            case 5:
                startKeyFeature(true, (DynamicDeviceHubModel.AppsFeatureModel) data);
                break;

        }
    }

    private void startKeyFeature(boolean isQuickLink, DynamicDeviceHubModel.AppsFeatureModel model) {
        Intent intent = new Intent(this, AppsAndFeatureActivity.class);
        // QUICK_LINKS is true only when coming from an action type 5 screen and false from a 3
        // screen.
        intent.putExtra("QUICK_LINKS", isQuickLink);
        intent.putExtra("APPS_AND_FEATURE", model);
        startActivity(intent);
    }


    private void startNewDynamicViewActivity(String title, String type, int event) {
        // Opens a new copy of this activity on top of the current one, so Back walks up the levels
        // one at a time.
        Intent intent = new Intent(this, DeviceHubDynamicViewActivity.class);
        intent.putExtra(DEVICE_HUB_TITLE, title);
        intent.putExtra(DEVICE_HUB_TYPE, type);
        intent.putExtra(DEVICE_HUB_TYPE_ACTION, event);
        startActivity(intent);
    }

    private String getDisplayName() {
        // Priority order: a non-null nickname, then a first name that is non-null and non-empty,
        // otherwise the default string resource.
        String name = getString(R.string.default_display_name);
        AccountDetailsData accountDetailsData = AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId());
        Account account =  AccountDao.getUserById(LoginStatePrefs.getCurrentUserId());
        if(account.getNickname() != null)
            name = account.getNickname();
        else if (accountDetailsData != null && accountDetailsData.getFirstName() != null && !accountDetailsData.getFirstName().isEmpty())
            name = accountDetailsData.getFirstName();

        return name;
    }

}
