package ph.com.talribex.globeathome.http.kt

import k.a.g_2

import codec.annotation.a
import codec.annotation.f_2
import codec.annotation.o_2
import codec.annotation.t_2

import ph.com.talribex.globeathome.constants.Settings
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingListResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.LocationMappingResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansBuildingRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansHouseRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailRequest
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailRequestResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailScheduleRequest

/**
 * The keys in the t_2 annotations mix snake_case and camelCase, such as "customer_identifier" and
 * "pageNumber". Keep them exactly as written. Kotlin evaluates each customerIdentifier default on
 * every call, so it follows whichever user LoginStatePrefs returns at that moment.
 */
interface ToLApi {

    /**
     * value comes after two defaulted parameters, so callers must pass it by name unless they also
     * supply type and viewType. The v5 version below takes the same arguments but returns
     * AddressMappingDrillUpResponseData.
     */
    @f_2("v4/geo-location/address")
    fun getAddressMappingByProvince(@t_2("type") type: String = "province",
                                    @t_2("view_type") viewType: String = "drillup",
                                    @t_2("value") value: String,
                                    @t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): g_2<AddressMappingResponseData>

    /**
     * viewType follows value and provinceName here, unlike in the province call. Named arguments
     * keep call sites independent of this order.
     */
    @f_2("v4/geo-location/address")
    fun getAddressMappingByCity(@t_2("type") type: String = "city",
                                @t_2("value") value: String,
                                @t_2("province_name") provinceName: String,
                                @t_2("view_type") viewType: String = "drillup",
                                @t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): g_2<AddressMappingResponseData>

    /**
     * A barangay lookup needs both cityName and provinceName, and neither has a default.
     */
    @f_2("v4/geo-location/address")
    fun getAddressMappingByBarangay(@t_2("type") type: String = "barangay",
                                    @t_2("value") value: String,
                                    @t_2("city_name") cityName: String,
                                    @t_2("province_name") provinceName: String,
                                    @t_2("view_type") viewType: String = "drillup",
                                    @t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): g_2<AddressMappingResponseData>

    /**
     * This uses the same query keys as the v4 province call, but with the v5 path and a different
     * response type.
     */
    @f_2("v5/geo-location/address")
    fun getAddressMappingByProvinceDrillUp(@t_2("type") type: String = "province",
                                           @t_2("view_type") viewType: String = "drillup",
                                           @t_2("value") value: String,
                                           @t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): g_2<AddressMappingDrillUpResponseData>

    @f_2("v5/geo-location/address")
    fun getAddressMappingByCityDrillUp(@t_2("type") type: String = "city",
                                       @t_2("value") value: String,
                                       @t_2("province_name") provinceName: String,
                                       @t_2("view_type") viewType: String = "drillup",
                                       @t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): g_2<AddressMappingDrillUpResponseData>

    @f_2("v5/geo-location/address")
    fun getAddressMappingByBarangayDrillUp(@t_2("type") type: String = "barangay",
                                    @t_2("value") value: String,
                                    @t_2("city_name") cityName: String,
                                    @t_2("province_name") provinceName: String,
                                    @t_2("view_type") viewType: String = "drillup",
                                    @t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): g_2<AddressMappingDrillUpResponseData>

    /**
     * This has the same path and defaults as getBuildingListByCity, including boundaryType "city".
     * Only getBuildingListByProvince changes boundaryType. pageNumber starts at 1 unless given.
     */
    @f_2("v2/transfer-location/get-building-list")
    fun getBuildingList(@t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId(),
                        @t_2("radius") radius: Long = 137602013L,
                        @t_2("pageNumber") pageNumber: Int = 1,
                        @t_2("pageSize") pageSize: Int = Settings.PAGE_LIMIT_BUILDING,
                        @t_2("boundaryType") boundaryType: String = "city"): g_2<BuildingListResponse>

    @f_2("v2/transfer-location/get-building-list")
    fun getBuildingListByCity(@t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId(),
                              @t_2("radius") radius: Long = 137602013L,
                              @t_2("pageNumber") pageNumber: Int = 1,
                              @t_2("pageSize") pageSize: Int = Settings.PAGE_LIMIT_BUILDING,
                              @t_2("boundaryType") boundaryType: String = "city"): g_2<BuildingListResponse>

    @f_2("v2/transfer-location/get-building-list")
    fun getBuildingListByProvince(@t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId(),
                                  @t_2("radius") radius: Long = 137602013L,
                                  @t_2("pageNumber") pageNumber: Int = 1,
                                  @t_2("pageSize") pageSize: Int = Settings.PAGE_LIMIT_BUILDING,
                                  @t_2("boundaryType") boundaryType: String = "province"): g_2<BuildingListResponse>

    /**
     * Unlike the address lookups, type, value, limit and skip have no defaults. viewType defaults
     * to "list" rather than "drillup".
     */
    @f_2("v4/geo-location/address")
    fun getLocationsList(@t_2("type") type: String,
                         @t_2("value") value: String,
                         @t_2("limit") limit: Int,
                         @t_2("skip") skip: Int,
                         @t_2("view_type") viewType: String = "list",
                         @t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): g_2<LocationMappingResponseData>

    /**
     * This shares its path with postSendEmail. Only the annotation, the parameters and the return
     * type tell them apart.
     */
    @f_2("v4/transfer-location/schedule")
    fun getTransactionRequest(@t_2("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): g_2<ToLGetTransferRequestResponse>

    /**
     * The whole request object is passed through the a annotation. No customerIdentifier default
     * applies here or in the other body-taking calls.
     */
    @o_2("v2/transfer-location/mail-request-schedule")
    fun postMailRequestSchedule(@a request: ToLMailScheduleRequest): g_2<ToLMailRequestResponse>

    @o_2("v2/transfer-location/get-plans-building")
    fun postPlansBuilding(@a request: PlansBuildingRequest): g_2<AvailablePlansResponse>

    @o_2("v2/transfer-location/get-plans-house")
    fun postPlansHouse(@a request: PlansHouseRequest): g_2<AvailablePlansResponse>

    @o_2("v4/transfer-location/schedule")
    fun postSendEmail(@a request: SendEmailRequest): g_2<SendEmailResponse>
}
