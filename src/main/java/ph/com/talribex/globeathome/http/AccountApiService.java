/*
 * Wraps the Retrofit AccountApi interface in entry points that return RxJava Observables for
 * account, billing, voucher, device, migration, maintenance and provisioning calls. Most public
 * methods first check AccessTokenPrefs.isAccessTokenExpired(). When the token has expired, they
 * request a fresh one from AccessTokenApiService and flatMap into a private fetch or post helper;
 * otherwise they call accountApi directly. The helpers ignore the token response they receive, so
 * the flatMap only makes the API call wait until the token request emits, and a failed token
 * request ends the chain with its error before any API call is made. Instances come only from the
 * two static factories, and the optional base URL argument rebuilds the inherited Retrofit client
 * before AccountApi is created.
 */
package ph.com.talribex.globeathome.http;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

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

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The retrofit field and the CONN_TIMEOUT_MS and READ_TIMEOUT_MS constants used by the
 * constructors are not declared in this class and are reached through BaseApiService. The
 * no-argument constructor therefore depends on retrofit already being usable when it runs.
 */
public class AccountApiService extends BaseApiService {
    public static final String SERVICE_ID_FREE10GB = "4421";

    private static AccountApiService accountApiService;
    /**
     * Proxy that Retrofit generates from the AccountApi interface. Both constructors assign it as
     * their last step. Every direct call and every private helper goes through it, so the Retrofit
     * configuration in place at construction fixes the base URL, converters and HTTP client for
     * the life of the instance.
     */
    private AccountApi accountApi;

    /**
     * Read only by the no-argument getAccountDetails(), which forwards it unchanged. The
     * two-argument overload takes its log tag from the context's class, so this field has to hold
     * a non-null Context by the time that call is made.
     */
    private Context context;
    /**
     * Also read only by the no-argument getAccountDetails(). Many methods below declare a local
     * variable with this same name, which shadows the field inside those methods.
     */
    private String customerID;

    /**
     * Reuses whatever Retrofit instance BaseApiService already holds, so calls go to that base URL
     * through that client.
     */
    private AccountApiService() {
        accountApi = retrofit.create(AccountApi.class);
    }

    /**
     * Builds a dedicated Retrofit client when a base URL argument is supplied. With null it skips
     * the rebuild and behaves exactly like the no-argument constructor.
     */
    private AccountApiService(String baseUrl) {
        if (baseUrl != null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The RxJava2 call adapter lets AccountApi methods return Observable. The Gson
            // converter serialises request bodies and parses JSON responses into the model
            // classes. Without either, Retrofit could not build calls for those method signatures.
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
            // The argument is not used as the address itself. String.replace removes each literal
            // occurrence of it from the fixed address, and an argument that does not occur there
            // leaves the address unchanged. Retrofit requires the outcome to be a valid HTTP URL
            // whose path ends with a slash; otherwise baseUrl throws IllegalArgumentException.
            builder.baseUrl("https://app.example/api2/".replace(baseUrl, ""));
            // The connect and read timeouts come from the inherited constants. build() turns the
            // OkHttp builder returned by the factory into the client that every AccountApi call
            // made through this Retrofit will use.
            builder.client(OkHttpClientFactory.createOkHttpClient(0, CONN_TIMEOUT_MS,
                    READ_TIMEOUT_MS, true).build());
            // Assigning the inherited field, rather than a local variable, is what makes the
            // create call below use the new client.
            retrofit = builder.build();
        }
        // Must run after the optional rebuild; creating the proxy earlier would bind it to the
        // previous Retrofit configuration.
        accountApi = retrofit.create(AccountApi.class);
    }


    /**
     * Each private fetch or post helper has the shape of an RxJava Function body: it receives the
     * refreshed token response, does not read it, and returns the matching accountApi Observable.
     * The throws Exception clause matches Function.apply, so the lambdas in the public methods can
     * call these helpers directly. Because the return type is a raw ObservableSource, the compiler
     * does not check that the element type matches the public method's Observable type. Keep each
     * helper paired with the accountApi call of the same response type.
     */
    private io.reactivex.ObservableSource fetchDeviceCart(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getDeviceCart(customerId);
    }

    /**
     * Sends the caller's RegisterDeviceRequest as given; registerDevice builds nothing extra
     * around it.
     */
    private io.reactivex.ObservableSource postRegisterDevice(RegisterDeviceRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.registerDevice(request);
    }

    /**
     * Keyed only by the customer ID passed in. The public wrapper always supplies the logged-in
     * user's ID from LoginStatePrefs here.
     */
    private io.reactivex.ObservableSource fetchOuttageForUpsellPrechecks(
            String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getOuttageForUpsellPrechecks(customerId);
    }

    private io.reactivex.ObservableSource postDeviceReplacement(
            DeviceReplacementRequest deviceReplacementRequest, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.requestDeviceReplacement(deviceReplacementRequest);
    }

    private io.reactivex.ObservableSource fetchPaidAddons(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPaidAddons(customerId);
    }

    /**
     * The building and house migration helpers differ only in the request type and endpoint. Both
     * results are typed as UpgradePlanResponse by their public callers.
     */
    private io.reactivex.ObservableSource postMigrationBuilding(
            MigrationRequestDataBuilding requestData,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.requestMigrationServiceabilityBuilding(requestData);
    }

    /**
     * Both identifiers are passed through to AccountApi unchanged and in the same order as the
     * public getPaymentDetails receives them.
     */
    private io.reactivex.ObservableSource fetchPaymentDetails(
            String customerId, String paymentId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPaymentDetails(customerId, paymentId);
    }

    private io.reactivex.ObservableSource postMigrationHouse(
            MigrationRequestDataHouse requestData,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.requestMigrationServiceabilityHouse(requestData);
    }

    private io.reactivex.ObservableSource fetchPendingAsyncRequests(
            String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPendingAsyncRequests(customerId);
    }

    private io.reactivex.ObservableSource postMigrationEmail(
            MigrationEmailRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.sendEmail(request);
    }

    /**
     * serviceTypes is forwarded as one string; any list formatting it needs is left to the caller,
     * unlike the availment helper below, which formats its value itself.
     */
    private io.reactivex.ObservableSource fetchPlans(String customerId, String serviceTypes, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPlans(customerId, serviceTypes);
    }

    private io.reactivex.ObservableSource postDeviceOrderEmailForUpsell(DeviceOrderEmailRequest request,
                                                  AccessTokenResponse accessTokenResponse) throws
            Exception {
        return accountApi.sendEmailForUpsell(request);
    }

    private io.reactivex.ObservableSource fetchPostpaidContents(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPostpaidContents(customerId);
    }

    private io.reactivex.ObservableSource postMigrationRenaissance(
            MigrationRenaissanceRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.sendMigrationRenaissance(request);
    }

    /**
     * The type parameter is the value the public getPostpaidPromos calls serviceFeature.
     */
    private io.reactivex.ObservableSource fetchPostpaidPromos(String customerId, String type, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPostpaidPromos(customerId, type);
    }

    private io.reactivex.ObservableSource postUsedVoucherCodes(UsedVoucherCodesRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.sendUsedVoucherCodes(request);
    }

    private io.reactivex.ObservableSource fetchPromoDetails(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPromoDetails(customerId);
    }

    private io.reactivex.ObservableSource postContentUnsubscribe(
            ContentUnsubscribeRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.unsubscribeToContent(request);
    }

    private io.reactivex.ObservableSource fetchPromotionGifts(
            String customerId, String promoName, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPromotionGifts(customerId, promoName);
    }

    private io.reactivex.ObservableSource postAccountUpdate(AccountUpdateRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.updateAccount(request);
    }

    private io.reactivex.ObservableSource fetchPurchasedDevice(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getPurchasedDevice(customerId);
    }

    private io.reactivex.ObservableSource postAccountDetailsUpdate(CustomerIdentifierRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.updateAccountDetails(request);
    }

    /**
     * Receives the RaffleRequest already built by getRaffleEntry, so the token refresh cannot
     * change the body that is sent.
     */
    private io.reactivex.ObservableSource fetchRaffleEntry(
            RaffleRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.getRaffleEntry(request);
    }

    private io.reactivex.ObservableSource postDeviceCartUpdate(DeviceCartRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.updateDeviceCart(request);
    }

    private io.reactivex.ObservableSource fetchSubscriptions(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getSubscriptions(customerId);
    }

    private io.reactivex.ObservableSource postUpgradePlan(UpgradePlanRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.upgradePlan(request);
    }

    /**
     * Unlike the other helpers, it unpacks the request object and sends only its customer
     * identifier and partner ID. Any other fields of ContentActivateRequest are not sent by this
     * call.
     */
    private io.reactivex.ObservableSource fetchActivationUrl(
            final ContentActivateRequest request,
            AccessTokenResponse accessTokenResponse
    )
            throws Exception {
        return accountApi.getActivationUrl(request.getCustomerIdentifier(), request.getPartnerId());
    }

    /**
     * Parameters are in category, status, code order, matching the AccountApi call. The public
     * getTagVouchers takes code before status and swaps them into this order when it calls here.
     */
    private io.reactivex.ObservableSource fetchTagVouchers(String customerId, String
            category, String status, String code, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getTagVouchers(customerId, category, status, code);
    }

    private io.reactivex.ObservableSource postUpgradePlanServiceability(
            PlanUpgradeRequestData requestData,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.upgradePlanServiceability(requestData);
    }

    /**
     * The only helper without any customer input. It pairs with the external token requested by
     * checkExternalMaintenance.
     */
    private io.reactivex.ObservableSource fetchExternalMaintenance(AccessTokenResponse accessTokenResponse) throws
            Exception {
        return accountApi.checkExternalMaintenance();
    }

    private io.reactivex.ObservableSource fetchVolumeboostEligibility(
            String customerID, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getVolumeboostEligibility(customerID);
    }

    private io.reactivex.ObservableSource postVolumeBoost(VolumeBoostRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.volumeBoost(request);
    }

    /**
     * Each call builds a new instance, and with it a new AccountApi proxy; nothing here is cached
     * between calls.
     */
    public static AccountApiService createAccountApiServiceInstance() {
        return new AccountApiService();
    }

    /**
     * Builds an instance that may carry its own Retrofit client; the base URL constructor
     * describes how the argument is applied and what happens with null.
     */
    public static AccountApiService createAccountApiServiceInstance(String baseUrl) {
        return new AccountApiService(baseUrl);
    }

    /**
     * Both the customer ID and the feature ID reach the maintenance check, so the answer can
     * differ per feature for the same customer.
     */
    private io.reactivex.ObservableSource fetchFeatureMaintenance(
            String customerId, String featureId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.checkFeatureMaintenance(customerId, featureId);
    }

    /**
     * amount is a primitive int, so callers cannot send an absent value. The number is passed
     * through unchanged.
     */
    private io.reactivex.ObservableSource fetchVoucherCodes(
            String customerId, int amount, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getVoucherCodes(customerId, amount);
    }

    private io.reactivex.ObservableSource fetchMaintenance(
            String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.checkMaintenance(customerId);
    }

    private io.reactivex.ObservableSource fetchVouchers(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getVouchers(customerId);
    }

    /**
     * Status lookup only. Submitting an entry goes through fetchRaffleEntry, which sends a request
     * body instead of two separate values.
     */
    private io.reactivex.ObservableSource fetchRaffleStatus(String customerId, String module, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.checkRaffleStatus(customerId, module);
    }

    private io.reactivex.ObservableSource fetchVouchersLimit(
            String customerId, String serviceFeature, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getVouchersLimit(customerId, serviceFeature);
    }

    /**
     * Checkout takes the same DeviceCartRequest type as the cart update helper further up, but
     * targets the checkout endpoint and yields a DeviceCheckoutResponse in its public wrapper.
     */
    private io.reactivex.ObservableSource postDeviceCheckout(DeviceCartRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.checkoutDevice(request);
    }

    private io.reactivex.ObservableSource fetchWebLinks(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getWebLinks(customerId);
    }

    /**
     * Returns the bill as an unparsed body stream rather than a Gson model.
     */
    private io.reactivex.ObservableSource fetchBill(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.downloadBill(customerId);
    }

    private io.reactivex.ObservableSource fetchWorkOrder(
            String customerId, String workOrderId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getWorkOrder(customerId, workOrderId);
    }

    private io.reactivex.ObservableSource fetchAccountAvailments(
            String customerId, String serviceFeature, AccessTokenResponse accessTokenResponse) throws Exception {

        // The single service feature is wrapped in double quotes and then placed in a one-element
        // array, so Arrays.toString yields a bracketed, quoted list. For a serviceFeature of abc
        // the value sent is ["abc"]. A null argument becomes the four letters null inside the
        // quotes, giving ["null"], because string concatenation renders null that way.
        String[] serviceFeatureArrayString = {"\"" + serviceFeature + "\""};

        return accountApi.getAccountAvailments(customerId, Arrays.toString(serviceFeatureArrayString));
    }

    private io.reactivex.ObservableSource fetchPendingUpgradePlan(
            String customerId, String appointmentID, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.pendingUpgradePlan(customerId, appointmentID);
    }

    private io.reactivex.ObservableSource fetchAccountDetails(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getAccountDetails(customerId);
    }

    private io.reactivex.ObservableSource postPendingProcess(PendingProcessRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.processPending(request);
    }

    private io.reactivex.ObservableSource fetchAccountStatus(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getAccountStatus(customerId);
    }

    private io.reactivex.ObservableSource postProvision(final ProvisionRequest request,
                                    AccessTokenResponse accessTokenResponse) throws Exception {
        // Unlike the other helpers, the returned call subscribes on the IO scheduler and delivers
        // on the Android main thread. So in the expired-token path of provision, the HTTP request
        // runs off the main thread even though flatMap subscribes to it from there.
        return accountApi.provision(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * dataDispute is the value the public getBalance calls balanceType; it is passed through
     * unchanged.
     */
    private io.reactivex.ObservableSource fetchBalance(String customerId, String
            dataDispute, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getBalance(customerId, dataDispute);
    }

    private io.reactivex.ObservableSource postProvisionGCash(ProvisionGCashRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.provisionGCash(request);
    }

    private io.reactivex.ObservableSource fetchDataUsage(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getDataUsage(customerId);
    }

    private io.reactivex.ObservableSource postPurchaseContent(
            AddonPurchaseRequest request,
            AccessTokenResponse accessTokenResponse
    ) throws Exception {
        return accountApi.purchaseContent(request);
    }

    private io.reactivex.ObservableSource fetchDeviceAddons(String customerId, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.getDeviceAddons(customerId);
    }

    private io.reactivex.ObservableSource postReconnect(ReconnectRequest request, AccessTokenResponse accessTokenResponse) throws Exception {
        return accountApi.reconnect(request);
    }

    /**
     * The token request is keyed by the logged-in user from LoginStatePrefs, while the activation
     * lookup uses the customer identifier and partner ID inside the request, so the two can refer
     * to different customers. With a valid token, the direct branch sends the same two values that
     * fetchActivationUrl would.
     */
    public Observable<ContentActivateResponse> activateContent(
            Context context,
            ContentActivateRequest request)
    {
        // Read before the expiry check because the device and client IDs needed for the token
        // request are looked up per customer in UserPrefs.
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> fetchActivationUrl(request, accessTokenResponse));
        }

        return accountApi.getActivationUrl(request.getCustomerIdentifier(), request.getPartnerId());
    }

    /**
     * Requests an external access token on every call, with no expiry check and no customer input,
     * then runs the maintenance check. The context parameter is not read.
     */
    public Observable<MaintenanceResponse> checkExternalMaintenance(Context context) {
        return AccessTokenApiService.createAccessTokenApiServiceInstance()
                .getExternalAccessToken()
                .flatMap(accessTokenResponse -> fetchExternalMaintenance(accessTokenResponse));
    }

    /**
     * Builds one observable in either branch and applies threading once at the end. As a result,
     * both branches subscribe on the computation scheduler and deliver results on the Android main
     * thread.
     */
    public Observable<MaintenanceResponse> checkFeatureMaintenance(Context context, String featureId) {
        Observable<MaintenanceResponse> responseObservable;

        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            // In this branch the inner subscribeOn(computation) is the one nearest the source, so
            // the token request itself runs on the computation scheduler. The
            // observeOn(mainThread) that follows means the flatMap lambda, and with it the
            // subscription to the maintenance call, starts on the main thread.
            responseObservable = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID), UserPrefs.getClientIdByCustomerID(customerID))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(accessTokenResponse -> fetchFeatureMaintenance(customerID, featureId,
                            accessTokenResponse));

        } else {
            // Uses the logged-in user's ID with the given feature ID. The scheduler calls at the
            // end move the subscription to the computation scheduler.
            responseObservable = accountApi.checkFeatureMaintenance(customerID, featureId);
        }

        return responseObservable.subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Unlike most methods here, it requests a token on every call without checking
     * AccessTokenPrefs, so each maintenance check costs two requests in sequence. The customerId
     * argument keys both the token lookup in UserPrefs and the check itself.
     */
    public Observable<MaintenanceResponse> checkMaintenance(
            Context context,
            String customerId)
    {
        return AccessTokenApiService.createAccessTokenApiServiceInstance()
                .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                        UserPrefs.getClientIdByCustomerID(customerId))
                .flatMap(accessTokenResponse -> fetchMaintenance(customerId, accessTokenResponse));
    }

    /**
     * Reads status only: it calls checkRaffleStatus with the customer and module. getRaffleEntry
     * further down instead submits a RaffleRequest built from the same two values.
     */
    public Observable<Response<RaffleData>> checkRaffleID(
            Context context,
            String customerId,
            String module)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchRaffleStatus(customerId, module,
                            accessTokenResponse));
        }

        return accountApi.checkRaffleStatus(customerId, module);
    }

    /**
     * The customer identifier stored in the request keys the token request and the UserPrefs
     * device and client ID lookups. The request itself is sent unchanged in both branches.
     */
    public Observable<DeviceCheckoutResponse> checkoutDevice(
            Context context,
            DeviceCartRequest request)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, request.getCustomerIdentifier(), UserPrefs.getDevIdByCustomerID(request.getCustomerIdentifier()), UserPrefs.getClientIdByCustomerID(request.getCustomerIdentifier()))
                    .flatMap(accessTokenResponse -> postDeviceCheckout(request, accessTokenResponse));
        }

        return accountApi.checkoutDevice(request);
    }

    /**
     * Returns the raw ResponseBody so the bill is not parsed by Gson. The subscriber receives the
     * body and has to read or close it to release the underlying connection.
     */
    public Observable<ResponseBody> downloadBill(
            Context context,
            String customerId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchBill(customerId, accessTokenResponse));
        }
        return accountApi.downloadBill(customerId);
    }

    /**
     * Logs with the context's class name as the tag, so context must be non-null; otherwise
     * getClass throws NullPointerException before any request is made.
     */
    public Observable<AccountAvailmentResponse> getAccountAvailment(
            Context context,
            String customerId,
            String availmentType)
    {
        Log.i(context.getClass().getSimpleName(), "getAccountAvailment");

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchAccountAvailments(customerId, availmentType,
                            accessTokenResponse));
        }

        // Repeats the formatting done in fetchAccountAvailments so both branches send the same
        // bracketed, quoted value. A change to that format has to be made in both places.
        String[] availmentTypes = {"\"" + availmentType + "\""};
        return accountApi.getAccountAvailments(customerId, Arrays.toString(availmentTypes));
    }

    /**
     * Forwards the two instance fields to the two-argument overload and adds no token handling of
     * its own.
     */
    public Observable<AccountDetailsResponse> getAccountDetails() {
        return getAccountDetails(context, customerID);
    }

    /**
     * Has the same log-tag precondition as getAccountAvailment: a null context fails before the
     * token check. customerId keys both the token lookup and the details request.
     */
    public Observable<AccountDetailsResponse> getAccountDetails(
            Context context,
            String customerId)
    {
        Log.i(context.getClass().getSimpleName(), "getAccountDetails");

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchAccountDetails(customerId, accessTokenResponse));
        }

        return accountApi.getAccountDetails(customerId);
    }

    /*
     *——————————————————————————————————— G E T - A C C O U N T - S T A T U S ----------------------------------------------------------------
     */

    /**
     * Get account status of the current user.
     */

    public Observable<Response<ProfileStatusResponse>> getAccountStatus(Context context) {
        // The customer is the logged-in user from LoginStatePrefs in both branches. The method
        // takes no customer argument, so it cannot query another account.
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(response -> fetchAccountStatus(customerID, response));
        }
        return accountApi.getAccountStatus(customerID);
    }

    /**
     * balanceType is forwarded as the second AccountApi argument, which the helper names
     * dataDispute. customerId keys both the token lookup and the request.
     */
    public Observable<BalanceResponse> getBalance(
            Context context,
            String customerId,
            String balanceType)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchBalance(customerId, balanceType,
                            accessTokenResponse));
        }

        return accountApi.getBalance(customerId, balanceType);
    }

    /**
     * customerId keys both the UserPrefs lookups for the token request and the usage request
     * itself.
     */
    public Observable<DataUsageResponse> getDataUsage(
            Context context,
            String customerId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchDataUsage(customerId, accessTokenResponse));
        }

        return accountApi.getDataUsage(customerId);
    }

    /**
     * Two IDs are in play here. The token is fetched for the logged-in user from LoginStatePrefs,
     * while the add-on request uses the customerId argument. The same split appears in
     * getPaidAddons, getPostpaidContents, getPostpaidPromos and getPurchasedDevice.
     */
    public Observable<PostpaidDeviceResponse> getDeviceAddons(
            Context context,
            String customerId)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> fetchDeviceAddons(customerId, accessTokenResponse));
        }
        return accountApi.getDeviceAddons(customerId);
    }

    /**
     * customerId keys both the token lookup and the cart read.
     */
    public Observable<DeviceCartResponse> getDeviceCartItems(
            Context context,
            String customerId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchDeviceCart(customerId, accessTokenResponse));
        }

        return accountApi.getDeviceCart(customerId);
    }

    /**
     * Takes no customer argument; the outage precheck targets the logged-in user read from
     * LoginStatePrefs in both branches.
     */
    public Observable<OuttageResponse> getOuttageForUpsellPrechecks(Context context) {
        String customerID = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(response -> {
                        return fetchOuttageForUpsellPrechecks(customerID, response);
                    });
        }

        return accountApi.getOuttageForUpsellPrechecks(customerID);
    }

    /**
     * As in getDeviceAddons, the token comes from the logged-in user while the request uses the
     * customerId argument.
     */
    public Observable<PaidAddonsResponse> getPaidAddons(
            Context context,
            String customerId)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> fetchPaidAddons(customerId, accessTokenResponse));
        }
        return accountApi.getPaidAddons(customerId);
    }

    /**
     * Both customerId and paymentId go to AccountApi unchanged; only customerId drives the token
     * lookup.
     */
    public Observable<PaymentDetailsResponse> getPaymentDetails(
            Context context,
            String customerId,
            String paymentId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchPaymentDetails(customerId, paymentId,
                            accessTokenResponse));
        }

        return accountApi.getPaymentDetails(customerId, paymentId);
    }

    /**
     * customerId drives both the token lookup and the pending-request query.
     */
    public Observable<PendingOrderQueueResponse> getPendingAsyncRequests(
            Context context,
            String customerId)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchPendingAsyncRequests(customerId,
                            accessTokenResponse));
        }

        return accountApi.getPendingAsyncRequests(customerId);
    }

    /**
     * customerId drives the token lookup, and both customerId and serviceTypes are sent with the
     * plan request.
     */
    public Observable<PlanResponse> getPlans(Context context, String customerId, String serviceTypes) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchPlans(customerId, serviceTypes, accessTokenResponse));
        }

        return accountApi.getPlans(customerId, serviceTypes);
    }

    /**
     * The token is keyed by the logged-in user and the contents request by customerId, as in
     * getDeviceAddons.
     */
    public Observable<ContentResponse> getPostpaidContents(
            Context context,
            String customerId)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> fetchPostpaidContents(customerId, accessTokenResponse));
        }
        return accountApi.getPostpaidContents(customerId);
    }

    /**
     * The token is keyed by the logged-in user, while customerId and serviceFeature go to the
     * promo request.
     */
    public Observable<PostpaidPromoResponse> getPostpaidPromos(
            Context context,
            String customerId,
            String serviceFeature)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> fetchPostpaidPromos(customerId, serviceFeature, accessTokenResponse));
        }
        return accountApi.getPostpaidPromos(customerId, serviceFeature);
    }

    /**
     * customerId keys both the token lookup and the promo details request.
     */
    public Observable<PromoDetailsResponse> getPromoDetails(Context context, String customerId) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchPromoDetails(customerId, accessTokenResponse));
        }

        return accountApi.getPromoDetails(customerId);
    }

    /**
     * promoName is forwarded unchanged with customerId; the response is wrapped in the generic
     * Response type.
     */
    public Observable<Response<ReferCodeResponse>> getPromotionGifts(
            Context context,
            String customerId,
            String promoName)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchPromotionGifts(customerId, promoName, accessTokenResponse));
        }
        return accountApi.getPromotionGifts(customerId, promoName);
    }

    /**
     * The token is keyed by the logged-in user and the device lookup by customerId, as in
     * getDeviceAddons.
     */
    public Observable<PurchasedDeviceResponse> getPurchasedDevice(Context context, String customerId) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> fetchPurchasedDevice(customerId, accessTokenResponse));
        }
        return accountApi.getPurchasedDevice(customerId);
    }

    /**
     * The request object is built before the expiry check, so both branches send the identical
     * body. The lambda can capture it because it is never reassigned.
     */
    public Observable<Response<RaffleData>> getRaffleEntry(
            Context context,
            String customerId,
            String module)
    {
        final RaffleRequest request = new RaffleRequest();
        request.setCustomerID(customerId);
        request.setModule(module);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchRaffleEntry(request, accessTokenResponse));
        }
        return accountApi.getRaffleEntry(request);
    }

    /**
     * Uses an anonymous Function instead of a private helper. It ignores the token response and
     * sends the same ServiceInfoRequest as the direct branch. The token is keyed by the logged-in
     * user, not by anything in the request.
     */
    public Observable<ServiceInfoResponse> getServiceInfo(
            Context context,
            final ServiceInfoRequest serviceInfoRequest)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(new Function<AccessTokenResponse, io.reactivex.ObservableSource<ServiceInfoResponse>>() {
                        @Override
                        public io.reactivex.ObservableSource<ServiceInfoResponse> apply(
                                AccessTokenResponse accessTokenResponse)
                                throws Exception
                        {
                            return accountApi.getServiceInfo(serviceInfoRequest);
                        }
                    });
        }

        return accountApi.getServiceInfo(serviceInfoRequest);
    }

    /**
     * Both branches are combined and then given observeOn(io) and subscribeOn(io), so results are
     * delivered on an IO thread rather than the main thread. UI code must switch threads itself
     * before touching views.
     */
    public Observable<SubscriptionsResponse> getSubscriptions(Context context, String customerId) {
        Observable<SubscriptionsResponse> responseObservable;

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            responseObservable = AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchSubscriptions(customerId, accessTokenResponse));

        } else {
            responseObservable = accountApi.getSubscriptions(customerId);
        }

        return responseObservable.observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Skips the token check entirely and calls the subscription endpoint directly, with the same
     * IO threading as getSubscriptions. The context parameter is not read.
     */
    public Observable<SubscriptionsResponse> getSubscriptionsRegistration(
            Context context,
            String customerId)
    {
        Observable<SubscriptionsResponse> responseObservable;

        responseObservable = accountApi.getSubscriptions(customerId);

        return responseObservable.observeOn(io.reactivex.schedulers.Schedulers.io()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * This signature takes code before status, while the helper and the AccountApi call receive
     * status before code, so the two values are swapped into place in both branches.
     */
    public Observable<TagVoucherResponse> getTagVouchers(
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
                    .flatMap(accessTokenResponse -> fetchTagVouchers(customerId, category, status, code,
                            accessTokenResponse));
        }
        return accountApi.getTagVouchers(customerId, category, status, code);
    }

    /**
     * Here customerID is the parameter, not the logged-in user, and it keys both the token lookup
     * and the eligibility query.
     */
    public Observable<VolumeboostEligibiltyResponse> getVolumeboostEligibility(
            Context context,
            String customerID)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> fetchVolumeboostEligibility(customerID, accessTokenResponse));
        } else {
            return accountApi.getVolumeboostEligibility(customerID);
        }
    }

    /**
     * amount is forwarded unchanged to AccountApi in both branches, and customerId drives the
     * token lookup.
     */
    public Observable<VoucherCodesResponse> getVoucherCodes(
            Context context,
            String customerId,
            int amount)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchVoucherCodes(customerId, amount,
                            accessTokenResponse));
        }

        return accountApi.getVoucherCodes(customerId, amount);
    }

    /**
     * customerId keys both the token lookup and the voucher list request.
     */
    public Observable<VoucherResponse> getVouchers(Context context, String customerId) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchVouchers(customerId, accessTokenResponse));
        }

        return accountApi.getVouchers(customerId);
    }

    /**
     * Returns the same VoucherResponse type as getVouchers, but adds serviceFeature to the request
     * and calls the limit endpoint.
     */
    public Observable<VoucherResponse> getVouchersLimit(
            Context context,
            String customerId,
            String serviceFeature)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchVouchersLimit(customerId, serviceFeature,
                            accessTokenResponse));
        }

        return accountApi.getVouchersLimit(customerId, serviceFeature);
    }

    /**
     * customerId keys both the token lookup and the web links request.
     */
    public Observable<WebLinksResponse> getWebLinks(Context context, String customerId) {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> fetchWebLinks(customerId, accessTokenResponse));
        }

        return accountApi.getWebLinks(customerId);
    }

    /**
     * Uses the external token pair instead of the customer token: it checks
     * isExternalAccessTokenExpired and refreshes with getExternalAccessToken. That call needs no
     * context, which is why this method takes none.
     */
    public Observable<WorkOrderResponse> getWorkOrder(
            String customerId,
            String workOrderId)
    {
        if (AccessTokenPrefs.isExternalAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getExternalAccessToken()
                    .flatMap(accessTokenResponse -> fetchWorkOrder(customerId, workOrderId, accessTokenResponse));
        }

        return accountApi.getWorkOrder(customerId, workOrderId);
    }

    /**
     * The appointment ID comes from the caller and the customer ID from LoginStatePrefs; both go
     * to AccountApi in the same order in both branches.
     */
    public Observable<PendingUpgradePlanResponse> pendingUpgradePlan(
            Context context,
            String appointmentID)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> {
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
    public Observable<PendingProcessResponse> processPendingRequests(
            Context context,
            PendingProcessRequest request)
    {
        // The pending-process request is sent exactly as the caller built it; only the token
        // lookup uses the logged-in user.
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postPendingProcess(request, accessTokenResponse));
        }
        return accountApi.processPending(request);
    }

    /**
     * Builds a ProvisionRequest from the three arguments before branching. Both branches subscribe
     * the HTTP call on the IO scheduler and deliver on the Android main thread. In the expired
     * branch the token request also subscribes on IO, and the observable returned by postProvision
     * carries the same scheduling.
     */
    public Observable<ProvisionResponse> provision(
            Context context,
            String customerId,
            String promoName,
            String deviceId)
    {
        final ProvisionRequest request = new ProvisionRequest();
        request.setCustomerId(customerId);
        request.setPromoName(promoName);
        request.setDeviceId(deviceId);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(accessTokenResponse -> postProvision(request, accessTokenResponse));
        }

        return accountApi.provision(request)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Overload for provisioning with a payment, which builds a ProvisionGCashRequest instead of a
     * ProvisionRequest. Unlike the three-argument overload, it sets no schedulers, so threading is
     * left to the caller.
     */
    public Observable<ProvisionResponse> provision(
            Context context,
            String customerId,
            String promoName,
            String paymentId,
            String thirdPartyBrand,
            String deviceId)
    {
        final ProvisionGCashRequest request = new ProvisionGCashRequest();
        request.setCustomerId(customerId);
        request.setPromoName(promoName);
        // thirdPartyBrand is stored through setPaymentMode, and paymentId through setPaymentID on
        // the next line. Keep this mapping if the argument order changes.
        request.setPaymentMode(thirdPartyBrand);
        request.setPaymentID(paymentId);
        request.setDeviceId(deviceId);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> postProvisionGCash(request, accessTokenResponse));
        }

        return accountApi.provisionGCash(request);
    }

    /**
     * The purchase request is sent as given; only the token lookup uses the logged-in user from
     * LoginStatePrefs.
     */
    public Observable<AddonPurchaseResponse> purchaseContent(
            Context context,
            AddonPurchaseRequest request)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postPurchaseContent(request, accessTokenResponse));
        }

        return accountApi.purchaseContent(request);
    }

    /**
     * Every payment detail arrives as a String and goes to the ReconnectRequest setters exactly as
     * the caller supplied it. This method does no parsing or validation, so the format of
     * amountPaid and paymentDate is the caller's responsibility.
     */
    public Observable<ReconnectionResponse> reconnect(
            Context context,
            String customerId,
            String type,
            String amountPaid,
            String paymentChannel,
            String paymentMode,
            String paymentDate,
            String transactionNumber)
    {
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
                    .flatMap(accessTokenResponse -> postReconnect(request, accessTokenResponse));
        }

        return accountApi.reconnect(request);
    }

    /**
     * customerId is used only for the token lookup. The body sent is the caller's
     * RegisterDeviceRequest, which this method does not modify.
     */
    public Observable<RegisterDeviceResponse> registerDevice(
            Context context,
            String customerId,
            RegisterDeviceRequest request)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> postRegisterDevice(request, accessTokenResponse));
        }
        return accountApi.registerDevice(request);
    }

    /*
     *——————————————————————————————————— P O S T - D E V I C E - R E P L A C E M E N T ----------------------------------------------------------------
     */

    /**
     * Send device replacement request.
     */

    public Observable<DeviceReplacementResponse> requestDeviceReplacement(
            final Context context,
            final DeviceReplacementRequest deviceReplacementRequest)
    {
        // The replacement request is sent as given, and the token is keyed by the logged-in user
        // from LoginStatePrefs.
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> {
                        return postDeviceReplacement(deviceReplacementRequest, accessTokenResponse);
                    });
        }
        return accountApi.requestDeviceReplacement(deviceReplacementRequest);
    }

    /**
     * Sends building serviceability data. The token is keyed by the logged-in user, not by
     * anything inside requestData.
     */
    public Observable<UpgradePlanResponse> requestMigrationBuilding(
            Context context,
            MigrationRequestDataBuilding requestData)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postMigrationBuilding(requestData, accessTokenResponse));
        }
        return accountApi.requestMigrationServiceabilityBuilding(requestData);
    }

    /**
     * The house counterpart of requestMigrationBuilding, with the same token handling and the same
     * UpgradePlanResponse result type.
     */
    public Observable<UpgradePlanResponse> requestMigrationHouse(Context context, MigrationRequestDataHouse requestData) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postMigrationHouse(requestData, accessTokenResponse));
        }
        return accountApi.requestMigrationServiceabilityHouse(requestData);
    }

    /**
     * The migration email request is sent unchanged, and the token is keyed by the logged-in user.
     */
    public Observable<MigrationEmailResponse> sendEmail(Context context, MigrationEmailRequest request) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postMigrationEmail(request, accessTokenResponse));
        }
        return accountApi.sendEmail(request);
    }

    /**
     * The upsell order email uses its own endpoint and response type, but follows the same token
     * handling as sendEmail.
     */
    public Observable<DeviceOrderEmailResponse> sendEmailForUpsell(
            Context context,
            DeviceOrderEmailRequest request)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> {
                        return postDeviceOrderEmailForUpsell(request, accessTokenResponse);
                    });
        }
        return accountApi.sendEmailForUpsell(request);
    }

    /**
     * The request is sent unchanged, and the token is keyed by the logged-in user from
     * LoginStatePrefs.
     */
    public Observable<MigrationRenaissanceResponse> sendMigrationRenaissance(
            Context context,
            MigrationRenaissanceRequest request)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postMigrationRenaissance(request, accessTokenResponse));
        }
        return accountApi.sendMigrationRenaissance(request);
    }

    /**
     * The token lookup uses the customer ID stored in the request, read through getCustomerID for
     * the token call and for both UserPrefs lookups.
     */
    public Observable<UsedVoucherCodesReponse> sendUsedVoucherCodes(
            Context context,
            UsedVoucherCodesRequest request)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, request.getCustomerID(), UserPrefs.getDevIdByCustomerID(request.getCustomerID()), UserPrefs.getClientIdByCustomerID(request.getCustomerID()))
                    .flatMap(accessTokenResponse -> postUsedVoucherCodes(request, accessTokenResponse));
        }

        return accountApi.sendUsedVoucherCodes(request);
    }

    /**
     * The unsubscribe request is sent unchanged, and the token is keyed by the logged-in user.
     */
    public Observable<ContentUnsubscribeResponse> unsubscribeToContent(
            Context context,
            ContentUnsubscribeRequest request)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postContentUnsubscribe(request, accessTokenResponse));
        }
        return accountApi.unsubscribeToContent(request);
    }

    /*
     *——————————————————————————————————— P O S T - A C C O U N T - U P D A T E ----------------------------------------------------------------
     */

    /**
     * Initiate account update.
     */

    public Observable<AccountUpdateResponse> updateAccount(
            final Context context,
            final AccountUpdateRequest request)
    {
        // The token lookup uses the request's customer identifier rather than LoginStatePrefs, so
        // the token request is made for whichever account the request names.
        String customerID = request.getCustomerIdentifier();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> {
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

    public Observable<Response<PrepaidAccountUpdateResponse>> updateAccountDetails(
            Context context)
    {
        // Takes no request from the caller: the body is a CustomerIdentifierRequest built from the
        // logged-in user, so this targets the current account in both branches.
        String customerID = LoginStatePrefs.getCurrentUserId();

        // Built before branching so both branches send the same object, and final so the lambda
        // can capture it.
        final CustomerIdentifierRequest request = new CustomerIdentifierRequest(customerID);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postAccountDetailsUpdate(request, accessTokenResponse));
        }

        return accountApi.updateAccountDetails(request);
    }

    /**
     * customerId only keys the token lookup; the cart update sent is the caller's
     * DeviceCartRequest.
     */
    public Observable<DeviceCartStatusReponse> updateDeviceCart(
            Context context,
            String customerId,
            DeviceCartRequest request)
    {
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerId, UserPrefs.getDevIdByCustomerID(customerId),
                            UserPrefs.getClientIdByCustomerID(customerId))
                    .flatMap(accessTokenResponse -> postDeviceCartUpdate(request, accessTokenResponse));
        }
        return accountApi.updateDeviceCart(request);
    }

    /**
     * The upgrade request is sent unchanged, and the token is keyed by the logged-in user.
     */
    public Observable<UpgradePlanResponse> upgradePlan(Context context, UpgradePlanRequest request) {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postUpgradePlan(request, accessTokenResponse));
        }
        return accountApi.upgradePlan(request);
    }

    /**
     * Same token handling as upgradePlan, but it sends PlanUpgradeRequestData to the
     * serviceability endpoint.
     */
    public Observable<UpgradePlanResponse> upgradePlanServiceability(
            Context context,
            PlanUpgradeRequestData requestData)
    {
        String customerID = LoginStatePrefs.getCurrentUserId();
        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, customerID, UserPrefs.getDevIdByCustomerID(customerID),
                            UserPrefs.getClientIdByCustomerID(customerID))
                    .flatMap(accessTokenResponse -> postUpgradePlanServiceability(requestData, accessTokenResponse));
        }
        return accountApi.upgradePlanServiceability(requestData);
    }

    /**
     * The landline account number fills the request and is also used as the customer ID for the
     * token request and for the UserPrefs device and client ID lookups.
     */
    public Observable<VolumeBoostResultResponse> volumeBoost(Context context, String landlineAccountNumber, String productDescription) {
        final VolumeBoostRequest request = new VolumeBoostRequest();
        request.setLandlineAccntNum(landlineAccountNumber);
        request.setProdDesc(productDescription);

        if (AccessTokenPrefs.isAccessTokenExpired()) {
            return AccessTokenApiService.createAccessTokenApiServiceInstance()
                    .getAccessToken(context, landlineAccountNumber, UserPrefs.getDevIdByCustomerID(landlineAccountNumber), UserPrefs.getClientIdByCustomerID(landlineAccountNumber))
                    .flatMap(accessTokenResponse -> postVolumeBoost(request, accessTokenResponse));
        }

        return accountApi.volumeBoost(request);
    }

    /**
     * Single-method callback interface with no arguments; nothing in this class stores or invokes
     * one.
     */
    public interface OnGetAccountDetailsCompletedListener {
        void onGetAccountDetailsCompleted();
    }
}
