/*
 * Backs a province drop-down whose choices are fetched from the server only when the view is
 * clicked. The click requests the first page of 50, and pageData keeps asking for the next page
 * while each page comes back full. Every page goes through mapData, which holds Metro Manila aside
 * and maps the rest. When a short page ends the run, sortData puts Metro Manila first and the
 * other provinces in name order, and that list opens the picker activity. A progress dialog covers
 * the whole chain; any failure hides it and shows a network or request error dialog.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.domain.entity.LocationMappingResultsData
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetBuildingListUseCase

class DropDownProvinces(context: Context, attrs: AttributeSet?) : AbstractDropDownView(context, attrs) {

    companion object {
        const val HINT: String = "Province"
        const val REQUEST_CODE: Int = 13000
    }

    var mappedList: MutableList<GemaLocationData> = mutableListOf()
    /**
     * Setting this refreshes the label, which shows HINT when the value is null.
     */
    var chosenProvince: GemaLocationData? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_option).text = field?.name ?: HINT
            findViewById<TextView>(R.id.tv_option).setTextColor(DropDownUtils.textColor(context, findViewById<TextView>(R.id.tv_option).text.toString(), HINT))
        }

    init {
        findViewById<TextView>(R.id.tv_option).text = HINT
    }

    /**
     * Appends to mappedList. An entry named "Metro Manila" in any letter case replaces manila
     * instead of being listed. The radius field serves as the numeric id, so it must parse as a
     * Long.
     */
    fun mapData(list: ArrayList<LocationMappingResultsData>): List<GemaLocationData> {
        list.forEach {
            if(it.name.equals("Metro Manila", true)) {
                manila = it
            } else {
                mappedList.add(mapToGemaLocationData(it.radius, "province", it.name))
            }
        }
        return mappedList
    }

    fun mapToGemaLocationData(id: String, type: String, name: String): GemaLocationData {
        val psgcCode: Long = id.toLong()
        val mList: MutableList<GemaPath> = mutableListOf()
        return GemaLocationData(psgcCode, type, name, mList)
    }

    /**
     * Page size; a page of exactly this many items triggers another request.
     */
    var limit: Int = 50
    /**
     * The view's context must be an AppCompatActivity, since both the picker start and the error
     * dialogs cast it.
     */
    override fun onChooseDataClickListener() {
        compositeDisposable.add(GetBuildingListUseCase.create(context).getLocationsList(LoginStatePrefs.getCurrentUserId(), "province", "", limit, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progressDialogHelper.show() }
                .subscribe({
                    // Starts a fresh list on each click so provinces from an earlier click are not
                    // listed twice.
                    mappedList = mutableListOf()
                    mapData(it)

                    // Example: 120 provinces arrive as pages of 50, 50 and 20, requested with skip
                    // 0, 50 and 100, and the page of 20 stops paging. With exactly 100, a third
                    // request returns 0 items and stops it.
                    if(it.size == limit) {
                        pageData(limit)
                    } else {
                        progressDialogHelper.hide()

                        GemaLocationsListActivity.startActivity(context as AppCompatActivity, sortData(), chosenProvince, REQUEST_CODE)
                    }
                }, {
                    progressDialogHelper.hide()
                    val activity: AppCompatActivity = context as AppCompatActivity
                    if(ResponseUtil.isNetworkError(it)) {
                        DialogUtils.showNetworkError(activity, activity.supportFragmentManager)
                    } else {
                        DialogUtils.showRequestError(activity, activity.supportFragmentManager)
                    }
                }))
    }

    var finalMappedList: MutableList<GemaLocationData> = mutableListOf()
    var manila: LocationMappingResultsData? = null
    /**
     * Handles pages the same way as the first request, but neither resets mappedList nor shows the
     * dialog again, since the first request already did both. skip is the number of items fetched
     * so far.
     */
    fun pageData(skip: Int) {
        compositeDisposable.add(GetBuildingListUseCase.create(context).getLocationsList(LoginStatePrefs.getCurrentUserId(), "province", "", this.limit, skip)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mapData(it)
                    if(it.size == this.limit) {
                        // Each call adds one subscription to compositeDisposable and recurses
                        // until a page comes back short.
                        pageData(skip + this.limit)
                    } else {
                        progressDialogHelper.hide()
                        GemaLocationsListActivity.startActivity(context as AppCompatActivity, sortData(), chosenProvince, REQUEST_CODE)
                    }
                }, {
                    progressDialogHelper.hide()
                    val activity: AppCompatActivity = context as AppCompatActivity
                    if(ResponseUtil.isNetworkError(it)) {
                        DialogUtils.showNetworkError(activity, activity.supportFragmentManager)
                    } else {
                        DialogUtils.showRequestError(activity, activity.supportFragmentManager)
                    }
                }))
    }

    /**
     * Builds a new list on each call: Metro Manila, if one was seen, goes first, followed by
     * mappedList sorted by name in place.
     */
    fun sortData(): List<GemaLocationData> {
        finalMappedList = mutableListOf()
        manila?.let {
            finalMappedList.add(mapToGemaLocationData(manila!!.radius, "province", manila!!.name))
        }
        try {
            if (mappedList.size > 0 && mappedList.size > 1) {
                mappedList.sortBy { it.name }
            }
        } catch (e: Exception) {

        }
        // The other provinces follow Metro Manila, so it stays at the top whatever its name's sort
        // position.
        finalMappedList.addAll(mappedList)
        return finalMappedList
    }

    override fun hideErrorMessage() {

    }

    override fun showErrorMessage() {

    }
}
