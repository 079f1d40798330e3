/*
 * Drives a drop-down for choosing a city, municipality or district from address-mapping records,
 * and keeps a matching province selection in step with it. mapData must run first. It stores the
 * raw records, turns them into the sorted list shown in the picker activity, and collects the
 * distinct provinces. Clicking the view opens that picker. Assigning chosenDistrict afterwards
 * updates the label, its colour and, through setProvince, chosenProvince.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.domain.entity.AddressMappingDrillUpTypeData
import ph.com.talribex.globeathome.serviceability.presentation.activity.ChooseANewLocationFormActivity

class DropDownDistrict(context: Context, attrs: AttributeSet?) : AbstractDropDownView(context, attrs) {

    companion object {
        const val HINT: String = "City/Municipality/District"
        const val REQUEST_CODE: Int = 16000
    }

    var mappedList: MutableList<GemaLocationData> = mutableListOf()
    /**
     * Provinces taken from the records; each is added only when no equal entry is already present.
     */
    var mappedProvinces: MutableList<GemaLocationData> = mutableListOf()

    var chosenProvince: GemaLocationData? = null
    /**
     * Setting this derives chosenProvince before refreshing the label, which falls back to HINT
     * when the value or its name is null.
     */
    var chosenDistrict: GemaLocationData? = null
        set(value) {
            field = value
            setProvince(field)
            findViewById<TextView>(R.id.tv_option).text = field?.name ?: HINT
            findViewById<TextView>(R.id.tv_option).setTextColor(DropDownUtils.textColor(context, findViewById<TextView>(R.id.tv_option).text.toString(), HINT))
        }

    init {
        findViewById<TextView>(R.id.tv_option).text = HINT
    }

    /**
     * Finds the province of a district in one of two ways: from a "district, province" display
     * name, or else from the raw record with the same name. In the second case chosenProvince
     * stays as it was when no province matches.
     */
    private fun setProvince(value: GemaLocationData?) {
        var province: AddressMappingDrillUpTypeData? = null
        // For "Makati, Metro Manila" the split gives two parts, and the second, "Metro Manila", is
        // looked up by exact name; the result is null if it is absent.
        if(value?.name != null && value.name!!.contains(", ")) {
            val list = (value.name as String).split(", ")
            try {
                val provinceName: String = list[1].trim()
                chosenProvince = mappedProvinces.firstOrNull { it.name == provinceName }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                province = mList.find { it.name == value?.name}?.province
            } catch (e: Exception) {

            }
            if(province != null) {
                chosenProvince = mappedProvinces.firstOrNull { it.name == province?.name }
            }
        }
    }

    var mHasProvince: Boolean = true
    var mList: ArrayList<AddressMappingDrillUpTypeData> = arrayListOf()
    var mContext: Context? = null
    /**
     * Entries are appended to mappedList, so repeated calls add to what is already there. Each
     * psgc_code is parsed as a Long, so records need numeric codes.
     */
    fun mapData(context: Context, list: ArrayList<AddressMappingDrillUpTypeData>, hasProvince: Boolean): List<GemaLocationData> {
        mHasProvince = hasProvince
        mContext = context
        this.mList = list
        if(list.isNotEmpty()) {
            // Counts distinct province names. A record with no province makes the !! throw, and
            // the catch then leaves plain names.
            var hasProvince: Boolean = false
            try {
                val provinceLocations: MutableList<AddressMappingDrillUpTypeData> = mutableListOf()
                val provinceNames: MutableSet<String> = mutableSetOf()
                list.forEach {
                    if(provinceNames.add(it.province!!.name)) {
                        provinceLocations.add(it)
                    }
                }
                // Example: three districts spread over two provinces give 2 here, so each shown
                // name gets ", province" appended.
                hasProvince = provinceLocations.size > 1
            } catch (e: Exception) {
                hasProvince = false
            }
            list.forEach {
                val name: String = if(hasProvince == false) {
                    it.name
                } else {
                    "${it.name}, ${it.province!!.name}"
                }
                mappedList.add(mapToGemaLocationData(it.psgc_code, it.type, name))
                // Province entries are built even when names stay plain, so setProvince can still
                // resolve them.
                it.province?.let { province ->
                    val provinceData: GemaLocationData = mapToGemaLocationData(province.psgc_code, province.type, province.name)
                    if(!mappedProvinces.contains(provinceData)) {
                        mappedProvinces.add(provinceData)
                    }
                }
            }

            try {
                if (mappedList.size > 0 && mappedList.size > 1) {
                    mappedList.sortBy { it.name }
                }
            } catch (e: Exception) {

            }
        }
        return mappedList
    }

    /**
     * toLong throws NumberFormatException for a non-numeric id; the path list starts empty.
     */
    fun mapToGemaLocationData(id: String, type: String, name: String): GemaLocationData {
        val psgcCode: Long = id.toLong()
        val mList: MutableList<GemaPath> = mutableListOf()
        return GemaLocationData(psgcCode, type, name, mList)
    }

    /**
     * Uses the view's own context first. Otherwise it falls back to the context saved by mapData
     * when that is a ChooseANewLocationFormActivity, and it does nothing if neither applies. The
     * picker's result comes back under REQUEST_CODE 16000.
     */
    override fun onChooseDataClickListener() {
        if(context is AppCompatActivity) {
            GemaLocationsListActivity.startActivity(context as AppCompatActivity, mappedList, chosenDistrict, REQUEST_CODE)
        } else if(mContext != null && mContext is ChooseANewLocationFormActivity) {
            GemaLocationsListActivity.startActivity(mContext as AppCompatActivity, mappedList, chosenDistrict, REQUEST_CODE)
        }
    }

    override fun hideErrorMessage() {

    }

    override fun showErrorMessage() {

    }
}
