/*
 * Presents a location-change form, exposing address fields as LiveData and fetching address
 * mappings, paged building lists and cities for an attached view. Field values come from the
 * account details stored for the current user ID in the login preferences. Remote calls are added
 * to one CompositeDisposable, so onDettachedView cancels them all. Each call shows the view's
 * progress bar while it runs and sends results or errors back on the main thread. Building pages
 * are gathered in a private list and published to buildingList only once paging stops.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.base.kt.BBAppPresenter
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaPath
import ph.com.talribex.globeathome.dao.AccountDetailsDao
import ph.com.talribex.globeathome.helper.AccountDetailsHelper
import ph.com.talribex.globeathome.http.model.AccountDetailsData
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetBuildingListUseCase
import ph.com.talribex.globeathome.serviceability.presentation.activity.GemaLocationApiService
import ph.com.talribex.globeathome.serviceability.presentation.view.ChooseANewLocationFormView

/**
 * Needs onAttachedView before view callbacks can reach anything, since every result is delivered
 * through the nullable view reference.
 */
class AtlasLocationFormPresenter(
    private val context: Context,
    private val currentAddress: String,
    private val getBuildingListUseCase: GetBuildingListUseCase
) :
    BBAppPresenter<ChooseANewLocationFormView> {
    /**
     * Set by onAttachedView and cleared by onDettachedView, which is why most callbacks use safe
     * calls.
     */
    private var view: ChooseANewLocationFormView? = null
    private val _showBuildingAddress = MutableLiveData<Boolean>()
    val showBuildingAddress: LiveData<Boolean>
        get() = _showBuildingAddress
    /**
     * Holds the final building list seen by observers, written once per paging run or on error.
     */
    private var _buildingList: MutableLiveData<ArrayList<String>> = MutableLiveData()
    var buildingList: LiveData<ArrayList<String>> = _buildingList
    /**
     * Collects building names across pages; the paged getBuildingNames overload appends to it, so
     * the first-page call must seed it before any later page arrives.
     */
    private var _building: MutableLiveData<ArrayList<String>> = MutableLiveData()
    private val _currentRegisteredLocation = MutableLiveData<String>()
    var currentRegisteredLocation: LiveData<String> = _currentRegisteredLocation
    private val _province = MutableLiveData<String>()
    val province: LiveData<String>
        get() = _province
    private val _city = MutableLiveData<String>()
    val city: LiveData<String>
        get() = _city

    private val _street = MutableLiveData<String>()
    val street: LiveData<String>
        get() = _street

    private val _postal = MutableLiveData<String>()
    val postal: LiveData<String>
        get() = _postal

    private val _house_number = MutableLiveData<String>()
    val house_number: LiveData<String>
        get() = _house_number

    private val _bldg_name = MutableLiveData<String>()
    val bldg_name: LiveData<String>
        get() = _bldg_name

    private val _floor = MutableLiveData<String>()
    val floor: LiveData<String>
        get() = _floor

    private val _actionBarTitle = MutableLiveData<String>()
    val actionBarTitle: LiveData<String>
        get() = _actionBarTitle

    /**
     * Every request is added here so that clear() in onDettachedView disposes all pending
     * subscriptions together.
     */
    private val compositeDisposable by lazy { CompositeDisposable() }

    /**
     * Reads the stored account for the current user ID and may return null when none is stored.
     */
    private fun getAccountDetailsData(): AccountDetailsData? {
        return AccountDetailsDao.createAccountDetailsDaoInstance()
            .getAccountDetails(LoginStatePrefs.getCurrentUserId())
    }

    /**
     * A null account is turned into a NullPointerException that the catch swallows, leaving _city
     * unchanged. Trimmed names shorter than two characters publish "", so " Q " gives "" and "
     * Makati " gives "Makati".
     */
    private fun loadCity() {
        try {
            val accountDetailsData = getAccountDetailsData() ?: throw NullPointerException()
            val cityName = accountDetailsData.installationAddressData.town_city
            _city.value = if (cityName.trim().length < 2) "" else cityName.trim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Follows the same rules as loadCity for the province: a missing account is swallowed, and
     * names under two trimmed characters become "".
     */
    private fun loadProvince() {
        try {
            val accountDetailsData = getAccountDetailsData() ?: throw NullPointerException()
            val provinceName = accountDetailsData.installationAddressData.province
            _province.value = if (provinceName.trim().length < 2) "" else provinceName.trim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showBuildingAddress() {
        _showBuildingAddress.value = true
    }

    /**
     * Casts context to AppCompatActivity, so a presenter built with any other Context throws
     * ClassCastException here.
     */
    private fun showGenericError() {
        DialogUtils.showRequestError(
            context as AppCompatActivity,
            context.getSupportFragmentManager()
        )
    }

    private fun showHouseAddress() {
        _showBuildingAddress.value = false
    }

    /**
     * A type of "city" queries by city name plus provinceName. Any other type queries by province,
     * with value as the province name.
     */
    fun getAddressMapping(type: String, value: String, provinceName: String, code: String? = null) {
        val ldapUsername = LoginStatePrefs.getCurrentUserId()

        if (type == "city")
            compositeDisposable.add(
                getBuildingListUseCase.getAddressMappingByCity(ldapUsername, value, provinceName)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { view?.showProgressBar() }
                    .doFinally { view?.hideProgressBar() }
                    .subscribe(
                        { addressMappingData ->
                            if (addressMappingData.isNotEmpty()) {
                                // Each returned entry of type "city" calls selectMappingCity, so
                                // two matching entries select twice. Entries of other types are
                                // skipped. An empty response calls addAnalytics instead.
                                addressMappingData.forEach { data ->
                                    if (data.type == "city")
                                        view?.selectMappingCity(
                                            mapToGemaLocationData(
                                                data.radius,
                                                data.type,
                                                data.name
                                            )
                                        )
                                }
                            } else {
                                view?.addAnalytics()
                            }
                        }, {
                            view?.showErrorDialog(it)
                        }
                    )
            ) else compositeDisposable.add(
            getBuildingListUseCase.getAddressMappingByProvince(ldapUsername, value)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgressBar() }
                .doFinally { view?.hideProgressBar() }
                .subscribe(
                    { addressMappingData ->
                        if (addressMappingData.isNotEmpty()) {
                            // Matches the city branch, but only entries of type "province" reach
                            // selectMappingProvince.
                            addressMappingData.forEach { data ->
                                if (data.type == "province")
                                    view?.selectMappingProvince(
                                        mapToGemaLocationData(
                                            data.radius,
                                            data.type,
                                            data.name
                                        )
                                    )
                            }
                        } else {
                            view?.addAnalytics()
                        }
                    }, {
                        view?.showErrorDialog(it)
                    }
                )
        )
    }

    /**
     * Throws NullPointerException to the caller when no account is stored, unlike loadCity and
     * loadProvince, which catch it.
     */
    fun getBuildingName() {
        val accountDetailsData = getAccountDetailsData() ?: throw NullPointerException()

        val bldgName = accountDetailsData.installationAddressData.bldg_name
        _bldg_name.value = bldgName
    }

    // A full page holds 20 entries; a full page means more pages may follow.
    fun getBuildingNames(brgy: Long) {
        val ldapUsername = LoginStatePrefs.getCurrentUserId()

            // Always requests page 1. There is no doFinally, because the progress bar must stay
            // visible while later pages load; it is hidden only when paging ends or fails.
            compositeDisposable.add(getBuildingListUseCase.getBuildingListByPage(ldapUsername, brgy, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { view?.showProgressBar() }
                .subscribe({
                    // A page of any size other than 20 is the last one. The first page is then
                    // published directly, and an empty page gives an empty list.
                    if(it.size != 20) {
                        // An empty first page hides the progress bar and publishes an empty
                        // list.
                        if (it.size != 0) {
                            view?.hideProgressBar()
                            _buildingList.value = it
                        } else {
                            view?.hideProgressBar()
                            _buildingList.value = it
                        }
                    } else {
                        // A full first page seeds the accumulator and starts the chain at page 2.
                        // For example, 20 then 7 entries publishes 27 names.
                        _building.value = it
                        getBuildingNames(brgy, 2)
                    }
                },{
                    view?.hideProgressBar()
                    // A failed first page publishes an empty list.
                    _buildingList.value = ArrayList()

                    view?.showErrorDialog(it)
                }))
    }

    /**
     * Recurses page by page until a page holds fewer or more than 20 entries. It depends on
     * _building being non-null, so calling it without the first-page overload throws at the !!
     * below.
     */
    fun getBuildingNames(brgy: Long, page: Int) {
        val ldapUsername = LoginStatePrefs.getCurrentUserId()

        compositeDisposable.add(
            getBuildingListUseCase.getBuildingListByPage(ldapUsername, brgy, page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Appends in place to the list the first page stored, so page order is kept.
                    _building.value!!.addAll(it)

                    if (it.size == 20) {
                        getBuildingNames(brgy, page + 1)
                    } else {
                        view?.hideProgressBar()

                        _buildingList.value = _building.value
                    }
                }, {
                    // On failure, publishes whatever was gathered so far, for example 40 names
                    // after two full pages, and then shows the error.
                    view?.hideProgressBar()
                    _buildingList.value = _building.value

                    view?.showErrorDialog(it)
                })
        )
    }

    /**
     * Normalises known aliases before matching, so a later check overrides an earlier one when
     * both substrings appear.
     */
    fun getCityByName(cityName: String?, provinceCode: String?){
        var manualEncodeCityName = cityName

        // Map known aliases to the city names used by the location service
        if (cityName?.toUpperCase(Locale.getDefault()).toString()
                .contains("SAN JUAN")) {
            manualEncodeCityName =
                "SAN JUAN CITY"
        }
        // BGC, "Bonifacio Global" and "Global City" variants, and separately "The Fort", all map
        // to "TAGUIG CITY". Matching is by uppercase substring.
        if (cityName?.toUpperCase(Locale.getDefault()).toString()
                .contains("BONIFACIO GLOBAL")
            || cityName?.toUpperCase(Locale.getDefault()).toString().contains("BGC")
            || cityName?.toUpperCase(Locale.getDefault()).toString()
                .contains("GLOBAL CITY")
        ) {
            manualEncodeCityName =
                "TAGUIG CITY"
        } else if ((cityName?.toUpperCase(Locale.getDefault()).toString()
                .contains("THE FORT"))) {
            manualEncodeCityName = "TAGUIG CITY"
        }

        val gemaLAPIService = GemaLocationApiService.create()
        // provinceCode!! throws before any request when the code is null. The request runs on the
        // io scheduler and its results come back on the main thread.
        compositeDisposable.add(gemaLAPIService.cities(provinceCode!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.showProgressBar() }
            .doFinally { view?.hideProgressBar() }
            .subscribe({
                if (it.isNotEmpty()) {
                    // Every city whose uppercased name contains the normalised name is passed to
                    // selectCity. "San Juan" becomes "SAN JUAN CITY" and matches "San Juan City".
                    // A null cityName selects nothing.
                    it.forEach { city ->
                        if (manualEncodeCityName != null && city.name.toUpperCase(Locale.getDefault()).toString()
                                .contains(
                                    manualEncodeCityName?.toUpperCase(Locale.getDefault())
                                        .toString()
                                )
                        ) view!!.selectCity(city)
                    }
                }

            }, {
                // Network failures show the network dialog, and all other failures show the
                // generic request dialog. Both need context to be an AppCompatActivity.
                if (ResponseUtil.isNetworkError(it)) {
                    DialogUtils.showNetworkError(
                        context as AppCompatActivity, context.getSupportFragmentManager()
                    )
                } else {
                    DialogUtils.showRequestError(
                        context as AppCompatActivity, context.getSupportFragmentManager()
                    )
                }
            })
        )
    }

    /**
     * Like the other field loaders below, this throws NullPointerException when no account is
     * stored. It publishes the raw value without the trimming that loadCity applies.
     */
    fun loadFloor() {
        val accountDetailsData = getAccountDetailsData() ?: throw NullPointerException()

        val floor = accountDetailsData.installationAddressData.rm_flr_num
        _floor.value = floor
    }

    fun getHouseNumber() {
        val accountDetailsData = getAccountDetailsData() ?: throw NullPointerException()

        val houseNumber = accountDetailsData.installationAddressData.house_num
        _house_number.value = houseNumber
    }

    fun loadPostal() {
        val accountDetailsData = getAccountDetailsData() ?: throw NullPointerException()

        val postal = accountDetailsData.installationAddressData.postal_cd
        _postal.value = postal
    }

    fun loadStreet() {
        val accountDetailsData = getAccountDetailsData() ?: throw NullPointerException()

        val street = accountDetailsData.installationAddressData.street_name
        _street.value = street
    }

    /**
     * id must parse as a Long; a non-numeric radius string throws NumberFormatException. The path
     * list starts empty.
     */
    fun mapToGemaLocationData(id: String, type: String, name: String): GemaLocationData {

        return GemaLocationData(id.toLong(), type, name, ArrayList<GemaPath>())
    }

    override fun onAttachedView(view: ChooseANewLocationFormView) {
        this.view = view
    }

    /**
     * Clearing before dropping the view disposes pending requests, so their callbacks stop
     * reaching a view that is going away.
     */
    override fun onDettachedView() {
        compositeDisposable.clear()
        this.view = null
    }

    /**
     * Reloads only province and city. The other field loaders must be called separately.
     */
    fun refresh() {
        loadProvince()
        loadCity()
    }

    /**
     * Formats the registered-location string resource with the address taken at construction. It
     * uses the passed context rather than the stored one.
     */
    fun showCurrentRegisteredLocation(context: Context) {
        _currentRegisteredLocation.value = context.resources.getString(
            R.string.your_current_registered_location_x,
            currentAddress
        )
    }

    /**
     * Only R.id.rb_building shows the building form. The default 0 and any other id show the house
     * form.
     */
    fun showHouseDetailsForm(id: Int = 0) {
        when (id) {
            R.id.rb_building -> showBuildingAddress()
            else -> showHouseAddress()
        }
    }

    companion object {
        /**
         * currentAddress is read once here from the installation address of the current user.
         * Later changes to the account do not update it.
         */
        fun create(context: Context): AtlasLocationFormPresenter {
            val userName = LoginStatePrefs.getCurrentUserId()
            return AtlasLocationFormPresenter(
                context,
                AccountDetailsHelper.createInstance(context, userName).installationAddress,
                GetBuildingListUseCase.create(context)
            )
        }
    }

    /**
     * Compares the module string with enum names. UPGRADE_PLAN and MIGRATION give "Your
     * Information", while TOL and any unknown value give "Choose a new location".
     */
    fun updateActionBarTitle(module: String) {
        if (module == ServiceModule.TOL.name) {
            _actionBarTitle.value = "Choose a new location"
        } else if (module == ServiceModule.UPGRADE_PLAN.name || module == ServiceModule.MIGRATION.name) {
            _actionBarTitle.value = "Your Information"
        } else {
            _actionBarTitle.value = "Choose a new location"
        }
    }

}
