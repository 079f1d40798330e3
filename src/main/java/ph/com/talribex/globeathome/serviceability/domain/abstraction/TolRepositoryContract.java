/*
 * Declares the contract for the serviceability data layer as three nested interfaces: a local data
 * source, a remote data source and the repository that sits in front of both. Each of the 23
 * repository methods has a counterpart with the same name in exactly one data source, 4 in the
 * local one and 19 in the remote one. The remote methods take an extra leading Context that the
 * repository methods omit, so a repository must hold its own Context to satisfy them. Results come
 * back as RxJava Observables except for the save and delete calls, which return nothing.
 */
package ph.com.talribex.globeathome.serviceability.domain.abstraction;

import android.content.Context;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpResponseData;
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingResponseData;
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingListResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.LocationMappingResponseData;
import ph.com.talribex.globeathome.serviceability.domain.entity.MigrationRequestData;
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansBuildingRequest;
import ph.com.talribex.globeathome.serviceability.domain.entity.PlansHouseRequest;
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailRequest;
import ph.com.talribex.globeathome.serviceability.domain.entity.SendEmailResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLGetTransferRequestResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailRequestResponse;
import ph.com.talribex.globeathome.serviceability.domain.entity.ToLMailScheduleRequest;

/**
 * Serves only as a namespace for the nested interfaces; it declares no fields or methods of its
 * own.
 */
public final class TolRepositoryContract {

   /**
    * Every method is keyed by accountNumber and takes no Context, so an implementation must reach
    * its storage without one.
    */
   public interface ToLLocalDataSource {
     void deleteSendEmailResponse(String accountNumber);
     Observable<AccountDetailsData> getAccountDetailsData (String accountNumber);
     /**
      * Reads back the value that saveSendEmailResponse stored for the same accountNumber; what it
      * emits when nothing was stored is left to the implementation.
      */
     Observable<SendEmailResponse> getSendEmailResponse(String accountNumber);
     void saveSendEmailResponse(String accountNumber, SendEmailResponse sendEmailResponse);
   }

  /**
   * Every method takes a Context first and an accountNumber second, then the method-specific
   * arguments.
   */
  public interface ToLRemoteDataSource {
    /**
     * The barangay form needs both cityName and provinceName, the city form only provinceName and
     * the province form neither, so each narrower level carries the names of the levels above it
     * alongside value.
     */
    Observable<AddressMappingResponseData> getAddressMappingByBarangay(Context context, String accountNumber, String value, String cityName, String provinceName);
    Observable<AddressMappingResponseData> getAddressMappingByCity(Context context, String accountNumber, String value, String provinceName);
    Observable<AddressMappingResponseData> getAddressMappingByProvince(Context context, String accountNumber, String value);
    /**
     * Takes the same arguments as the matching getAddressMapping method but emits the separate
     * drill-up response type, so the two cannot be used interchangeably.
     */
    Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByBarangay(Context context, String accountNumber, String value, String cityName, String provinceName);
    Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByCity(Context context, String accountNumber, String value, String provinceName);
    Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByProvince(Context context, String accountNumber, String value);
    /**
     * The only method here that takes type and value together with pageSize and offset, so one
     * call can select a category and a page of it.
     */
    Observable<LocationMappingResponseData> getLocationsList(Context context, String accountNumber, String type, String value, int pageSize, int offset);
    Observable<ToLGetTransferRequestResponse> getTransferRequest(Context context, String accountNumber);
    Observable<BuildingListResponse> requestBuildingList(Context context, String accountNumber, long buildingListLocationId);
    /**
     * Overloaded with a variant that adds pageSize; implementations decide what page size applies
     * when it is omitted.
     */
    Observable<BuildingListResponse> requestBuildingListByCity(Context context, String accountNumber, long locationId);
    Observable<BuildingListResponse> requestBuildingListByCity(Context context, String accountNumber, long locationId, int pageSize);
    /**
     * Pages by offset for a given buildingListLocationId, whereas the by-city and by-province
     * variants take a pageSize instead of an offset.
     */
    Observable<BuildingListResponse> requestBuildingListByPage(Context context, String accountNumber, long buildingListLocationId, int offset);
    Observable<BuildingListResponse> requestBuildingListByProvince(Context context, String accountNumber, long locationId);
    Observable<BuildingListResponse> requestBuildingListByProvince(Context context, String accountNumber, long locationId, int pageSize);
    /**
     * Both plan queries emit AvailablePlansResponse and differ only in the request type, one for
     * buildings and one for houses.
     */
    Observable<AvailablePlansResponse> requestPlansBuilding(Context context, String accountNumber, PlansBuildingRequest request);
    Observable<AvailablePlansResponse> requestPlansHouse(Context context, String accountNumber, PlansHouseRequest request);
    Observable<ToLMailRequestResponse> requestSchedule(Context context, String accountNumber, ToLMailScheduleRequest request);
    /**
     * Emits UpgradePlanResponse from the http.model package rather than a serviceability entity,
     * unlike requestSchedule, which takes a mail schedule request.
     */
    Observable<UpgradePlanResponse> requestScheduleServiceability(Context context, String accountNumber, MigrationRequestData request);
    Observable<SendEmailResponse> sendEmailRequest(Context context, String accountNumber, SendEmailRequest request);
  }

  /**
   * Mirrors the two data sources without the Context parameter, so callers of the repository never
   * handle a Context themselves.
   */
  public interface ToLRepository {
    /**
     * Like saveSendEmailResponse this returns nothing, while every read returns an Observable.
     */
    void deleteSendEmailResponse(String accountNumber);
    Observable<AccountDetailsData> getAccountDetailsData(String accountNumber);
    Observable<AddressMappingResponseData> getAddressMappingByBarangay(String accountNumber, String value, String cityName, String provinceName);
    Observable<AddressMappingResponseData> getAddressMappingByCity(String accountNumber, String value, String provinceName);
    Observable<AddressMappingResponseData> getAddressMappingByProvince(String accountNumber, String value);
    Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByBarangay(
        String accountNumber, String value, String cityName, String provinceName);
    Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByCity(String accountNumber, String value, String provinceName);
    Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByProvince(String accountNumber, String value);
    /**
     * Parameters match the remote getLocationsList except for the dropped Context, so an
     * implementation can forward them in the same order.
     */
    Observable<LocationMappingResponseData> getLocationsList(String accountNumber, String type, String value, int pageSize, int offset);
    Observable<SendEmailResponse> getSendEmailResponse(String accountNumber);
    Observable<ToLGetTransferRequestResponse> getTransferRequest(String accountNumber);
    Observable<BuildingListResponse> requestBuildingList(String accountNumber, long buildingListLocationId);
    Observable<BuildingListResponse> requestBuildingListByCity(String accountNumber, long locationId);
    Observable<BuildingListResponse> requestBuildingListByCity(String accountNumber, long locationId, int pageSize);
    Observable<BuildingListResponse> requestBuildingListByPage(String accountNumber, long buildingListLocationId, int offset);
    Observable<BuildingListResponse> requestBuildingListByProvince(String accountNumber, long locationId);
    Observable<BuildingListResponse> requestBuildingListByProvince(String accountNumber, long locationId, int pageSize);
    Observable<AvailablePlansResponse> requestPlansBuilding(String accountNumber, PlansBuildingRequest request);
    Observable<AvailablePlansResponse> requestPlansHouse(String accountNumber, PlansHouseRequest request);
    Observable<ToLMailRequestResponse> requestSchedule(String accountNumber, ToLMailScheduleRequest request);
    Observable<UpgradePlanResponse> requestScheduleServiceability(String accountNumber, MigrationRequestData request);
    /**
     * Together with getSendEmailResponse and deleteSendEmailResponse this makes up the stored
     * email-response lifecycle for one accountNumber.
     */
    void saveSendEmailResponse(String accountNumber, SendEmailResponse sendEmailResponse);
    /**
     * Emits the same SendEmailResponse type that saveSendEmailResponse accepts, so a result can be
     * passed straight back for storage.
     */
    Observable<SendEmailResponse> sendEmailRequest(String accountNumber, SendEmailRequest request);
  }
}
