/*
 * Shows one help-hub topic. The activity reads a serialized AppsFeatureModel and a quick-link flag
 * from its launching Intent, puts the model's label in the title and hands both to
 * AppsAndFeatureAdapter, which fills a vertical RecyclerView. ButterKnife binds the views in
 * onCreate before initView runs, because initView writes to the bound fields. Each time the screen
 * starts, the same label is mapped to an analytics key and logged as a view-load event.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.appcompat.app.AppCompatActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.analytics.enums.HelpHubDictionary;
import ph.com.talribex.globeathome.helpandsupport.helphub.adapter.AppsAndFeatureAdapter;
import ph.com.talribex.globeathome.helpandsupport.helphub.model.DynamicDeviceHubModel;

public class AppsAndFeatureActivity extends AppCompatActivity{
    /**
     * Intent extra key for the serialized AppsFeatureModel. The caller must supply it, because
     * initView and logsAnalytics use the model's label directly.
     */
    public static final String APPS_AND_FEATURE = "APPS_AND_FEATURE";
    /**
     * Intent extra key for the flag passed to the adapter; it reads as false when the caller
     * leaves it out.
     */
    public static final String QUICK_LINKS = "QUICK_LINKS";

    @BindView(R.id.tv_title)
    public AppCompatTextView tv_title;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    private AppsAndFeatureAdapter appsAndFeatureAdapter;

    /**
     * Reads the extra again on each call instead of keeping it in a field. The cast expects the
     * caller to have stored an AppsFeatureModel under this key.
     */
    private DynamicDeviceHubModel.AppsFeatureModel getAppsFeatureModel(){
        return (DynamicDeviceHubModel.AppsFeatureModel) getIntent().getSerializableExtra(APPS_AND_FEATURE);
    }

    private void initView(){
        tv_title.setText(getAppsFeatureModel().getLabel());
        appsAndFeatureAdapter = new AppsAndFeatureAdapter(isQuickLink(), getAppsFeatureModel());
        // A LinearLayoutManager gives a single vertical list, and a RecyclerView lays out no rows
        // until it has a layout manager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(appsAndFeatureAdapter);
    }

    /**
     * The return is boxed but never null, because getBooleanExtra falls back to false.
     */
    private Boolean isQuickLink(){
        return getIntent().getBooleanExtra(QUICK_LINKS,false);
    }

    @OnClick(R.id.ic_back)
    public void onClickBack(){
        // Takes the same path as the system back button.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_feature);
        // Must run after setContentView so the ids exist in the view tree, and before initView,
        // which uses tv_title and mRecyclerView.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void logsAnalytics(){
        HelpHubDictionary target;

        // A switch on a String compares with equals, so labels must match exactly, including case
        // and the trailing question mark; for example, "wifi security" falls through to the
        // default.
        switch (getAppsFeatureModel().getLabel()){
            case "WiFi Security":
                target = HelpHubDictionary.WIFI_SECURITY;
                break;
            case "Voice Assistant Feature":
                target = HelpHubDictionary.VOICE_ASSISTANT_FEATURE;
                break;
            case "Software Updates":
                target = HelpHubDictionary.SOFTWARE_UPDATES;
                break;
            case "Screen Mirroring":
                target = HelpHubDictionary.SCREEN_MIRRORING;
                break;
            case "Mesh Units":
                target = HelpHubDictionary.MESH_UNITS;
                break;
            case "Limit Accessible Websites":
                target = HelpHubDictionary.LIMIT_ACCESSIBLE_WEBSITES;
                break;
            case "Whole Home WiFi":
                target = HelpHubDictionary.WHOLE_WIFI_HOME;
                break;
            case "Suitable Spot":
                target = HelpHubDictionary.SUITABLE_SPOT;
                break;
            case "Bluetooth Pairing":
                target = HelpHubDictionary.BLUETOOTH_PAIRING;
                break;
            case "Home Entertainment":
                target = HelpHubDictionary.HOME_ENTERTAINMENT;
                break;
            case "Voice Assistant":
                target = HelpHubDictionary.VOICE_ASSISTANT;
                break;
            case "Set Up Profiles":
                target = HelpHubDictionary.SETUP_PROFILE;
                break;
            case "Usage Monitoring":
                target = HelpHubDictionary.USAGE_MONITORING;
                break;
            case "Mirror my phone screen on my TV":
                target = HelpHubDictionary.MIRROR_TV;
                break;
            case "How do I install applications?":
                target = HelpHubDictionary.INSTALL_APPS;
                break;
            // Any label not listed above is logged as LIMIT_INTERNET_USAGE_TIME.
            default:
                target = HelpHubDictionary.LIMIT_INTERNET_USAGE_TIME;
                break;
        }
        Log.i("logsAnalytics", target.getValue());
        PostAnalyticsManager.INSTANCE.logAnalytics("", EventCategory.INAPP_EVENT, target.getValue(), ActionEvent.VIEW_LOAD, getApplicationContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logging here rather than in onCreate records a view each time the activity becomes
        // visible again, for example after the user returns from another screen.
        logsAnalytics();
    }
}
