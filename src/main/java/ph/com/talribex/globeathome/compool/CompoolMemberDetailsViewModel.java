/*
 * Holds the display fields for one group member and runs that member's details, remove and
 * data-limit requests. Each outcome is posted as a CompoolMemberDetailsAction on mAction, and the
 * screen observes it through the read-only action LiveData. removeMember and updateDataLimit run
 * on the io scheduler and deliver on the main thread, which setValue needs. Their subscriptions go
 * into the CompositeDisposable passed in by the factory, so whoever owns that composite controls
 * their cancellation. updateDataLimit reads the number field, so setNumber must run before it.
 */
package ph.com.talribex.globeathome.compool;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

import ph.com.talribex.globeathome.compool.model.ComPoolDashboardMember;
import ph.com.talribex.globeathome.compool.model.CompoolDataLimitRequest;
import ph.com.talribex.globeathome.compool.model.CompoolMemberDetailsResponse;
import ph.com.talribex.globeathome.compool.service.CompoolService;
import ph.com.talribex.globeathome.http.model.compool.MemberRemoveRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class CompoolMemberDetailsViewModel extends ViewModel {
    private final Context context;
    /**
     * Supplied from outside, not created here; this class only adds to it.
     */
    private final CompositeDisposable disposable;
    private final MutableLiveData<CompoolMemberDetailsAction> mAction;
    /**
     * Same object as mAction, exposed as LiveData so observers cannot post values.
     */
    private final LiveData<CompoolMemberDetailsAction> action;
    private String nickname;
    private String number;
    private String totalDataUsage;
    private String affiliateDate;
    private String consumed;
    private String limit;
    private String asOfDate;
    private CompoolService compoolService;
    public CompoolMemberDetailsViewModel(final Context context,
                                         final CompositeDisposable disposable) {
        this.context = context;
        this.disposable = disposable;
        this.mAction = new MutableLiveData<>();
        this.nickname = "";
        this.number = "";
        this.affiliateDate = "";
        this.asOfDate = "";
        // Unlike the other text fields, consumed starts as "0GB" rather than empty, so the screen
        // has a value to show before any data arrives.
        this.consumed = "0GB";
        this.limit = "";
        this.totalDataUsage = "";
        action = mAction;
        compoolService = new CompoolService();
    }

    public final LiveData<CompoolMemberDetailsAction> getAction() {
        return this.action;
    }

    public final String getAffiliateDate() {
        return this.affiliateDate;
    }

    public final void setAffiliateDate(String affiliateDate) {
        this.affiliateDate = affiliateDate;
    }

    public final String getAsOfDate() {
        return asOfDate;
    }

    public final void setAsOfDate(String asOfDate) {
        this.asOfDate = asOfDate;
    }

    /**
     * Uses the context argument rather than the field. Callbacks arrive on the main thread through
     * ComPoolManager, so setValue is allowed.
     */
    public final void getMemberDetails(Context context, String number){
        ComPoolManager.INSTANCE.getMemberDetails(context, number, new ComPoolApiCallBack<CompoolMemberDetailsResponse>() {
            @Override
            public void success(CompoolMemberDetailsResponse result) {
                // Wraps the response's meta and results into one success action for the observer.
                mAction.setValue(new CompoolMemberDetailsAction.SuccessGetMemberDetails(result.getMeta(),
                        result.getResults()));
            }
        }, new Runnable() {
            @Override
            public void run() {
                mAction.setValue(CompoolMemberDetailsAction.ErrorGetMemberDetails.INSTANCE);
            }
        });
    }

    public final String getConsumed() {
        return this.consumed;
    }

    public final void setConsumed(String consumed) {
        this.consumed = consumed;
    }

    public final String getLimit() {
        return this.limit;
    }

    public final void setLimit(String limit) {
        this.limit = limit;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final String getNumber() {
        return this.number;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final String getTotalDataUsage() {
        return this.totalDataUsage;
    }

    public final void setTotalDataUsage(String totalDataUsage) {
        this.totalDataUsage = totalDataUsage;
    }

    public final boolean isUserParent(ComPoolDashboardMember comPoolDashboardMember) {
        // Decides whether the member is the logged-in user by matching mobile number to the
        // current user id; a null on either side compares safely through Intrinsics.areEqual.
        return Intrinsics.areEqual(comPoolDashboardMember.getMobileNumber(), LoginStatePrefs.getCurrentUserId());
    }

    public final CompoolService getCompoolService() {
        return this.compoolService;
    }

    public final void setCompoolService(CompoolService compoolService) {
        this.compoolService = compoolService;
    }

    public final void removeMember(final MemberRemoveRequest memberRemoveRequest) {
        // The local variable shadows the field of the same name, which is why the add below needs
        // this.
        Disposable disposable = compoolService.removeMember(context, memberRemoveRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        x -> {
                            mAction.setValue(CompoolMemberDetailsAction.MemberRemoveSuccess.INSTANCE);
                        },
                        e -> {
                            // The Throwable travels with the action so the observer can inspect
                            // the cause.
                            mAction.setValue(new CompoolMemberDetailsAction.ErrorRemovingMember(e));
                        });
        this.disposable.add(disposable);
    }

    public final void updateDataLimit(final Pair<String, String> pair) {
        // The pair's second value goes into the request and the first comes back in the success
        // action. For the pair ("A", "B") the server receives "B" and observers get
        // UpdateDataLimit("A"). The member is taken from the number field, which is "" until
        // setNumber is called.
        Disposable d = compoolService.updateDataLimit(context,
                new CompoolDataLimitRequest(pair.getSecond(), LoginStatePrefs.getCurrentUserId(), number,
                        "set-limit"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        x -> {
                            mAction.setValue(new CompoolMemberDetailsAction.UpdateDataLimit(pair.getFirst()));
                        },
                        e -> {
                            mAction.setValue(new CompoolMemberDetailsAction.ErrorDataLimitUpdate(e));
                        });
        // Here no local shares the field's name, so this plain disposable is the shared composite.
        disposable.add(d);
    }
}
