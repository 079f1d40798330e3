/*
 * Wraps repository lookups for buildings, address levels and locations in RxJava Observables that
 * emit plain lists for the presentation layer. Each public method packs its arguments into a small
 * data class and emits it with Observable.just. It then moves subscription to Schedulers.io() and,
 * inside flatMap, calls one repository method and hands that Observable to a private mapper that
 * reshapes the response. No repository call is made until something subscribes, and the only state
 * held is the repository given to the constructor, which the companion create builds from a
 * Context.
 */
package ph.com.talribex.globeathome.serviceability.domain.usecase

import android.content.Context
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import ph.com.talribex.globeathome.serviceability.data.repository.ToLRepositoryImpl
import ph.com.talribex.globeathome.serviceability.domain.abstraction.TolRepositoryContract
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpTypeData
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingTypeData
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingData
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingListResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingMappingData
import ph.com.talribex.globeathome.serviceability.domain.entity.LocationMappingResponseData
import ph.com.talribex.globeathome.serviceability.domain.entity.LocationMappingResultsData

/**
 * Depends only on the repository contract, so any implementation of
 * TolRepositoryContract.ToLRepository can be passed in, while create supplies ToLRepositoryImpl.
 */
class GetBuildingListUseCase(private val toLRepository: TolRepositoryContract.ToLRepository) {

    /**
     * Turns each BuildingListResponse into a list of building names only, dropping every other
     * field; for example, results holding buildings "A" and "B" give ["A", "B"], and empty results
     * give an empty list.
     */
    private fun mapToPresentation(getBuildingListResponse: Observable<BuildingListResponse>):Observable<ArrayList<String>>{
        return getBuildingListResponse
            .flatMap{ getBuildingListResponse ->
                val buildingList = ArrayList<String>()
                for(buildingData in getBuildingListResponse.results){
                    buildingList.add(buildingData.building)
                }
                // Emitting exactly one list per response makes this flatMap act like a map; the
                // emitted value is a fresh ArrayList built from buildingList.
                return@flatMap Observable.just(ArrayList<String>(buildingList))
            }
    }

    /**
     * Same walk as mapToPresentation, but each entry keeps its floors alongside the building name
     * as a BuildingMappingData, for the "WithFloors" methods.
     */
    private fun mapBuildingToPresentation(getBuildingListResponse: Observable<BuildingListResponse>):Observable<ArrayList<BuildingMappingData>>{
        return getBuildingListResponse
            .flatMap{ getBuildingListResponse ->
                val buildingList = ArrayList<BuildingMappingData>()
                for(buildingData in getBuildingListResponse.results){
                    buildingList.add(BuildingMappingData(buildingData.building,buildingData.floors))
                }
                return@flatMap Observable.just(ArrayList<BuildingMappingData>(buildingList))
            }
    }

    /**
     * A null addressMappingTypeList is replaced by an empty ArrayList, so subscribers receive an
     * empty list instead of a null.
     */
    private fun mapAddressToPresentation(getAddressMappingListResponse: Observable<AddressMappingResponseData>): Observable<ArrayList<AddressMappingTypeData>> {
        return getAddressMappingListResponse
            .flatMap {getAddressMappingTypeListResponse ->
                val addressMappingList = getAddressMappingTypeListResponse.addressMappingTypeList ?: ArrayList<AddressMappingTypeData>()
                return@flatMap Observable.just(addressMappingList)
            }
    }

    /**
     * Drill-up counterpart of mapAddressToPresentation, with the same null-to-empty-list fallback
     * applied to the drill-up response's list.
     */
    private fun mapAddressDrillUpToPresentation(getAddressMappingDrillUpListResponse: Observable<AddressMappingDrillUpResponseData>): Observable<ArrayList<AddressMappingDrillUpTypeData>> {
        return getAddressMappingDrillUpListResponse
            .flatMap {getAddressMappingDrillUpTypeListResponse ->
                val addressMappingDrillUpList = getAddressMappingDrillUpTypeListResponse.addressMappingTypeList ?: ArrayList<AddressMappingDrillUpTypeData>()
                return@flatMap Observable.just(addressMappingDrillUpList)
            }
    }

    /**
     * Unlike the two address mappers, this one applies no empty-list fallback and emits
     * locationMappingResultsDataList as it comes from the response.
     */
    private fun mapLocationToPresentation(getLocationListResponse: Observable<LocationMappingResponseData>): Observable<ArrayList<LocationMappingResultsData>> {
        return getLocationListResponse
            .flatMap {getLocationListResponseData ->
                val locationMappingResultsDataList = getLocationListResponseData.locationMappingResultsDataList
                return@flatMap Observable.just(locationMappingResultsDataList)
            }
    }

    /**
     * Argument holders emitted by Observable.just, so each flatMap reads the request values from
     * it; the Page variant adds a page number for the paged overloads.
     */
    data class GetBuildingListData(val accountNumber: String, val value: Long)
    data class GetBuildingListDataPage(val accountNumber: String, val value: Long, val page: Int)
    data class GetBuildingList(val value: BuildingData)
    data class GetAddressMappingDataByCity(val accountNumber: String, val value: String, val provinceName: String)
    data class GetAddressMappingDataByBarangay(val accountNumber: String, val value: String, val provinceName: String, val cityName:String)
    data class GetAddressMappingByProvince(val accountNumber: String)
    data class GetLocationsList(val accountNumber: String, val type: String, val value: String, val limit: Int, val skip: Int)

    fun getAddressMappingByProvince(accountNumber: String, value: String) : Observable<ArrayList<AddressMappingTypeData>>{
        /**
         * Because the repository call sits inside flatMap after subscribeOn(Schedulers.io()), it
         * runs on an IO thread at subscription time, not when this method is called.
         */
        return Observable.just(GetAddressMappingByProvince(accountNumber))
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The emitted holder carries only accountNumber, so this call reads the method
                // parameters directly rather than it, and value is never stored in the holder.
                mapAddressToPresentation(toLRepository.getAddressMappingByProvince(accountNumber, value))
            }
    }

    //FOR DRILLING UP ADDRESS
    fun getAddressMappingDrillUpByProvince(accountNumber: String, value: String) : Observable<ArrayList<AddressMappingDrillUpTypeData>>{
        // Drill-up version of the province lookup, built the same way but routed through
        // mapAddressDrillUpToPresentation.
        return Observable.just(GetAddressMappingByProvince(accountNumber))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapAddressDrillUpToPresentation(toLRepository.getAddressMappingDrillUpByProvince(accountNumber, value))
            }
    }

    /**
     * City level of the address lookup, where provinceName narrows the query and all three values
     * travel through the holder into the repository call.
     */
    fun getAddressMappingByCity(accountNumber: String, value: String, provinceName: String) : Observable<ArrayList<AddressMappingTypeData>>{
        return Observable.just(GetAddressMappingDataByCity(accountNumber, value, provinceName))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapAddressToPresentation(toLRepository.getAddressMappingByCity(it.accountNumber, it.value, it.provinceName))
            }
    }

    //FOR DRILLING UP ADDRESS
    fun getAddressMappingDrillUpByCity(accountNumber: String, value: String, provinceName: String) : Observable<ArrayList<AddressMappingDrillUpTypeData>>{
        // Drill-up version of the city lookup, with the same arguments and the drill-up mapper.
        return Observable.just(GetAddressMappingDataByCity(accountNumber, value, provinceName))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapAddressDrillUpToPresentation(toLRepository.getAddressMappingDrillUpByCity(it.accountNumber, it.value, it.provinceName))
            }
    }

    fun getAddressMappingByBarangay(accountNumber: String, value: String, provinceName: String, cityName: String) : Observable<ArrayList<AddressMappingTypeData>>{
        return Observable.just(GetAddressMappingDataByBarangay(accountNumber, value, provinceName, cityName))
            .subscribeOn(Schedulers.io())
            .flatMap {
                // The holder's cityName is passed before provinceName here, the reverse of this
                // method's own parameter order, so the repository signature must be checked before
                // reordering anything.
                mapAddressToPresentation(toLRepository.getAddressMappingByBarangay(it.accountNumber, it.value, it.cityName, it.provinceName))
            }
    }

    /**
     * limit and skip are forwarded unchanged to the repository, so any paging arithmetic is left
     * to the caller.
     */
    fun getLocationsList(accountNumber: String, type: String, value: String, limit: Int, skip: Int):Observable<ArrayList<LocationMappingResultsData>>{
        return Observable.just(GetLocationsList(accountNumber, type, value, limit, skip))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapLocationToPresentation(toLRepository.getLocationsList(it.accountNumber, it.type, it.value, it.limit, it.skip))
            }
    }

    /**
     * Unpaged building-name request, with value passed through as a Long.
     */
    fun getBuildingList(accountNumber:String, value: Long):Observable<ArrayList<String>>{

        return Observable.just(GetBuildingListData(accountNumber,value))
                    .subscribeOn(Schedulers.io())
                    .flatMap {
                        mapToPresentation(toLRepository.requestBuildingList(it.accountNumber, it.value))
                    }
    }

    /**
     * Makes no repository call and always emits a two-entry list with "--" first and then bldg;
     * for example, "Tower 1" gives ["--", "Tower 1"]. The "All" passed into BuildingData is never
     * read here.
     */
    fun getBuildingListOnLoad(bldg: String): Observable<ArrayList<String>>{
        return Observable.just(GetBuildingList(BuildingData(bldg,"All")))
            .subscribeOn(Schedulers.io())
            .flatMap {
                    val buildingList = ArrayList<String>()
                    buildingList.add("--")
                    buildingList.add(it.value.building)
                    Observable.just(buildingList)
            }
    }

    /**
     * Overload without a page, calling the two-argument requestBuildingListByCity.
     */
    fun getBuildingListByCity(accountNumber:String, value: Long):Observable<ArrayList<String>>{
        return Observable.just(GetBuildingListData(accountNumber,value))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapToPresentation(toLRepository.requestBuildingListByCity(it.accountNumber, it.value))
            }
    }

    /**
     * Paged overload, which forwards page through GetBuildingListDataPage to the three-argument
     * repository call.
     */
    fun getBuildingListByCity(accountNumber:String, value: Long, page: Int):Observable<ArrayList<String>>{
        return Observable.just(GetBuildingListDataPage(accountNumber,value,page))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapToPresentation(toLRepository.requestBuildingListByCity(it.accountNumber, it.value, it.page))
            }
    }

    /**
     * Paged request that yields names only.
     */
    fun getBuildingListByPage(accountNumber:String, value: Long, page: Int):Observable<ArrayList<String>>{
        return Observable.just(GetBuildingListDataPage(accountNumber,value,page))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapToPresentation(toLRepository.requestBuildingListByPage(it.accountNumber, it.value, it.page))
            }
    }

    /**
     * Makes the same repository call as getBuildingListByPage but keeps floors by using
     * mapBuildingToPresentation.
     */
    fun getBuildingListWithFloorsByPage(accountNumber:String, value: Long, page: Int):Observable<ArrayList<BuildingMappingData>>{
        return Observable.just(GetBuildingListDataPage(accountNumber,value,page))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapBuildingToPresentation(toLRepository.requestBuildingListByPage(it.accountNumber, it.value, it.page))
            }
    }

    /**
     * Unpaged province request that yields names only.
     */
    fun getBuildingListByProvince(accountNumber:String, value: Long):Observable<ArrayList<String>>{
        return Observable.just(GetBuildingListData(accountNumber,value))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapToPresentation(toLRepository.requestBuildingListByProvince(it.accountNumber, it.value))
            }
    }

    /**
     * Paged province overload that yields names only.
     */
    fun getBuildingListByProvince(accountNumber:String, value: Long, page: Int):Observable<ArrayList<String>>{
        return Observable.just(GetBuildingListDataPage(accountNumber,value,page))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapToPresentation(toLRepository.requestBuildingListByProvince(it.accountNumber, it.value, it.page))
            }
    }

    /**
     * Unpaged province request that keeps each building's floors.
     */
    fun getBuildingListWithFloorsByProvince(accountNumber:String, value: Long):Observable<ArrayList<BuildingMappingData>>{
        return Observable.just(GetBuildingListData(accountNumber,value))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapBuildingToPresentation(toLRepository.requestBuildingListByProvince(it.accountNumber, it.value))
            }
    }

    /**
     * Paged province request that keeps each building's floors.
     */
    fun getBuildingListWithFloorsByProvince(accountNumber:String, value: Long, page: Int):Observable<ArrayList<BuildingMappingData>>{
        return Observable.just(GetBuildingListDataPage(accountNumber,value,page))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapBuildingToPresentation(toLRepository.requestBuildingListByProvince(it.accountNumber, it.value, it.page))
            }
    }

    /**
     * Unpaged city request that keeps each building's floors.
     */
    fun getBuildingListWithFloorsByCity(accountNumber:String, value: Long):Observable<ArrayList<BuildingMappingData>>{
        return Observable.just(GetBuildingListData(accountNumber,value))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapBuildingToPresentation(toLRepository.requestBuildingListByCity(it.accountNumber, it.value))
            }
    }

    /**
     * Paged city request that keeps each building's floors.
     */
    fun getBuildingListWithFloorsByCity(accountNumber:String, value: Long, page: Int):Observable<ArrayList<BuildingMappingData>>{
        return Observable.just(GetBuildingListDataPage(accountNumber,value,page))
            .subscribeOn(Schedulers.io())
            .flatMap {
                mapBuildingToPresentation(toLRepository.requestBuildingListByCity(it.accountNumber, it.value, it.page))
            }
    }

    companion object {
        /**
         * Builds the use case with ToLRepositoryImpl.create(context), so callers without their own
         * repository only need a Context.
         */
        fun create(context: Context): GetBuildingListUseCase{
            return GetBuildingListUseCase(ToLRepositoryImpl.create(context))
        }
    }
}
