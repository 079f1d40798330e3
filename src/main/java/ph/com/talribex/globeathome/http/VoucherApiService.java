/*
 * Wraps a Retrofit-generated voucher API so callers get RxJava Observables for voucher lookups,
 * limits, lists, reservations, seeding, tagging and code claim/use reports. Each public request
 * method first asks AccessTokenPrefs whether the stored access token has expired. If it has, the
 * method chains the request behind AccessTokenApiService.getAccessToken with flatMap, so the
 * voucher call starts only after a token is emitted. Otherwise it returns the VoucherApi call
 * directly. The private fetch and call helpers are the flatMap targets for the expired-token path,
 * and callers obtain the shared instance through createServiceInstance.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherRequest;
import ph.com.talribex.globeathome.http.model.upgradegetagift.TagVoucherResponse;
import ph.com.talribex.globeathome.http.model.upgradegetagift.VoucherListResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.utils.AppUtils;
import ph.com.talribex.globeathome.vouchers.model.CodeRequest;
import ph.com.talribex.globeathome.vouchers.model.CodeRequestResponse;
import ph.com.talribex.globeathome.vouchers.model.SeedVoucherRequest;
import ph.com.talribex.globeathome.vouchers.model.SeedVoucherResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResponse;
import ph.com.talribex.globeathome.vouchers.model.VoucherResponse;

/**
 * The retrofit instance used in the constructor is inherited from BaseApiService, so the base URL
 * and client setup come from there.
 */
public class VoucherApiService extends BaseApiService {

    /**
     * Lazily created shared instance returned by createServiceInstance.
     */
    private static VoucherApiService voucherApiService;
    /**
     * Retrofit proxy that performs every HTTP request issued by this class.
     */
    private VoucherApi voucherApi;

    /**
     * Private so that instances are obtained through createServiceInstance.
     */
    private VoucherApiService() {
        voucherApi = retrofit.create(VoucherApi.class);
    }

    /**
     * Receives the refreshed token but does not read it. It only defers the same getVoucher call
     * until the token Observable emits. Because RxJava's flatMap function may throw checked
     * exceptions, anything thrown here reaches subscribers as onError.
     */
    private ObservableSource fetchVoucher(String clientID, String deviceId, AccessTokenResponse token) throws Exception {
        return voucherApi.getVoucher(clientID, deviceId);
    }

    private ObservableSource fetchVoucherCode(String clientID, String code, AccessTokenResponse token) throws Exception {
        return voucherApi.getVoucherCode(clientID, code);
    }

    /**
     * Creates the instance on the first call and returns the same object afterwards. The null
     * check has no locking.
     */
    public static VoucherApiService createServiceInstance() {
        if (voucherApiService == null) {
            voucherApiService = new VoucherApiService();
        }
        return voucherApiService;
    }

    /**
     * Like the other private helpers, this ignores its token argument and repeats the direct API
     * call used on the non-expired path.
     */
    private ObservableSource fetchVoucherCodeLimit(String clientID, String code, String isUpgradeGetAGift, AccessTokenResponse
        token) throws Exception {
        return voucherApi.getVoucherCodeLimit(clientID, code, isUpgradeGetAGift);
    }

    private ObservableSource fetchVoucherLimit(String clientId, String isUpgradeGetAGift, String deviceId, AccessTokenResponse
        token) throws Exception {
        return voucherApi.getVoucherLimit(clientId, isUpgradeGetAGift, deviceId);
    }

    private ObservableSource fetchVoucherList(String accessToken, String userId, AccessTokenResponse token) throws Exception {
        return voucherApi.getVoucherList(accessToken, userId);
    }

    private ObservableSource fetchVoucherListV4(String accessToken, String userId, AccessTokenResponse token) throws Exception {
        return voucherApi.getVoucherListV4(accessToken, userId);
    }

    /**
     * Shares TagVoucherRequest with callTagVoucher but goes to the separate reserveVoucher
     * endpoint.
     */
    private ObservableSource callReserveVoucher(TagVoucherRequest tagVoucherRequest, AccessTokenResponse response) throws
        Exception {
        return voucherApi.reserveVoucher(tagVoucherRequest);
    }

    private ObservableSource callSeedVoucher(SeedVoucherRequest seedVoucherRequest, AccessTokenResponse response) throws
        Exception {
        return voucherApi.seedVoucher(seedVoucherRequest);
    }

    private ObservableSource callSendClaimVoucherCode(CodeRequest codeRequest, AccessTokenResponse response) throws Exception {
        return voucherApi.sendClaimVoucherCode(codeRequest);
    }

    private ObservableSource callSendUseVoucherCode(CodeRequest codeRequest, AccessTokenResponse response) throws Exception {
        return voucherApi.sendUseVoucherCode(codeRequest);
    }

    private ObservableSource callTagVoucher(TagVoucherRequest request, AccessTokenResponse response) throws
        Exception {
        return voucherApi.tagVoucher(request);
    }

    /**
     * The clientID does double duty. It is sent to the voucher endpoint and also used as the
     * customer ID for the device-ID and client-ID lookups needed to refresh the token.
     */
    public Observable<VoucherResponse> getVoucher(Context context, String clientID) {
        final String deviceId = AppUtils.getDeviceID(context);
        // Expiry is checked when the Observable is built, not when it is subscribed. A caller that
        // holds the returned Observable keeps whichever path was chosen here.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    clientID,
                    UserPrefs.getDevIdByCustomerID(clientID),
                    UserPrefs.getClientIdByCustomerID(clientID)).flatMap(token -> {
                // Runs only after getAccessToken emits. If the token request errors, the voucher
                // request is never made and the error passes through.
                return fetchVoucher(clientID, deviceId, token);
            });
        } else {
            // Token still valid, so no refresh happens and the request is issued as is.
            return voucherApi.getVoucher(clientID, deviceId);
        }
    }

    /**
     * Kept for existing callers. getVoucherCodeLimit performs the same lookup with an extra
     * isUpgradeGetAGift parameter.
     */
    @Deprecated
    public Observable<VoucherCodeResponse> getVoucherCode(final Context context,
                                                   final String clientID, final String code) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    clientID,
                    UserPrefs.getDevIdByCustomerID(clientID),
                    UserPrefs.getClientIdByCustomerID(clientID)).flatMap(token -> {
                return fetchVoucherCode(clientID, code, token);
            });
        } else {
            return voucherApi.getVoucherCode(clientID, code);
        }
    }

    /**
     * Follows the same expiry-then-call pattern as getVoucherCode, passing isUpgradeGetAGift
     * through unchanged to the endpoint.
     */
    public Observable<VoucherCodeResponse> getVoucherCodeLimit(final Context context,
                                                        final String clientID,
                                                        final String code,
                                                        final String isUpgradeGetAGift) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    clientID,
                    UserPrefs.getDevIdByCustomerID(clientID),
                    UserPrefs.getClientIdByCustomerID(clientID)).flatMap(token -> {
                return fetchVoucherCodeLimit(clientID, code, isUpgradeGetAGift, token);
            });
        } else {
            return voucherApi.getVoucherCodeLimit(clientID, code, isUpgradeGetAGift);
        }
    }

    /**
     * Adds this device's ID, from AppUtils, to the request alongside the client ID and the
     * isUpgradeGetAGift flag.
     */
    public Observable<VoucherResponse> getVoucherLimit(Context context, String clientId, String isUpgradeGetAGift) {
        final String deviceId = AppUtils.getDeviceID(context);
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    clientId,
                    UserPrefs.getDevIdByCustomerID(clientId),
                    UserPrefs.getClientIdByCustomerID(clientId)).flatMap(token -> {
                return fetchVoucherLimit(clientId, isUpgradeGetAGift, deviceId, token);
            });
        } else {
            return voucherApi.getVoucherLimit(clientId, isUpgradeGetAGift, deviceId);
        }
    }

    /**
     * The accessToken argument is passed straight to the endpoint. It is separate from the token
     * that the expiry check may refresh.
     */
    public Observable<VoucherListResponse> getVoucherList(final Context context, final String accessToken) {
        // The user ID comes from login state rather than from a parameter, so it is read at call
        // time and used both for the request and for the token-refresh lookups.
        final String userId = LoginStatePrefs.getCurrentUserId();
        // A refresh here is keyed by the current user ID rather than by a client ID.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    userId,
                    UserPrefs.getDevIdByCustomerID(userId),
                    UserPrefs.getClientIdByCustomerID(userId)).flatMap(token -> {
                return fetchVoucherList(accessToken, userId, token);
            });
        } else {
            return voucherApi.getVoucherList(accessToken, userId);
        }
    }

    /**
     * Same flow as getVoucherList, sent to the V4 list endpoint.
     */
    public Observable<VoucherListResponse> getVoucherListV4(final Context context, final String accessToken) {
        final String userId = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    userId,
                    UserPrefs.getDevIdByCustomerID(userId),
                    UserPrefs.getClientIdByCustomerID(userId)).flatMap(token -> {
                return fetchVoucherListV4(accessToken, userId, token);
            });
        } else {
            return voucherApi.getVoucherListV4(accessToken, userId);
        }
    }

    /**
     * The request is built before the expiry check, so both paths send the identical
     * TagVoucherRequest object.
     */
    public Observable<TagVoucherResponse> reserveVoucher(Context context, String voucherId, String voucherRefNo) {
        final String ownerId = LoginStatePrefs.getCurrentUserId();
        // Argument order is voucherId, ownerId, voucherRefNo.
        final TagVoucherRequest request = new TagVoucherRequest(voucherId, ownerId, voucherRefNo);
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    ownerId,
                    UserPrefs.getDevIdByCustomerID(ownerId),
                    UserPrefs.getClientIdByCustomerID(ownerId)).flatMap(token -> {
                return callReserveVoucher(request, token);
            });
        } else {
            return voucherApi.reserveVoucher(request);
        }
    }

    /**
     * Seeds a voucher for the logged-in user, using the same refresh-then-call flow as
     * reserveVoucher.
     */
    public Observable<SeedVoucherResponse> seedVoucher(Context context, String voucherId, String voucherRefNo) {
        final String ownerId = LoginStatePrefs.getCurrentUserId();
        // Unlike TagVoucherRequest, SeedVoucherRequest takes the owner ID first. Keep this order
        // if either constructor changes.
        final SeedVoucherRequest request = new SeedVoucherRequest(ownerId, voucherId, voucherRefNo);
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    ownerId,
                    UserPrefs.getDevIdByCustomerID(ownerId),
                    UserPrefs.getClientIdByCustomerID(ownerId)).flatMap(token -> {
                return callSeedVoucher(request, token);
            });
        } else {
            return voucherApi.seedVoucher(request);
        }
    }

    /**
     * The customer ID inside the CodeRequest keys the token refresh. The request object itself is
     * sent unchanged.
     */
    public Observable<CodeRequestResponse> sendClaimVoucherCode(Context context, CodeRequest codeRequest) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            // getCustomerID is read three times while the refresh call is built. A null there
            // flows into each UserPrefs lookup.
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    codeRequest.getCustomerID(),
                    UserPrefs.getDevIdByCustomerID(codeRequest.getCustomerID()),
                    UserPrefs.getClientIdByCustomerID(codeRequest.getCustomerID())).flatMap(token -> {
                    return callSendClaimVoucherCode(codeRequest, token);
                    });
        } else {
            return voucherApi.sendClaimVoucherCode(codeRequest);
        }
    }

    /**
     * Mirrors sendClaimVoucherCode but reports a code as used, through sendUseVoucherCode.
     */
    public Observable<CodeRequestResponse> sendUsedVoucherCode(Context context, CodeRequest request) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    request.getCustomerID(),
                    UserPrefs.getDevIdByCustomerID(request.getCustomerID()),
                    UserPrefs.getClientIdByCustomerID(request.getCustomerID())).flatMap(token -> {
                    return callSendUseVoucherCode(request, token);
                    });
        } else {
            return voucherApi.sendUseVoucherCode(request);
        }
    }

    /**
     * Tags a voucher to the current user with a secret code. It builds the same request type as
     * reserveVoucher but posts it to the tag endpoint.
     */
    public Observable<TagVoucherResponse> tagVoucher(Context context, String voucherId, String secretCode) {

        final String ownerId = LoginStatePrefs.getCurrentUserId();
        // The secretCode fills the third constructor slot, the same position that reserveVoucher
        // uses for voucherRefNo.
        final TagVoucherRequest request = new TagVoucherRequest(voucherId, ownerId, secretCode);
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance().getAccessToken(context,
                    ownerId,
                    UserPrefs.getDevIdByCustomerID(ownerId),
                    UserPrefs.getClientIdByCustomerID(ownerId)).flatMap(token -> {
                return callTagVoucher(request, token);
            });
        } else {
            return voucherApi.tagVoucher(request);
        }
    }
}
