/*
 * Wraps the ToL and account HTTP endpoints as typed RxJava Observables for the serviceability
 * repository. Each override builds its request Observable from a Retrofit proxy, passes it through
 * allowRequest together with the context and account number, and casts the result back to the
 * declared response type. allowRequest reads the token expiry from AccessTokenPrefs and, when it
 * has expired, puts a token fetch in front of the request, so the request is subscribed only after
 * the token call emits. The two API proxies are created lazily from baseApiService, and the
 * companion create() builds an instance with default dependencies.
 */
package ph.com.talribex.globeathome.serviceability.data.datasource

import android.content.Context
import io.reactivex.Observable
import ph.com.talribex.globeathome.http.AccessTokenApiService
import ph.com.talribex.globeathome.http.AccountApi
import ph.com.talribex.globeathome.http.ConcreteBaseApiService
import ph.com.talribex.globeathome.http.kt.ToLApi
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse
import ph.com.talribex.globeathome.http.util.AccessTokenPrefs
import ph.com.talribex.globeathome.prefs.UserPrefs
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingListResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.LocationMappingResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestData
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansBuildingRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansHouseRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailRequestResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailScheduleRequest

/**
 * Gets its Retrofit setup from baseApiService and its token refreshes from accessTokenApiService.
 * Both can be passed in for tests, or left to create() for the defaults.
 */
class ToLRemoteDataSourceImpl(
    private val baseApiService: ConcreteBaseApiService,
    private val accessTokenApiService: AccessTokenApiService
) : TolRepositoryContract.ToLRemoteDataSource {

    /**
     * The ToLApi proxy is created on first access rather than in the constructor. Kotlin's default
     * lazy is synchronized, so concurrent callers get the same proxy. All requests except the
     * migration serviceability one go through it.
     */
    private val api: ToLApi by lazy {
        baseApiService.getRetrofit().create(ToLApi::class.java)
    }
    /**
     * A separate proxy for AccountApi, also created on first use. Only
     * requestScheduleServiceability uses it.
     */
    private val apiAccount by lazy {
        baseApiService.getRetrofit().create(AccountApi::class.java)
    }

    // Refreshes the access token first when it has expired, then runs the request.
    private fun allowRequest(
            observable: Observable<out Any>,
            context: Context,
            accountNumber: String
    ): Observable<out Any> {
        // The expiry check runs when a data source method is called, not when the returned
        // Observable is subscribed. A caller that holds the Observable and subscribes later gets
        // whichever branch was chosen at call time.
        return if (AccessTokenPrefs.isAccessTokenExpired())
            // The device and client ids are looked up per account number in UserPrefs. flatMap
            // discards the emitted token and switches to the request Observable. If the token call
            // errors, the error reaches the subscriber and the request is never subscribed. Each
            // item the token call emits subscribes the request once more.
            accessTokenApiService.getAccessToken(
                    context,
                    accountNumber,
                    UserPrefs.getDevIdByCustomerID(accountNumber),
                    UserPrefs.getClientIdByCustomerID(accountNumber))
                    .flatMap { observable }
        else observable
    }


    /**
     * The id argument goes to the endpoint's radius parameter. The cast is unchecked because
     * allowRequest returns Observable<out Any> and generics are erased. A response of a different
     * type would only fail with a ClassCastException where the items are consumed.
     */
    override fun requestBuildingList(
            context: Context,
            accountNumber: String,
            id: Long
    ): Observable<BuildingListResponse> =
            allowRequest(api.getBuildingList(radius = id), context, accountNumber)
                    as Observable<BuildingListResponse>

    /**
     * Same flow as requestBuildingList, but calls the by-city endpoint. id is again sent as
     * radius.
     */
    override fun requestBuildingListByCity(
            context: Context,
            accountNumber: String,
            id: Long
    ): Observable<BuildingListResponse> =
            allowRequest(api.getBuildingListByCity(radius = id), context, accountNumber)
                    as Observable<BuildingListResponse>

    override fun requestBuildingListByProvince(
            context: Context,
            accountNumber: String,
            id: Long
    ): Observable<BuildingListResponse> =
            allowRequest(api.getBuildingListByProvince(radius = id), context, accountNumber)
                    as Observable<BuildingListResponse>

    /**
     * Uses the same endpoint as requestBuildingList and also passes page as pageNumber. The
     * version without a page leaves pageNumber to the ToLApi default.
     */
    override fun requestBuildingListByPage(
            context: Context,
            accountNumber: String,
            id: Long,
            page: Int
    ): Observable<BuildingListResponse> =
            allowRequest(api.getBuildingList(radius = id, pageNumber = page), context, accountNumber)
                    as Observable<BuildingListResponse>

    /**
     * Overloads the unpaged by-city method. The extra page argument is what selects this version,
     * and it is forwarded as pageNumber.
     */
    override fun requestBuildingListByCity(
            context: Context,
            accountNumber: String,
            id: Long,
            page: Int
    ): Observable<BuildingListResponse> =
            allowRequest(api.getBuildingListByCity(radius = id, pageNumber = page), context, accountNumber)
                    as Observable<BuildingListResponse>

    /**
     * The paged counterpart of requestBuildingListByProvince. page is forwarded as pageNumber.
     */
    override fun requestBuildingListByProvince(
            context: Context,
            accountNumber: String,
            id: Long,
            page: Int
    ): Observable<BuildingListResponse> =
            allowRequest(api.getBuildingListByProvince(radius = id, pageNumber = page), context, accountNumber)
                    as Observable<BuildingListResponse>

    /**
     * The request body is passed through to postPlansHouse unchanged. The building variant below
     * differs only in its request type and endpoint.
     */
    override fun requestPlansHouse(
            context: Context,
            accountNumber: String,
            request: PlansHouseRequest
    ): Observable<AvailablePlansResponse> =
            allowRequest(api.postPlansHouse(request = request), context, accountNumber)
                    as Observable<AvailablePlansResponse>

    override fun requestPlansBuilding(
            context: Context,
            accountNumber: String,
            request: PlansBuildingRequest
    ): Observable<AvailablePlansResponse> =
            allowRequest(api.postPlansBuilding(request = request), context, accountNumber)
                    as Observable<AvailablePlansResponse>

    /**
     * Posts the schedule request body as given. The reply is typed as ToLMailRequestResponse.
     */
    override fun requestSchedule(
            context: Context,
            accountNumber: String,
            request: ToLMailScheduleRequest
    ): Observable<ToLMailRequestResponse> =
            allowRequest(api.postMailRequestSchedule(request = request), context, accountNumber)
                    as Observable<ToLMailRequestResponse>

    override fun sendEmailRequest(
            context: Context,
            accountNumber: String,
            request: SendEmailRequest
    ): Observable<SendEmailResponse> =
            allowRequest(api.postSendEmail(request = request), context, accountNumber)
                    as Observable<SendEmailResponse>

    /**
     * The only call that goes to AccountApi instead of ToLApi. It still uses the same token
     * refresh path.
     */
    override fun requestScheduleServiceability(
            context: Context,
            accountNumber: String,
            request: MigrationRequestData
    ): Observable<UpgradePlanResponse> = allowRequest(apiAccount.requestMigrationServiceability(request), context, accountNumber)
            as Observable<UpgradePlanResponse>

    /**
     * pageSize is sent as the limit parameter and offset as skip. No range check is done here.
     */
    override fun getLocationsList(
            context: Context,
            accountNumber: String,
            type: String,
            value: String,
            pageSize: Int,
            offset: Int
    ): Observable<LocationMappingResponseData> =
            allowRequest(api.getLocationsList(type = type, value = value, skip = offset, limit = pageSize),context,accountNumber)
                    as Observable<LocationMappingResponseData>

    /**
     * Top-level address lookup: only the province value is sent.
     */
    override fun getAddressMappingByProvince(
            context: Context,
            accountNumber: String,
            value: String
    ): Observable<AddressMappingResponseData> =
            allowRequest(api.getAddressMappingByProvince(value = value), context,accountNumber)
                    as Observable<AddressMappingResponseData>

    /**
     * Named arguments bind value and provinceName to the API parameters, so their order here does
     * not matter.
     */
    override fun getAddressMappingByCity(
            context: Context,
            accountNumber: String,
            value: String,
            provinceName: String
    ): Observable<AddressMappingResponseData> =
            allowRequest(api.getAddressMappingByCity(value = value, provinceName = provinceName),context,accountNumber)
                    as Observable<AddressMappingResponseData>

    /**
     * The barangay lookup needs both parent names. Arguments are passed by name, so cityName and
     * provinceName cannot be swapped by accident.
     */
    override fun getAddressMappingByBarangay(
            context: Context,
            accountNumber: String,
            value: String,
            cityName: String,
            provinceName: String
    ): Observable<AddressMappingResponseData> =
            allowRequest(api.getAddressMappingByBarangay(value = value, provinceName = provinceName, cityName = cityName),context,accountNumber)
                    as Observable<AddressMappingResponseData>

    /**
     * The drill-up variants mirror the three lookups above but return
     * AddressMappingDrillUpResponseData.
     */
    override fun getAddressMappingDrillUpByProvince(
            context: Context,
            accountNumber: String,
            value: String
    ): Observable<AddressMappingDrillUpResponseData> =
            allowRequest(api.getAddressMappingByProvinceDrillUp(value = value), context,accountNumber)
                    as Observable<AddressMappingDrillUpResponseData>

    override fun getAddressMappingDrillUpByCity(
            context: Context,
            accountNumber: String,
            value: String,
            provinceName: String
    ): Observable<AddressMappingDrillUpResponseData> =
            allowRequest(api.getAddressMappingByCityDrillUp(value = value, provinceName = provinceName), context,accountNumber)
                    as Observable<AddressMappingDrillUpResponseData>

    /**
     * As with getAddressMappingByBarangay, value, cityName and provinceName are bound by name.
     */
    override fun getAddressMappingDrillUpByBarangay(
            context: Context,
            accountNumber: String,
            value: String,
            cityName: String,
            provinceName: String
    ): Observable<AddressMappingDrillUpResponseData> =
            allowRequest(
                    api.getAddressMappingByBarangayDrillUp(
                            value = value,
                            cityName = cityName,
                            provinceName = provinceName
                    ),
                    context,
                    accountNumber
            ) as Observable<AddressMappingDrillUpResponseData>

    /**
     * customer_identifier serves twice: as the customerIdentifier sent to the endpoint, and as the
     * account number used to look up ids for a token refresh.
     */
    override fun getTransferRequest(
            context: Context,
            customer_identifier: String
    ): Observable<ToLGetTransferRequestResponse> =
            allowRequest(api.getTransactionRequest(customerIdentifier = customer_identifier), context, customer_identifier)
                    as Observable<ToLGetTransferRequestResponse>

    companion object {
        // Each call builds a new ConcreteBaseApiService and a new access token service instance.
        // Every instance therefore creates its own lazy proxies on first use.
        fun create(): ToLRemoteDataSourceImpl {
            return ToLRemoteDataSourceImpl(
                ConcreteBaseApiService(),
                AccessTokenApiService.createAccessTokenApiServiceInstance()
            )
        }
    }
}
