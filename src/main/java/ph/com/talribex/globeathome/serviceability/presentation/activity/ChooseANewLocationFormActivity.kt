/*
 * Collects a new or current service address as either a house or a building and, once the form is
 * complete, opens a map screen with the assembled address. The module read from the intent decides
 * the layout: TOL uses province, city and barangay dropdowns plus editable street and postal code,
 * while MIGRATION and UPGRADE_PLAN show read-only street, city, province and postal values pushed
 * by the presenter. Dropdown picks come back through onActivityResult and cascade downward, each
 * level clearing everything below it (province, then city, barangay, building, floor and unit).
 * Presenter LiveData drives group visibility and the building and floor option lists. Every
 * watched text change, radio switch and reset recomputes whether the next button is enabled.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity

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
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager
import ph.com.talribex.globeathome.analytics.enums.EventCategory
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.custom.view.dialogs.DistrictMappingDialog
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownBarangays
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownBuildingWithOthers
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownCities
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownProvinces
import ph.com.talribex.globeathome.custom.view.kt.dropdown.DropDownWithOthers
import ph.com.talribex.globeathome.custom.view.kt.dropdown.GemaLocationData
import ph.com.talribex.globeathome.helper.ProgressDialogHelper
import ph.com.talribex.globeathome.http.model.Analytics
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.serviceability.ServiceErrorType
import ph.com.talribex.globeathome.serviceability.ServiceModule
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpTypeData
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingMappingData
import ph.com.talribex.globeathome.serviceability.presentation.model.ChooseAvailablePlanData
import ph.com.talribex.globeathome.serviceability.presentation.presenter.ChooseANewLocationFormPresenter
import ph.com.talribex.globeathome.serviceability.presentation.view.ChooseANewLocationFormView
import ph.com.talribex.globeathome.utils.DateUtils
import ph.com.talribex.globeathome.utils.HtmlCompat
import ph.com.talribex.globeathome.utils.ValidationUtils
import java.util.ArrayList
import java.util.Locale

/**
 * The activity is its own TextWatcher, registered on eight edit fields and the building dropdown's
 * text; only onTextChanged acts, so any edit re-evaluates the next button.
 */
class ChooseANewLocationFormActivity : AppCompatActivity(), ChooseANewLocationFormView, TextWatcher {
    /**
     * Holds the district dialog opened by showMappingDistrict; a map result arriving under
     * REQUEST_CODE is forwarded to it, and its click handler sets it back to null when done.
     */
    private var dialogDistrict: DistrictMappingDialog? = null

    /**
     * Built on first access, so the helper is created only once it is shown, hidden or destroyed.
     */
    private val progressDialog: ProgressDialogHelper by lazy { ProgressDialogHelper(this) }
    /**
     * Analytics referer, category and action, filled near the end of onCreate; name stays empty
     * outside MIGRATION.
     */
    private var name = ""
    private var category = ""
    private var elementId = ""
    /**
     * Read from EXTRA_BTS; it picks the analytics referer ("repair" or "campaign") and is passed
     * on to the map and plans screens.
     */
    private var fromBTS: Boolean = false
    /**
     * Stays empty until a building lookup outside TOL stores the city or province id, and is then
     * passed to the map screen.
     */
    private var psgcCode = ""

    /**
     * Assigned as the first step of onCreate after the layout is set, so observers, listeners and
     * view callbacks can rely on it.
     */
    lateinit var presenter: ChooseANewLocationFormPresenter
    /**
     * Compared as a string against ServiceModule enum names; stays TOL when the intent carries no
     * EXTRA_MODULE.
     */
    private var module: String = ServiceModule.TOL.name
    /**
     * Sent to the map screen; only the radio listener changes it, and that listener only does so
     * outside TOL, so under TOL it remains true.
     */
    private var isHouse = true

    companion object {
        private const val EXTRA_MODULE = "EXTRA_MODULE"
        private const val EXTRA_BTS = "EXTRA_BTS"

        /**
         * Used both to start the map screen and to recognise its result in onActivityResult.
         */
        private const val REQUEST_CODE = 16000
        private const val FROM_BTS = "FROM_BTS"

        @JvmStatic
        fun newIntent(context: Context, module: String): Intent {
            val intent = Intent(context, ChooseANewLocationFormActivity::class.java)
            intent.putExtra(EXTRA_MODULE, module)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            return intent
        }

        @JvmStatic
        fun newIntent(context: Context, module: String, isBTS: Boolean): Intent {
            val intent = Intent(context, ChooseANewLocationFormActivity::class.java)
            intent.putExtra(EXTRA_MODULE, module)
            intent.putExtra(EXTRA_BTS, isBTS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            return intent
        }
    }

    /**
     * Subscribes to four presenter LiveData streams with this activity as lifecycle owner;
     * onCreate calls it once, after all listeners are set.
     */
    private fun addObservers() {
        with(presenter) {
            // A null value hides both groups: the house group needs exactly false and the building
            // group exactly true, so e.g. null gives GONE for each.
            showBuildingAddress.observe(this@ChooseANewLocationFormActivity, Observer { showBuilding ->
                findViewById<Group>(R.id.group_house).visibility = if (showBuilding == false) View.VISIBLE else View.GONE
                findViewById<Group>(R.id.group_building).visibility = if (showBuilding != true) View.GONE else View.VISIBLE

                // Only TOL resets the landmark here; the other modules do it in the radio listener
                // inside onCreate.
                if (this@ChooseANewLocationFormActivity.module == ServiceModule.TOL.name) {
                    if (findViewById<RadioButton>(R.id.rb_house).isChecked) {
                        // In house mode the landmark opens only once a barangay is chosen, and it
                        // is always cleared.
                        findViewById<EditText>(R.id.et_landmark).isEnabled = findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay != null
                        findViewById<EditText>(R.id.et_landmark).setText(Editable.Factory.getInstance().newEditable(""))
                    } else {
                        // In building mode the landmark opens once a building is valid; it is
                        // prefilled with the literal "Landmark" when no building list has loaded
                        // yet, otherwise cleared.
                        findViewById<EditText>(R.id.et_landmark).isEnabled = isBuildingRequirement()
                        findViewById<EditText>(R.id.et_landmark).setText(Editable.Factory.getInstance().newEditable(
                                if (findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).subjectsList.isEmpty()) "Landmark" else ""))
                    }
                }
            })

            // A non-null list replaces the building options and resets floor, unit and landmark;
            // the dropdown is re-enabled even when the list is null.
            buildingList.observe(this@ChooseANewLocationFormActivity, Observer { list ->
                if (list != null) {
                    findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).subjectsList = list
                    resetBuildingNameDependants(list)
                }
                findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).isEnabled = true
            })

            // A non-empty floor list swaps the free-text floor field for the dropdown; an empty or
            // null list shows the text field instead, and the dropdown is enabled in both cases.
            floorList.observe(this@ChooseANewLocationFormActivity, Observer { list ->
                if (list != null && list.size > 0) {
                    findViewById<DropDownWithOthers>(R.id.dd_floor_number).subjectsList = list
                    findViewById<DropDownWithOthers>(R.id.dd_floor_number).visibility = View.VISIBLE
                    findViewById<EditText>(R.id.et_floor_number).visibility = View.GONE
                } else {
                    findViewById<DropDownWithOthers>(R.id.dd_floor_number).visibility = View.GONE
                    findViewById<EditText>(R.id.et_floor_number).visibility = View.VISIBLE
                }
                findViewById<DropDownWithOthers>(R.id.dd_floor_number).isEnabled = true
            })

            // The current address arrives as HTML and is rendered as styled text.
            currentRegisteredLocation.observe(this@ChooseANewLocationFormActivity, Observer { currentAddress ->
                findViewById<TextView>(R.id.tv_current_address).text = HtmlCompat.fromHtml(currentAddress)
            })
        }
    }

    /**
     * Building-mode readiness check used by reset(Button) under TOL: barangay chosen, valid
     * building, floor entered, unit number non-blank. Outside MIGRATION the postal code must have
     * at least four characters, e.g. "123" fails and "1234" passes; the MIGRATION branch instead
     * requires landmark, contact person and contact number.
     */
    private fun areBuildingInputsFilledOut(): Boolean {
        if (module == ServiceModule.MIGRATION.name) {
            if (findViewById<RadioButton>(R.id.rb_building).isChecked && findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay != null && isBuildingRequirement()
                    && isFloorRequirements() && ((findViewById<EditText>(R.id.et_unit_number).text.toString().trim().isNotEmpty()) || (findViewById<EditText>(R.id.et_unit_number).text.toString() == "--"))
                    && findViewById<EditText>(R.id.et_landmark).text.isNotEmpty() && findViewById<EditText>(R.id.et_contact_person).text.isNotEmpty() && findViewById<EditText>(R.id.et_contact_number).text.isNotEmpty()) {
                return true
            }
        } else {
            if (findViewById<RadioButton>(R.id.rb_building).isChecked && findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay != null && isBuildingRequirement()
                    && isFloorRequirements() && findViewById<EditText>(R.id.et_postal_code).length() >= 4 && ((findViewById<EditText>(R.id.et_unit_number).text.toString().trim().isNotEmpty()) || (findViewById<EditText>(R.id.et_unit_number).text.toString() == "--"))) {
                return true
            }
        }
        return false
    }

    /**
     * Building-mode check for MIGRATION and UPGRADE_PLAN; it skips barangay and postal code
     * because those modules display them read-only. The unit number is not trimmed here, so a
     * field holding only spaces counts as filled.
     */
    private fun areBuildingInputsFilledOutUpgradePlan(): Boolean {
        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject
        if (module == ServiceModule.MIGRATION.name) {
            if (findViewById<RadioButton>(R.id.rb_building).isChecked && isBuildingRequirement()
                    && isFloorRequirements() && ((findViewById<EditText>(R.id.et_unit_number).text.toString().isNotEmpty()) || (findViewById<EditText>(R.id.et_unit_number).text.toString() == "--"))
                    && findViewById<EditText>(R.id.et_landmark).text.isNotEmpty() && findViewById<EditText>(R.id.et_contact_person).text.toString().isNotEmpty() && findViewById<EditText>(R.id.et_contact_number).text.toString().isNotEmpty()) {
                return true
            }
        } else {
            if (findViewById<RadioButton>(R.id.rb_building).isChecked && isBuildingRequirement()
                    && isFloorRequirements() && ((findViewById<EditText>(R.id.et_unit_number).text.toString().isNotEmpty()) || (findViewById<EditText>(R.id.et_unit_number).text.toString() == "--"))) {
                return true
            }
        }
        return false
    }

    /**
     * House-mode check for TOL: house radio checked, barangay chosen and a house number with at
     * least one character (spaces count).
     */
    private fun areHouseInputsFilledOut(): Boolean =
            findViewById<RadioButton>(R.id.rb_house).isChecked && findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay != null
                    && findViewById<EditText>(R.id.et_house_number).text.isNotEmpty()

    /**
     * House-mode check outside TOL; MIGRATION also demands landmark, contact person and contact
     * number, any other module only the house number.
     */
    private fun areHouseInputsFilledOutUpgradePlan(): Boolean {

        if (module == ServiceModule.MIGRATION.name) {
            if (findViewById<RadioButton>(R.id.rb_house).isChecked && findViewById<EditText>(R.id.et_house_number).text.isNotEmpty()
                    && findViewById<EditText>(R.id.et_landmark).text.isNotEmpty() && findViewById<EditText>(R.id.et_contact_person).text.isNotEmpty() && findViewById<EditText>(R.id.et_contact_number).text.isNotEmpty()) {
                return true
            }
        } else {
            if (findViewById<RadioButton>(R.id.rb_house).isChecked && findViewById<EditText>(R.id.et_house_number).text.isNotEmpty()) {
                return true
            }
        }

        return false
    }

    /**
     * Gathers title, uppercase address, floor, building name, landmark, contacts, psgcCode,
     * isHouse and fromBTS, then starts the map screen for a result under REQUEST_CODE.
     */
    private fun chooseLocationOnMap(addressType: String) {
        val title: String
        if (module == ServiceModule.MIGRATION.name || module == ServiceModule.UPGRADE_PLAN.name) {
            title = "Pin your location"
        } else{
            title = "Choose a new location"
        }

        // A listed building contributes its own name; when "OTHERS" is chosen the typed name
        // replaces it, falling back to the listed name if nothing was typed.
        var buildingName = findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject?.building ?: ""
        if (isOtherBuilding()) {
            buildingName = findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).others ?: buildingName
        }

        // Floor stays "ALL" only for a listed building that serves all floors
        var isVerify = true
        // With no building chosen, floors is null and the null-safe equals gives false, so the
        // typed floor is sent; an exception leaves isVerify true and the floor stays "ALL".
        try {
            isVerify = findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject?.floors.equals("ALL", true) && !isOtherBuilding()
        } catch (e: Exception) { }
        var currentFloor = "ALL"
        // Example: a listed building with floors "ALL" sends "ALL"; floors "1,2,3" sends the
        // trimmed floor text, which onActivityResult also fills when a floor is picked from the
        // dropdown.
        if (!isVerify) {
            currentFloor = findViewById<EditText>(R.id.et_floor_number).text.trim().toString()
        }

        val chooseNewLocationOnMapActivityData = ChooseNewLocationOnMapActivityData(title, newAddress(), addressType, currentFloor, buildingName, findViewById<EditText>(R.id.et_landmark).text.toString())
        startActivityForResult(ChooseNewLocationOnMapActivity.newIntent(this, module, chooseNewLocationOnMapActivityData, findViewById<EditText>(R.id.et_contact_person).text.toString(),
            findViewById<EditText>(R.id.et_contact_number).text.toString(), psgcCode, isHouse, fromBTS), REQUEST_CODE)
    }

    // Province comes before the postal code, which always ends the address
    private fun generateBuildingAddress(unitNumber: String?, floorNumber: String?, buildingName: String?, street: String?, barangay: String?, city: String?, postalCode: String?, province: String?): String {
        // Each non-empty part is followed by ", " and the postal code is appended bare, e.g. unit
        // "5A", floor "3", building "TOWER", empty street, barangay "B", city "C", province "P",
        // postal "1234" gives "5A, 3 Floor, TOWER, B, C, P, 1234"; an empty postal code leaves a
        // trailing ", ".
        return "${if (ValidationUtils.isEmpty(unitNumber)) "" else "$unitNumber, "}${if (ValidationUtils.isEmpty(floorNumber)) "" else "$floorNumber Floor, "}${if (ValidationUtils.isEmpty(buildingName)) "" else "$buildingName, "}${if (ValidationUtils.isEmpty(street)) "" else "$street, "}${if (ValidationUtils.isEmpty(barangay)) "" else "$barangay, "}${if (ValidationUtils.isEmpty(city)) "" else "$city, "}${if (ValidationUtils.isEmpty(province)) "" else "$province, "}$postalCode"
    }

    private fun generateHouseAddress(houseNumber: String?, street: String?, barangay: String?, city: String?, postalCode: String?, province: String?): String {
        // Same joining rule as the building version, e.g. house "12", empty street, barangay "B",
        // city "C", province "P", postal "1234" gives "12, B, C, P, 1234".
        return "${if (ValidationUtils.isEmpty(houseNumber)) "" else "$houseNumber, "}${if (ValidationUtils.isEmpty(street)) "" else "$street, "}${if (ValidationUtils.isEmpty(barangay)) "" else "$barangay, "}${if (ValidationUtils.isEmpty(city)) "" else "$city, "}${if (ValidationUtils.isEmpty(province)) "" else "$province, "}$postalCode"
    }

    /**
     * The result must carry EXTRA_SUBJECT; the cast to a non-null type throws when the extra is
     * missing.
     */
    private fun getBuildingData(data: Intent) = data.getParcelableExtra<Parcelable>("EXTRA_SUBJECT") as BuildingMappingData

    /**
     * The result must carry EXTRA_CHOSEN_LOCATION; a missing extra makes the non-null cast throw.
     */
    private fun getGemaLocationData(data: Intent) = data.getParcelableExtra<Parcelable>("EXTRA_CHOSEN_LOCATION") as GemaLocationData

    /**
     * True for any listed building; for the "OTHERS" entry only once a name has been typed; false
     * when nothing is chosen.
     */
    private fun isBuildingRequirement(): Boolean {
        if (findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject != null) {
            if (!isOtherBuilding()) {
                return true
            } else if (isOtherBuilding() && findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).others?.isNotEmpty() == true) {
                return true
            }
        }
        return false
    }

    /**
     * The free-text floor counts only while it is visible and non-blank; otherwise the dropdown
     * counts only while visible and holding a choice. E.g. a visible text field holding "  " fails
     * and falls through to the dropdown test.
     */
    private fun isFloorRequirements(): Boolean {
        if (((findViewById<EditText>(R.id.et_floor_number).text.toString().trim().isNotEmpty()) || "--" == findViewById<EditText>(R.id.et_floor_number).text.toString())
                && findViewById<EditText>(R.id.et_floor_number).visibility == View.VISIBLE) {
            return true
        } else return (findViewById<DropDownWithOthers>(R.id.dd_floor_number).chosenSubject != null && findViewById<DropDownWithOthers>(R.id.dd_floor_number).visibility == View.VISIBLE)
    }

    /**
     * Case-insensitive match on "OTHERS"; with no building chosen the null-safe equals returns
     * false.
     */
    private fun isOtherBuilding(): Boolean {
        try {
            return findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject?.building.equals("OTHERS", true)
        } catch (e: java.lang.Exception) { }
        return false
    }

    /**
     * Four cases, house or building crossed with TOL or not. The TOL cases read province, city and
     * barangay with !!, relying on the cascade: a barangay survives only while its city and
     * province are set, because picking either one clears what lies below it.
     */
    private fun newAddress(): String {
        val newAddressString = when {
            findViewById<RadioButton>(R.id.rb_house).isChecked -> {
                when {
                    module == ServiceModule.TOL.name -> {
                        generateHouseAddress(
                            findViewById<EditText>(R.id.et_house_number).text.toString(),
                            findViewById<EditText>(R.id.et_street).text.toString(),
                            findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay!!.name.toString(),
                            findViewById<DropDownCities>(R.id.dd_cities).chosenCity!!.name.toString(),
                            findViewById<EditText>(R.id.et_postal_code).text.toString(),
                            findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince!!.name.toString())
                    }
                    else -> {
                        // Outside TOL the barangay is passed as empty, so it is left out, and
                        // street, city, postal code and province come from the read-only text
                        // views the presenter fills.
                        generateHouseAddress(
                            findViewById<EditText>(R.id.et_house_number).text.toString(),
                            findViewById<TextView>(R.id.tv_street).text.toString(),
                            "",
                            findViewById<TextView>(R.id.tv_city).text.toString(),
                            findViewById<TextView>(R.id.tv_postal).text.toString(),
                            findViewById<TextView>(R.id.tv_province).text.toString())
                    }
                }
            }
            else -> {
                // Same building-name rule as chooseLocationOnMap, so the map screen and the plans
                // screen see the same name.
                var buildingName = findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject?.building ?: ""
                if (isOtherBuilding()) {
                    buildingName = findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).others ?: buildingName
                }
                when {
                    module == ServiceModule.TOL.name -> {
                        generateBuildingAddress(
                            findViewById<EditText>(R.id.et_unit_number).text.toString(),
                            findViewById<EditText>(R.id.et_floor_number).text.toString(),
                            buildingName,
                            findViewById<EditText>(R.id.et_street).text.toString(),
                            findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay!!.name.toString(),
                            findViewById<DropDownCities>(R.id.dd_cities).chosenCity!!.name.toString(),
                            findViewById<EditText>(R.id.et_postal_code).text.toString(),
                            findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince!!.name.toString())
                    }
                    else -> {
                        generateBuildingAddress(
                            findViewById<EditText>(R.id.et_unit_number).text.toString(),
                            findViewById<EditText>(R.id.et_floor_number).text.toString(),
                            buildingName,
                            findViewById<TextView>(R.id.tv_street).text.toString(),
                            "",
                            findViewById<TextView>(R.id.tv_city).text.toString(),
                            findViewById<TextView>(R.id.tv_postal).text.toString(),
                            findViewById<TextView>(R.id.tv_province).text.toString())
                    }
                }
            }
        }
        // Uppercased with the default locale before it is sent anywhere.
        return newAddressString.toUpperCase(Locale.getDefault())
    }

    private fun postAnalytics(action: String?, referer: String?, category: String?) {
        // Logged as a "view_load" event with a timestamp formatted to the pattern given here.
        val analytics = Analytics(referer, category, action, "view_load", DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null)
        PostAnalyticsManager.saveAnalytics(analytics, this)
    }

    /**
     * Single place that decides whether the next button is enabled; it runs after every watched
     * edit, radio switch and dropdown reset. Under TOL, a building needs a non-empty street and
     * postal code on top of its own checks; a house needs a street and a postal code of at least
     * four characters, so postal "12" keeps the button disabled.
     */
    private fun reset(btnNext: Button) {
        var street: CharSequence = ""
        var postal_code = ""
        if (module == ServiceModule.TOL.name) {
            // If either field cannot be read, both values stay empty and the TOL button stays
            // disabled.
            try {
                street = findViewById<EditText>(R.id.et_street).text.toString()
                postal_code = findViewById<EditText>(R.id.et_postal_code).text.toString()
            } catch (e: Exception) {
                e.message
            }
            btnNext.isEnabled = (areBuildingInputsFilledOut() && street.isNotEmpty() && postal_code.isNotEmpty())
                    || (areHouseInputsFilledOut() && street.isNotEmpty() && postal_code.length >= 4)
        } else {
            // Outside TOL either the building or the house check is enough.
            btnNext.isEnabled = (areBuildingInputsFilledOutUpgradePlan() || areHouseInputsFilledOutUpgradePlan())
        }
        findViewById<Button>(R.id.btn_next).isEnabled
    }

    /**
     * setText fires the registered TextWatcher, so clearing a watched field also re-evaluates the
     * next button.
     */
    private fun reset(et: EditText) {
        et.setText(Editable.Factory.getInstance().newEditable(""))
    }

    /**
     * Clears street, postal code, house number and landmark, then floor and unit; the contact
     * fields are left untouched.
     */
    private fun resetAddressForm() {
        reset(findViewById<EditText>(R.id.et_street))
        reset(findViewById<EditText>(R.id.et_postal_code))
        reset(findViewById<EditText>(R.id.et_house_number))
        reset(findViewById<EditText>(R.id.et_landmark))
        resetFloorForm()
    }

    /**
     * Applies a picked barangay, then clears the building choice and the whole address form, so a
     * street or postal code typed earlier is wiped too. The postal code opens under TOL or in
     * house mode; house number and landmark open only in house mode.
     */
    private fun resetBarangaysDependants(gemaLocationData: GemaLocationData) {
        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay = gemaLocationData
        findViewById<DropDownBarangays>(R.id.dd_bgys).hideErrorMessage()

        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).isEnabled = true
        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject = null

        resetAddressForm()

        reset(findViewById<Button>(R.id.btn_next))
        findViewById<EditText>(R.id.et_postal_code).isEnabled = module == ServiceModule.TOL.name || findViewById<RadioButton>(R.id.rb_house).isChecked
        findViewById<EditText>(R.id.et_house_number).isEnabled = findViewById<RadioButton>(R.id.rb_house).isChecked
        findViewById<EditText>(R.id.et_landmark).isEnabled = findViewById<RadioButton>(R.id.rb_house).isChecked
    }

    /**
     * Runs whenever a new building list arrives; floor, unit and landmark are cleared and enabled
     * only in building mode.
     */
    private fun resetBuildingNameDependants(list: ArrayList<BuildingMappingData>?) {
        resetFloorForm()

        validateBuildingName(findViewById<EditText>(R.id.et_floor_number), list)
        validateBuildingName(findViewById<EditText>(R.id.et_unit_number), list)
        validateBuildingName(findViewById<EditText>(R.id.et_landmark), list)

        // With no buildings to choose from, both the floor dropdown and the free-text floor are
        // made visible.
        if (list == null || list.isEmpty()) {
            findViewById<DropDownWithOthers>(R.id.dd_floor_number).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_floor_number).visibility = View.VISIBLE
        }

        reset(findViewById<Button>(R.id.btn_next))
    }

    /**
     * Applies a picked city and makes it the barangay dropdown's parent; the barangay is cleared
     * and its error shown to prompt a new pick, and the input fields stay disabled until a
     * barangay arrives.
     */
    private fun resetCitiesDependants(gemaLocationData: GemaLocationData) {
        findViewById<DropDownCities>(R.id.dd_cities).chosenCity = gemaLocationData
        findViewById<DropDownCities>(R.id.dd_cities).hideErrorMessage()

        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenCity = gemaLocationData
        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay = null
        findViewById<DropDownBarangays>(R.id.dd_bgys).showErrorMessage()

        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject = null

        resetAddressForm()

        reset(findViewById<Button>(R.id.btn_next))
        findViewById<EditText>(R.id.et_postal_code).isEnabled = false
        findViewById<EditText>(R.id.et_floor_number).isEnabled = false
        findViewById<EditText>(R.id.et_house_number).isEnabled = false
        findViewById<EditText>(R.id.et_unit_number).isEnabled = false
    }

    /**
     * Chooses the floor input for the picked building. Examples: floors "1,2,3" shows the
     * dropdown; a listed building with floors null shows the dropdown; floors "ALL" shows the text
     * field; "OTHERS" with floors null shows the text field.
     */
    private fun resetFloorDependants(data: BuildingMappingData?) {
        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject = data
        if ((data?.floors?.contains(",") == true)
                || (!data?.building.equals("OTHERS", true) && (data?.floors == null || data?.floors?.equals("ALL", true) == false))) {
            findViewById<DropDownWithOthers>(R.id.dd_floor_number).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_floor_number).visibility = View.GONE
        } else {
            findViewById<DropDownWithOthers>(R.id.dd_floor_number).visibility = View.GONE
            findViewById<EditText>(R.id.et_floor_number).visibility = View.VISIBLE
        }
    }

    /**
     * Returns the floor input to its default: no dropdown choice, empty floor and unit, and the
     * text field visible instead of the dropdown.
     */
    private fun resetFloorForm() {
        findViewById<DropDownWithOthers>(R.id.dd_floor_number).chosenSubject = null
        reset(findViewById<EditText>(R.id.et_floor_number))
        reset(findViewById<EditText>(R.id.et_unit_number))

        findViewById<DropDownWithOthers>(R.id.dd_floor_number).visibility = View.GONE
        findViewById<EditText>(R.id.et_floor_number).visibility = View.VISIBLE
    }

    /**
     * A null province clears everything below without error prompts; a non-null one also shows the
     * city and barangay errors to ask for those picks. The input fields are disabled until the
     * lower levels are chosen again.
     */
    private fun resetProvinceDependants(gemaLocationData: GemaLocationData?) {
        findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince = gemaLocationData
        findViewById<DropDownProvinces>(R.id.dd_provinces).hideErrorMessage()

        findViewById<DropDownCities>(R.id.dd_cities).chosenProvince = gemaLocationData
        findViewById<DropDownCities>(R.id.dd_cities).chosenCity = null

        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenCity = null
        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay = null

        if (gemaLocationData != null) {
            findViewById<DropDownCities>(R.id.dd_cities).showErrorMessage()
            findViewById<DropDownBarangays>(R.id.dd_bgys).showErrorMessage()
        }

        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject = null

        resetAddressForm()

        reset(findViewById<Button>(R.id.btn_next))
        findViewById<EditText>(R.id.et_postal_code).isEnabled = false
        findViewById<EditText>(R.id.et_floor_number).isEnabled = false
        findViewById<EditText>(R.id.et_house_number).isEnabled = false
        findViewById<EditText>(R.id.et_unit_number).isEnabled = false
    }

    private fun showChooseANewLocationMap() {
        // The address type follows the radio group: house when the house radio is checked,
        // building otherwise.
        chooseLocationOnMap(if (findViewById<RadioButton>(R.id.rb_house).isChecked) AddressType.HOUSE.value else AddressType.BUILDING.value)
    }

    /**
     * The field is enabled only in building mode and is always cleared, which also re-runs the
     * button check through the TextWatcher.
     */
    private fun validateBuildingName(et: EditText, list: ArrayList<BuildingMappingData>?) {
        et.isEnabled = findViewById<RadioButton>(R.id.rb_building).isChecked
        et.setText(Editable.Factory.getInstance().newEditable(""))
    }

    /**
     * TOL layout: the editable location form and the current address are shown, the read-only
     * location display is hidden.
     */
    private fun viewTOL() {
        findViewById<TextView>(R.id.tv_current_address).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_location).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_display_location).visibility = View.GONE
        findViewById<Group>(R.id.group_form_location).visibility = View.VISIBLE
    }

    /**
     * Layout for MIGRATION and UPGRADE_PLAN: the read-only display replaces the form. It registers
     * the value observers and only then calls presenter.refresh, so refreshed values reach
     * observers that already exist.
     */
    private fun viewUpgradePlan() {
        findViewById<TextView>(R.id.tv_current_address).visibility = View.GONE
        findViewById<TextView>(R.id.tv_location).visibility = View.GONE
        findViewById<Group>(R.id.group_display_location).visibility = View.VISIBLE
        findViewById<Group>(R.id.group_form_location).visibility = View.GONE

        // Captured by the observers below; it keeps the last non-empty trimmed province so the
        // city observer can fall back to a province lookup, which requires the province observer
        // to have run first.
        var cachedProvince = ""

        presenter.province.observe(this@ChooseANewLocationFormActivity, Observer {
            if (!ValidationUtils.isEmpty(it)) {
                findViewById<TextView>(R.id.tv_province).text = it
                findViewById<TextView>(R.id.tv_province).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_province_title).visibility = View.VISIBLE

                cachedProvince = it!!.trim()
            } else {
                findViewById<TextView>(R.id.tv_province).text = ""
                findViewById<TextView>(R.id.tv_province).visibility = View.GONE
                findViewById<TextView>(R.id.tv_province_title).visibility = View.GONE
            }
        })
        presenter.city.observe(this@ChooseANewLocationFormActivity, Observer {
            if (!ValidationUtils.isEmpty(it)) {
                findViewById<TextView>(R.id.tv_city).text = it
                findViewById<TextView>(R.id.tv_city_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_city).visibility = View.VISIBLE

                // Asks the presenter to map the city name, passing the province text currently on
                // screen as the second argument.
                presenter.getAddressMapping("city", it!!, findViewById<TextView>(R.id.tv_province).text.toString().trim())
            } else {
                findViewById<TextView>(R.id.tv_city).text = ""
                findViewById<TextView>(R.id.tv_city_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_city).visibility = View.GONE

                if (!ValidationUtils.isEmpty(cachedProvince)) {
                    // With no city, the lookup is made by the cached province name instead;
                    // nothing is requested if no province was ever seen.
                    presenter.getAddressMapping("province", cachedProvince, findViewById<TextView>(R.id.tv_province).text.toString().trim())
                }
            }
        })
        presenter.street.observe(this@ChooseANewLocationFormActivity, Observer {
            if (!ValidationUtils.isEmpty(it)) {
                findViewById<TextView>(R.id.tv_street).text = it
                // The street is written both to the display label and to et_street, whose watcher
                // re-runs the button check.
                findViewById<EditText>(R.id.et_street).setText(Editable.Factory.getInstance().newEditable(it))

                findViewById<TextView>(R.id.tv_street_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_street).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_street).text = ""
                findViewById<TextView>(R.id.tv_street_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_street).visibility = View.GONE
            }
        })
        presenter.postal.observe(this@ChooseANewLocationFormActivity, Observer {
            if (!ValidationUtils.isEmpty(it)) {
                findViewById<TextView>(R.id.tv_postal).text = it
                // The postal code is likewise copied into et_postal_code so both views hold the
                // same value.
                findViewById<EditText>(R.id.et_postal_code).setText(Editable.Factory.getInstance().newEditable(it))

                findViewById<TextView>(R.id.tv_postal_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_postal).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_postal).text = ""
                findViewById<TextView>(R.id.tv_postal_title).visibility = View.GONE
                findViewById<TextView>(R.id.tv_postal).visibility = View.GONE
            }
        })
        presenter.house_number.observe(this@ChooseANewLocationFormActivity, Observer {
            // Any non-null house number is applied, including an empty string, which clears the
            // field.
            if (it != null) {
                findViewById<EditText>(R.id.et_house_number).setText(Editable.Factory.getInstance().newEditable(it))
            }
        })
        presenter.floor.observe(this@ChooseANewLocationFormActivity, Observer {
            if (it != null) {
                findViewById<EditText>(R.id.et_floor_number).setText(Editable.Factory.getInstance().newEditable(it))
            }
        })

        // These run after onCreate's disable block, so outside TOL house number and landmark start
        // out editable.
        findViewById<EditText>(R.id.et_house_number).isEnabled = true
        findViewById<EditText>(R.id.et_landmark).isEnabled = true

        presenter.refresh()
    }

    /**
     * Required by TextWatcher; no action is needed after the change.
     */
    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Every edit in a watched field recomputes the next button.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        reset(findViewById<Button>(R.id.btn_next))
    }

    /**
     * Logs a "status_fail" drill-up event labelled by module and also re-enables the building
     * dropdown; the referer is set only for MIGRATION. Failures while saving are printed and
     * ignored.
     */
    override fun addAnalytics() {
        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).isEnabled = true
        var referer = ""
        val eventCategory: String
        val eventAction: String
        if (module == ServiceModule.MIGRATION.name) {
            referer = if (fromBTS) "repair" else "campaign"
            eventCategory = EventCategory.MIGRATION.name
            eventAction = "migration_get_locations_drillup"
        } else if (module == ServiceModule.UPGRADE_PLAN.name) {
            eventCategory = "upgrade_plan"
            eventAction = "upgrade_plan_get_locations_drillup"
        } else {
            eventCategory = "transfer_of_location"
            eventAction = "tol_get_locations_drillup"
        }

        try {
            val analytics = Analytics(referer, eventCategory, eventAction, "status_fail", DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"), null)
            PostAnalyticsManager.saveAnalytics(analytics, applicationContext)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Read by onActivityResult and by the dialog's own click handler.
     */
    fun getDialogDistrict(): DistrictMappingDialog? {
        return dialogDistrict
    }

    override fun hideProgressBar() {
        progressDialog.hide()
    }

    /**
     * Every branch acts only on RESULT_OK and only when data is present; the request code selects
     * which level of the form receives the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                REQUEST_CODE -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // If the district dialog has already been dismissed and cleared, the map
                        // result is dropped.
                        if (getDialogDistrict() != null) {
                            getDialogDistrict()!!.setDistricts(getGemaLocationData(data))
                        }
                    }
                }

                // A location result under this code replaces the province and clears city,
                // barangay, building and the form.
                13000 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        resetProvinceDependants(getGemaLocationData(data))
                    }
                }

                // A location result under this code replaces the city and clears barangay,
                // building and the form.
                14000 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        resetCitiesDependants(getGemaLocationData(data))
                    }
                }

                // A location result under this code sets the barangay and reopens the building
                // dropdown.
                15000 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        resetBarangaysDependants(getGemaLocationData(data))
                    }
                }

                12000 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The picked floor string is also copied into et_floor_number, because
                        // chooseLocationOnMap reads the floor from that field.
                        findViewById<DropDownWithOthers>(R.id.dd_floor_number).chosenSubject = data.getStringExtra("EXTRA_SUBJECT")
                        findViewById<DropDownWithOthers>(R.id.dd_floor_number).chosenIndex = data.getIntExtra("EXTRA_INDEX", 0)
                        findViewById<EditText>(R.id.et_floor_number).setText(Editable.Factory.getInstance().newEditable(findViewById<DropDownWithOthers>(R.id.dd_floor_number).chosenSubject ?: ""))
                    }
                }

                12002 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // The index defaults to 0 and is later used by showAvailablePlansPage to
                        // pick an entry from the location's path list; it must be stored before
                        // the floor input is reset.
                        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenIndex = data.getIntExtra("EXTRA_INDEX", 0)
                        resetFloorDependants(getBuildingData(data))
                    }
                }
            }
        } else if (!(resultCode == 16001 || resultCode == 13001 || resultCode == 12001 || resultCode == Activity.RESULT_CANCELED)) {
            showErrorDialog(Throwable("GemaLocationData or Building Name is not available"))
        }
    }

    fun onClickOptionItemLeft(view: View) {
        // Behaves exactly like the system back action.
        onBackPressed()
    }

    /**
     * Order matters: presenter created, module read, presenter told the module, view attached,
     * listeners set, observers added, fields disabled, module layout chosen, then the button state
     * and analytics.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_anew_location_form)
        presenter = ChooseANewLocationFormPresenter.create(this)
        ChooseANewLocationFormActivity_SpActionBarBinding(this, presenter)

        // If the extra exists but holds null, the !! throws.
        if (intent!!.hasExtra(EXTRA_MODULE)) {
            module = intent!!.extras!!.getString(EXTRA_MODULE)!!
        }
        if (intent!!.hasExtra(EXTRA_BTS)) {
            fromBTS = intent!!.extras!!.getBoolean(EXTRA_BTS)
        }

        // MIGRATION shows the contact fields; other modules empty them, which fires the watcher on
        // each.
        if (module == ServiceModule.MIGRATION.name) {
            findViewById<EditText>(R.id.et_contact_person).visibility = View.VISIBLE
            findViewById<EditText>(R.id.et_contact_number).visibility = View.VISIBLE
        } else {
            findViewById<EditText>(R.id.et_contact_person).setText(Editable.Factory.getInstance().newEditable(""))
            findViewById<EditText>(R.id.et_contact_number).setText(Editable.Factory.getInstance().newEditable(""))
        }

        // The presenter receives the module before onAttachedView so its first requests use the
        // right module.
        presenter.module = module

        presenter.onAttachedView(this)
        presenter.updateActionBarTitle(module)
        presenter.showHouseDetailsForm()
        presenter.showCurrentRegisteredLocation(this)

        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).addOthersInSelection(true)

        // Under TOL the listener only re-evaluates the button and informs the presenter. Other
        // modules also switch which fields are editable, clear landmark and contacts, and update
        // isHouse.
        findViewById<RadioGroup>(R.id.rg_address_type).setOnCheckedChangeListener { radioGroup, id ->
            reset(findViewById<Button>(R.id.btn_next))

            if (module != ServiceModule.TOL.name) {
                when (id) {
                    R.id.rb_building -> {
                        findViewById<EditText>(R.id.et_house_number).isEnabled = false
                        findViewById<EditText>(R.id.et_landmark).isEnabled = isBuildingRequirement()
                        // The literal "Landmark" is filled in when no building list has loaded,
                        // otherwise the landmark is cleared.
                        findViewById<EditText>(R.id.et_landmark).setText(Editable.Factory.getInstance().newEditable(
                                if (findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).subjectsList.isEmpty()) "Landmark" else ""))
                        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).isEnabled = true
                        // Floor and unit open only when a building list already exists.
                        if (findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).subjectsList.isNotEmpty()) {
                            findViewById<EditText>(R.id.et_floor_number).isEnabled = true
                            findViewById<EditText>(R.id.et_unit_number).isEnabled = true
                        }
                        findViewById<EditText>(R.id.et_landmark).text.clear()
                        findViewById<EditText>(R.id.et_contact_number).text.clear()
                        findViewById<EditText>(R.id.et_contact_person).text.clear()
                        isHouse = false
                    }
                    else -> {
                        findViewById<EditText>(R.id.et_house_number).isEnabled = true
                        findViewById<EditText>(R.id.et_landmark).isEnabled = true
                        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).isEnabled = false
                        findViewById<EditText>(R.id.et_floor_number).isEnabled = false
                        findViewById<EditText>(R.id.et_unit_number).isEnabled = false
                        findViewById<EditText>(R.id.et_landmark).text.clear()
                        findViewById<EditText>(R.id.et_contact_number).text.clear()
                        findViewById<EditText>(R.id.et_contact_person).text.clear()
                        isHouse = true
                    }
                }
            }
            // The presenter is told the checked id in every module; its showBuildingAddress update
            // then toggles the house and building groups.
            presenter.showHouseDetailsForm(id)
        }

        // Stays disabled until a building list arrives, a barangay is picked, the building radio
        // is chosen outside TOL, or addAnalytics runs.
        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).isEnabled = false
        // Outside TOL, buildings are looked up by city id, or by province id when no city is set,
        // and psgcCode records the id used. TOL requires street, postal code, province, city and
        // barangay first, otherwise it disables the dropdown.
        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).setShowOptionsListener {

            var postal_code = ""

            if (module == ServiceModule.UPGRADE_PLAN.name || module == ServiceModule.MIGRATION.name) {
                try {
                    if (findViewById<DropDownCities>(R.id.dd_cities).chosenCity != null) {
                        resetFloorForm()
                        // The elvis return leaves the listener when the id is null; psgcCode is
                        // set only after the request has been made.
                        presenter.getBuildingNamesByCity(findViewById<DropDownCities>(R.id.dd_cities).chosenCity?.id ?: return@setShowOptionsListener)
                        psgcCode = findViewById<DropDownCities>(R.id.dd_cities).chosenCity!!.id.toString()
                    } else if (findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince != null) {
                        resetFloorForm()
                        presenter.getBuildingNamesByProvince(findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince?.id ?: return@setShowOptionsListener)
                        psgcCode = findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince!!.id.toString()
                    } else {
                        // Neither a city nor a province is known, so a request error dialog is
                        // shown instead of a lookup.
                        DialogUtils.showRequestError(this, supportFragmentManager)
                    }
                } catch (e: Exception) {}
            } else {
                var street = ""
                try {
                    street = findViewById<EditText>(R.id.et_street).text.toString()
                    postal_code = findViewById<EditText>(R.id.et_postal_code).text.toString()
                } catch (e: Exception) {
                    e.message
                }

                try {
                    // Under TOL a missing postal code, street or province disables the dropdown
                    // and stops here.
                    if (ValidationUtils.isEmpty(postal_code)
                        || ValidationUtils.isEmpty(street)
                        || findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince == null) {
                        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).isEnabled = false
                        return@setShowOptionsListener
                    } else if (findViewById<DropDownCities>(R.id.dd_cities).chosenCity == null
                            || findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay == null) {
                        findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).isEnabled = false
                        return@setShowOptionsListener
                    } else {
                        resetFloorForm()
                        // The TOL lookup uses the city id and leaves psgcCode unchanged.
                        presenter.getBuildingNamesByCity(findViewById<DropDownCities>(R.id.dd_cities).chosenCity?.id ?: return@setShowOptionsListener)
                    }
                } catch (e: Exception) {}
            }
        }

        // With no building chosen the floor dropdown disables itself; otherwise, for a valid
        // building, the presenter is asked for floors from that building's floors value and
        // answers through the floorList observer.
        findViewById<DropDownWithOthers>(R.id.dd_floor_number).setShowOptionsListener {
            try {
                if (findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject == null) {
                    findViewById<DropDownWithOthers>(R.id.dd_floor_number).isEnabled = false
                } else {
                    if (isBuildingRequirement()) {
                        presenter.getBuildingFloor(findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenSubject?.floors);
                    }
                }
            } catch (e: Exception) {}
        }

        // Each of these fields feeds onTextChanged, so the next button tracks all of them.
        findViewById<EditText>(R.id.et_street).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_postal_code).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_floor_number).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_house_number).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_unit_number).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_landmark).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_contact_person).addTextChangedListener(this)
        findViewById<EditText>(R.id.et_contact_number).addTextChangedListener(this)

        // The building dropdown's text is watched as well; if its text view cannot be reached the
        // watcher is simply not added.
        try { findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).textView.addTextChangedListener(this) } catch (e: Exception) {}

        findViewById<Button>(R.id.btn_next).setOnClickListener {
            showChooseANewLocationMap()
        }

        // Observers are added after all listeners so that updates delivered now find the listeners
        // in place.
        addObservers()

        // Start with inputs locked; dropdown picks and viewUpgradePlan unlock them later.
        findViewById<EditText>(R.id.et_postal_code).isEnabled = false
        findViewById<EditText>(R.id.et_floor_number).isEnabled = false
        findViewById<EditText>(R.id.et_house_number).isEnabled = false
        findViewById<EditText>(R.id.et_unit_number).isEnabled = false
        findViewById<EditText>(R.id.et_landmark).isEnabled = false

        // Only MIGRATION and UPGRADE_PLAN get the read-only display; any other module string gets
        // the TOL form.
        if (module == ServiceModule.UPGRADE_PLAN.name || module == ServiceModule.MIGRATION.name) {
            viewUpgradePlan()
        } else {
            viewTOL()
        }

        findViewById<TextView>(R.id.tv_header).text = if (module == ServiceModule.TOL.name) "Where are you moving?" else if (module == ServiceModule.MIGRATION.name) "Please be advised that your Tech Upgrade request is subject to availability & credit check." else if (module == ServiceModule.UPGRADE_PLAN.name) "Please be advised that your plan upgrade request is subject to serviceability and credit checking" else "Where are you moving?"
        findViewById<TextView>(R.id.tv_desc).text = if (module == ServiceModule.TOL.name) "Let us know where you want to transfer your current line so we can check the serviceability of your new home." else if (module == ServiceModule.MIGRATION.name) "" else if (module == ServiceModule.UPGRADE_PLAN.name) "Let us know where your current address is so we can check the serviceability of your home." else "Let us know where you want to transfer your current line so we can check the serviceability of your new home."

        // Sets the initial button state after all field changes above.
        reset(findViewById<Button>(R.id.btn_next))

        // MIGRATION uses the same referer rule as addAnalytics; UPGRADE_PLAN and TOL leave name
        // empty.
        if (module == ServiceModule.MIGRATION.name) {
            name = if (fromBTS) "repair" else "campaign"
            elementId = "address_form_view"
            category = "migration_of_service"
        } else if (module == ServiceModule.UPGRADE_PLAN.name) {
            elementId = "address_form_view"
            category = "upgrade_plan"
        } else {
            elementId = "tol_address_form_view"
            category = "transfer_of_location"
        }

        // One view event is posted per creation of this screen.
        postAnalytics(
                action = elementId,
                referer = name,
                category = category)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view from the presenter and releases the progress dialog.
        presenter.onDettachedView()
        progressDialog.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        // Only forwards to the superclass; module and fromBTS keep the values read in onCreate.
        super.onNewIntent(intent)
    }

    /**
     * Presenter-driven selection: unlike resetBarangaysDependants it sets the barangay without
     * clearing the form.
     */
    override fun selectBrgy(data: GemaLocationData) {
        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay = data
        findViewById<DropDownBarangays>(R.id.dd_bgys).hideErrorMessage()
    }

    /**
     * Sets the city and makes it the barangay dropdown's parent without clearing anything below.
     */
    override fun selectCity(data: GemaLocationData) {
        findViewById<DropDownCities>(R.id.dd_cities).chosenCity = data
        findViewById<DropDownCities>(R.id.dd_cities).hideErrorMessage()

        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenCity = data
    }

    /**
     * As selectCity, and also shows the city name in the read-only display when it is non-empty.
     */
    override fun selectMappingCity(data: GemaLocationData) {
        findViewById<DropDownCities>(R.id.dd_cities).chosenCity = data
        findViewById<DropDownCities>(R.id.dd_cities).hideErrorMessage()

        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenCity = data

        if (!ValidationUtils.isEmpty(data.name)) {
            findViewById<TextView>(R.id.tv_city).text = data.name
            findViewById<TextView>(R.id.tv_city_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_city).visibility = View.VISIBLE
        }
    }

    /**
     * Applies a district chosen in the mapping dialog as the city, including as the barangay
     * dropdown's parent.
     */
    override fun selectMappingDistrict(data: GemaLocationData) {
        findViewById<DropDownCities>(R.id.dd_cities).chosenCity = data
        findViewById<DropDownCities>(R.id.dd_cities).hideErrorMessage()

        findViewById<DropDownBarangays>(R.id.dd_bgys).chosenCity = data

        if (!ValidationUtils.isEmpty(data.name)) {

            /** The name may come as "City, Province", e.g. Antipolo, Rizal; only the city is shown **/
            if (data.name.contains(", ")) {
                // For "Antipolo, Rizal" the split gives ["Antipolo", "Rizal"] and "Antipolo" is
                // shown.
                val city = data.name.split(", ")
                try {
                    findViewById<TextView>(R.id.tv_city).text = city[0].trim()
                } catch (e: java.lang.Exception) {
                }
            } else {
                findViewById<TextView>(R.id.tv_city).text = data.name
                findViewById<TextView>(R.id.tv_city).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_city_title).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Applies a mapped province to both dropdowns and shows it when named; unlike selectProvince
     * it triggers no city lookup.
     */
    override fun selectMappingProvince(data: GemaLocationData){
        findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince = data
        findViewById<DropDownProvinces>(R.id.dd_provinces).hideErrorMessage()

        findViewById<DropDownCities>(R.id.dd_cities).chosenProvince = data

        if (!ValidationUtils.isEmpty(data.name)) {
            findViewById<TextView>(R.id.tv_province).text = data.name
            findViewById<TextView>(R.id.tv_province_title).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_province).visibility = View.VISIBLE
        }
    }

    /**
     * Sets the province and then asks the presenter to resolve the city text currently shown
     * within that province's id.
     */
    override fun selectProvince(data: GemaLocationData) {
        findViewById<DropDownProvinces>(R.id.dd_provinces).chosenProvince = data
        findViewById<DropDownProvinces>(R.id.dd_provinces).hideErrorMessage()

        findViewById<DropDownCities>(R.id.dd_cities).chosenProvince = data

        presenter.getCityByName(findViewById<TextView>(R.id.tv_city).text!!.toString(), data.id.toString())
    }

    /**
     * Called with the new dialog when it opens and with null once its selection is applied.
     */
    fun setDialogDistrict(dialog: DistrictMappingDialog?) {
        dialogDistrict = dialog
    }

    /**
     * With plans available, the location comes from the city outside TOL or from the barangay
     * under TOL, and the path entry at the building's chosen index is passed on, e.g. index 2
     * reads path[2]. Without plans, UPGRADE_PLAN picks ADD_ON_DEVICE when the current data
     * allocation contains "UNLI" and GET_MORE_DATA otherwise; other modules get the generic page.
     */
    override fun showAvailablePlansPage(availablePlansData: ChooseAvailablePlanData) {
        if (availablePlansData.otherPlans.isNotEmpty()) {
            val gemaLocationData = if (module == ServiceModule.UPGRADE_PLAN.name || module == ServiceModule.MIGRATION.name) findViewById<DropDownCities>(R.id.dd_cities).chosenCity!! else findViewById<DropDownBarangays>(R.id.dd_bgys).chosenBarangay!!
            val pathAddress = gemaLocationData.path[findViewById<DropDownBuildingWithOthers>(R.id.dd_bldg_name).chosenIndex]

            // The activity's intent property is replaced by the plans intent before it is started.
            intent = ChooseAvailablePlanActivity.newIntent(this, module, newAddress(), findViewById<EditText>(R.id.et_landmark).text.toString() ?: "-", availablePlansData, pathAddress
                    , "", "", "", true, fromBTS)
            startActivity(intent)
        } else {
            if (ServiceModule.UPGRADE_PLAN.name == module) {

                val currentDataAlloc = availablePlansData.rawCurrentPlanDataAlloc.toUpperCase(Locale.getDefault())

                if (currentDataAlloc.contains("UNLI")) {
                    showNoAvailablePlansPage(ServiceErrorType.ADD_ON_DEVICE)
                } else {
                    showNoAvailablePlansPage(ServiceErrorType.GET_MORE_DATA)
                }
            } else {
                showNoAvailablePlansPage()
            }
        }
    }

    /**
     * Network errors get the network dialog; everything else gets the generic request error
     * dialog.
     */
    override fun showErrorDialog(throwable: Throwable) {
        if (ResponseUtil.isNetworkError(throwable)) {
            DialogUtils.showNetworkError(this, supportFragmentManager)
        } else{
            DialogUtils.showRequestError(this, supportFragmentManager)
        }
    }

    /**
     * Opens the district dialog, telling it whether the province row is visible. Its click applies
     * the district, then the province if the dialog has one, dismisses itself and clears the
     * reference, after which map results for it are dropped.
     */
    override fun showMappingDistrict(data: ArrayList<AddressMappingDrillUpTypeData>) {
        dialogDistrict = null
        setDialogDistrict(DialogUtils.showDistrictMappingDialog(this, supportFragmentManager, data, findViewById<TextView>(R.id.tv_province_title).visibility == View.VISIBLE, View.OnClickListener {
            selectMappingDistrict(getDialogDistrict()!!.getDistrict())
            if (getDialogDistrict()!!.getProvince() != null) {
                selectMappingProvince(getDialogDistrict()!!.getProvince())
            }
            getDialogDistrict()!!.dismissRemote()
            setDialogDistrict(null)
        }))
    }

    /**
     * UPGRADE_PLAN maps to GET_MORE_DATA and every other module to SEARCH_DIFFERENT_ADDRESS.
     */
    override fun showNoAvailablePlansPage() {
        val errorType = if (module == ServiceModule.UPGRADE_PLAN.name) ServiceErrorType.GET_MORE_DATA else ServiceErrorType.SEARCH_DIFFERENT_ADDRESS
        startActivity(NoAvailablePlansActivity.newIntent(this, module, errorType.name))
    }

    /**
     * The given type is used only for UPGRADE_PLAN; other modules fall back to the module default.
     */
    override fun showNoAvailablePlansPage(type: ServiceErrorType) {
        if (ServiceModule.UPGRADE_PLAN.name == module) {
            startActivity(NoAvailablePlansActivity.newIntent(this, module, type.name))
        } else {
            showNoAvailablePlansPage()
        }
    }

    /**
     * Shows the shared progress dialog; hideProgressBar closes it.
     */
    override fun showProgressBar() {
        progressDialog.show()
    }
}
