/*
 * Holds the state of a compool group screen and reports each network result to observers as a
 * GroupDataAction. Each load method builds an RxJava chain that runs the requests on the io
 * scheduler and switches to the main thread. It then posts LoadPage on success or GenericError on
 * failure to the same LiveData, and returns the Disposable so the caller can cancel it.
 * loadGroupIdAndDataUsageAndMembers stores the group list in data, and removeAllMembers reads the
 * group ID from that field. So data must be loaded or set before a removal can succeed. Instances
 * are obtained through newInstance, which scopes them to the given activity.
 */
package ph.com.talribex.globeathome.compool;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.compool.model.ComPoolDashboardData;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.compool.model.CompoolRemoveAllRequest;
import ph.com.talribex.globeathome.compool.service.CompoolService;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class GroupDataViewModel extends ViewModel {

    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String ORIGIN_SUBSCRIPTION = "ORIGIN_SUBSCRIPTION";
    public static final String ORIGIN_DASHBOARD = "ORIGIN_DASHBOARD";
    public static final String EXTRA_ORIGIN = "EXTRA_ORIGIN";
    public static final int RESULT_FOR_NEW_MEMBER = 1111;
    public static final int RESULT_FOR_UPDATE_MEMBER = 2222;
    /**
     * Static holder for newInstance, exposed as a field so callers can use it as a companion
     * object.
     */
    public static final Companion Companion = new Companion();

    private String origin;
    private ComPoolGroupListData data;
    private ComPoolDashboardData dashboardData;
    private final CompoolService compoolService;
    /**
     * The writable side of the action stream; subscribers call setValue on it only after observeOn
     * has moved them to the main thread, which setValue requires.
     */
    private final MutableLiveData<GroupDataAction> mAction;
    /**
     * The same object as mAction, typed as read-only LiveData so observers cannot post actions
     * themselves.
     */
    private final LiveData<GroupDataAction> action;
    private String totalAllocation;

    public GroupDataViewModel(CompoolService compoolService) {
        this.compoolService = compoolService;
        // Shown value until setTotalAllocation replaces it.
        this.totalAllocation = "0GB";
        this.mAction = new MutableLiveData<>();
        this.action = mAction;
    }

    /**
     * ViewModelProviders returns the existing instance for an activity that already has one, so
     * the given service is used only when the first instance is created.
     */
    public static final GroupDataViewModel newInstance(AppCompatActivity appCompatActivity, CompoolService compoolService) {
        return Companion.newInstance(appCompatActivity, compoolService);
    }

    public final LiveData<GroupDataAction> getAction() {
        return action;
    }

    public final ComPoolDashboardData getDashboardData() {
        return dashboardData;
    }

    public final ComPoolGroupListData getData() {
        return data;
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getTotalAllocation() {
        return totalAllocation;
    }

    public final void setDashboardData(ComPoolDashboardData comPoolDashboardData) {
        dashboardData = comPoolDashboardData;
    }

    public final void setData(ComPoolGroupListData comPoolGroupListData) {
        data = comPoolGroupListData;
    }

    public final void setOrigin(String origin) {
        // A null origin is rejected at once with a RuntimeException instead of being stored.
        if(origin == null) {
            throw new RuntimeException("ORIGIN is required!");
        } else {
            this.origin = origin;
        }
    }

    public final void setTotalAllocation(String totalAllocation) {
        this.totalAllocation = totalAllocation;
    }

    public final Disposable loadDataUsageAndMembers(final Context context, final String groupId) {
        // The dashboard request runs on the io scheduler, and both consumers run on the main
        // thread so they can call setValue.
        return compoolService.getCompoolDashboard(context, LoginStatePrefs.getCurrentUserId(), groupId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ComPoolDashboardData>>() {
            public final void accept(Response<ComPoolDashboardData> response) {
                // The dashboard is stored before the action is posted, so an observer reacting to
                // LoadPage can already read it through getDashboardData.
                setDashboardData(response.getResults());
                mAction.setValue(new GroupDataAction.LoadPage(response));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                throwable.printStackTrace();
                // The stack trace is logged here only; the chained loads below post GenericError
                // without logging.
                mAction.setValue(new GroupDataAction.GenericError(throwable));
            }
        });
    }

    // Loads the group list first, then fetches the dashboard of the parent's group
    public final Disposable loadGroupIdAndDataUsageAndMembers(final Context context) {
        return compoolService.getCompoolGrouplist(context, LoginStatePrefs.getCurrentUserId()).flatMap(new Function() {
            // Untyped bridge required by the raw Function type; it casts and forwards to the typed
            // overload below.
            public Object apply(Object obj) {
                return apply((Response) obj);
            }

            public final ObservableSource apply(Response<ComPoolGroupListData> response) {
                // An exception thrown inside flatMap is turned by RxJava into an error signal, so
                // a missing result ends in the GenericError consumer and no dashboard request is
                // made.
                if (response.getResults() == null) {
                    throw new NullPointerException();
                }
                // Stored before the second request so removeAllMembers can later take the group ID
                // from it.
                setData(response.getResults());
                CompoolService compoolService = GroupDataViewModel.this.compoolService;
                String currentUserId = LoginStatePrefs.getCurrentUserId();
                // A null community parent throws here as well and ends in GenericError.
                String groupID = response.getResults().getCommunityParent().getGroupID();
                if (groupID == null) {
                    throw new NullPointerException();
                }
                // subscribeOn keeps the inner dashboard request on the io scheduler too.
                return compoolService.getCompoolDashboard(context, currentUserId, groupID).subscribeOn(Schedulers.io());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ComPoolDashboardData>>() {
            // Unlike loadDataUsageAndMembers, this path posts the dashboard without storing it in
            // dashboardData.
            public final void accept(Response<ComPoolDashboardData> response) {
                mAction.setValue(new GroupDataAction.LoadPage(response));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                mAction.setValue(new GroupDataAction.GenericError(throwable));
            }
        });
    }

    // Removes all members, then reloads the dashboard of the group
    public final Disposable removeAllMembers(final Context context) {
        // With no group list loaded, or no community parent, the request is built with a null
        // group ID.
        return compoolService.removeAll(context, new CompoolRemoveAllRequest(LoginStatePrefs.getCurrentUserId(), data != null && data.getCommunityParent() != null ? data.getCommunityParent().getGroupID() : null, "remove-all")).flatMap(new Function() {
            public Object apply(Object obj) {
                return apply((Response) obj);
            }

            public final ObservableSource apply(Response<Void> response) {
                CompoolService compoolService = GroupDataViewModel.this.compoolService;
                String currentUserId = LoginStatePrefs.getCurrentUserId();
                // data is read again after the removal completes rather than reused from the
                // request.
                ComPoolGroupListData data = GroupDataViewModel.this.getData();
                String groupID = data != null && data.getCommunityParent() != null ? data.getCommunityParent().getGroupID() : null;
                // If no group ID is available, the chain errors out and observers receive
                // GenericError instead of a reload.
                if (groupID == null) {
                    throw new NullPointerException();
                }
                return compoolService.getCompoolDashboard(context, currentUserId, groupID).subscribeOn(Schedulers.io());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Response<ComPoolDashboardData>>() {
            public final void accept(Response<ComPoolDashboardData> response) {
                mAction.setValue(new GroupDataAction.LoadPage(response));
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                mAction.setValue(new GroupDataAction.GenericError(throwable));
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final GroupDataViewModel newInstance(AppCompatActivity appCompatActivity, CompoolService compoolService) {
            // The factory supplies the service, because the provider cannot call the constructor's
            // argument itself.
            return ViewModelProviders.of(appCompatActivity, new GroupDataViewModelFactory(compoolService)).get(GroupDataViewModel.class);
        }
    }
}
