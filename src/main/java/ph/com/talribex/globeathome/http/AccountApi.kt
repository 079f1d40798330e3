/*
 * Declares the account, shop, content, voucher, raffle and maintenance calls that Retrofit turns
 * into HTTP requests. The implementation comes from Retrofit.create, not from code here. Each
 * method returns an RxJava Observable, and with Retrofit's RxJava adapter the request is sent only
 * when that Observable is subscribed, so an unsubscribed call never reaches the server. Paths have
 * no leading slash, so each resolves against the Retrofit instance's base URL. Several endpoints
 * are reached by more than one method; these differ only in the query parameters sent or in which
 * body class is serialized.
 */
package ph.com.talribex.globeathome.http

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import io.reactivex.Observable
import okhttp3.ResponseBody
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidAccountUpdateResponse
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.models.DeviceReplacementRequest
import ph.com.talribex.globeathome.http.model.AccountAvailmentResponse
import ph.com.talribex.globeathome.http.model.AccountDetailsResponse
import ph.com.talribex.globeathome.http.model.AccountUpdateRequest
import ph.com.talribex.globeathome.http.model.AccountUpdateResponse
import ph.com.talribex.globeathome.http.model.AddonPurchaseRequest
import ph.com.talribex.globeathome.http.model.AddonPurchaseResponse
import ph.com.talribex.globeathome.http.model.BalanceResponse
import ph.com.talribex.globeathome.http.model.ContentActivateResponse
import ph.com.talribex.globeathome.http.model.ContentResponse
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeRequest
import ph.com.talribex.globeathome.http.model.ContentUnsubscribeResponse
import ph.com.talribex.globeathome.http.model.CustomerIdentifierRequest
import ph.com.talribex.globeathome.http.model.DataUsageResponse
import ph.com.talribex.globeathome.http.model.DeviceCartRequest
import ph.com.talribex.globeathome.http.model.DeviceCartResponse
import ph.com.talribex.globeathome.http.model.DeviceCartStatusReponse
import ph.com.talribex.globeathome.http.model.DeviceCheckoutResponse
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailRequest
import ph.com.talribex.globeathome.http.model.DeviceOrderEmailResponse
import ph.com.talribex.globeathome.http.model.DeviceReplacementResponse
import ph.com.talribex.globeathome.http.model.MigrationRenaissanceRequest
import ph.com.talribex.globeathome.http.model.MigrationRenaissanceResponse
import ph.com.talribex.globeathome.http.model.MigrationResponse
import ph.com.talribex.globeathome.http.model.OuttageResponse
import ph.com.talribex.globeathome.http.model.PaidAddonsResponse
import ph.com.talribex.globeathome.http.model.PaymentDetailsResponse
import ph.com.talribex.globeathome.http.model.PendingOrderQueueResponse
import ph.com.talribex.globeathome.http.model.PendingProcessRequest
import ph.com.talribex.globeathome.http.model.PendingProcessResponse
import ph.com.talribex.globeathome.http.model.PendingUpgradePlanResponse
import ph.com.talribex.globeathome.http.model.PlanResponse
import ph.com.talribex.globeathome.http.model.PostpaidDeviceResponse
import ph.com.talribex.globeathome.http.model.PostpaidPromoResponse
import ph.com.talribex.globeathome.http.model.ProfileStatusResponse
import ph.com.talribex.globeathome.http.model.PromoDetailsResponse
import ph.com.talribex.globeathome.http.model.ProvisionGCashRequest
import ph.com.talribex.globeathome.http.model.ProvisionRequest
import ph.com.talribex.globeathome.http.model.ProvisionResponse
import ph.com.talribex.globeathome.http.model.PurchasedDeviceResponse
import ph.com.talribex.globeathome.http.model.ReconnectRequest
import ph.com.talribex.globeathome.http.model.ReconnectionResponse
import ph.com.talribex.globeathome.http.model.RegisterDeviceRequest
import ph.com.talribex.globeathome.http.model.RegisterDeviceResponse
import ph.com.talribex.globeathome.http.model.Response
import ph.com.talribex.globeathome.http.model.ServiceInfoRequest
import ph.com.talribex.globeathome.http.model.ServiceInfoResponse
import ph.com.talribex.globeathome.http.model.SubscriptionsResponse
import ph.com.talribex.globeathome.http.model.UpgradePlanRequest
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse
import ph.com.talribex.globeathome.http.model.UsedVoucherCodesReponse
import ph.com.talribex.globeathome.http.model.UsedVoucherCodesRequest
import ph.com.talribex.globeathome.http.model.VolumeBoostRequest
import ph.com.talribex.globeathome.http.model.VolumeBoostResultResponse
import ph.com.talribex.globeathome.http.model.VolumeboostEligibiltyResponse
import ph.com.talribex.globeathome.http.model.VoucherCodesResponse
import ph.com.talribex.globeathome.http.model.VoucherResponse
import ph.com.talribex.globeathome.http.model.WebLinksResponse
import ph.com.talribex.globeathome.http.model.email.MigrationEmailRequest
import ph.com.talribex.globeathome.http.model.email.MigrationEmailResponse
import ph.com.talribex.globeathome.http.model.installtracker.WorkOrderResponse
import ph.com.talribex.globeathome.http.model.raffle.RaffleData
import ph.com.talribex.globeathome.http.model.raffle.RaffleRequest
import ph.com.talribex.globeathome.http.model.upgradegetagift.ReferCodeResponse
import ph.com.talribex.globeathome.http.model.voucher.TagVoucherResponse
import ph.com.talribex.globeathome.maintenance.MaintenanceResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestData
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataBuilding
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestDataHouse
import ph.com.talribex.globeathome.serviceability.domain.entity.PlanUpgradeRequestData
import retrofit2.http.Query

interface AccountApi {

    /**
     * The whole AccountUpdateRequest is serialized as the body by the Retrofit instance's
     * converter. This is a different path from updateAccountDetails, which uses PUT on
     * v2/account/details with a CustomerIdentifierRequest.
     */
    @PUT("v2/account/update")
    fun updateAccount(@Body updateData: AccountUpdateRequest): Observable<AccountUpdateResponse>

    /**
     * Reads from v3, while the matching write in updateAccountDetails targets v2, so the read and
     * write sides are versioned separately.
     */
    @GET("v3/account/details")
    fun getAccountDetails(@Query("customer_identifier") customerIdentifier: String): Observable<AccountDetailsResponse>

    /**
     * getPlans and pendingUpgradePlan take the same two strings but hit different paths and parse
     * different response types. Swapping one for the other still compiles, yet decodes the wrong
     * shape.
     */
    @GET("v4/account/plans")
    fun getPlans(
            @Query("customer_identifier") customerIdentifier: String,
            @Query("features") features: String): Observable<PlanResponse>

    @GET("v4/account/upgrade-plan")
    fun pendingUpgradePlan(
            @Query("customer_identifier") customerIdentifier: String,
            @Query("features") features: String): Observable<PendingUpgradePlanResponse>

    /**
     * Shares this endpoint with getKQI. This variant adds spiel_code, while getKQI sends only
     * customer_identifier, and both parse into MigrationResponse.
     */
    @GET("v4/account/bts")
    fun getMigrationStatus(@Query("customer_identifier") customerIdentifier: String,
                           @Query("spiel_code") spielCode: String): Observable<MigrationResponse>

    @GET("v4/account/bts")
    fun getKQI(
            @Query("customer_identifier") customerIdentifier: String): Observable<MigrationResponse>

    /**
     * Unlike most reads in this interface, service info is fetched with POST, so its inputs travel
     * in the body rather than the query string.
     */
    @POST("v2/account/service-info")
    fun getServiceInfo(@Body serviceInfoRequest: ServiceInfoRequest): Observable<ServiceInfoResponse>

    @GET("v2/account/plan-details")
    fun getPromoDetails(@Query("customer_identifier") customerIdentifier: String): Observable<PromoDetailsResponse>

    /**
     * promo_details_id is an Int, and Retrofit writes its string form into the query; for example,
     * 42 becomes promo_details_id=42.
     */
    @GET("v2/account/voucher-codes")
    fun getVoucherCodes(@Query("customer_identifier") customerIdentifier: String,
                        @Query("promo_details_id") promoDetailsId: Int): Observable<VoucherCodesResponse>

    /**
     * Same path as getVouchersLimit, which adds a limit parameter. This one sends
     * customer_identifier alone.
     */
    @GET("v2/account/vouchers")
    fun getVouchers(@Query("customer_identifier") customerIdentifier: String): Observable<VoucherResponse>

    @GET("v3/account/payment-details")
    fun getPaymentDetails(@Query("customer_identifier") customerIdentifier: String,
                          @Query("device_id") deviceId: String): Observable<PaymentDetailsResponse>

    /**
     * The result is wrapped in Response from http.model, not retrofit2.Response, so the HTTP
     * status code and headers are not available to the subscriber through this signature.
     */
    @GET("v4/account/profiles")
    fun getAccountStatus(@Query("customer_identifier") customerIdentifier: String): Observable<Response<ProfileStatusResponse>>

    @PUT("v2/account/details")
    fun updateAccountDetails(@Body accountDetailsRequest: CustomerIdentifierRequest): Observable<Response<PrepaidAccountUpdateResponse>>

    /**
     * The type value selects which promotion items come back; it is passed through unchanged
     * alongside customer_identifier.
     */
    @GET("v2/promotion/items")
    fun getPromotionGifts(@Query("customer_identifier") customerIdentifier: String,
                          @Query("type") type: String): Observable<Response<ReferCodeResponse>>

    @GET("v3/account/balance")
    fun getBalance(@Query("customer_identifier") customerIdentifier: String,
                   @Query("device_id") deviceId: String): Observable<BalanceResponse>

    /**
     * Posts an upgrade request directly. The serviceability-check methods further down post to a
     * separate v4 path but parse the same UpgradePlanResponse.
     */
    @POST("v2/account/upgrade-plan")
    fun upgradePlan(@Body upgradePlanRequest: UpgradePlanRequest): Observable<UpgradePlanResponse>

    @POST("v2/account/reconnect")
    fun reconnect(@Body reconnectionRequest: ReconnectRequest): Observable<ReconnectionResponse>

    /**
     * Shares the send-email endpoint with sendEmailForUpsell. The two methods differ only in
     * request and response classes, so the JSON sent is whatever fields the chosen request class
     * defines.
     */
    @POST("v2/notification/send-email")
    fun sendEmail(@Body emailRequest: MigrationEmailRequest): Observable<MigrationEmailResponse>

    @POST("v4/account/renaissance")
    fun sendMigrationRenaissance(@Body migrationRenaissanceRequest: MigrationRenaissanceRequest): Observable<MigrationRenaissanceResponse>

    @POST("v2/notification/send-email")
    fun sendEmailForUpsell(@Body emailRequest: DeviceOrderEmailRequest): Observable<DeviceOrderEmailResponse>

    /**
     * Takes a generic type/value pair instead of customer_identifier, so the caller decides which
     * identifier the work order is looked up by.
     */
    @GET("v2/external/work-order")
    fun getWorkOrder(@Query("type") type: String,
                     @Query("value") value: String): Observable<WorkOrderResponse>

    @PUT("v2/account/use-vouchers")
    fun sendUsedVoucherCodes(@Body usedVoucherCodesRequest: UsedVoucherCodesRequest): Observable<UsedVoucherCodesReponse>

    /**
     * Reads the CMS volume-boost-ids list filtered by type and parses it as PostpaidPromoResponse.
     */
    @GET("v2/cms/spiels/volume-boost-ids")
    fun getPostpaidPromos(@Query("customer_identifier") customerIdentifier: String,
                          @Query("type") type: String): Observable<PostpaidPromoResponse>

    /**
     * This method and the next three all POST to the same serviceability-check endpoint and all
     * parse UpgradePlanResponse. Only the serialized body class differs: PlanUpgradeRequestData,
     * MigrationRequestData, MigrationRequestDataHouse or MigrationRequestDataBuilding.
     */
    @POST("v4/account/upgrade-plan-serviceability-check")
    fun upgradePlanServiceability(@Body planUpgradeRequest: PlanUpgradeRequestData): Observable<UpgradePlanResponse>

    @POST("v4/account/upgrade-plan-serviceability-check")
    fun requestMigrationServiceability(@Body migrationRequest: MigrationRequestData): Observable<UpgradePlanResponse>

    @POST("v4/account/upgrade-plan-serviceability-check")
    fun requestMigrationServiceabilityHouse(@Body migrationRequest: MigrationRequestDataHouse): Observable<UpgradePlanResponse>

    @POST("v4/account/upgrade-plan-serviceability-check")
    fun requestMigrationServiceabilityBuilding(@Body migrationRequest: MigrationRequestDataBuilding): Observable<UpgradePlanResponse>

    @GET("v4/account/data-usage")
    fun getDataUsage(@Query("customer_identifier") customerIdentifier: String): Observable<DataUsageResponse>

    /**
     * Takes no parameters, so this check cannot be scoped to a customer, unlike the two v3
     * maintenance calls below.
     */
    @GET("v2/external/maintenance")
    fun checkExternalMaintenance(): Observable<MaintenanceResponse>

    @GET("v3/cms/maintenance/app")
    fun checkMaintenance(
            @Query("customer_identifier") customerIdentifier: String): Observable<MaintenanceResponse>


    /**
     * Same path as checkMaintenance plus feat_code, which asks about one feature rather than the
     * app as a whole. Both return MaintenanceResponse.
     */
    @GET("v3/cms/maintenance/app")
    fun checkFeatureMaintenance(
            @Query("customer_identifier") customerIdentifier: String,
            @Query("feat_code") featCode: String): Observable<MaintenanceResponse>

    /**
     * payment_id scopes the availments to a single payment in addition to the customer.
     */
    @GET("v4/account/availments")
    fun getAccountAvailments(
            @Query("customer_identifier") customerIdentifier: String,
            @Query("payment_id") paymentId: String): Observable<AccountAvailmentResponse>

    @GET("v3/content-management/subscriptions")
    fun getPostpaidContents(@Query("customer_identifier") customerIdentifier: String): Observable<ContentResponse>

    /**
     * Unsubscribe, activation-url and purchase all live under v3/content-management, while the
     * add-on catalogue comes from v3/cms/spiels/content-add-ons.
     */
    @POST("v3/content-management/unsubscribe")
    fun unsubscribeToContent(@Body contentRequest: ContentUnsubscribeRequest): Observable<ContentUnsubscribeResponse>

    @GET("v3/content-management/activation-url")
    fun getActivationUrl(
            @Query("customer_identifier") customerIdentifier: String,
            @Query("partner_id") partnerId: String): Observable<ContentActivateResponse>

    /**
     * GET reads the raffle state for a module, and the POST below on the same path submits a
     * RaffleRequest. Both return RaffleData inside the project's Response wrapper.
     */
    @GET("v2/games/raffles")
    fun checkRaffleStatus(@Query("customer_identifier") customerIdentifier: String,
                          @Query("module") module: String): Observable<Response<RaffleData>>

    @POST("v2/games/raffles")
    fun getRaffleEntry(
            @Body raffleRequest: RaffleRequest): Observable<Response<RaffleData>>

    @GET("v3/cms/spiels/content-add-ons")
    fun getPaidAddons(@Query("customer_identifier") customerIdentifier: String): Observable<PaidAddonsResponse>

    @POST("v3/content-management/purchase")
    fun purchaseContent(@Body contentRequest: AddonPurchaseRequest): Observable<AddonPurchaseResponse>

    /**
     * field and category have Kotlin defaults, so callers may pass only customerIdentifier and
     * limit. The default field list is sent as one comma-separated query value. limit is a String,
     * so a numeric limit must be converted by the caller first.
     */
    @GET("v3/account/vouchers")
    fun getTagVouchers(
            @Query("customer_identifier") customerIdentifier: String,
            @Query("limit") limit: String,
            @Query("field") field: String = "id,name,content,expiration_date",
            @Query("category") category: String = ""): Observable<TagVoucherResponse>

    @GET("v3/shop/purchases")
    fun getPurchasedDevice(@Query("customer_identifier") customerIdentifier: String): Observable<PurchasedDeviceResponse>

    @GET("v3/shop/devices")
    fun getDeviceAddons(@Query("customer_identifier") customerIdentifier: String): Observable<PostpaidDeviceResponse>

    /**
     * updateDeviceCart and checkoutDevice both send a DeviceCartRequest. The first posts to
     * v3/shop/cart and returns DeviceCartStatusReponse, the second posts to v4/shop/checkout, and
     * getDeviceCart reads the same v3 cart path back.
     */
    @POST("v3/shop/cart")
    fun updateDeviceCart(@Body addonRequest: DeviceCartRequest): Observable<DeviceCartStatusReponse>

    @GET("v3/shop/cart")
    fun getDeviceCart(@Query("customer_identifier") customerIdentifier: String): Observable<DeviceCartResponse>

    @POST("v4/shop/checkout")
    fun checkoutDevice(@Body cartRequest: DeviceCartRequest): Observable<DeviceCheckoutResponse>

    @GET("files-service/v2/bill-statement/download")
    fun downloadBill(
            @Query("account_number") accountNumber: String): Observable<ResponseBody>

    @GET("v3/account/subscriptions")
    fun getSubscriptions(
            @Query("customer_identifier") customerIdentifier: String): Observable<SubscriptionsResponse>

    /**
     * Reads eligibility with GET, while volumeBoost below POSTs a VolumeBoostRequest to the same
     * path.
     */
    @GET("v4/account/volume-boost")
    fun getVolumeboostEligibility(
            @Query("customer_identifier") customerIdentifier: String): Observable<VolumeboostEligibiltyResponse>

    @POST("v4/account/volume-boost")
    fun volumeBoost(
            @Body volumeboostRequest: VolumeBoostRequest): Observable<VolumeBoostResultResponse>

    /**
     * precheckType has a default but comes before the required customerIdentifier. To get
     * "repair", callers must name the argument, as in getOuttage(customerIdentifier = id); a
     * single positional string would bind to precheckType and fail to compile.
     */
    @GET("v4/account/outages")
    fun getOuttage(
            @Query("precheck_type") precheckType: String = "repair",
            @Query("customer_identifier") customerIdentifier: String): Observable<OuttageResponse>

    /**
     * Same outages path but sends no precheck_type at all, so the server receives only
     * customer_identifier.
     */
    @GET("v4/account/outages")
    fun getOuttageForUpsellPrechecks(@Query("customer_identifier") customerIdentifier: String): Observable<OuttageResponse>

    /**
     * provision and provisionGCash post to the same v5 endpoint and parse ProvisionResponse. Only
     * the request class serialized as the body differs.
     */
    @POST("v5/account/provision")
    fun provision(@Body provisionRequest: ProvisionRequest): Observable<ProvisionResponse>

    @POST("v5/account/provision")
    fun provisionGCash(@Body provisionRequest: ProvisionGCashRequest): Observable<ProvisionResponse>

    @GET("v2/account/vouchers")
    fun getVouchersLimit(@Query("customer_identifier") customerIdentifier: String,
                         @Query("limit") limit: String): Observable<VoucherResponse>

    @POST("v4/device/register")
    fun registerDevice(@Body deviceRequest: RegisterDeviceRequest): Observable<RegisterDeviceResponse>

    /**
     * The request class comes from the basictroubleshooting models package rather than http.model,
     * unlike the other bodies here.
     */
    @POST("v4/shop/device-replacements")
    fun requestDeviceReplacement(@Body deviceRequest: DeviceReplacementRequest): Observable<DeviceReplacementResponse>

    /**
     * Reads the pending product-order queue. processPending below then acts on pending work with
     * PUT on a separate v2 account path.
     */
    @GET("v4/product-orders/queue")
    fun getPendingAsyncRequests(@Query("customer_identifier") customerIdentifier: String): Observable<PendingOrderQueueResponse>

    @PUT("v2/account/process-pending")
    fun processPending(@Body pendingRequest: PendingProcessRequest): Observable<PendingProcessResponse>

    /**
     * Web links are fetched per customer through customer_identifier, like the other CMS spiel
     * reads above.
     */
    @GET("v3/cms/spiels/web-links")
    fun getWebLinks(@Query("customer_identifier") customerIdentifier: String): Observable<WebLinksResponse>

}
