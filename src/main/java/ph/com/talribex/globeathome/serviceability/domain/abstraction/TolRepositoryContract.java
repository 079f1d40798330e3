package ph.com.talribex.globeathome.serviceability.domain.abstraction;

import android.content.Context;

import k.a.g_2;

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
 * Groups the three interfaces of this feature; the class itself holds no state.
 */
public final class TolRepositoryContract {

   /**
    * Per-account storage: every method takes the account number as its key.
    */
   public interface ToLLocalDataSource {
     void deleteSendEmailResponse(String accountNumber);
     g_2<AccountDetailsData> getAccountDetailsData (String accountNumber);
     g_2<SendEmailResponse> getSendEmailResponse(String accountNumber);
     void saveSendEmailResponse(String accountNumber, SendEmailResponse sendEmailResponse);
   }

  /**
   * Every method takes a Context as its first argument; ToLRepository exposes the same methods
   * without it and supplies its own.
   */
  public interface ToLRemoteDataSource {
    /**
     * Address lookups narrow by level. Barangay needs the city and province names, city needs the
     * province name, and province needs only the value.
     */
    g_2<AddressMappingResponseData> getAddressMappingByBarangay(Context context, String accountNumber, String value, String cityName, String provinceName);
    g_2<AddressMappingResponseData> getAddressMappingByCity(Context context, String accountNumber, String value, String provinceName);
    g_2<AddressMappingResponseData> getAddressMappingByProvince(Context context, String accountNumber, String value);
    /**
     * The drill-up variants take the same parameters per level but return
     * AddressMappingDrillUpResponseData.
     */
    g_2<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByBarangay(Context context, String accountNumber, String value, String cityName, String provinceName);
    g_2<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByCity(Context context, String accountNumber, String value, String provinceName);
    g_2<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByProvince(Context context, String accountNumber, String value);
    /**
     * type and value select the locations, while pageSize and offset select the page. Both counts
     * are int, whereas location ids elsewhere are long.
     */
    g_2<LocationMappingResponseData> getLocationsList(Context context, String accountNumber, String type, String value, int pageSize, int offset);
    g_2<ToLGetTransferRequestResponse> getTransferRequest(Context context, String accountNumber);
    g_2<BuildingListResponse> requestBuildingList(Context context, String accountNumber, long buildingListLocationId);
    /**
     * City and province each have two overloads, with and without pageSize;
     * requestBuildingListByPage pages by offset instead.
     */
    g_2<BuildingListResponse> requestBuildingListByCity(Context context, String accountNumber, long locationId);
    g_2<BuildingListResponse> requestBuildingListByCity(Context context, String accountNumber, long locationId, int pageSize);
    g_2<BuildingListResponse> requestBuildingListByPage(Context context, String accountNumber, long buildingListLocationId, int offset);
    g_2<BuildingListResponse> requestBuildingListByProvince(Context context, String accountNumber, long locationId);
    g_2<BuildingListResponse> requestBuildingListByProvince(Context context, String accountNumber, long locationId, int pageSize);
    g_2<AvailablePlansResponse> requestPlansBuilding(Context context, String accountNumber, PlansBuildingRequest request);
    g_2<AvailablePlansResponse> requestPlansHouse(Context context, String accountNumber, PlansHouseRequest request);
    g_2<ToLMailRequestResponse> requestSchedule(Context context, String accountNumber, ToLMailScheduleRequest request);
    g_2<UpgradePlanResponse> requestScheduleServiceability(Context context, String accountNumber, MigrationRequestData request);
    g_2<SendEmailResponse> sendEmailRequest(Context context, String accountNumber, SendEmailRequest request);
  }

  /**
   * One surface over both data sources: the four local methods plus every remote method without
   * its Context.
   */
  public interface ToLRepository {
    /**
     * Like saveSendEmailResponse this returns nothing, while every read returns a g_2.
     */
    void deleteSendEmailResponse(String accountNumber);
    g_2<AccountDetailsData> getAccountDetailsData(String accountNumber);
    g_2<AddressMappingResponseData> getAddressMappingByBarangay(String accountNumber, String value, String cityName, String provinceName);
    g_2<AddressMappingResponseData> getAddressMappingByCity(String accountNumber, String value, String provinceName);
    g_2<AddressMappingResponseData> getAddressMappingByProvince(String accountNumber, String value);
    g_2<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByBarangay(
        String accountNumber, String value, String cityName, String provinceName);
    g_2<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByCity(String accountNumber, String value, String provinceName);
    g_2<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByProvince(String accountNumber, String value);
    g_2<LocationMappingResponseData> getLocationsList(String accountNumber, String type, String value, int pageSize, int offset);
    g_2<SendEmailResponse> getSendEmailResponse(String accountNumber);
    g_2<ToLGetTransferRequestResponse> getTransferRequest(String accountNumber);
    g_2<BuildingListResponse> requestBuildingList(String accountNumber, long buildingListLocationId);
    g_2<BuildingListResponse> requestBuildingListByCity(String accountNumber, long locationId);
    g_2<BuildingListResponse> requestBuildingListByCity(String accountNumber, long locationId, int pageSize);
    g_2<BuildingListResponse> requestBuildingListByPage(String accountNumber, long buildingListLocationId, int offset);
    g_2<BuildingListResponse> requestBuildingListByProvince(String accountNumber, long locationId);
    g_2<BuildingListResponse> requestBuildingListByProvince(String accountNumber, long locationId, int pageSize);
    g_2<AvailablePlansResponse> requestPlansBuilding(String accountNumber, PlansBuildingRequest request);
    g_2<AvailablePlansResponse> requestPlansHouse(String accountNumber, PlansHouseRequest request);
    g_2<ToLMailRequestResponse> requestSchedule(String accountNumber, ToLMailScheduleRequest request);
    g_2<UpgradePlanResponse> requestScheduleServiceability(String accountNumber, MigrationRequestData request);
    void saveSendEmailResponse(String accountNumber, SendEmailResponse sendEmailResponse);
    g_2<SendEmailResponse> sendEmailRequest(String accountNumber, SendEmailRequest request);
  }
}
