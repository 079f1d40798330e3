/*
 * Shows a shared-data group's dashboard (total allocation, remaining data, expiry and member list)
 * and routes the screen's actions to other activities. The ViewModel, member adapter, root view
 * and UI component are each built lazily on first use. onCreate installs the root view, copies
 * launch extras into the ViewModel, sets up the UI and observes the ViewModel's actions, which all
 * arrive in onChanged. onResume starts a load through onLoadApiCall, and the Rx subscriptions
 * started here go into one CompositeDisposable that onDestroy disposes. The "get more data" path
 * first runs a feature-maintenance check and only then opens the next screen or a maintenance
 * notice.
 */
package ph.com.talribex.globeathome.compool;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.compool.model.ComPoolCommunityParent;
import ph.com.talribex.globeathome.compool.model.ComPoolDashboardData;
import ph.com.talribex.globeathome.compool.model.ComPoolDashboardMember;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.compool.service.CompoolService;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogOnClickListener;
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.dior.ViewHolder;
import ph.com.talribex.globeathome.helper.ProgressDialogHelper;
import ph.com.talribex.globeathome.http.AccountApiService;
import ph.com.talribex.globeathome.http.model.Meta;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceActivity;
import ph.com.talribex.globeathome.maintenance.MaintenanceData;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;

@SuppressLint("InflateParams")
public final class GroupDataActivity extends AppCompatActivity implements GroupDataMemberEvent, Observer<GroupDataAction> {

    /**
     * Each delegate builds its value on the first getValue call and returns the same instance
     * after that.
     */
    private final Lazy viewModelDelegate;
    private final Lazy memberAdapterDelegate;
    private final Lazy rootViewDelegate;
    private final Lazy componentDelegate;
    /**
     * Collects the Rx subscriptions started here so onDestroy can cancel any request still
     * running.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    /**
     * Created on the first maintenance check; it is separate from the component's own progress
     * dialog.
     */
    private ProgressDialogHelper progressDialogHelper;

    public GroupDataActivity() {
        viewModelDelegate = LazyKt.lazy(() -> GroupDataViewModel.Companion.newInstance(this, new CompoolService()));
        // The adapter gets one view holder for the member item layout, and this activity is passed
        // to it as the holder's event target.
        memberAdapterDelegate = LazyKt.lazy(() -> {
            GroupDataMemberAdapter adapter = new GroupDataMemberAdapter();
            ViewHolder holder = new GroupDataMemberViewHolder(adapter, this);
            holder.setContentView(R.layout.item_list_compool_member);
            adapter.addViewHolder(holder);
            return adapter;
        });
        // Inflation is deferred to first use in onCreate, because the constructor runs before the
        // activity is attached. The view is inflated without a parent.
        rootViewDelegate = LazyKt.lazy(() -> getLayoutInflater().inflate(R.layout.activity_group_data, null, false));
        // Resolving the component also resolves the root view and the adapter, since both are
        // constructor arguments.
        componentDelegate = LazyKt.lazy(() -> new GroupDataMemberComponent(getRootView(), getMemberAdapter(), this,
                this, getSupportFragmentManager()));
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    private final GroupDataMemberComponent getComponent() {
        Lazy delegate = this.componentDelegate;
        return (GroupDataMemberComponent) delegate.getValue();
    }

    private final GroupDataMemberAdapter getMemberAdapter() {
        Lazy delegate = this.memberAdapterDelegate;
        return (GroupDataMemberAdapter) delegate.getValue();
    }

    private final View getRootView() {
        Lazy delegate = this.rootViewDelegate;
        return (View) delegate.getValue();
    }

    private final GroupDataViewModel getViewModel() {
        Lazy delegate = this.viewModelDelegate;
        return (GroupDataViewModel) delegate.getValue();
    }

    /**
     * A visible dialog means a check is already running, so repeated taps do not start a second
     * request.
     */
    private final void checkMaintenance(String featureType) {
        if (progressDialogHelper == null)
            progressDialogHelper = new ProgressDialogHelper(this);
        if (!progressDialogHelper.isVisible()) {
            progressDialogHelper.show();
            checkMaintenanceCall(featureType);
        }
    }

    private final void getMoreDataClicked() {
        startActivity(new Intent(this, GetMoreDataActivity.class));
    }

    /**
     * Hides the check's dialog and shows a generic request error.
     */
    private final void onFailMaintenanceCheck(String code) {
        progressDialogHelper.hide();
        DialogUtils.showRequestError(this, getSupportFragmentManager());
    }

    /**
     * A non-null message lets the feature proceed, but only the two known codes open
     * GetMoreDataActivity. A null message shows the maintenance notice, with the response sent as
     * JSON. A null response only hides the dialog.
     */
    private final void onSuccessMaintenanceCheck(MaintenanceData response, String code) {
        progressDialogHelper.hide();
        if (response != null) {
            if (response.getMessage() != null) {
                if (code != null) {
                    switch (code) {
                        case "VOLUME_BOOST":
                        case "GET_MORE_DATA":
                            getMoreDataClicked();
                            break;
                    }
                }
            } else {
                // Maintenance Notice Case
                Intent intent = new Intent(this, MaintenanceActivity.class);
                intent.putExtra("MAINTENANCE_EXTRA", new Gson().toJson(response));
                intent.putExtra("MAINTENANCE_CODE", code);
                intent.putExtra("FEATURE_EXTRA", "YES");
                startActivity(intent);
            }
        }
    }

    /**
     * Both extras are optional, and a missing one leaves the ViewModel unchanged. This must run
     * before onResume calls onLoadApiCall, because that load branches on the origin.
     */
    private final void setExtras() {
        if (getIntent().hasExtra("EXTRA_ORIGIN")) {
            getViewModel().setOrigin(getIntent().getStringExtra("EXTRA_ORIGIN"));
        }
        if (getIntent().hasExtra("EXTRA_DATA")) {
            getViewModel().setData(
                    new Gson().fromJson(getIntent().getStringExtra("EXTRA_DATA"), ComPoolGroupListData.class));
        }
    }

    /**
     * The request runs on the computation scheduler and its result is handled on the main thread.
     * component1 is the response's first property and is handed on as the maintenance data. Any
     * error goes to the failure handler.
     */
    public final void checkMaintenanceCall(String code) {
        this.compositeDisposable.add(AccountApiService.createAccountApiServiceInstance().checkFeatureMaintenance(this, code).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<MaintenanceResponse>() {
            @Override
            public final void accept(MaintenanceResponse response) {
                GroupDataActivity.this.onSuccessMaintenanceCheck(response.component1(), code);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                GroupDataActivity.this.onFailMaintenanceCheck(code);
            }
        }));
    }

    /**
     * The group id is null when either the group data or its community parent is missing.
     */
    @Override
    public void onAddMemberClicked() {
        ComPoolCommunityParent communityParent;
        PostAnalyticsManager.logAnalytics(
                "", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_DASHBOARD_ADD_MEMBER, ActionEvent.BTN_CLICK, this
        );
        Intent intent = new Intent(this, CompoolAddMemberActivity.class);
        ComPoolGroupListData data = getViewModel().getData();
        String groupId;
        if (data != null) {
            communityParent = data.getCommunityParent();
        } else {
            communityParent = null;
        }

        if (communityParent != null) {
            groupId = communityParent.getGroupID();
        } else {
            groupId = null;
        }

        intent.putExtra("extra_group_id", groupId);
        this.startActivity(intent);
    }

    @Override
    public void onBackClicked() {
        this.onBackPressed();
    }

    /**
     * Unless the screen was opened from the dashboard, a null origin included, back starts a fresh
     * DashboardActivity in a cleared task and finishes this task's activities. From the dashboard
     * it is a normal back.
     */
    @Override
    public void onBackPressed() {
        if (!Intrinsics.areEqual(getViewModel().getOrigin(), "ORIGIN_DASHBOARD")) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            this.finishAffinity();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onChanged(final GroupDataAction it) {
        // Every action hides the loading dialog, the error action included.
        getComponent().getProgressDialogHelper().hide();
        if (it instanceof GroupDataAction.LoadPage) {
            getComponent().showPage();
            final GroupDataViewModel viewModel = this.getViewModel();
            ComPoolDashboardData results = ((GroupDataAction.LoadPage) it).getResponse().getResults();
            String totalAllocation;
            // With no results or no allocation, "0GB" is stored. setDataUsage below still receives
            // the raw, possibly null, value.
            if (results == null || (totalAllocation = results.getTotalAllocation()) == null) {
                totalAllocation = "0GB";
            }

            viewModel.setTotalAllocation(totalAllocation);
            String expiry = null;
            // Missing group data leaves the expiry date empty.
            try {
                ComPoolGroupListData data = this.getViewModel().getData();
                ComPoolCommunityParent communityParent = data.getCommunityParent();

                // The stored expiry is read as UTC and converted to local time. It is then
                // formatted as the full month name, two-digit day, four-digit year and 12-hour
                // time with AM/PM.
                Date expiryDate = DateUtils.getLocalDateUtc(communityParent.getExpiryDate());
                expiry = (new SimpleDateFormat("MMMM dd, yyyy hh:mm a")).format(expiryDate);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing meta or missing results pass nulls through to the component, members
            // included.
            Meta meta = ((GroupDataAction.LoadPage) it).getResponse().getMeta();
            this.getComponent().setDataUsage(meta != null ? meta.getDate() : null,
                    results != null ? results.getTotalAllocation() : null,
                    results != null ? results.getTotalDataUsageLeft() : null,
                    expiry);
            this.getComponent().setMembers(results != null ? results.getMembers() : null);
        } else if (it instanceof GroupDataAction.GenericError) {
            this.onErrorAPI();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before setupUI, because the component works on the root
        // view. The extras must be read before anything loads.
        super.onCreate(savedInstanceState);
        this.setContentView(getRootView());
        this.setExtras();
        getComponent().setupUI();
        // Using this activity as the lifecycle owner means actions are delivered only while it is
        // active.
        getViewModel().getAction().observe(this, this);
    }

    @Override
    public void onDestroy() {
        // Disposing after super cancels any request still running, so its callbacks cannot reach a
        // destroyed activity.
        this.getComponent().getProgressDialogHelper().onDestroy();
        super.onDestroy();
        this.compositeDisposable.dispose();
    }

    @Override
    public void onErrorAPI() {
        // Retry reruns the load. Dismiss calls the inherited onBackPressed directly, which skips
        // this class's dashboard redirect.
        DialogUtils.showRequestErrorWithRetry(
                this,
                this.getSupportFragmentManager(),
                "",
                "",
                new DialogOnClickListener() {
                    @Override
                    public final void onClick() {
                        GroupDataActivity.this.onLoadApiCall();
                    }
                },
                new DialogOnClickListener() {
                    @Override
                    public final void onClick() {
                        GroupDataActivity.super.onBackPressed();
                    }
                },
                "DISMISS");
    }

    @Override
    public void onGetMoreDataClicked() {
        PostAnalyticsManager.logAnalytics(
                "", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_DASHBOARD_GET_GROUP_DATA, ActionEvent.BTN_CLICK, this
        );
        String accountType = LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId());
        // Postpaid accounts are checked under VOLUME_BOOST and all others under GET_MORE_DATA.
        // Both codes open GetMoreDataActivity when the feature is available.
        checkMaintenance((Intrinsics.areEqual(accountType, "POSTPAID")) ? "VOLUME_BOOST" : "GET_MORE_DATA");
    }

    /**
     * From the dashboard, the group id is already in the launch data, so usage and members load
     * directly. Otherwise the ViewModel first looks up the group id. Results come back as actions
     * in onChanged, which hides the dialog.
     */
    @Override
    public void onLoadApiCall() {
        this.getComponent().getProgressDialogHelper().show();
        if (Intrinsics.areEqual(getViewModel().getOrigin(), "ORIGIN_DASHBOARD")) {
            io.reactivex.disposables.CompositeDisposable disposables = this.compositeDisposable;
            GroupDataViewModel viewModel = getViewModel();
            String groupId;

            ComPoolGroupListData data = this.getViewModel().getData();
            if (data != null) {
                ComPoolCommunityParent communityParent = data.getCommunityParent();
                if (communityParent != null) {
                    groupId = communityParent.getGroupID();
                } else {
                    groupId = null;
                }
            } else {
                groupId = null;
            }

            // A group id missing at any level is sent as an empty string, not null.
            if (groupId == null) {
                groupId = "";
            }

            disposables.add(viewModel.loadDataUsageAndMembers(this, groupId));
        } else {
            this.compositeDisposable.add(this.getViewModel().loadGroupIdAndDataUsageAndMembers(this));
        }

    }

    @Override
    public void onRemoveAllClicked() {
        // The dialog stays up until onChanged receives the next action.
        this.getComponent().getProgressDialogHelper().show();
        this.compositeDisposable.add(this.getViewModel().removeAllMembers(this));
    }

    @Override
    public void onResume() {
        // The data reloads on every resume, so coming back from the add-member or member-details
        // screens shows the current list.
        super.onResume();
        this.onLoadApiCall();
        PostAnalyticsManager.logAnalytics(
                "", EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_DASHBOARD, ActionEvent.VIEW_LOAD, this
        );
    }

    @Override
    public void onViewMember(ComPoolDashboardMember comPoolDashboardMember) {
        Intent intent = new Intent(this, CompoolMemberDetailsActivity.class);
        // Each community object is attached as JSON only when present. The selected member,
        // dashboard data and total allocation are always attached.
        if (getViewModel().getData() != null && getViewModel().getData().getCommunityParent() != null) {
            intent.putExtra("extra_compool_community_parent",
                    new Gson().toJson(getViewModel().getData().getCommunityParent()));
        }
        if (getViewModel().getData() != null && getViewModel().getData().getCommunityMember() != null) {
            intent.putExtra("extra_compool_community_member",
                    new Gson().toJson(getViewModel().getData().getCommunityMember()));
        }
        intent.putExtra("extra_compool_dashboard_member", new Gson().toJson(comPoolDashboardMember));
        intent.putExtra("extra_compool_dashboard_data", new Gson().toJson(getViewModel().getDashboardData()));
        intent.putExtra("EXTRA_COMPOOL_TOTAL_DATA_USAGE", getViewModel().getTotalAllocation());
        startActivity(intent);

        // A null nickname is logged as an empty string.
        String nickName = "";
        if (comPoolDashboardMember.getNickname() != null) {
            nickName = comPoolDashboardMember.getNickname();
        }

        PostAnalyticsManager.logAnalytics(
                nickName, EventCategory.PROJECT_COMPOOL, AnalyticsDictionary.COMPOOL_DASHBOARD_SELECT_MEMBER, ActionEvent.BTN_CLICK, this
        );
    }

}
