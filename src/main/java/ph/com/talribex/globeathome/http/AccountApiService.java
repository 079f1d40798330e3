package ph.com.talribex.globeathome.http;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import k.a.g_2;
import k.a.q.e_2;

import p.d0;

import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidAccountUpdateResponse;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.DeviceReplacementRequest;
import ph.com.talribex.globeathome.http.model.AccessTokenResponse;
import ph.com.talribex.globeathome.http.model.AccountAvailmentResponse;
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse;
import ph.com.talribex.globeathome.http.model.AccountUpdateRequest;
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse;
import ph.com.talribex.globeathome.http.model.AddonPurchaseRequest;
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse;
import ph.com.talribex.globeathome.http.model.BalanceResponse;
import ph.com.talribex.globeathome.http.model.ContentActivateRequest;
import ph.com.talribex.globeathome.http.model.ContentActivateResponse;
import ph.com.talribex.globeathome.http.model.ContentResponse;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeRequest;
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeResponse;
import ph.com.talribex.globeathome.http.model.CustomerIdentifierRequest;
import ph.com.talribex.globeathome.http.model.DataUsageResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartRequest;
import ph.com.talribex.globeathome.http.model.DeviceCartResponse;
import ph.com.talribex.globeathome.http.model.DeviceCartStatusReponse;
import ph.com.talribex.globeathome.http.model.DeviceCheckoutResponse;
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailRequest;
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailResponse;
import ph.com.talribex.globeathome.http.model.DeviceReplacementResponse;
import ph.com.talribex.globeathome.http.model.MigrationRenaissanceRequest;
import ph.com.talribex.globeathome.http.model.MigrationRenaissanceResponse;
import ph.com.talribex.globeathome.http.model.OuttageResponse;
import ph.com.talribex.globeathome.http.model.PaidAddonsResponse;
import ph.com.talribex.globeathome.http.model.PaymentDetailsResponse;
import ph.com.talribex.globeathome.http.model.PendingOrderQueueResponse;
import ph.com.talribex.globeathome.http.model.PendingProcessRequest;
import ph.com.talribex.globeathome.http.model.PendingProcessResponse;
import ph.com.talribex.globeathome.http.model.PendingUpgradePlanResponse;
import ph.com.talribex.globeathome.http.model.PlanResponse;
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse;
import ph.com.talribex.globeathome.http.model.PostpaidPromoResponse;
import ph.com.talribex.globeathome.http.model.ProfileStatusResponse;
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse;
import ph.com.talribex.globeathome.http.model.ProvisionGCashRequest;
import ph.com.talribex.globeathome.http.model.ProvisionRequest;
import ph.com.talribex.globeathome.http.model.ProvisionResponse;
import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse;
import ph.com.talribex.globeathome.http.model.ReconnectRequest;
import ph.com.talribex.globeathome.http.model.ReconnectionResponse;
import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest;
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.ServiceInfoRequest;
import ph.com.talribex.globeathome.http.model.ServiceInfoResponse;
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse;
import ph.com.talribex.globeathome.http.model.UpgradePlanRequest;
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse;
import ph.com.talribex.globeathome.http.model.UsedVoucherCodesReponse;
import ph.com.talribex.globeathome.http.model.UsedVoucherCodesRequest;
import ph.com.talribex.globeathome.http.model.VolumeBoostRequest;
import ph.com.talribex.globeathome.http.model.VolumeBoostResultResponse;
import ph.com.talribex.globeathome.http.model.VolumeboostEligibiltyResponse;
import ph.com.talribex.globeathome.http.model.VoucherCodesResponse;
import ph.com.talribex.globeathome.http.model.VoucherResponse;
import ph.com.talribex.globeathome.http.model.WebLinksResponse;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest;
import ph.com.talribex.globeathome.http.model.email.MigrationEmailResponse;
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse;
import ph.com.talribex.globeathome.http.model.raffle.RaffleData;
import ph.com.talribex.globeathome.http.model.raffle.RaffleRequest;
import ph.com.talribex.globeathome.http.model.upgradegetagift.ReferCodeResponse;
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse;
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs;
import ph.com.talribex.globeathome.http.util.OkHttpClientFactory;
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.UserPrefs;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataBuilding;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataHouse;
import ph.com.talribex.globeathome.serviceability.domain.entity.PlanUpgradeRequestData;

import t.n_2;
import t.q.a.h_2;
import t.r.a.a;

/**
 * Facade over the account endpoints. Almost every public method follows one rule. It checks token
 * expiry once, at the moment the method is called. If the token has expired, it returns a chain
 * that first requests a new token for some customer id and then makes the account call. Otherwise
 * it returns the account call directly. No second check happens when the result is subscribed, so
 * a result held and subscribed later gets no refresh. Every refresh builds a fresh
 * AccessTokenApiService.
 */
public class AccountApiService extends BaseApiService {
    public static final String SERVICE_ID_FREE10GB = "4421";

    private static AccountApiService accountApiService;
    private AccountApi accountApi;

    private Context context;
    private String customerID;

    /**
     * Uses the retrofit instance set up by BaseApiService as it stands.
     */
    private AccountApiService() {
        accountApi = retrofit.d(AccountApi.class);
    }

    private AccountApiService(String baseUrl) {
        // With a null baseUrl this block is skipped and the retrofit instance from BaseApiService
        // is used, the same as the no-argument constructor.
        if (baseUrl != null) {
            n_2.b builder = new n_2.b();
            builder.a(h_2.d());
            builder.b(a.d());
            builder.c("https://app.example/api2/".replace(baseUrl, ""));
            builder.g(OkHttpClientFactory.createOkHttpClient(0, 32000L,
                    32000L, true).b());
            // This assignment must come before accountApi is created below, or the api would be
            // bound to the previous retrofit.
            retrofit = builder.e();
        }
        accountApi = retrofit.d(AccountApi.class);
    }


    /**
     * Helpers in this group take the refreshed token response only to fit the callback shape. None
     * of them reads it, so each sends exactly the same request as the direct call in its matching
     * public method. Change a helper and its public method together.
     */
    private k.a.h_2 fetchDeviceCart(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getDeviceCart(customerId);
    }

    private k.a.h_2 postRegisterDevice(RegisterDeviceRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.registerDevice(request);
    }

    private k.a.h_2 fetchOuttageForUpsellPrechecks(
            String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getOuttageForUpsellPrechecks(customerId);
    }

    private k.a.h_2 postDeviceReplacement(
            DeviceReplacementRequest deviceReplacementRequest, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.requestDeviceReplacement(deviceReplacementRequest);
    }

    private k.a.h_2 fetchPaidAddons(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPaidAddons(customerId);
    }

    private k.a.h_2 postMigrationBuilding(
            MigrationRequestDataBuilding requestData,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.requestMigrationServiceabilityBuilding(requestData);
    }

    private k.a.h_2 fetchPaymentDetails(
            String customerId, String paymentId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPaymentDetails(customerId, paymentId);
    }

    private k.a.h_2 postMigrationHouse(
            MigrationRequestDataHouse requestData,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.requestMigrationServiceabilityHouse(requestData);
    }

    private k.a.h_2 fetchPendingAsyncRequests(
            String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPendingAsyncRequests(customerId);
    }

    private k.a.h_2 postMigrationEmail(
            MigrationEmailRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.sendEmail(request);
    }

    private k.a.h_2 fetchPlans(String customerId, String serviceTypes, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPlans(customerId, serviceTypes);
    }

    private k.a.h_2 postDeviceOrderEmailForUpsell(DeviceOrderEmailRequest request,
                                                  AccessTokenResponse accessTokenResponse) throws
            Exception {
        return accountApi.sendEmailForUpsell(request);
    }

    private k.a.h_2 fetchPostpaidContents(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPostpaidContents(customerId);
    }

    private k.a.h_2 postMigrationRenaissance(
            MigrationRenaissanceRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.sendMigrationRenaissance(request);
    }

    private k.a.h_2 fetchPostpaidPromos(String customerId, String type, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPostpaidPromos(customerId, type);
    }

    private k.a.h_2 postUsedVoucherCodes(UsedVoucherCodesRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.sendUsedVoucherCodes(request);
    }

    private k.a.h_2 fetchPromoDetails(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPromoDetails(customerId);
    }

    private k.a.h_2 postContentUnsubscribe(
            ContentUnsubscribeRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.unsubscribeToContent(request);
    }

    private k.a.h_2 fetchPromotionGifts(
            String customerId, String promoName, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPromotionGifts(customerId, promoName);
    }

    private k.a.h_2 postAccountUpdate(AccountUpdateRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.updateAccount(request);
    }

    private k.a.h_2 fetchPurchasedDevice(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPurchasedDevice(customerId);
    }

    private k.a.h_2 postAccountDetailsUpdate(CustomerIdentifierRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.updateAccountDetails(request);
    }

    private k.a.h_2 fetchRaffleEntry(
            RaffleRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.getRaffleEntry(request);
    }

    private k.a.h_2 postDeviceCartUpdate(DeviceCartRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.updateDeviceCart(request);
    }

    private k.a.h_2 fetchSubscriptions(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getSubscriptions(customerId);
    }

    private k.a.h_2 postUpgradePlan(UpgradePlanRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.upgradePlan(request);
    }

    private k.a.h_2 fetchActivationUrl(
            final ContentActivateRequest request,
            AccessTokenResponse accessTokenResponse
    )
            throws Exception {
        return accountApi.getActivationUrl(request.getCustomerIdentifier(), request.getPartnerId());
    }

    private k.a.h_2 fetchTagVouchers(String customerId, String
            category, String status, String code, AccessTokenResponse accessTokenResponse) throws Exception {
        // Argument order is status then code, matching the direct call in getTagVouchers rather
        // than that method's parameter order.
        return accountApi.getTagVouchers(customerId, category, status, code);
    }

    private k.a.h_2 postUpgradePlanServiceability(
            PlanUpgradeRequestData requestData,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.upgradePlanServiceability(requestData);
    }

    private k.a.h_2 fetchExternalMaintenance(AccessTokenResponse accessTokenResponse) throws
            Exception {
        return accountApi.checkExternalMaintenance();
    }

    private k.a.h_2 fetchVolumeboostEligibility(
            String customerID, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getVolumeboostEligibility(customerID);
    }

    private k.a.h_2 postVolumeBoost(VolumeBoostRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.volumeBoost(request);
    }

    /**
     * Returns a new instance on every call; these factories share no instance.
     */
    public static AccountApiService createAccountApiServiceInstance() {
        return new AccountApiService();
    }

    public static AccountApiService createAccountApiServiceInstance(String baseUrl) {
        return new AccountApiService(baseUrl);
    }

    private k.a.h_2 fetchFeatureMaintenance(
            String customerId, String featureId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.checkFeatureMaintenance(customerId, featureId);
    }

    private k.a.h_2 fetchVoucherCodes(
            String customerId, int amount, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getVoucherCodes(customerId, amount);
    }

    private k.a.h_2 fetchMaintenance(
            String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.checkMaintenance(customerId);
    }

    private k.a.h_2 fetchVouchers(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getVouchers(customerId);
    }

    private k.a.h_2 fetchRaffleStatus(String customerId, String module, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.checkRaffleStatus(customerId, module);
    }

    private k.a.h_2 fetchVouchersLimit(
            String customerId, String serviceFeature, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getVouchersLimit(customerId, serviceFeature);
    }

    private k.a.h_2 postDeviceCheckout(DeviceCartRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.checkoutDevice(request);
    }

    private k.a.h_2 fetchWebLinks(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getWebLinks(customerId);
    }

    private k.a.h_2 fetchBill(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.downloadBill(customerId);
    }

    private k.a.h_2 fetchWorkOrder(
            String customerId, String workOrderId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getWorkOrder(customerId, workOrderId);
    }

    private k.a.h_2 fetchAccountAvailments(
            String customerId, String serviceFeature, AccessTokenResponse accessTokenResponse) throws Exception {

        // Wraps the single value in quotes and brackets, giving a one-element JSON-style array
        // string. For example, abc becomes ["abc"]. A null value becomes ["null"], because string
        // concatenation renders null as the text null.
        String[] serviceFeatureArrayString = {"\"" + serviceFeature + "\""};

        return accountApi.getAccountAvailments(customerId, Arrays.toString(serviceFeatureArrayString));
    }

    private k.a.h_2 fetchPendingUpgradePlan(
            String customerId, String appointmentID, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.pendingUpgradePlan(customerId, appointmentID);
    }

    private k.a.h_2 fetchAccountDetails(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getAccountDetails(customerId);
    }

    private k.a.h_2 postPendingProcess(PendingProcessRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.processPending(request);
    }

    private k.a.h_2 fetchAccountStatus(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getAccountStatus(customerId);
    }

    /**
     * Unlike the other helpers, this one applies the same V and J pair as the direct path in
     * provision. That way both paths of that method end with that pair.
     */
    private k.a.h_2 postProvision(final ProvisionRequest request,
                                    AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.provision(request)
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a());
    }

    private k.a.h_2 fetchBalance(String customerId, String
            dataDispute, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getBalance(customerId, dataDispute);
    }

    private k.a.h_2 postProvisionGCash(ProvisionGCashRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.provisionGCash(request);
    }

    private k.a.h_2 fetchDataUsage(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getDataUsage(customerId);
    }

    private k.a.h_2 postPurchaseContent(
            AddonPurchaseRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.purchaseContent(request);
    }

    private k.a.h_2 fetchDeviceAddons(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getDeviceAddons(customerId);
    }

    private k.a.h_2 postReconnect(ReconnectRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.reconnect(request);
    }

    /**
     * The token is requested for the logged-in user, but the activation request uses the request's
     * own customer identifier and partner id. The same two values are read on both paths.
     */
    public g_2<ContentActivateResponse> activateContent(
            Context context,
            ContentActivateRequest request)
    {
        // This local hides the customerID field of the same name; the field is not read here.
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> fetchActivationUrl(request, accessTokenResponse));
        }

        return accountApi.getActivationUrl(request.getCustomerIdentifier(), request.getPartnerId());
    }

    /**
     * Always requests the external token, with no expiry check; context is not used.
     */
    public g_2<MaintenanceResponse> checkExternalMaintenance(Context context) {
        return AccessTokenApiService.createAccessTokenApiServiceInstance()
                .getExternalAccessToken()
                .s(accessTokenResponse -> fetchExternalMaintenance(accessTokenResponse));
    }

    /**
     * On the expired path the V and J pair is applied to the token request and again at the
     * return. Both paths therefore end with the same pair.
     */
    public g_2<MaintenanceResponse> checkFeatureMaintenance(Context context, String featureId) {
        g_2<MaintenanceResponse> responseObservable;

        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            responseObservable = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID), UserPrefs.getClientIdByCustomerID(customerID))
                    .V(k.a.u.a.a())
                    .J(k.a.n.b.a.a())
                    .s(accessTokenResponse -> fetchFeatureMaintenance(customerID, featureId,
                            accessTokenResponse));

        } else {
            responseObservable = accountApi.checkFeatureMaintenance(customerID, featureId);
        }

        // Applied to whichever branch was chosen, so callers get the same shape whether or not a
        // refresh happened.
        return responseObservable.V(k.a.u.a.a()).J(k.a.n.b.a.a());
    }

    /**
     * Requests a new token on every call, with no expiry check, unlike most methods here.
     */
    public g_2<MaintenanceResponse> checkMaintenance(
            Context context,
            String customerId)
    {
        return AccessTokenApiService.createAccessTokenApiServiceInstance()
                .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                        UserPrefs.getClientIdByCustomerID(customerId))
                .s(accessTokenResponse -> fetchMaintenance(customerId, accessTokenResponse));
    }

    public g_2<Response<RaffleData>> checkRaffleID(
            Context context,
            String customerId,
            String module)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchRaffleStatus(customerId, module,
                            accessTokenResponse));
        }

        return accountApi.checkRaffleStatus(customerId, module);
    }

    public g_2<DeviceCheckoutResponse> checkoutDevice(
            Context context,
            DeviceCartRequest request)
    {
        // The customer id for the token request is read from the request three times, so the
        // request must already carry it.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, request.getCustomerIdentifier(), UserPrefs.getDevIdByCustomerID(request.getCustomerIdentifier()), UserPrefs.getClientIdByCustomerID(request.getCustomerIdentifier()))
                    .s(accessTokenResponse -> postDeviceCheckout(request, accessTokenResponse));
        }

        return accountApi.checkoutDevice(request);
    }

    public g_2<d0> downloadBill(
            Context context,
            String customerId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchBill(customerId, accessTokenResponse));
        }
        return accountApi.downloadBill(customerId);
    }

    public g_2<AccountAvailmentResponse> getAccountAvailment(
            Context context,
            String customerId,
            String availmentType)
    {
        // context must not be null. Its class name is used as the log tag, and calling getClass on
        // null throws NullPointerException before any request is built.
        Log.i(context.getClass().getSimpleName(), "getAccountAvailment");

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchAccountAvailments(customerId, availmentType,
                            accessTokenResponse));
        }

        // Must build the same string as fetchAccountAvailments so the expired and direct paths
        // send an identical query value. Edit both together.
        String[] availmentTypes = {"\"" + availmentType + "\""};
        return accountApi.getAccountAvailments(customerId, Arrays.toString(availmentTypes));
    }

    /**
     * Delegates using the context and customerID fields. The overload calls getClass on context,
     * so context must hold a value or this throws NullPointerException.
     */
    public g_2<AccountDetailsResponse> getAccountDetails() {
        return getAccountDetails(context, customerID);
    }

    public g_2<AccountDetailsResponse> getAccountDetails(
            Context context,
            String customerId)
    {
        // Same rule as getAccountAvailment: a null context fails here, before the expiry check.
        Log.i(context.getClass().getSimpleName(), "getAccountDetails");

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchAccountDetails(customerId, accessTokenResponse));
        }

        return accountApi.getAccountDetails(customerId);
    }

    /*
     *——————————————————————————————————— G E T - A C C O U N T - S T A T U S ----------------------------------------------------------------
     */

    /**
     * Get account status of the current user.
     */

    public g_2<Response<ProfileStatusResponse>> getAccountStatus(Context context) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(response -> fetchAccountStatus(customerID, response));
        }
        return accountApi.getAccountStatus(customerID);
    }

    public g_2<BalanceResponse> getBalance(
            Context context,
            String customerId,
            String balanceType)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchBalance(customerId, balanceType,
                            accessTokenResponse));
        }

        return accountApi.getBalance(customerId, balanceType);
    }

    public g_2<DataUsageResponse> getDataUsage(
            Context context,
            String customerId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchDataUsage(customerId, accessTokenResponse));
        }

        return accountApi.getDataUsage(customerId);
    }

    /**
     * The token is requested for the logged-in user from LoginStatePrefs, while the request itself
     * uses customerId. The two ids can differ when a caller passes another customer.
     */
    public g_2<PostpaidDeviceResponse> getDeviceAddons(
            Context context,
            String customerId)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> fetchDeviceAddons(customerId, accessTokenResponse));
        }
        return accountApi.getDeviceAddons(customerId);
    }

    public g_2<DeviceCartResponse> getDeviceCartItems(
            Context context,
            String customerId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchDeviceCart(customerId, accessTokenResponse));
        }

        return accountApi.getDeviceCart(customerId);
    }

    public g_2<OuttageResponse> getOuttageForUpsellPrechecks(Context context) {
        String customerID = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(response -> {
                        return fetchOuttageForUpsellPrechecks(customerID, response);
                    });
        }

        return accountApi.getOuttageForUpsellPrechecks(customerID);
    }

    /**
     * As in getDeviceAddons, the token is requested for the logged-in user, but the request uses
     * the customerId argument.
     */
    public g_2<PaidAddonsResponse> getPaidAddons(
            Context context,
            String customerId)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> fetchPaidAddons(customerId, accessTokenResponse));
        }
        return accountApi.getPaidAddons(customerId);
    }

    public g_2<PaymentDetailsResponse> getPaymentDetails(
            Context context,
            String customerId,
            String paymentId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchPaymentDetails(customerId, paymentId,
                            accessTokenResponse));
        }

        return accountApi.getPaymentDetails(customerId, paymentId);
    }

    public g_2<PendingOrderQueueResponse> getPendingAsyncRequests(
            Context context,
            String customerId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchPendingAsyncRequests(customerId,
                            accessTokenResponse));
        }

        return accountApi.getPendingAsyncRequests(customerId);
    }

    public g_2<PlanResponse> getPlans(Context context, String customerId, String serviceTypes) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchPlans(customerId, serviceTypes, accessTokenResponse));
        }

        return accountApi.getPlans(customerId, serviceTypes);
    }

    /**
     * The token is requested for the logged-in user, but the request uses the customerId argument.
     */
    public g_2<ContentResponse> getPostpaidContents(
            Context context,
            String customerId)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> fetchPostpaidContents(customerId, accessTokenResponse));
        }
        return accountApi.getPostpaidContents(customerId);
    }

    /**
     * The token is requested for the logged-in user, but the request uses the customerId argument.
     */
    public g_2<PostpaidPromoResponse> getPostpaidPromos(
            Context context,
            String customerId,
            String serviceFeature)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> fetchPostpaidPromos(customerId, serviceFeature, accessTokenResponse));
        }
        return accountApi.getPostpaidPromos(customerId, serviceFeature);
    }

    public g_2<PromoDetailsResponse> getPromoDetails(Context context, String customerId) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchPromoDetails(customerId, accessTokenResponse));
        }

        return accountApi.getPromoDetails(customerId);
    }

    public g_2<Response<ReferCodeResponse>> getPromotionGifts(
            Context context,
            String customerId,
            String promoName)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchPromotionGifts(customerId, promoName, accessTokenResponse));
        }
        return accountApi.getPromotionGifts(customerId, promoName);
    }

    /**
     * The token is requested for the logged-in user, but the request uses the customerId argument.
     */
    public g_2<PurchasedDeviceResponse> getPurchasedDevice(Context context, String customerId) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> fetchPurchasedDevice(customerId, accessTokenResponse));
        }
        return accountApi.getPurchasedDevice(customerId);
    }

    public g_2<Response<RaffleData>> getRaffleEntry(
            Context context,
            String customerId,
            String module)
    {
        // Built before the expiry check so both paths send the same request object. It is final so
        // the lambda can capture it.
        final RaffleRequest request = new RaffleRequest();
        request.setCustomerID(customerId);
        request.setModule(module);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchRaffleEntry(request, accessTokenResponse));
        }
        return accountApi.getRaffleEntry(request);
    }

    /**
     * The anonymous function ignores the token response, just as the lambda helpers do, and calls
     * the api directly instead of through a helper.
     */
    public g_2<ServiceInfoResponse> getServiceInfo(
            Context context,
            final ServiceInfoRequest serviceInfoRequest)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(new e_2<AccessTokenResponse, k.a.h_2<ServiceInfoResponse>>() {
                        @Override
                        public k.a.h_2<ServiceInfoResponse> apply(
                                AccessTokenResponse accessTokenResponse)
                                throws Exception
                        {
                            return accountApi.getServiceInfo(serviceInfoRequest);
                        }
                    });
        }

        return accountApi.getServiceInfo(serviceInfoRequest);
    }

    public g_2<SubscriptionsResponse> getSubscriptions(Context context, String customerId) {
        g_2<SubscriptionsResponse> responseObservable;

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            responseObservable = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchSubscriptions(customerId, accessTokenResponse));

        } else {
            responseObservable = accountApi.getSubscriptions(customerId);
        }

        // Both branches get the same pair at the return, so the refreshed and direct results have
        // the same shape.
        return responseObservable.J(k.a.u.a.b()).V(k.a.u.a.b());
    }

    /**
     * Never checks or refreshes the token and ignores context. This is the difference from
     * getSubscriptions, which refreshes when expired.
     */
    public g_2<SubscriptionsResponse> getSubscriptionsRegistration(
            Context context,
            String customerId)
    {
        g_2<SubscriptionsResponse> responseObservable;

        responseObservable = accountApi.getSubscriptions(customerId);

        return responseObservable.J(k.a.u.a.b()).V(k.a.u.a.b());
    }

    /**
     * The signature takes code before status, but the api takes status before code. The swap
     * happens here and in fetchTagVouchers, so keep the two in step when changing either.
     */
    public g_2<TagVoucherResponse> getTagVouchers(
            Context context,
            String customerId,
            String category,
            String code,
            String status)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchTagVouchers(customerId, category, status, code,
                            accessTokenResponse));
        }
        return accountApi.getTagVouchers(customerId, category, status, code);
    }

    /**
     * The two branches return the refreshed and direct calls for the same customerID argument.
     */
    public g_2<VolumeboostEligibiltyResponse> getVolumeboostEligibility(
            Context context,
            String customerID)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> fetchVolumeboostEligibility(customerID, accessTokenResponse));
        } else {
            return accountApi.getVolumeboostEligibility(customerID);
        }
    }

    public g_2<VoucherCodesResponse> getVoucherCodes(
            Context context,
            String customerId,
            int amount)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchVoucherCodes(customerId, amount,
                            accessTokenResponse));
        }

        return accountApi.getVoucherCodes(customerId, amount);
    }

    public g_2<VoucherResponse> getVouchers(Context context, String customerId) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchVouchers(customerId, accessTokenResponse));
        }

        return accountApi.getVouchers(customerId);
    }

    public g_2<VoucherResponse> getVouchersLimit(
            Context context,
            String customerId,
            String serviceFeature)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchVouchersLimit(customerId, serviceFeature,
                            accessTokenResponse));
        }

        return accountApi.getVouchersLimit(customerId, serviceFeature);
    }

    public g_2<WebLinksResponse> getWebLinks(Context context, String customerId) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> fetchWebLinks(customerId, accessTokenResponse));
        }

        return accountApi.getWebLinks(customerId);
    }

    /**
     * This is the only method that checks the external token's expiry and refreshes through
     * getExternalAccessToken. That is why it needs no context and no device or client id lookup.
     */
    public g_2<WorkOrderResponse> getWorkOrder(
            String customerId,
            String workOrderId)
    {
        if (AccessTokenPrefs.isExternalAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getExternalAccessToken()
                    .s(accessTokenResponse -> fetchWorkOrder(customerId, workOrderId, accessTokenResponse));
        }

        return accountApi.getWorkOrder(customerId, workOrderId);
    }

    public g_2<PendingUpgradePlanResponse> pendingUpgradePlan(
            Context context,
            String appointmentID)
    {
        // The customer id always comes from the logged-in user; no id argument is taken.
        String customerID = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> {
                        return fetchPendingUpgradePlan(customerID, appointmentID, accessTokenResponse);
                    });
        }
        return accountApi.pendingUpgradePlan(customerID, appointmentID);
    }

    /*
     *——————————————————————————————————— P R O C E S S - P E N D I N G
     * ——————————————————————————————————
     */

    /**
     * Calls process pending API endpoint.
     */
    public g_2<PendingProcessResponse> processPendingRequests(
            Context context,
            PendingProcessRequest request)
    {
        // The token is requested for the logged-in user; the request body is sent as given.
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postPendingProcess(request, accessTokenResponse));
        }
        return accountApi.processPending(request);
    }

    public g_2<ProvisionResponse> provision(
            Context context,
            String customerId,
            String promoName,
            String deviceId)
    {
        // Built before the expiry check so the refreshed and direct paths send the same request.
        final ProvisionRequest request = new ProvisionRequest();
        request.setCustomerId(customerId);
        request.setPromoName(promoName);
        request.setDeviceId(deviceId);

        // The V and J pair is applied to the token request here and again inside postProvision.
        // The direct path below applies it once.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .V(k.a.u.a.b())
                    .J(k.a.n.b.a.a())
                    .s(accessTokenResponse -> postProvision(request, accessTokenResponse));
        }

        return accountApi.provision(request)
                .V(k.a.u.a.b())
                .J(k.a.n.b.a.a());
    }

    public g_2<ProvisionResponse> provision(
            Context context,
            String customerId,
            String promoName,
            String paymentId,
            String thirdPartyBrand,
            String deviceId)
    {
        // Unlike the other provision overload, neither path here applies the V and J pair.
        final ProvisionGCashRequest request = new ProvisionGCashRequest();
        request.setCustomerId(customerId);
        request.setPromoName(promoName);
        // The payment mode field is filled from thirdPartyBrand; no other argument sets it.
        request.setPaymentMode(thirdPartyBrand);
        request.setPaymentID(paymentId);
        request.setDeviceId(deviceId);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> postProvisionGCash(request, accessTokenResponse));
        }

        return accountApi.provisionGCash(request);
    }

    public g_2<AddonPurchaseResponse> purchaseContent(
            Context context,
            AddonPurchaseRequest request)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postPurchaseContent(request, accessTokenResponse));
        }

        return accountApi.purchaseContent(request);
    }

    public g_2<ReconnectionResponse> reconnect(
            Context context,
            String customerId,
            String type,
            String amountPaid,
            String paymentChannel,
            String paymentMode,
            String paymentDate,
            String transactionNumber)
    {
        // All payment fields, including amount and date, are passed through as strings. Nothing
        // here parses or checks them.
        final ReconnectRequest request = new ReconnectRequest();
        request.setCustomerId(customerId);
        request.setType(type);
        request.setAmountPaid(amountPaid);
        request.setPaymentChannel(paymentChannel);
        request.setPaymentMode(paymentMode);
        request.setPaymentDate(paymentDate);
        request.setTransactionNumber(transactionNumber);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> postReconnect(request, accessTokenResponse));
        }

        return accountApi.reconnect(request);
    }

    public g_2<RegisterDeviceResponse> registerDevice(
            Context context,
            String customerId,
            RegisterDeviceRequest request)
    {
        // The token is requested for customerId, but only the request is sent. customerId is used
        // for nothing else.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> postRegisterDevice(request, accessTokenResponse));
        }
        return accountApi.registerDevice(request);
    }

    /*
     *——————————————————————————————————— P O S T - D E V I C E - R E P L A C E M E N T ----------------------------------------------------------------
     */

    /**
     * Send device replacement request.
     */

    public g_2<DeviceReplacementResponse> requestDeviceReplacement(
            final Context context,
            final DeviceReplacementRequest deviceReplacementRequest)
    {
        // The token is requested for the logged-in user; the replacement request is sent as given
        // on both paths.
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> {
                        return postDeviceReplacement(deviceReplacementRequest, accessTokenResponse);
                    });
        }
        return accountApi.requestDeviceReplacement(deviceReplacementRequest);
    }

    public g_2<UpgradePlanResponse> requestMigrationBuilding(
            Context context,
            MigrationRequestDataBuilding requestData)
    {
        // The token is requested for the logged-in user; requestData is sent unchanged on both
        // paths.
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postMigrationBuilding(requestData, accessTokenResponse));
        }
        return accountApi.requestMigrationServiceabilityBuilding(requestData);
    }

    public g_2<UpgradePlanResponse> requestMigrationHouse(Context context, MigrationRequestDataHouse requestData) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postMigrationHouse(requestData, accessTokenResponse));
        }
        return accountApi.requestMigrationServiceabilityHouse(requestData);
    }

    public g_2<MigrationEmailResponse> sendEmail(Context context, MigrationEmailRequest request) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postMigrationEmail(request, accessTokenResponse));
        }
        return accountApi.sendEmail(request);
    }

    public g_2<DeviceOrderEmailResponse> sendEmailForUpsell(
            Context context,
            DeviceOrderEmailRequest request)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> {
                        return postDeviceOrderEmailForUpsell(request, accessTokenResponse);
                    });
        }
        return accountApi.sendEmailForUpsell(request);
    }

    public g_2<MigrationRenaissanceResponse> sendMigrationRenaissance(
            Context context,
            MigrationRenaissanceRequest request)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postMigrationRenaissance(request, accessTokenResponse));
        }
        return accountApi.sendMigrationRenaissance(request);
    }

    public g_2<UsedVoucherCodesReponse> sendUsedVoucherCodes(
            Context context,
            UsedVoucherCodesRequest request)
    {
        // The customer id for the token and the lookups is read from the request, so it must be
        // set before this is called.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, request.getCustomerID(), UserPrefs.getDevIdByCustomerID(request.getCustomerID()), UserPrefs.getClientIdByCustomerID(request.getCustomerID()))
                    .s(accessTokenResponse -> postUsedVoucherCodes(request, accessTokenResponse));
        }

        return accountApi.sendUsedVoucherCodes(request);
    }

    public g_2<ContentUnsubscribeResponse> unsubscribeToContent(
            Context context,
            ContentUnsubscribeRequest request)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postContentUnsubscribe(request, accessTokenResponse));
        }
        return accountApi.unsubscribeToContent(request);
    }

    /*
     *——————————————————————————————————— P O S T - A C C O U N T - U P D A T E ----------------------------------------------------------------
     */

    /**
     * Initiate account update.
     */

    public g_2<AccountUpdateResponse> updateAccount(
            final Context context,
            final AccountUpdateRequest request)
    {
        // The customer id comes from the request, not from the logged-in user as in most update
        // calls.
        String customerID = request.getCustomerIdentifier();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> {
                        return postAccountUpdate(request, accessTokenResponse);
                    });
        }
        return accountApi.updateAccount(request);
    }

    /*
     *——————————————————————————————————— P O S T - A C C O U N T - D E T A I L S - U P D A T E ----------------------------------------------------------------
     */

    /**
     * Updates account details of the current user.
     */

    public g_2<Response<PrepaidAccountUpdateResponse>> updateAccountDetails(
            Context context)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();

        // Built once from the logged-in user, so both paths send the same request.
        final CustomerIdentifierRequest request = new CustomerIdentifierRequest(customerID);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postAccountDetailsUpdate(request, accessTokenResponse));
        }

        return accountApi.updateAccountDetails(request);
    }

    public g_2<DeviceCartStatusReponse> updateDeviceCart(
            Context context,
            String customerId,
            DeviceCartRequest request)
    {
        // The token is requested for customerId, but the cart update sends only the request.
        // customerId is used for nothing else.
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .s(accessTokenResponse -> postDeviceCartUpdate(request, accessTokenResponse));
        }
        return accountApi.updateDeviceCart(request);
    }

    public g_2<UpgradePlanResponse> upgradePlan(Context context, UpgradePlanRequest request) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postUpgradePlan(request, accessTokenResponse));
        }
        return accountApi.upgradePlan(request);
    }

    public g_2<UpgradePlanResponse> upgradePlanServiceability(
            Context context,
            PlanUpgradeRequestData requestData)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .s(accessTokenResponse -> postUpgradePlanServiceability(requestData, accessTokenResponse));
        }
        return accountApi.upgradePlanServiceability(requestData);
    }

    /**
     * landlineAccountNumber doubles as the customer id for the token request and for the device
     * and client id lookups.
     */
    public g_2<VolumeBoostResultResponse> volumeBoost(Context context, String landlineAccountNumber, String productDescription) {
        // Built before the expiry check so both paths send the same request object.
        final VolumeBoostRequest request = new VolumeBoostRequest();
        request.setLandlineAccntNum(landlineAccountNumber);
        request.setProdDesc(productDescription);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, landlineAccountNumber, UserPrefs.getDevIdByCustomerID(landlineAccountNumber), UserPrefs.getClientIdByCustomerID(landlineAccountNumber))
                    .s(accessTokenResponse -> postVolumeBoost(request, accessTokenResponse));
        }

        return accountApi.volumeBoost(request);
    }

    public interface OnGetAccountDetailsCompletedListener {
        void onGetAccountDetailsCompleted();
    }
}
