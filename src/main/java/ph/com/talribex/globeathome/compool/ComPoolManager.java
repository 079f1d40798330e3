/*
 * Single shared entry point for the group's network calls and two checks used to decide whether
 * the feature applies. isTurnOn compares the current time with the promo's stored start and end
 * dates and the current account type. The request methods build an RxJava chain on one static
 * CompoolService. Each chain runs the call on the io scheduler, and all but the first checkComPool
 * switch back to the Android main thread before calling the success or error callback. Every
 * request identifies the caller through LoginStatePrefs.getCurrentUserId(), so it needs a
 * logged-in user.
 */
package ph.com.talribex.globeathome.compool;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.compool.model.CompoolLeaveData;
import ph.com.talribex.globeathome.compool.model.CompoolMemberDetailsResponse;
import ph.com.talribex.globeathome.compool.service.CompoolService;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.compool.MemberLeaveRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class ComPoolManager {
    /**
     * Static, so INSTANCE and every caller of getService() share this one service object.
     */
    private static final CompoolService service = new CompoolService();

    /**
     * Eager singleton; the constructor is private, so this is the only instance.
     */
    public static final ComPoolManager INSTANCE = new ComPoolManager();

    private ComPoolManager() {
    }

    // True while the SURF4ALL promo period is running and the current account is prepaid.
    public final boolean isTurnOn() {
        // The quotes make 'T' and 'Z' literal text, so a trailing Z is matched but not read as
        // UTC, and times are read in the default time zone.
        String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        // Formatting and then re-parsing "now" below cuts it to the same millisecond form as the
        // stored dates, so the two sides compare alike.
        Date date = new Date();
        CmsablePromoDateResult result = PromoDateDao.createDaoInstance()
                .getPromoDate(FeaturedPromos.SURF4ALL.getFeaturedPromo());
        try {
            // Both ends are inclusive. With start 2:00, end 4:00 and now exactly 4:00, the second
            // test passes (4:00 >= 4:00) and the result is true once the account type is
            // "PREPAID". Intrinsics.areEqual is null-safe, so a missing account type gives false
            // instead of throwing.
            if (result != null
                    && sdf.parse(result.getStartDate()).getTime() <= sdf.parse(sdf.format(date)).getTime()
                    && sdf.parse(result.getEndDate()).getTime() >= sdf.parse(sdf.format(date)).getTime()
                    && Intrinsics.areEqual(
                    LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()), "PREPAID")) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final CompoolService getService() {
        return service;
    }

    /**
     * Only subscribeOn is set, so the caller picks the observing thread and must subscribe and
     * dispose the result itself.
     */
    public final Observable<Response<ComPoolGroupListData>> checkComPool(Context context) {
        return service.getCompoolGrouplist(context, LoginStatePrefs.getCurrentUserId())
                .subscribeOn(Schedulers.io());
    }

    public final Disposable checkComPool(
            Context context,
            ComPoolApiCallBack<Response<ComPoolGroupListData>> callbackSuccess,
            Runnable callbackError
    ) {

        // Errors are swallowed into callbackError without the Throwable, so callers cannot tell
        // failure kinds apart. The returned Disposable lets the caller cancel before the callback
        // fires.
        Disposable d = service.getCompoolGrouplist(context, LoginStatePrefs.getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        x -> {
                            callbackSuccess.success(x);
                        },
                        e -> {
                            callbackError.run();
                        });

        return d;
    }

    public final Disposable getMemberDetails(
            Context context,
            String mobileNumber,
            ComPoolApiCallBack<CompoolMemberDetailsResponse> callbackSuccess,
            Runnable callbackError){
        // Looks up the member with the given mobile number within the current user's group.
        Disposable d = service.getCompoolMemberDetails(
                context,
                LoginStatePrefs.getCurrentUserId(),
                mobileNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        x -> {
                            callbackSuccess.success(x);
                        },
                        e -> {
                            callbackError.run();
                        });

        return d;
    }


    public final boolean isSurf4All(PromoData mPromoData) {
        if (mPromoData == null) return false;
        // The match ignores case (third argument true) and succeeds if either the opt-in keyword
        // or the promo name holds the text. For example, the name "Surf4All 99" returns true.
        if (StringsKt.contains(mPromoData.getOptinKeyword(), "SURF4ALL", true)
                || StringsKt.contains(mPromoData.getName(), "SURF4ALL", true)) {
            return true;
        } else {
            return false;
        }
    }

    public final Disposable leaveCompool(
            Context context,
            MemberLeaveRequest memberLeaveRequest,
            ComPoolApiCallBack<CompoolLeaveData> callbackSuccess,
            Runnable callbackError) {
        // The request is passed through as given. Unlike the other calls, no current-user id is
        // added here.
        return service.leaveCompool(context, memberLeaveRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        x -> {
                            callbackSuccess.success(x);
                        },
                        e -> {
                            callbackError.run();
                        });
    }


}
