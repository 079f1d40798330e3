/*
 * Backs a screen where the user picks a new service address. It looks up province, city and
 * barangay entries from a location service, pages through building lists into LiveData, turns a
 * comma-separated floor string into a sorted floor list, and fills address fields from the account
 * record stored for the current user. Requests are Rx chains held in one CompositeDisposable, and
 * their callbacks drive the attached view through progress and select calls. Lists and address
 * fields are published as pairs of a private mutable holder and a read-only LiveData.
 * onAttachedView must run before results arrive, and onDettachedView clears pending requests and
 * drops the view.
 */
package ph.com.talribex.globeathome.serviceability.presentation.presenter

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.base.kt.BBAppPresenter
import ph.com.talribex.globeathome.constants.Settings
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.model.Error
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.ServiceErrorType
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlanData
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResponse
import ph.com.talribex.globeathome.serviceability.domain.entity.AvailablePlansResults
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingMappingData
import ph.com.talribex.globeathome.serviceability.domain.entity.UpgradePlanData
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetBuildingListUseCase
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetPlansBuildingUseCase
import ph.com.talribex.globeathome.serviceability.presentation.activity.GemaLocationApiService
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.model.OtherAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.view.ChooseANewLocationFormView
import retrofit2.HttpException
import java.util.Locale

/**
 * Normally built through create in the companion, which supplies the account number and
 * installation address for the current user. context must be an AppCompatActivity, because the
 * error dialogs cast it to reach its fragment manager.
 */
class ChooseANewLocationFormPresenter(
        private val context: Context,
        private val accountNumber: String,
        private val currentAddress: String,
        private val getPlansBuildingUseCase: GetPlansBuildingUseCase,
        private val getBuildingListUseCase: GetBuildingListUseCase) : BBAppPresenter<ChooseANewLocationFormView> {
    /**
     * Set in onAttachedView and cleared in onDettachedView. While it is null, callbacks that use
     * ?. do nothing and those that use !! throw.
     */
    private var view: ChooseANewLocationFormView? = null
    /**
     * Holds every request this presenter starts, so onDettachedView can cancel them all with one
     * clear call. It is lazy, so it is created on first use.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * true shows the building address form and false shows the house address form. It is set only
     * through showHouseDetailsForm.
     */
    private var _showBuildingAddress = MutableLiveData<Boolean>()
    val showBuildingAddress: LiveData<Boolean> = _showBuildingAddress
    /**
     * Receives a building list only once all pages of a query are gathered. It gets an empty list
     * when the query finds nothing or its first page fails.
     */
    private var _buildingList = MutableLiveData<ArrayList<BuildingMappingData>>()
    var buildingList: LiveData<ArrayList<BuildingMappingData>> = _buildingList
    /**
     * Accumulates pages during a paged building fetch. The first full page is stored here, later
     * pages are appended, and the whole list is then copied to _buildingList.
     */
    private var _building = MutableLiveData<ArrayList<BuildingMappingData>>()
    private var _currentRegisteredLocation = MutableLiveData<String>()
    var currentRegisteredLocation: LiveData<String> = _currentRegisteredLocation
    private val _province = MutableLiveData<String>()
    val province: LiveData<String> = _province
    var module = ServiceModule.TOL.name
    /**
     * A page whose size equals this value is taken to mean more pages may follow, so it triggers a
     * fetch of the next page.
     */
    var pageLimit = Settings.PAGE_LIMIT_BUILDING
    private val _city = MutableLiveData<String>()
    val city: LiveData<String> = _city
    private val _street = MutableLiveData<String>()
    val street: LiveData<String> = _street
    private val _postal = MutableLiveData<String>()
    val postal: LiveData<String> = _postal
    private val _house_number = MutableLiveData<String>()
    val house_number: LiveData<String> = _house_number
    private val _bldg_name = MutableLiveData<String>()
    val bldg_name: LiveData<String> = _bldg_name
    /**
     * Floors as shown to the user, built by getBuildingFloor with lettered floors first and
     * numbered ones after.
     */
    private var _floorList = MutableLiveData<ArrayList<String>>()
    var floorList: LiveData<ArrayList<String>> = _floorList
    /**
     * Scratch list of the raw floor tokens from the last getBuildingFloor call, before they are
     * split by kind and sorted.
     */
    private var _floors = MutableLiveData<ArrayList<String>>()
    private val _floor = MutableLiveData<String>()
    val floor: LiveData<String> = _floor
    private val _actionBarTitle = MutableLiveData<String>()
    val actionBarTitle: LiveData<String>
        get() = _actionBarTitle

    /**
     * Walks up from a chosen city or province to its parent entries. Type "city" asks for mappings
     * of value within provinceName, and any other type asks by province. An empty result only
     * records analytics. For cities, several matches make the user pick a district, while a single
     * match is selected as a province or a city according to its type.
     */
    fun getAddressMapping(type: String, value: String, provinceName: String) {
        if (type == "city") {
            this.compositeDisposable.add(getBuildingListUseCase.getAddressMappingDrillUpByCity(LoginStatePrefs.getCurrentUserId(), value, provinceName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        view?.showProgressBar()
                    }
                    .doFinally {
                        // doFinally hides the bar on success, on error and on disposal alike.
                        view?.hideProgressBar()
                    }
                    .subscribe({
                        if (it.isEmpty()) {
                            view?.addAnalytics()
                        } else {
                            // Example: two districts share the name, so showMappingDistrict
                            // receives both entries and nothing is selected until the user
                            // chooses.
                            if (it.count() > 1) {
                                view?.showMappingDistrict(it)
                            } else {
                                it.map { data ->
                                    if (data.type == "province") {
                                        view?.selectMappingProvince(mapToGemaLocationData(data.psgc_code, data.type, data.name))
                                    } else if (data.type == "city") {
                                        view?.selectMappingCity(mapToGemaLocationData(data.psgc_code, data.type, data.name))
                                    }

                                    // For a city entry that carries a parent province,
                                    // selectMappingCity runs first and selectMappingProvince
                                    // follows for the parent.
                                    data.province?.let {
                                        view?.selectMappingProvince(mapToGemaLocationData(data.province.psgc_code, data.province.type, data.province.name))
                                    }
                                }
                            }
                        }
                    }, {
                        view?.showErrorDialog(it)
                    }))
        } else {
            this.compositeDisposable.add(getBuildingListUseCase.getAddressMappingDrillUpByProvince(LoginStatePrefs.getCurrentUserId(), value)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        view?.showProgressBar()
                    }
                    .doFinally {
                        view?.hideProgressBar()
                    }
                    .subscribe({
                        if (it.isEmpty()) {
                            view?.addAnalytics()
                        } else {
                            // Each entry of type province is passed to selectMappingProvince in
                            // list order; entries of other types are ignored.
                            it.map { data ->
                                if (data.type == "province") {
                                    view?.selectMappingProvince(mapToGemaLocationData(data.psgc_code, data.type, data.name))
                                }
                            }
                        }
                    }, {
                        view?.showErrorDialog(it)
                    }))
        }
    }

    /**
     * Loads the barangays of cityCode on the io scheduler and selects the first one returned. A
     * null cityCode throws at !! before any request is made, and an empty result selects nothing.
     */
    fun getBrgyByName(cityCode: String?) {
        compositeDisposable.add(GemaLocationApiService.create().barangays(cityCode!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgressBar()
                }
                .doFinally {
                    view?.hideProgressBar()
                }
                .subscribe({ result ->
                    if (result.isEmpty()) {
                        return@subscribe
                    }
                    // The return@subscribe inside the first iteration ends the callback, so only
                    // result[0] is selected and the remaining barangays are not visited.
                    result.map { brgy ->
                        view!!.selectBrgy(result[0])
                        return@subscribe
                    }
                }, { throwable ->
                    if (ResponseUtil.isNetworkError(throwable)) {
                        val activity = context as AppCompatActivity
                        DialogUtils.showNetworkError(activity, activity.supportFragmentManager)
                    } else {
                        val activity = context as AppCompatActivity
                        DialogUtils.showRequestError(activity, activity.supportFragmentManager)
                    }
                }))
    }

    /**
     * Turns a comma-separated floor string into _floorList. Empty tokens and ALL (in any case) are
     * dropped; non-numeric floors come first in string order, and numeric floors follow in numeric
     * order. Example: "ALL,10,B1,3,,G" gives B1, G, 3, 10. A null or empty string publishes an
     * empty list.
     */
    fun getBuildingFloor(floors: String?) {
        // Both lists are reset first, so floors from a previously chosen building never mix into
        // the new result.
        _floors.value = ArrayList()
        _floorList.value = ArrayList()
        val alphaArr = ArrayList<String>()
        val intArr = ArrayList<Int>()
        val floorArr = ArrayList<String>()
        floors?.split(",")?.map {
            if (it.isNotEmpty() && !it.equals("ALL", ignoreCase = true)) _floors.value?.add(it)
        }

        if (!_floors.value.isNullOrEmpty()) {
            // Only tokens made entirely of digits count as numbers, so "3" sorts as a number while
            // "3A" stays with the lettered floors. Sorting as integers keeps 10 after 3, where
            // string order would put it first.
            intArr.addAll(_floors.value!!.filter { it.all { it2 -> it2.isDigit() } }.map { it.toInt() })
            alphaArr.addAll(_floors.value!!.filter { !it.all { it2 -> it2.isDigit() } })

            if (alphaArr.size > 1) {
                alphaArr.sortBy { it -> it }
            }

            floorArr.addAll(alphaArr)

            if (intArr.size > 1) {
                intArr.sortBy { it -> it }
            }

            floorArr.addAll(intArr.map { it.toString() })
        }

        _floorList.value = floorArr
    }

    /**
     * Starts a paged building fetch for a barangay at page 1 and shows the progress bar. A full
     * page seeds _building and asks for page 2; an empty page publishes empty lists; a shorter
     * page is published directly as the whole list. Example with pageLimit 20: 20 results lead to
     * a fetch of page 2, while 7 results finish at once.
     */
    fun getBuildingNames(barangayId: Long) {
        compositeDisposable.add(getBuildingListUseCase.getBuildingListWithFloorsByPage(LoginStatePrefs.getCurrentUserId(), barangayId, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgressBar()
                }
                .subscribe({ results ->
                    if (results.count().equals(pageLimit)) {
                        _building.value = results
                        // The progress bar stays shown; the later-page overload hides it when the
                        // chain ends.
                        getBuildingNames(barangayId, 2)
                    } else if (results.count().equals(0)) {
                        _building.value = ArrayList()
                        _buildingList.value = ArrayList()
                        view?.hideProgressBar()
                    } else {
                        view?.hideProgressBar()
                        _buildingList.value = results
                    }
                }, {
                    //on error
                    _building.value = ArrayList()
                    // A failed first page still publishes an empty list, so observers receive a
                    // value, and the progress bar is hidden.
                    _buildingList.value = ArrayList()
                    view?.hideProgressBar()
                }))
    }

    /**
     * Fetches one later page and appends it to _building, which the first-page call has set. A
     * full page recurses to page + 1; anything shorter ends the chain by publishing everything
     * gathered. Example with pageLimit 20: pages of 20, 20 and 5 publish a list of 45.
     */
    fun getBuildingNames(barangayId: Long, page: Int) {
        compositeDisposable.add(getBuildingListUseCase.getBuildingListWithFloorsByPage(LoginStatePrefs.getCurrentUserId(), barangayId, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    _building.value!!.addAll(results)
                    if (results.count().equals(pageLimit)) {
                        getBuildingNames(barangayId, page + 1)
                    } else {
                        view?.hideProgressBar()
                        _buildingList.value = _building.value
                    }
                }, {
                    //on error
                    view?.hideProgressBar()
                    // When a later page fails, the pages already gathered are still published, so
                    // the list holds only what arrived before the failure.
                    _buildingList.value = _building.value
                }))
    }

    /**
     * Same paging scheme as getBuildingNames, keyed by city. The first request passes no page
     * number, and pages from 2 onward go through the private overload.
     */
    fun getBuildingNamesByCity(cityId: Long) {
        compositeDisposable.add(getBuildingListUseCase.getBuildingListWithFloorsByCity(LoginStatePrefs.getCurrentUserId(), cityId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgressBar()
                }
                .subscribe({ results ->
                    if (results.count().equals(pageLimit)) {
                        _building.value = results
                        getBuildingNamesByCity(cityId, 2)
                    } else if (results.count().equals(0)) {
                        _building.value = ArrayList()
                        _buildingList.value = ArrayList()
                        view?.hideProgressBar()
                    } else {
                        view?.hideProgressBar()
                        _buildingList.value = results
                    }
                }, {
                    //on error
                    _building.value = ArrayList()
                    _buildingList.value = ArrayList()
                    view?.hideProgressBar()
                }))
    }

    /**
     * Later-page step for city queries. It appends to _building and recurses for as long as pages
     * come back full.
     */
    private fun getBuildingNamesByCity(cityId: Long, page: Int) {
        compositeDisposable.add(getBuildingListUseCase.getBuildingListWithFloorsByCity(LoginStatePrefs.getCurrentUserId(), cityId, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ results ->
                    _building.value!!.addAll(results)
                    if (results.count().equals(pageLimit)) {
                        getBuildingNamesByCity(cityId, page + 1)
                    } else {
                        view?.hideProgressBar()
                        _buildingList.value = _building.value
                    }
                }, {
                    //on error
                    view?.hideProgressBar()
                    _buildingList.value = _building.value
                }))
    }

    /**
     * Same paging scheme keyed by province. On a failed first page, the progress bar is hidden
     * before the empty lists are published.
     */
    fun getBuildingNamesByProvince(provinceId: Long) {
        compositeDisposable.add(getBuildingListUseCase.getBuildingListWithFloorsByProvince(LoginStatePrefs.getCurrentUserId(), provinceId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgressBar()
                }
                .subscribe({ results ->
                    if (results.count().equals(pageLimit)) {
                        _building.value = results
                        getBuildingNamesByProvince(provinceId, 2)
                    } else if (results.count().equals(0)) {
                        _building.value = ArrayList()
                        _buildingList.value = ArrayList()
                        view?.hideProgressBar()
                    } else {
                        view?.hideProgressBar()
                        _buildingList.value = results
                    }
                }, {
                    //on error
                    view?.hideProgressBar()
                    _building.value = ArrayList()
                    _buildingList.value = ArrayList()
                }))
    }

    /**
     * Later-page step for province queries. It also calls showProgressBar when each page is
     * subscribed, and the bar is hidden once the last page or an error arrives.
     */
    fun getBuildingNamesByProvince(provinceId: Long, page: Int) {
        compositeDisposable.add(getBuildingListUseCase.getBuildingListWithFloorsByProvince(LoginStatePrefs.getCurrentUserId(), provinceId, page)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgressBar()
                }
                .subscribe({ results ->
                    _building.value!!.addAll(results)
                    if (results.count().equals(pageLimit)) {
                        getBuildingNamesByProvince(provinceId, page + 1)
                    } else {
                        view?.hideProgressBar()
                        _buildingList.value = _building.value
                    }
                }, {
                    //on error
                    view?.hideProgressBar()
                    _buildingList.value = _building.value
                }))
    }

    /**
     * Looks up the cities of provinceCode and selects every city whose name contains the given
     * name, ignoring case. Before the request, names containing SAN JUAN become SAN JUAN CITY, and
     * names containing any gemaFlagExcludeBldg entry or THE FORT become TAGUIG CITY; later checks
     * win when several match. A null provinceCode throws before the request, and a null city sends
     * it but selects nothing.
     */
    fun getCityByName(city: String?, provinceCode: String?) {
        var nameToUpperCase: String? = city
        val gemaFlagExcludeBldg = arrayOf("BONIFACIO GLOBAL", "BGC", "GLOBAL CITY")
        if (city != null) {
            if (city.toUpperCase(Locale.getDefault()).contains("SAN JUAN")) {
                nameToUpperCase = "SAN JUAN CITY"
            }

            // Example: "Bonifacio Global City" upper-cases to contain BONIFACIO GLOBAL, so the
            // search term becomes TAGUIG CITY.
            if (city.toUpperCase(Locale.getDefault()).contains(gemaFlagExcludeBldg[0])
                    || city.toUpperCase(Locale.getDefault()).contains(gemaFlagExcludeBldg[1])
                    || city.toUpperCase(Locale.getDefault()).contains(gemaFlagExcludeBldg[2])) {
                nameToUpperCase = "TAGUIG CITY"
            }

            if (city.toUpperCase(Locale.getDefault()).contains("THE FORT")) {
                nameToUpperCase = "TAGUIG CITY"
            }
        }

        compositeDisposable.add(GemaLocationApiService.create().cities(provinceCode!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgressBar()
                }
                .doFinally {
                    view?.hideProgressBar()
                }
                .subscribe({ result ->
                    if (result.isEmpty()) return@subscribe
                    // Each city whose upper-cased name contains the upper-cased term is passed to
                    // selectCity, so several matches mean several calls in list order.
                    result.map { data ->
                        nameToUpperCase?.let {
                            if (data.name.toUpperCase(Locale.getDefault()).contains(it.toUpperCase(Locale.getDefault()))) {
                                view!!.selectCity(data)
                            }
                        }
                    }
                }, { throwable ->
                    if (ResponseUtil.isNetworkError(throwable)) {
                        val activity = context as AppCompatActivity
                        DialogUtils.showNetworkError(activity, activity.supportFragmentManager)
                    } else {
                        val activity = context as AppCompatActivity
                        DialogUtils.showRequestError(activity, activity.supportFragmentManager)
                    }
                }))
    }

    /**
     * Searches all boundaries the service returns and selects each one whose name contains the
     * given name, ignoring case. A name containing NCR is searched as METRO MANILA. A null name
     * throws NullPointerException at once, before any request.
     */
    fun getProvinceByName(province: String?) {
        var name: String? = ""
        if (province != null) {
            name = province
            if (province.contains("NCR")) {
                name = "METRO MANILA"
            }
        } else {
            throw NullPointerException()
        }
        compositeDisposable.add(GemaLocationApiService.create().boundaries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showProgressBar()
                }
                .doFinally {
                    view?.hideProgressBar()
                }
                .subscribe({ result ->
                    if (result.isEmpty()) return@subscribe
                    result.map { data ->
                        if (data.name.toUpperCase(Locale.getDefault()).contains(name!!.toUpperCase(Locale.getDefault()))) {
                            view!!.selectProvince(data)
                        }
                    }
                }, { throwable ->
                    if (ResponseUtil.isNetworkError(throwable)) {
                        val activity = context as AppCompatActivity
                        DialogUtils.showNetworkError(activity, activity.supportFragmentManager)
                    } else {
                        val activity = context as AppCompatActivity
                        DialogUtils.showRequestError(activity, activity.supportFragmentManager)
                    }
                }))
    }

    /**
     * id must be a decimal number, because it is parsed with toLong; the path list starts empty.
     */
    fun mapToGemaLocationData(id: String, type: String, name: String): GemaLocationData {
        return GemaLocationData(id.toLong(), type, name, ArrayList<GemaPath>())
    }

    /**
     * Builds one OtherAvailablePlanData per plan in input order, each starting unselected. The
     * price text is formatted from the x_mo_x resource with price and data allocation. An
     * UpgradePlanData carries the plan's ids and details, with the price as text.
     */
    private fun mapToOtherAvailablePlanData(data: List<AvailablePlanData>): List<OtherAvailablePlanData> {
        val availablePlan = ArrayList<OtherAvailablePlanData>()
        data.map { plans ->
            val title = plans.planTitle
            val name = plans.planName
            val speedDescription = plans.speedDescription
            val priceDescription = plans.priceDescription
            val speed = plans.speed
            val uom = plans.uom
            val price = context.resources.getString(R.string.x_mo_x, plans.price, plans.dataAllocation)
            val dataAllocation = plans.dataAllocation
            val isBolt = plans.isBolt
            val addOn = plans.addon
            val tech = plans.tech
            val upgrade = UpgradePlanData(plans.mpid, plans.lpid, plans.guettaid, plans.serviceType, plans.planName, plans.speedDescription, plans.planImage, plans.planTitle, plans.price.toString(),
                    plans.speed, plans.dataAllocation, plans.uom, plans.mrf, plans.baseUrl, plans.addon)
            availablePlan.add(OtherAvailablePlanData(false, title, name, speedDescription, priceDescription, speed, uom, price, dataAllocation, isBolt, addOn, tech, upgrade))
        }
        return availablePlan
    }

    /**
     * Flattens the current plan and the other plans into one view model. speedDescription is
     * assembled here rather than read from the plan: speed 50, uom Mbps and allocation 1TB give
     * "Up to 50Mbps, 1TB Monthly Internet allowance". The plan's own speedDescription travels
     * separately as speedDesc.
     */
    fun mapToPresentation(results: AvailablePlansResults, creditLimit: String?, metaDate: String): ChooseAvailablePlanData {
        val isSchedule = results.isSchedule
        val title = results.currentPlan.title
        val name = results.currentPlan.name
        val speedDescription = "Up to " + results.currentPlan.speed + results.currentPlan.uom + ", " + results.currentPlan.dataAllocation + " Monthly Internet allowance"
        val priceDescription = results.currentPlan.priceDescription
        val message = results.message
        val isCurrentPlanAvailable = results.isCurrentPlanAvailable
        val speedDesc = results.currentPlan.speedDescription
        val speed = results.currentPlan.speed
        val uom = results.currentPlan.uom
        val dataAllocPrice = context.resources.getString(R.string.x_mo_x, results.currentPlan.price, results.currentPlan.dataAllocation)
        val rawDataAllocation = results.currentPlan.dataAllocation
        // mrf is the current price as plain text, the same price that is formatted into
        // dataAllocPrice above.
        val mrf = results.currentPlan.price.toString()
        val tech = results.currentPlan.tech
        val otherAvailablePlansData = mapToOtherAvailablePlanData(results.otherAvailablePlans)
        return ChooseAvailablePlanData(metaDate, isSchedule, title, name, speedDescription, priceDescription, message, isCurrentPlanAvailable, speedDesc, speed, uom, dataAllocPrice, creditLimit,
                rawDataAllocation, mrf, tech, otherAvailablePlansData)
    }

    /**
     * Shows the plans page when the current plan is available or at least one other plan exists.
     * Otherwise the no-plans page gets ADD_ON_DEVICE when the current allocation contains UNLI in
     * any case, and GET_MORE_DATA when it does not. Null results show the no-plans page with its
     * default type.
     */
    private fun showAvailablePlansPage(metaData: String, results: AvailablePlansResults?) {
        if (results != null) {
            if (results.isCurrentPlanAvailable || !results.otherAvailablePlans.isNullOrEmpty()) {
                view!!.showAvailablePlansPage(mapToPresentation(results, results.creditLimit, metaData))
            } else {
                if (results.currentPlan.dataAllocation.toUpperCase(Locale.getDefault()).contains("UNLI")) {
                    view!!.showNoAvailablePlansPage(ServiceErrorType.ADD_ON_DEVICE)
                } else {
                    view!!.showNoAvailablePlansPage(ServiceErrorType.GET_MORE_DATA)
                }
            }
        } else {
            view!!.showNoAvailablePlansPage()
        }
    }

    private fun showBuildingAddress() {
        _showBuildingAddress.value = true
    }

    fun showCurrentRegisteredLocation(context: Context) {
        _currentRegisteredLocation.value = context.resources.getString(R.string.your_current_registered_location_x, currentAddress)
    }

    /**
     * Shows the generic request error dialog, casting context to AppCompatActivity for its
     * fragment manager.
     */
    private fun showGenericError() {
        val activity = context as AppCompatActivity
        DialogUtils.showRequestError(activity, activity.supportFragmentManager)
    }

    private fun showHouseAddress() {
        _showBuildingAddress.value = false
    }

    /**
     * With the default id of 0, or any id other than rb_building, the house address form is
     * shown.
     */
    fun showHouseDetailsForm(id: Int = 0) {
        when (id) {
            R.id.rb_building -> { showBuildingAddress() }
            else -> { showHouseAddress() }
        }
    }

    /**
     * Only an error whose message equals the text below leads to the no-plans page. Any other
     * message shows the error dialog for the original throwable.
     */
    private fun validateErrorResponse(throwable: Throwable, error: Error) {
        when (error.message!!) {
            "Cannot read property 'price' of null" -> { view!!.showNoAvailablePlansPage() }
            else -> {
                view!!.showErrorDialog(throwable)
            }
        }
    }

    /**
     * Passes the results straight to showAvailablePlansPage; metaData reaches the presentation
     * model unchanged.
     */
    private fun validateResponseResults(metaData: String, results: AvailablePlansResults?) {
        showAvailablePlansPage(metaData, results)
    }

    /**
     * Routes a failed plans request. For an HTTP error, the error body is parsed with Gson as
     * AvailablePlansResponse and its error is checked by validateErrorResponse; a missing body or
     * error throws NullPointerException. The no-other-plans and no-price exceptions show the
     * no-plans page, while the no-available-plans exception and any other throwable show the error
     * dialog.
     */
    private fun verifyError(throwable: Throwable) {
        if (throwable is HttpException) {
            // string() consumes the error body, so it can be read only once for this response.
            val response = (throwable.response()?.errorBody() ?: throw NullPointerException()).string()
            val error = Gson().fromJson(response, AvailablePlansResponse::class.java).error?: throw NullPointerException()
            validateErrorResponse(throwable, error)
        } else if (throwable is NoAvailablePlansResultsException) {
            view!!.showErrorDialog(throwable)
        } else if (throwable is NoOtherAvailablePlansResultsException) {
            view!!.showNoAvailablePlansPage()
        } else if (throwable is NoPricePlansResultsException) {
            view!!.showNoAvailablePlansPage()
        } else {
            view!!.showErrorDialog(throwable)
        }
    }

    override fun onAttachedView(view: ChooseANewLocationFormView) {
        this.view = view
    }

    /**
     * clear cancels pending requests but leaves the composite usable, so the same presenter can be
     * attached again and start new requests.
     */
    override fun onDettachedView() {
        compositeDisposable.clear()
        this.view = null
    }

    /**
     * Reloads the address fields from the stored account record in this order. Province and city
     * catch and log their own failures, but the later getters throw when no record exists. In that
     * case refresh stops at getStreet, and the postal, house number, building and floor fields
     * keep their old values.
     */
    fun refresh() {
        getProvince()
        getCity()
        getStreet()
        getPostal()
        getHouseNumber()
        getBuildingName()
        getFloor()
    }

    private fun getBuildingName(){
        // Throws at !! when no account record is stored for the current user.
        val accountDetails = getAccountDetailsData()!!
        _bldg_name.value = accountDetails.installationAddressData.bldg_name
    }

    private fun getCity() {
        try {
            val accountDetails = getAccountDetailsData()
            when (accountDetails) {
                null -> throw NullPointerException()
                else -> {
                    // A trimmed city shorter than two characters is published as empty. Example: "
                    // x " trims to "x", one character, and becomes ""; " Makati " becomes
                    // "Makati".
                    _city.value = when (true) {
                        accountDetails.installationAddressData.town_city.trim().length < 2 -> ""
                        else -> accountDetails.installationAddressData.town_city.trim()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the account record stored for the current user id. The result is nullable, and each
     * getter above checks it before use.
     */
    private fun getAccountDetailsData(): AccountDetailsData?{
        return AccountDetailsDao.createAccountDetailsDaoInstance().getAccountDetails(LoginStatePrefs.getCurrentUserId())
    }

    private fun getFloor(){
        val accountDetails = getAccountDetailsData()
        when (accountDetails) {
            null -> throw NullPointerException()
            else -> _floor.value = accountDetails.installationAddressData.rm_flr_num
        }
    }

    private fun getHouseNumber(){
        val accountDetails = getAccountDetailsData()
        when (accountDetails) {
            null -> throw NullPointerException()
            else -> _house_number.value = accountDetails.installationAddressData.house_num
        }
    }

    private fun getPostal(){
        val accountDetails = getAccountDetailsData()
        when (accountDetails) {
            null -> throw NullPointerException()
            else -> _postal.value = accountDetails.installationAddressData.postal_cd
        }
    }

    private fun getProvince(){
        try {
            val accountDetails = getAccountDetailsData()
            when (accountDetails) {
                null -> throw NullPointerException()
                else -> {
                    // Same rule as getCity: trimmed values shorter than two characters are
                    // published as empty.
                    _province.value = when (true) {
                        accountDetails.installationAddressData.province.trim().length < 2 -> ""
                        else -> accountDetails.installationAddressData.province.trim()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getStreet(){
        val accountDetails = getAccountDetailsData()
        when (accountDetails) {
            null -> throw NullPointerException()
            else -> _street.value = accountDetails.installationAddressData.street_name
        }
    }

    /**
     * TOL and any unrecognized module get the location title, while UPGRADE_PLAN and MIGRATION
     * both get the information title. The argument is compared against the ServiceModule entry
     * names.
     */
    fun updateActionBarTitle(module: String) {
        _actionBarTitle.value = when (module) {
            ServiceModule.TOL.name -> {
                "Choose a new location"
            }
            ServiceModule.UPGRADE_PLAN.name -> {
                "Your Information"
            }
            ServiceModule.MIGRATION.name -> {
                "Your Information"
            }
            else-> {
                "Choose a new location"
            }
        }
    }

    companion object {
        /**
         * Builds the presenter for the current user. The account helper supplies the displayed
         * account number and the installation address, and both use cases are created from the
         * same context.
         */
        fun create(context: Context): ChooseANewLocationFormPresenter {
            val helper = AccountDetailsHelper.createInstance(context, LoginStatePrefs.getCurrentUserId())
            val getPlansBuildingUseCase = GetPlansBuildingUseCase.create(context)
            val getBuildingListUseCase = GetBuildingListUseCase.create(context)

            return ChooseANewLocationFormPresenter(context, helper.displayAccountNumber, helper.installationAddress,
                    getPlansBuildingUseCase, getBuildingListUseCase)
        }
    }
}
