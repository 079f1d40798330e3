/*
 * Gives callers Observables for compool operations, each backed by one CompoolRepository endpoint.
 * Each method reads AccessTokenPrefs.isAccessTokenExpired when it is called. On the expired path
 * it asks AccessTokenApiService for a token, passing a customer id plus the device and client ids
 * that UserPrefs stores for that id, then flatMaps the token response into the repository call and
 * ignores the response value. Read methods take the customer id as a parameter, while mutating
 * methods pull it from their request. Nothing here subscribes: the caller subscribes and, on the
 * non-expired path, also picks the schedulers.
 */
package ph.com.talribex.globeathome.compool.service;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.compool.model.ComPoolDashboardData;
import ph.com.talribex.globeathome.compool.model.ComPoolGroupListData;
import ph.com.talribex.globeathome.compool.model.CompoolDataLimit;
import ph.com.talribex.globeathome.compool.model.CompoolDataLimitRequest;
import ph.com.talribex.globeathome.compool.model.CompoolLeaveData;
import ph.com.talribex.globeathome.compool.model.CompoolMemberDetailsResponse;
import ph.com.talribex.globeathome.compool.model.CompoolRemoveAllRequest;
import ph.com.talribex.globeathome.compool.model.MemberAddResponse;
import ph.com.talribex.globeathome.compool.model.MemberRemoveResponse;
import ph.com.talribex.globeathome.compool.repository.CompoolRepository;
import ph.com.talribex.globeathome.http.AccessTokenApiService;
import ph.com.talribex.globeathome.http.BaseApiService;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.compool.MemberAddRequest;
import ph.com.talribex.globeathome.http.model.compool.MemberLeaveRequest;
import ph.com.talribex.globeathome.http.model.compool.MemberRemoveRequest;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;

// Each call first refreshes the access token when it has expired, then hits the repository.
public final class CompoolService extends BaseApiService {
    /**
     * Built once per instance from the retrofit field of BaseApiService; field initializers run
     * after the superclass constructor, so retrofit must already be set there or this line throws.
     */
    private CompoolRepository compoolRepository = this.retrofit.create(CompoolRepository.class);

    public final Observable<Response<ComPoolDashboardData>> getCompoolDashboard(Context context, final String currentUserId, final String groupId) {
        // The expiry flag is read when this method runs, not when the returned Observable is
        // subscribed, so an Observable held and subscribed later skips the refresh even if the
        // token has expired by then.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            // If getAccessToken errors, flatMap never builds the repository Observable and the
            // error reaches the subscriber; each item it emits starts one dashboard request.
            Observable<Response<ComPoolDashboardData>> result = AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, currentUserId, UserPrefs.getDevIdByCustomerID(currentUserId), UserPrefs.getClientIdByCustomerID(currentUserId)).flatMap(new Function() {
                @Override
                public Object apply(Object accessTokenResponse) {
                    return compoolRepository.getComPoolDashboard(currentUserId, groupId);
                }
            });
            return result;
        }
        // On the valid-token path the repository Observable is returned as is, with no scheduler
        // attached.
        return this.compoolRepository.getComPoolDashboard(currentUserId, groupId);
    }

    /**
     * Same flow as getCompoolDashboard, for the group list keyed only by the customer id.
     */
    public final Observable<Response<ComPoolGroupListData>> getCompoolGrouplist(Context context, final String currentUserId) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<Response<ComPoolGroupListData>> result = AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, currentUserId, UserPrefs.getDevIdByCustomerID(currentUserId), UserPrefs.getClientIdByCustomerID(currentUserId)).flatMap(new Function() {
                @Override
                public Object apply(Object accessTokenResponse) {
                    return compoolRepository.getComPoolGroupList(currentUserId);
                }
            });
            return result;
        }
        return this.compoolRepository.getComPoolGroupList(currentUserId);
    }

    /**
     * owner is sent as the msisdn query of the member-details endpoint, while currentUserId is
     * both the customer_identifier and the id used to fetch a token.
     */
    public final Observable<CompoolMemberDetailsResponse> getCompoolMemberDetails(Context context, final String currentUserId, final String owner) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<CompoolMemberDetailsResponse> result = AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, currentUserId, UserPrefs.getDevIdByCustomerID(currentUserId), UserPrefs.getClientIdByCustomerID(currentUserId)).flatMap(new Function() {
                @Override
                public Object apply(Object accessTokenResponse) {
                    return compoolRepository.getMemberDetails(currentUserId, owner);
                }
            });
            return result;
        }
        return this.compoolRepository.getMemberDetails(currentUserId, owner);
    }

    public final Observable<MemberRemoveResponse> removeMember(Context context, final MemberRemoveRequest memberRemoveRequest) {
        // Read before the expiry check, so a null request fails with a NullPointerException here,
        // before any network call, on both paths.
        String customerIdentifier = memberRemoveRequest.getCustomerIdentifier();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            // This chain adds V(Schedulers.io()).observeOn(Schedulers.io()) before s, as leaveCompool and addMember do. The
            // getters, updateDataLimit and removeAll omit it. Keep the order if this chain is
            // edited.
            Observable<MemberRemoveResponse> result = AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function() {
                @Override
                public Object apply(Object accessTokenResponse) {
                    return compoolRepository.removeMember(memberRemoveRequest);
                }
            });
            return result;
        }
        // Unlike the refresh path, no subscribeOn or observeOn is applied here, so threading is
        // left to the caller and the Retrofit setup.
        return this.compoolRepository.removeMember(memberRemoveRequest);
    }

    /**
     * Both the token request and setLimit use request.getCustomerID(), read three times rather
     * than stored; the result type matches removeAll's.
     */
    public final Observable<Response<CompoolDataLimit>> updateDataLimit(Context context, final CompoolDataLimitRequest request) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<Response<CompoolDataLimit>> result = AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, request.getCustomerID(), UserPrefs.getDevIdByCustomerID(request.getCustomerID()), UserPrefs.getClientIdByCustomerID(request.getCustomerID())).flatMap(new Function() {
                @Override
                public Object apply(Object accessTokenResponse) {
                    return compoolRepository.setLimit(request);
                }
            });
            return result;
        }
        return this.compoolRepository.setLimit(request);
    }

    /**
     * Same shape as updateDataLimit but sends a CompoolRemoveAllRequest to removeAll; its token
     * path has no scheduler calls.
     */
    public final Observable<Response<CompoolDataLimit>> removeAll(Context context, final CompoolRemoveAllRequest request) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<Response<CompoolDataLimit>> result = AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, request.getCustomerID(), UserPrefs.getDevIdByCustomerID(request.getCustomerID()), UserPrefs.getClientIdByCustomerID(request.getCustomerID())).flatMap(new Function() {
                @Override
                public Object apply(Object accessTokenResponse) {
                    return compoolRepository.removeAll(request);
                }
            });
            return result;
        }
        return this.compoolRepository.removeAll(request);
    }

    /**
     * Mirrors removeMember: the customer id comes from the request, and the token fetch is
     * subscribed and observed on the io scheduler before the DELETE is built.
     */
    public final Observable<CompoolLeaveData> leaveCompool(Context context, final MemberLeaveRequest memberLeaveRequest) {
        String customerIdentifier = memberLeaveRequest.getCustomerIdentifier();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<CompoolLeaveData> result = AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function() {
                @Override
                public Object apply(Object accessTokenResponse) {
                    return compoolRepository.leaveGroup(memberLeaveRequest);
                }
            });
            return result;
        }
        return this.compoolRepository.leaveGroup(memberLeaveRequest);
    }

    /**
     * Same pattern as leaveCompool, ending in the POST that adds a member; the token response is
     * discarded and only memberAddRequest is sent.
     */
    public final Observable<MemberAddResponse> addMember(Context context, final MemberAddRequest memberAddRequest) {
        String customerIdentifier = memberAddRequest.getCustomerIdentifier();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            Observable<MemberAddResponse> result = AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context, customerIdentifier, UserPrefs.getDevIdByCustomerID(customerIdentifier), UserPrefs.getClientIdByCustomerID(customerIdentifier)).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).flatMap(new Function() {
                @Override
                public Object apply(Object accessTokenResponse) {
                    return compoolRepository.addMember(memberAddRequest);
                }
            });
            return result;
        }
        return this.compoolRepository.addMember(memberAddRequest);
    }
}
