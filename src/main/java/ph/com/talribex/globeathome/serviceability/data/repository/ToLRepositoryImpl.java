/*
 * Exposes one repository object that answers each account-scoped serviceability call by delegating
 * to one of two data sources chosen per method. Reads and writes of stored account and email data
 * go to the local source. Address, location, building, plan, schedule and email requests go to the
 * remote source together with the Android Context held since construction. The static create
 * method and its Companion wire up the concrete local and remote implementations, while the
 * constructor accepts any implementations of the contract interfaces.
 */
package ph.com.talribex.globeathome.serviceability.data.repository;

import android.content.Context;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.AccountDetailsData;
import ph.com.talribex.globeathome.http.model.UpgradePlanResponse;
import ph.com.talribex.globeathome.serviceability.data.datasource.ToLLocalDataSourceImpl;
import ph.com.talribex.globeathome.serviceability.data.datasource.ToLRemoteDataSourceImpl;
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract;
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
 * Holds no state besides its three final fields, so every method returns exactly what its delegate
 * returns, including any error the delegate's Observable signals.
 */
public final class ToLRepositoryImpl implements TolRepositoryContract.ToLRepository {

  /**
   * Passed as the first argument of every remote call and never to the local source, so all remote
   * work sees the same Context that was given at construction.
   */
  private final Context context;
  private final TolRepositoryContract.ToLLocalDataSource localDataSource;
  private final TolRepositoryContract.ToLRemoteDataSource remoteDataSource;

  /**
   * Typed against the contract interfaces rather than the concrete classes, so any implementations
   * can be injected here; create supplies the concrete pair.
   */
  public ToLRepositoryImpl(
      final Context context, final TolRepositoryContract.ToLLocalDataSource localDataSource, final TolRepositoryContract.ToLRemoteDataSource remoteDataSource) {
    this.context = context;
    this.localDataSource = localDataSource;
    this.remoteDataSource = remoteDataSource;
  }

  /**
   * This static field has the same name as the nested class, and in an expression Java resolves
   * the name to the field, so Companion.create below is an instance call through this object,
   * which exists once the class has been initialised.
   */
  public static final Companion Companion = new Companion();

  /**
   * Same result as Companion.create, kept as a static method so callers need not go through the
   * Companion object.
   */
  public static final ToLRepositoryImpl create(final Context context) {
    return Companion.create(context);
  }

  /**
   * Served by the local source alone, so no Context is needed and no remote lookup is made here.
   */
  @Override
  public Observable<AccountDetailsData> getAccountDetailsData(final String accountNumber) {
    return localDataSource.getAccountDetailsData(accountNumber);
  }

  /**
   * Returns nothing, so the repository gives the caller no completion signal; any exception thrown
   * by the local call propagates unchanged.
   */
  @Override
  public void deleteSendEmailResponse(String accountNumber) {
    localDataSource.deleteSendEmailResponse(accountNumber);
  }

  /**
   * The remote source receives the stored context first, followed by the caller's arguments in
   * their original order; every remote method below follows the same pattern.
   */
  @Override
  public Observable<AddressMappingResponseData> getAddressMappingByBarangay(String accountNumber, String value, String cityName, String provinceName) {
    return remoteDataSource.getAddressMappingByBarangay(context, accountNumber, value, cityName, provinceName);
  }

  @Override
  public Observable<AddressMappingResponseData> getAddressMappingByCity(String accountNumber, String value, String provinceName) {
    return remoteDataSource.getAddressMappingByCity(context, accountNumber, value, provinceName);
  }

  @Override
  public Observable<AddressMappingResponseData> getAddressMappingByProvince(String accountNumber, String value) {
    return remoteDataSource.getAddressMappingByProvince(context, accountNumber, value);
  }

  @Override
  public Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByBarangay(String accountNumber, String value, String cityName, String provinceName) {
    return remoteDataSource.getAddressMappingDrillUpByBarangay(context, accountNumber, value, cityName, provinceName);
  }

  @Override
  public Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByCity(String accountNumber, String value, String provinceName) {
    return remoteDataSource.getAddressMappingDrillUpByCity(context, accountNumber, value, provinceName);
  }

  @Override
  public Observable<AddressMappingDrillUpResponseData> getAddressMappingDrillUpByProvince(String accountNumber, String value) {
    return remoteDataSource.getAddressMappingDrillUpByProvince(context, accountNumber, value);
  }

  /**
   * pageSize and offset are forwarded as given; nothing here checks them for zero or negative
   * values, so any such check lies in the remote source.
   */
  @Override
  public Observable<LocationMappingResponseData> getLocationsList(String accountNumber, String type, String value, int pageSize, int offset) {
    return remoteDataSource.getLocationsList(context, accountNumber, type, value, pageSize, offset);
  }

  @Override
  public Observable<SendEmailResponse> getSendEmailResponse(String accountNumber) {
    return localDataSource.getSendEmailResponse(accountNumber);
  }

  @Override
  public Observable<ToLGetTransferRequestResponse> getTransferRequest(String accountNumber) {
    return remoteDataSource.getTransferRequest(context, accountNumber);
  }

  @Override
  public Observable<BuildingListResponse> requestBuildingList(String accountNumber, long buildingListLocationId) {
    return remoteDataSource.requestBuildingList(context, accountNumber, buildingListLocationId);
  }

  @Override
  public Observable<BuildingListResponse> requestBuildingListByCity(String accountNumber, long locationId) {
    return remoteDataSource.requestBuildingListByCity(context, accountNumber, locationId);
  }

  /**
   * Each overload maps to the remote overload with the same parameters, so a caller that omits
   * pageSize gets whatever the remote source does without it rather than a default chosen here.
   */
  @Override
  public Observable<BuildingListResponse> requestBuildingListByCity(String accountNumber, long locationId, int pageSize) {
    return remoteDataSource.requestBuildingListByCity(context, accountNumber, locationId, pageSize);
  }

  /**
   * The offset goes straight through with the location id, so paging position is tracked by the
   * caller, not by this repository.
   */
  @Override
  public Observable<BuildingListResponse> requestBuildingListByPage(String accountNumber, long buildingListLocationId, int offset) {
    return remoteDataSource.requestBuildingListByPage(context, accountNumber, buildingListLocationId, offset);
  }

  @Override
  public Observable<BuildingListResponse> requestBuildingListByProvince(String accountNumber, long locationId) {
    return remoteDataSource.requestBuildingListByProvince(context, accountNumber, locationId);
  }

  @Override
  public Observable<BuildingListResponse> requestBuildingListByProvince(String accountNumber, long locationId, int pageSize) {
    return remoteDataSource.requestBuildingListByProvince(context, accountNumber, locationId, pageSize);
  }

  @Override
  public Observable<AvailablePlansResponse> requestPlansBuilding(String accountNumber, PlansBuildingRequest request) {
    return remoteDataSource.requestPlansBuilding(context, accountNumber, request);
  }

  @Override
  public Observable<AvailablePlansResponse> requestPlansHouse(String accountNumber, PlansHouseRequest request) {
    return remoteDataSource.requestPlansHouse(context, accountNumber, request);
  }

  @Override
  public Observable<ToLMailRequestResponse> requestSchedule(String accountNumber, ToLMailScheduleRequest request) {
    return remoteDataSource.requestSchedule(context, accountNumber, request);
  }

  @Override
  public Observable<UpgradePlanResponse> requestScheduleServiceability(String accountNumber, MigrationRequestData request) {
    return remoteDataSource.requestScheduleServiceability(context, accountNumber, request);
  }

  /**
   * Paired with getSendEmailResponse on the same accountNumber key in the local source; the
   * repository never calls this itself.
   */
  @Override
  public void saveSendEmailResponse(String accountNumber, SendEmailResponse sendEmailResponse) {
    localDataSource.saveSendEmailResponse(accountNumber, sendEmailResponse);
  }

  /**
   * The response is not stored here; a caller that wants it back later through
   * getSendEmailResponse must pass it to saveSendEmailResponse.
   */
  @Override
  public Observable<SendEmailResponse> sendEmailRequest(String accountNumber, SendEmailRequest request) {
    return remoteDataSource.sendEmailRequest(context, accountNumber, request);
  }

  /**
   * The constructor is private, but the enclosing class can still call it, which is how the single
   * Companion instance is created.
   */
  public static final class Companion {
    private Companion() {}

    /**
     * Each call builds a new repository around whatever the two concrete factories return; whether
     * those data sources are shared between repositories depends on their own create methods.
     */
    public final ToLRepositoryImpl create(final Context context) {
      final ToLRemoteDataSourceImpl remoteDataSource = ToLRemoteDataSourceImpl.Companion.create();
      final ToLLocalDataSourceImpl localDataSource = ToLLocalDataSourceImpl.Companion.create();

      return new ToLRepositoryImpl(context, localDataSource, remoteDataSource);
    }
  }
}
