/*
 * Collects a house or building installation address for a profile-completion step and hands it to
 * a map-pinning screen. The presenter pushes the registered address through LiveData values, which
 * the observers copy into labels and fields. A province value starts an address-mapping lookup
 * that returns through selectMappingProvince and then selectMappingCity. Dropdown pickers answer
 * through onActivityResult, which clears the fields that depend on the pick. Each field edit or
 * radio change re-checks whether the continue button is enabled, and the click builds two
 * upper-cased address strings and starts AtlasMapLocationActivity.
 */
package ph.com.talribex.globeathome.atlas.longlat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import java.util.ArrayList
import java.util.Locale
import kotlinx.android.synthetic.main.activity_atlas_location_form.*
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.ActionEvent
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownBarangays
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownCities
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownProvinces
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationsListActivity
import ph.com.talribex.globeathome.custom.view.listener.setOnThrottleClickListener
import ph.com.talribex.globeathome.dao.AccountDao
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.ServiceErrorType
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpTypeData
import ph.com.talribex.globeathome.serviceability.presentation.activity.AddressType
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.view.ChooseANewLocationFormView
import ph.com.talribex.globeathome.utils.HtmlCompat
import ph.com.talribex.globeathome.utils.ValidationUtils

class AtlasLocationFormActivity : AppCompatActivity(), ChooseANewLocationFormView, TextWatcher {

    /**
     * Created first in onCreate, because the analytics binding, the observers and every view
     * callback read it.
     */
    lateinit var presenter: AtlasLocationFormPresenter


    /**
     * Picks which rules apply. The TOL value, which is the default, uses the dropdown choices plus
     * the editable street and postal fields. Any other module uses the read-only labels and leaves
     * the barangay blank.
     */
    private var module: String = ServiceModule.TOL.name
    /**
     * Parsed from the JSON string under AtlasManager.EXTRAS. Its campaignCode drives analytics,
     * and its address field is overwritten just before the map screen opens.
     */
    private lateinit var atlasSerializedData: AtlasSerializedData

    /**
     * Trimmed province set by the province observer. selectMappingProvince ignores any mapping
     * result whose name differs from it.
     */
    var province = ""

    companion object {
        private const val EXTRA_MODULE = "EXTRA_MODULE"

        /**
         * Request code used when starting the map screen. onActivityResult has no branch for it,
         * so a result carrying data from that screen is ignored.
         */
        private const val REQUEST_CODE = 16000

        @JvmStatic
        fun newIntent(context: Context, module: String): Intent {
            val intent = Intent(context, AtlasLocationFormActivity::class.java)
            intent.putExtra(EXTRA_MODULE, module)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_atlas_location_form)

        presenter = AtlasLocationFormPresenter.create(this)
        // Must run before the analytics call on the next line, which reads campaignCode from the
        // parsed object.
        atlasSerializedData = Gson().fromJson(intent.getStringExtra(AtlasManager.EXTRAS), AtlasSerializedData::class.java)
        PostAnalyticsManager.logAnalytics(atlasSerializedData.campaignCode, EventCategory.ATLAS_KYC, AnalyticsDictionary.ATLAS_KYC_UPDATE_ADDRESS_VIEW, ActionEvent.VIEW_LOAD, this)
        AtlasLocationFormActivity_SpActionBarBinding(this, presenter)
        if (intent.hasExtra(EXTRA_MODULE)) {
            // Throws if the extra key is present but holds a null string.
            module = intent.extras!!.getString(EXTRA_MODULE)!!
        }

        // The presenter needs the view attached before the show calls below can report back.
        presenter.onAttachedView(this)

        tv_action_bar_title.text = "Complete Profile"
        presenter.showHouseDetailsForm()

        // The presenter may publish values before addObservers runs. LiveData still delivers the
        // latest value once an observer becomes active.
        presenter.showCurrentRegisteredLocation(this)



        // Re-checks the button first, then lets the presenter switch between the house and
        // building field groups for the new selection.
        rg_address_type.setOnCheckedChangeListener { group, checkedId ->
            reset(btn_next)
            presenter.showHouseDetailsForm(checkedId)
        }

        // Every field registered here runs onTextChanged, so each keystroke or programmatic
        // setText re-evaluates btn_next.
        et_street.addTextChangedListener(this)
        et_postal_code.addTextChangedListener(this)
        et_floor_number.addTextChangedListener(this)
        et_house_number.addTextChangedListener(this)
        dd_bldg_name.addTextChangedListener(this)
        et_unit_number.addTextChangedListener(this)
        et_landmark.addTextChangedListener(this)

        // The throttled listener avoids opening the map screen twice on rapid taps.
        btn_next.setOnThrottleClickListener {
            showChooseANewLocationMap()
        }

        addObservers()

        //Edit Texts
        et_postal_code.isEnabled = true
        et_floor_number.isEnabled = true
        et_house_number.isEnabled = true
        et_unit_number.isEnabled = true
        et_landmark.isEnabled = false


        // viewTOL runs for every module. The reset after it gives the button its starting state,
        // which is disabled until the required inputs are present.
        viewTOL()
        reset(btn_next)


    }

    private fun addObservers() {
        // true shows only the building group and false shows only the house group. A null value
        // hides both.
        presenter.showBuildingAddress.observe(this, { isShow ->

            group_house.visibility = if (isShow == false) View.VISIBLE else View.GONE
            group_building.visibility = if (isShow == true) View.VISIBLE else View.GONE

        })

        presenter.currentRegisteredLocation.observe(this, { currAddress ->

            tv_current_address.text = HtmlCompat.fromHtml(currAddress)


        })

        // Keeps the trimmed value in province and asks for the "province" mapping with that same
        // text. The answer is checked against it in selectMappingProvince.
        presenter.province.observe(this, { provinceVal ->

            if (!ValidationUtils.isEmpty(provinceVal)) {
                tv_province.text = provinceVal
                tv_province.visibility = View.VISIBLE
                tv_province_title.visibility = View.VISIBLE
                province = provinceVal!!.trim()
                presenter.getAddressMapping("province", province, tv_province.text.toString().trim())
            } else {
                tv_province.text = ""
                tv_province.visibility = View.GONE
                tv_province_title.visibility = View.GONE
            }


        })

        // An empty city only hides its label and value; nothing else is reset.
        presenter.city.observe(this, { cityVal ->

            if (!ValidationUtils.isEmpty(cityVal)) {
                tv_city.text = cityVal
                tv_city_title.visibility = View.VISIBLE
                tv_city.visibility = View.VISIBLE
            } else {
                tv_city.text = ""
                tv_city_title.visibility = View.GONE
                tv_city.visibility = View.GONE
                if (!ValidationUtils.isEmpty(province)) {
                }
            }

        })


        // Fills both the read-only label and the editable field. The setText call also
        // re-evaluates the button.
        presenter.street.observe(this, { streetVal ->

            if (!ValidationUtils.isEmpty(streetVal)) {
                tv_street.text = streetVal
                et_street.setText(Editable.Factory.getInstance().newEditable(streetVal))
                tv_street_title.visibility = View.VISIBLE
                tv_street.visibility = View.VISIBLE
            } else {
                tv_street.text = ""
                tv_street_title.visibility = View.GONE
                tv_street.visibility = View.GONE
            }

        })

        presenter.postal.observe(this, { postalVal ->
            if (!ValidationUtils.isEmpty(postalVal)) {
                tv_postal.text = postalVal
                et_postal_code.setText(Editable.Factory.getInstance().newEditable(postalVal))
                tv_postal_title.visibility = View.VISIBLE
                tv_postal.visibility = View.VISIBLE
            } else {
                tv_postal.text = ""
                tv_postal_title.visibility = View.GONE
                tv_postal.visibility = View.GONE
            }
        })

        // Only null is skipped here, so an empty string clears the house number field.
        presenter.house_number.observe(this, { houseVal ->
            if (houseVal != null) {
                et_house_number.setText(Editable.Factory.getInstance().newEditable(houseVal))
            }
        })

        presenter.floor.observe(this, { floorVal ->
            if (floorVal != null) {
                et_floor_number.setText(Editable.Factory.getInstance().newEditable(floorVal))
            }
        })


    }

    /**
     * Throws if EXTRA_CHOSEN_LOCATION is missing or holds another Parcelable type, so callers
     * never see null.
     */
    private fun getGemaLocationData(intent: Intent): GemaLocationData {
        return intent.getParcelableExtra<Parcelable>("EXTRA_CHOSEN_LOCATION") as GemaLocationData
    }

    /**
     * When data comes back, the result is routed by picker request code and only on RESULT_OK.
     * When data is null, a network-error dialog appears unless the result code is one of the four
     * codes listed below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            if (requestCode == DropDownProvinces.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                resetProvinceDependants(getGemaLocationData(data))

            } else if (requestCode == DropDownCities.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                resetCitiesDependants(getGemaLocationData(data))

            } else if (requestCode == DropDownBarangays.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                resetBarangaysDependants(getGemaLocationData(data))
            }
        } ?: run {
            // is null; these result codes come back without data and need no error dialog
            if (resultCode != AtlasMapLocationActivity.RESULT_CODE_EXIT) {
                if (resultCode != GemaLocationsListActivity.RESULT_CODE_EXIT) {
                    if (resultCode != 12001) {
                        if (resultCode != Activity.RESULT_CANCELED) {
                            DialogUtils.showNetworkError(this, supportFragmentManager)
                        }
                    }
                }
            }
        }
    }

    /**
     * Appends each non-empty part followed by ", ", and the zip code goes last without a check.
     * For example, ("12", "Main St", "", "Quezon City", "1100", "Metro Manila") gives "12, Main
     * St, Quezon City, Metro Manila, 1100".
     */
    private fun generateHouseAddress(houseNumber: String, street: String?, barangay: String?, city: String?, zipCode: String?, province: String?): String {
        val address =
                (if (ValidationUtils.isEmpty(houseNumber)) "" else "$houseNumber, ") +
                        (if (ValidationUtils.isEmpty(street)) "" else "$street, ") +
                        (if (ValidationUtils.isEmpty(barangay)) "" else "$barangay, ") +
                        (if (ValidationUtils.isEmpty(city)) "" else "$city, ") +
                        (if (ValidationUtils.isEmpty(province)) "" else "$province, ") +
                        zipCode

        return address

    }

    /**
     * Same scheme as the house version, but the floor gets a " Floor" suffix. For example, unit
     * "5A", floor "3" and building "Tower" start the result with "5A, 3 Floor, Tower, ". A floor
     * of "--", which validation accepts, becomes "-- Floor, ".
     */
    private fun generateBuildingAddress(unit: String?, floor: String, buildingName: String, street: String, barangay: String?, city: String?, zipCode: String?, province: String?): String {

        val address =
                (if (ValidationUtils.isEmpty(unit)) "" else "$unit, ") +
                        (if (ValidationUtils.isEmpty(floor)) "" else "$floor Floor, ") +
                        (if (ValidationUtils.isEmpty(buildingName)) "" else "$buildingName, ") +
                        (if (ValidationUtils.isEmpty(street)) "" else "$street, ") +
                        (if (ValidationUtils.isEmpty(barangay)) "" else "$barangay, ") +
                        (if (ValidationUtils.isEmpty(city)) "" else "$city, ") +
                        (if (ValidationUtils.isEmpty(province)) "" else "$province, ") +
                        zipCode

        return address
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Recomputes whether btn_next is enabled after each change in any watched field.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        reset(btn_next)
    }

    override fun afterTextChanged(s: Editable?) {
    }

    private fun showChooseANewLocationMap() {

        // Anything other than rb_house being checked counts as a building.
        val type = if (rb_house.isChecked) AddressType.HOUSE else AddressType.BUILDING
        chooseLocationOnMap(type.value)

    }

    /**
     * The search address leaves out the postal code, and newAddress leaves out the TOL building
     * unit and floor. It is then followed directly by ",PHILIPPINES". The full address, with
     * postal code, is stored in atlasSerializedData, and both go to the map screen.
     */
    private fun chooseLocationOnMap(addressType: String) {
        val address = newAddress() + ",PHILIPPINES"
        val data = ChooseNewLocationOnMapActivityData("Pin your location", address, addressType, et_unit_number.text.toString(), dd_bldg_name.text.toString(), et_landmark.text.toString())
        this.atlasSerializedData.address = newAddressForSending()
        startActivityForResult(AtlasMapLocationActivity.newIntent(this, module, data, atlasSerializedData), REQUEST_CODE)
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit)
    }

    /**
     * In TOL mode it reads the dropdowns with !!, so a barangay, city and province must all be
     * chosen. The button check only requires the barangay. Other modules take street, city, postal
     * code and province from the labels and pass an empty barangay. The result is upper-cased with
     * the default locale.
     */
    private fun newAddressForSending(): String {
        var newAddress = if (rb_house.isChecked) {
            if (module == ServiceModule.TOL.name) {
                generateHouseAddress(et_house_number.text.toString(), et_street.text.toString(), dd_bgys.chosenBarangay!!.name, dd_cities.chosenCity!!.name, et_postal_code.text.toString(), dd_provinces.chosenProvince!!.name)
            } else {
                generateHouseAddress(et_house_number.text.toString(), tv_street.text.toString(), "", tv_city.text.toString(), tv_postal.text.toString(), tv_province.text.toString())
            }
        } else {
            if (module == ServiceModule.TOL.name) {
                generateBuildingAddress(et_unit_number.text.toString(), et_floor_number.text.toString(), dd_bldg_name.text.toString(), et_street.text.toString(), dd_bgys.chosenBarangay!!.name, dd_cities.chosenCity!!.name, et_postal_code.text.toString(), dd_provinces.chosenProvince!!.name)
            } else {
                generateBuildingAddress(et_unit_number.text.toString(), et_floor_number.text.toString(), dd_bldg_name.text.toString(), tv_street.text.toString(), "", tv_city.text.toString(), tv_postal.text.toString(), tv_province.text.toString())
            }
        }

        newAddress = newAddress.toUpperCase(Locale.getDefault())
        return newAddress
    }

    /**
     * Builds the same structure as newAddressForSending but always passes an empty zip code. In
     * TOL building mode it also drops the unit and floor, so only the building name and area
     * remain.
     */
    private fun newAddress(): String {
        var newAddress = if (rb_house.isChecked) {
            if (module == ServiceModule.TOL.name) {
                generateHouseAddress(et_house_number.text.toString(), et_street.text.toString(), dd_bgys.chosenBarangay!!.name, dd_cities.chosenCity!!.name, "", dd_provinces.chosenProvince!!.name)
            } else {
                generateHouseAddress(et_house_number.text.toString(), tv_street.text.toString(), "", tv_city.text.toString(), "", tv_province.text.toString())
            }
        } else {
            if (module == ServiceModule.TOL.name) {
                generateBuildingAddress("", "", dd_bldg_name.text.toString(), et_street.text.toString(), dd_bgys.chosenBarangay!!.name, dd_cities.chosenCity!!.name, "", dd_provinces.chosenProvince!!.name)
            } else {
                generateBuildingAddress(et_unit_number.text.toString(), et_floor_number.text.toString(), dd_bldg_name.text.toString(), tv_street.text.toString(), "", tv_city.text.toString(), "", tv_province.text.toString())

            }
        }

        newAddress = newAddress.toUpperCase(Locale.getDefault())
        return newAddress
    }

    override fun showProgressBar() {
        progressDialog.show()
    }

    override fun hideProgressBar() {
        progressDialog.hide()
    }

    override fun showNoAvailablePlansPage(type: ServiceErrorType) {

    }

    override fun showAvailablePlansPage(data: ChooseAvailablePlanData) {
    }

    override fun showMappingDistrict(list: ArrayList<AddressMappingDrillUpTypeData>) {

    }

    override fun showNoAvailablePlansPage() {

    }

    /**
     * Network failures and other request failures get different dialogs.
     */
    override fun showErrorDialog(throwable: Throwable) {
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, supportFragmentManager)
        } else {
            DialogUtils.showRequestError(this, supportFragmentManager)
        }
    }

    /**
     * Passes the city on to the barangay dropdown but leaves any chosen barangay in place.
     */
    override fun selectCity(data: GemaLocationData) {
        dd_cities.chosenCity = data
        dd_cities.hideErrorMessage()

        // reset brgys
        dd_bgys.chosenCity = data
    }

    /**
     * Applies a mapping result only when its name exactly matches the displayed city text.
     */
    override fun selectMappingCity(data: GemaLocationData) {
        if (tv_city.text.toString() != data.name) return

        dd_cities.chosenCity = data
        dd_cities.hideErrorMessage()

        // reset brgys
        dd_bgys.chosenCity = data
    }

    override fun selectBrgy(data: GemaLocationData) {
        dd_bgys.chosenBarangay = data
        dd_bgys.hideErrorMessage()
    }

    override fun selectMappingDistrict(data: GemaLocationData) {
    }


    /**
     * After choosing the province, asks the presenter to find the displayed city by name within
     * this province's id.
     */
    override fun selectProvince(data: GemaLocationData) {
        dd_provinces.chosenProvince = data
        dd_provinces.hideErrorMessage()

        //reset cities
        dd_cities.chosenProvince = data
        val cityName = tv_city.text.toString()

        presenter.getCityByName(cityName, data.id.toString())
    }

    override fun selectMappingProvince(data: GemaLocationData) {
        // Applies only when the name matches the province stored by the province observer. It
        // then chains a city mapping lookup for the displayed city.
        if (province != data.name) return

        dd_provinces.chosenProvince = data
        dd_provinces.hideErrorMessage()

        //reset cities
        dd_cities.chosenProvince = data

        // With an empty stored province and an empty mapping name, the check above passes. This
        // guard then stops the city lookup.
        if (data.name.isNotEmpty()) {
            val cityName = tv_city?.text.toString()
            presenter.getAddressMapping("city", cityName, data.name)
        }
    }

    /**
     * Clears the chosen city and barangay. Their error messages appear only when a province was
     * actually picked, which is always the case from onActivityResult because getGemaLocationData
     * never returns null. It then blanks the building name and every form field before re-checking
     * the button.
     */
    private fun resetProvinceDependants(data: GemaLocationData?) {
        dd_provinces.chosenProvince = data
        dd_provinces.hideErrorMessage()

        //reset cities
        dd_cities.chosenProvince = data
        dd_cities.chosenCity = null

        // reset brgys
        dd_bgys.chosenCity = null
        dd_bgys.chosenBarangay = null

        data?.let {
            dd_cities.showErrorMessage()
            dd_bgys.showErrorMessage()
        }

        dd_bldg_name.setText("")

        resetAddressForm()
        reset(btn_next)

    }

    /**
     * The barangay error is shown without a condition, because a new city always leaves no
     * barangay chosen.
     */
    private fun resetCitiesDependants(data: GemaLocationData?) {
        dd_cities.chosenCity = data
        dd_cities.hideErrorMessage()

        //reset brgy
        dd_bgys.chosenCity = data
        dd_bgys.chosenBarangay = null
        dd_bgys.showErrorMessage()

        dd_bldg_name.setText("")

        resetAddressForm()
        reset(btn_next)
    }

    /**
     * Also re-enables the building name field before clearing it, so a building can be typed for
     * the new barangay.
     */
    private fun resetBarangaysDependants(data: GemaLocationData?) {
        dd_bgys.chosenBarangay = data
        dd_bgys.hideErrorMessage()

        dd_bldg_name.isEnabled = true
        dd_bldg_name.setText("")

        resetAddressForm()
        reset(btn_next)
    }

    /**
     * In TOL mode the button needs a non-empty street and postal code plus complete house or
     * building inputs, for example house checked, barangay chosen, house "12", street "Main St"
     * and postal "1100". Other modules only need the house or building inputs, with no street,
     * postal or barangay check.
     */
    private fun reset(button: Button) {
        var enableButton = false
        var street = ""
        var postal = ""
        if (module == ServiceModule.TOL.name) {
            try {
                street = et_street.text.toString()
                postal = et_postal_code.text.toString()
            } catch (e: Exception) {
                e.message
            }

            enableButton = (areBuildingInputsFilledOut() && street.isNotEmpty() && postal.isNotEmpty()) || areHouseInputsFilledOut() && street.isNotEmpty() && postal.isNotEmpty()

        } else {
            enableButton = areBuildingInputsFilledOutUpgradePlan() || areHouseInputsFilledOutUpgradePlan()
        }

        button.isEnabled = enableButton
        btn_next.isEnabled
    }

    /**
     * Each cleared field fires onTextChanged, so the button is re-checked six times, and callers
     * re-check it once more afterwards.
     */
    private fun resetAddressForm() {
        reset(et_street)
        reset(et_postal_code)
        reset(et_house_number)
        reset(et_floor_number)
        reset(et_unit_number)
        reset(et_landmark)
    }

    /**
     * This overload is chosen by the EditText parameter type. It clears the field, unlike the
     * Button overload, which only re-checks enablement.
     */
    private fun reset(edittext: EditText) {
        edittext.setText(Editable.Factory.getInstance().newEditable(""))
    }

    /**
     * Requires the building option, a building name, and non-empty floor and unit values. No
     * barangay is needed in this mode.
     */
    private fun areBuildingInputsFilledOutUpgradePlan(): Boolean {
        return rb_building.isChecked &&
                dd_bldg_name.text.toString().isNotEmpty() &&
                (et_floor_number.text.toString().isNotEmpty() || et_floor_number.text.toString() == "--") &&
                (et_unit_number.text.toString().isNotEmpty() || et_unit_number.text.toString() == "--")
    }

    private fun areHouseInputsFilledOutUpgradePlan(): Boolean {

        return rb_house.isChecked &&
                et_house_number.text.toString().isNotEmpty()
    }

    /**
     * Same as the upgrade-plan building check, but a barangay must also be chosen.
     */
    private fun areBuildingInputsFilledOut(): Boolean {
        return rb_building.isChecked &&
                dd_bgys.chosenBarangay != null && dd_bldg_name.text.toString().isNotEmpty() &&
                (et_floor_number.text.toString().isNotEmpty() || et_floor_number.text.toString() == "--") && (et_unit_number.text.toString().isNotEmpty() || et_unit_number.text.toString() == "--")
    }

    /**
     * A house address in TOL mode needs a chosen barangay and a house number.
     */
    private fun areHouseInputsFilledOut(): Boolean {
        return rb_house.isChecked &&
                dd_bgys.chosenBarangay != null &&
                et_house_number.text.toString().isNotEmpty()
    }

    /**
     * Delegates to onBackPressed so the back analytics event is logged here too.
     */
    fun onClickOptionItemLeft(view: View) {
        onBackPressed()
    }

    /**
     * The later GONE on tv_current_address overrides the VISIBLE set just above. The presenter is
     * refreshed only for a stored user whose account type is "POSTPAID"; a missing user skips it.
     */
    @SuppressLint("SetTextI18n")
    private fun viewTOL() {
        tv_current_address.visibility = View.VISIBLE
        tv_location.visibility = View.VISIBLE
        group_display_location.visibility = View.GONE
        group_form_location.visibility = View.VISIBLE

        tv_current_address.visibility = View.GONE
        divider_1.visibility = View.GONE
        divider_2.visibility = View.GONE
        tv_desc.visibility = View.GONE
        et_landmark.visibility = View.GONE
        tv_header.text = "Where did you install your internet?"
        tv_location.text = "Address"
        btn_next.text = "CONTINUE"
        btn_next.setBackgroundResource(R.drawable.rounded_blue_button)
        rb_house.setBackgroundResource(R.drawable.atlas_radio_button)
        rb_building.setBackgroundResource(R.drawable.atlas_radio_button)
        val user = AccountDao.getUserById(LoginStatePrefs.getCurrentUserId())
        if (user?.accountType == "POSTPAID") {
            presenter.refresh()
        }
    }

    /**
     * Detaching the presenter keeps its callbacks from touching this destroyed view. Reading
     * progressDialog here creates it if it was never shown, because it is lazy.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDettachedView()
        progressDialog.onDestroy()
    }

    /**
     * Only re-enables the building-name field. Nothing is logged here.
     */
    override fun addAnalytics() {
        dd_bldg_name.isEnabled = true
    }

    /**
     * The verify-info view event is logged only when a campaign code exists, before the superclass
     * handles back navigation.
     */
    override fun onBackPressed() {
        if (atlasSerializedData.campaignCode.isNotEmpty()) {
            PostAnalyticsManager.logAnalytics(atlasSerializedData.campaignCode, EventCategory.ATLAS_KYC, AnalyticsDictionary.ATLAS_KYC_VERIFY_INFO_VIEW, ActionEvent.VIEW_LOAD, this)
        }

        super.onBackPressed()
    }

    /**
     * Built on first use, by showProgressBar, hideProgressBar or onDestroy.
     */
    private val progressDialog: ProgressDialogHelper by lazy { ProgressDialogHelper(this) }

}
