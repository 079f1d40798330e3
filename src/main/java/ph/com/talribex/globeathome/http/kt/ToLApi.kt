/*
 * Declares the Retrofit endpoints for looking up province, city and barangay levels, listing
 * buildings, fetching available plans and scheduling a location transfer. Each call returns an
 * RxJava Observable that emits the parsed response. Retrofit turns every parameter into a
 * query-string entry or a request body, so the paths and keys here are the whole contract with the
 * server. The address lookups come in v4 and v5 pairs that take the same arguments but map to
 * different response types. A city lookup needs a province name, and a barangay lookup needs both
 * city and province names, so callers must resolve the parent levels before asking for a lower
 * one.
 */
package ph.com.talribex.globeathome.http.kt

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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
 * The keys in the Query annotations mix snake_case and camelCase, such as "customer_identifier" and
 * "pageNumber". Keep them exactly as written. Kotlin evaluates each customerIdentifier default on
 * every call, so it follows whichever user LoginStatePrefs returns at that moment.
 */
interface ToLApi {

    /**
     * Because value follows two parameters with defaults, a positional call must also supply type
     * and viewType. A call that passes value by name, as in getAddressMappingByProvince(value =
     * name), sends type=province and view_type=drillup.
     */
    @GET("v4/geo-location/address")
    fun getAddressMappingByProvince(@Query("type") type: String = "province",
                                    @Query("view_type") viewType: String = "drillup",
                                    @Query("value") value: String,
                                    @Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): Observable<AddressMappingResponseData>

    /**
     * Needs the name of the province the city belongs to. Since provinceName comes before
     * viewType, passing value and provinceName by name leaves type=city and view_type=drillup in
     * place.
     */
    @GET("v4/geo-location/address")
    fun getAddressMappingByCity(@Query("type") type: String = "city",
                                @Query("value") value: String,
                                @Query("province_name") provinceName: String,
                                @Query("view_type") viewType: String = "drillup",
                                @Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): Observable<AddressMappingResponseData>

    /**
     * Carries both parent names, city_name and province_name, alongside value. Leaving viewType at
     * its default sends view_type=drillup, as the two calls above do.
     */
    @GET("v4/geo-location/address")
    fun getAddressMappingByBarangay(@Query("type") type: String = "barangay",
                                    @Query("value") value: String,
                                    @Query("city_name") cityName: String,
                                    @Query("province_name") provinceName: String,
                                    @Query("view_type") viewType: String = "drillup",
                                    @Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): Observable<AddressMappingResponseData>

    /**
     * Sends the same query as getAddressMappingByProvince but on the v5 path, and Retrofit parses
     * the reply as AddressMappingDrillUpResponseData. Switching a caller between the two changes
     * the type it receives.
     */
    @GET("v5/geo-location/address")
    fun getAddressMappingByProvinceDrillUp(@Query("type") type: String = "province",
                                           @Query("view_type") viewType: String = "drillup",
                                           @Query("value") value: String,
                                           @Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): Observable<AddressMappingDrillUpResponseData>

    /**
     * v5 counterpart of getAddressMappingByCity, with the same parameter order, so a
     * named-argument call written for one compiles unchanged against the other.
     */
    @GET("v5/geo-location/address")
    fun getAddressMappingByCityDrillUp(@Query("type") type: String = "city",
                                       @Query("value") value: String,
                                       @Query("province_name") provinceName: String,
                                       @Query("view_type") viewType: String = "drillup",
                                       @Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): Observable<AddressMappingDrillUpResponseData>

    /**
     * v5 counterpart of getAddressMappingByBarangay, and its parameters and defaults match the v4
     * call one for one.
     */
    @GET("v5/geo-location/address")
    fun getAddressMappingByBarangayDrillUp(@Query("type") type: String = "barangay",
                                    @Query("value") value: String,
                                    @Query("city_name") cityName: String,
                                    @Query("province_name") provinceName: String,
                                    @Query("view_type") viewType: String = "drillup",
                                    @Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): Observable<AddressMappingDrillUpResponseData>

    /**
     * Every parameter has a default, so calling getBuildingList() with no arguments asks for
     * pageNumber=1 with pageSize Settings.PAGE_LIMIT_BUILDING, boundaryType=city and the fixed
     * radius for the current user. Other pages need pageNumber passed by name, for example
     * pageNumber = 2.
     */
    @GET("v2/transfer-location/get-building-list")
    fun getBuildingList(@Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId(),
                        @Query("radius") radius: Long = 137602013L,
                        @Query("pageNumber") pageNumber: Int = 1,
                        @Query("pageSize") pageSize: Int = Settings.PAGE_LIMIT_BUILDING,
                        @Query("boundaryType") boundaryType: String = "city"): Observable<BuildingListResponse>

    /**
     * Has the same path, parameters and defaults as getBuildingList, so the two send identical
     * requests unless a caller overrides an argument.
     */
    @GET("v2/transfer-location/get-building-list")
    fun getBuildingListByCity(@Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId(),
                              @Query("radius") radius: Long = 137602013L,
                              @Query("pageNumber") pageNumber: Int = 1,
                              @Query("pageSize") pageSize: Int = Settings.PAGE_LIMIT_BUILDING,
                              @Query("boundaryType") boundaryType: String = "city"): Observable<BuildingListResponse>

    /**
     * Differs from getBuildingListByCity only in the boundaryType default, which is province
     * instead of city. The radius and paging defaults are the same.
     */
    @GET("v2/transfer-location/get-building-list")
    fun getBuildingListByProvince(@Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId(),
                                  @Query("radius") radius: Long = 137602013L,
                                  @Query("pageNumber") pageNumber: Int = 1,
                                  @Query("pageSize") pageSize: Int = Settings.PAGE_LIMIT_BUILDING,
                                  @Query("boundaryType") boundaryType: String = "province"): Observable<BuildingListResponse>

    /**
     * Unlike the drill-up calls, type has no default and view_type defaults to list. Limit and
     * skip are required and go out unchanged, so the caller must track how far it has paged.
     */
    @GET("v4/geo-location/address")
    fun getLocationsList(@Query("type") type: String,
                         @Query("value") value: String,
                         @Query("limit") limit: Int,
                         @Query("skip") skip: Int,
                         @Query("view_type") viewType: String = "list",
                         @Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): Observable<LocationMappingResponseData>

    /**
     * Shares the v4/transfer-location/schedule path with postSendEmail, and only the HTTP method
     * differs, so a change to that path affects both calls.
     */
    @GET("v4/transfer-location/schedule")
    fun getTransactionRequest(@Query("customer_identifier") customerIdentifier : String = LoginStatePrefs.getCurrentUserId()): Observable<ToLGetTransferRequestResponse>

    /**
     * The whole request object is passed through the Body annotation. No customerIdentifier default
     * applies here or in the other body-taking calls.
     */
    @POST("v2/transfer-location/mail-request-schedule")
    fun postMailRequestSchedule(@Body request: ToLMailScheduleRequest): Observable<ToLMailRequestResponse>

    /**
     * Shares AvailablePlansResponse with postPlansHouse, so code that shows plans can handle a
     * building query and a house query the same way.
     */
    @POST("v2/transfer-location/get-plans-building")
    fun postPlansBuilding(@Body request: PlansBuildingRequest): Observable<AvailablePlansResponse>

    /**
     * House counterpart of postPlansBuilding, differing only in the request type and path.
     */
    @POST("v2/transfer-location/get-plans-house")
    fun postPlansHouse(@Body request: PlansHouseRequest): Observable<AvailablePlansResponse>

    /**
     * Posts to the same path that getTransactionRequest reads with GET. It gets back
     * SendEmailResponse, not the ToLMailRequestResponse that postMailRequestSchedule returns.
     */
    @POST("v4/transfer-location/schedule")
    fun postSendEmail(@Body request: SendEmailRequest): Observable<SendEmailResponse>
}
