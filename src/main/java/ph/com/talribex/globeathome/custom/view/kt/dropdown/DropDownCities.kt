/*
 * A dropdown for picking a city within the chosen province. It stays disabled until chosenProvince
 * is set. A click fetches city locations in pages of limit entries and collects them in
 * mappedList. When a page comes back shorter than limit, it opens GemaLocationsListActivity with
 * the sorted list under REQUEST_CODE. Assigning chosenCity updates the label, which falls back to
 * the "City" hint. A failed request shows a network-error or request-error dialog.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.custom.view.dialogs.DialogUtils
import ph.com.talribex.globeathome.http.util.ResponseUtil
import ph.com.talribex.globeathome.prefs.LoginStatePrefs
import ph.com.talribex.globeathome.serviceability.domain.entity.LocationMappingResultsData
import ph.com.talribex.globeathome.serviceability.domain.usecase.GetBuildingListUseCase

class DropDownCities : AbstractDropDownView {
    var limit = 50
    var chosenProvince: GemaLocationData? = null
        set(value) {
            field = value
            // Setting the province to null disables the view, so cities cannot be fetched without
            // a province id.
            isEnabled = value != null
        }
    var chosenCity: GemaLocationData? = null
        set(value) {
            field = value
            // The text colour comes from DropDownUtils.textColor, given the shown text and HINT.
            findViewById<TextView>(R.id.tv_option).text = value?.name ?: HINT
            findViewById<TextView>(R.id.tv_option).setTextColor(DropDownUtils.textColor(context, findViewById<TextView>(R.id.tv_option).text.toString(), HINT))
        }

    var mappedList: MutableList<GemaLocationData> = ArrayList()

    /**
     * The view starts disabled and shows HINT; the error text comes from the base class's
     * errMessage.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        findViewById<TextView>(R.id.tv_option).text = HINT
        isEnabled = false
        if (!isInEditMode) {
            errMessage?.let {
                findViewById<TextView>(R.id.tv_err_message).text = it
            }
        }
    }

    /**
     * The error state appears only when errMessage is non-null, but hideErrorMessage resets it in
     * every case.
     */
    override fun showErrorMessage() {
        errMessage?.let {
            findViewById<TextView>(R.id.tv_err_message).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.clDropDown).setBackgroundResource(R.drawable.rounded_border_edittext_error)
        }
    }

    override fun hideErrorMessage() {
        findViewById<TextView>(R.id.tv_err_message).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.clDropDown).setBackgroundResource(R.drawable.rounded_border_edittext)
    }

    override fun onChooseDataClickListener() {
        compositeDisposable.add(GetBuildingListUseCase.create(context).getLocationsList(LoginStatePrefs.getCurrentUserId(),
            "city", chosenProvince?.id.toString(), limit, 0).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { progressDialogHelper.show() }
            .doOnTerminate { progressDialogHelper.hide() }
            .subscribe({ citiesListData ->
                mappedList = ArrayList()
                // A full page means more cities may follow. With limit 50 and 112 cities, the
                // requests go out at skip 0, 50 and 100, return 50, 50 and 12, and the activity
                // receives all 112 sorted by name.
                if (citiesListData.size == limit) {
                    mapData(citiesListData)
                    pageData(limit)
                } else {
                    // The progress dialog is hidden before the list opens; doOnTerminate hides it
                    // as well.
                    progressDialogHelper.hide()
                    GemaLocationsListActivity.startActivity(context as AppCompatActivity, mapData(citiesListData), chosenCity, REQUEST_CODE)
                }
            }, { throwable ->
                progressDialogHelper.hide()
                (context as AppCompatActivity).run {
                    if (ResponseUtil.isNetworkError(throwable))
                        DialogUtils.showNetworkError(this, supportFragmentManager)
                    else
                        DialogUtils.showRequestError(this, supportFragmentManager)
                }
            }))
    }

    /**
     * This fetches the page at offset skip and calls itself again while pages come back full. It
     * adds no progress-dialog handling of its own.
     */
    fun pageData(skip: Int) {
        compositeDisposable.add(GetBuildingListUseCase.create(context).getLocationsList(LoginStatePrefs.getCurrentUserId(),
            "city", chosenProvince?.id.toString(), limit, skip).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ citiesListData ->
                if (citiesListData.size == limit) {
                    mapData(citiesListData)
                    // The next request starts one page further on.
                    pageData(skip + limit)
                } else {
                    progressDialogHelper.hide()
                    GemaLocationsListActivity.startActivity(context as AppCompatActivity, mapData(citiesListData), chosenCity, REQUEST_CODE)
                }
            }, { throwable ->
                progressDialogHelper.hide()
                (context as AppCompatActivity).run {
                    if (ResponseUtil.isNetworkError(throwable))
                        DialogUtils.showNetworkError(this, supportFragmentManager)
                    else
                        DialogUtils.showRequestError(this, supportFragmentManager)
                }
            }))
    }

    /**
     * This appends to mappedList without clearing it, so entries build up across pages. The whole
     * list is re-sorted by name after each page and returned as the same object. If sorting
     * throws, the error is ignored and the list is returned as it stands.
     */
    fun mapData(list: ArrayList<LocationMappingResultsData>): List<GemaLocationData> {
        list.forEach {
            mappedList.add(mapToGemaLocationData(it.radius, "city", it.name))
        }
        try {
            if (mappedList.size > 0)
                mappedList.sortBy { city -> city.name }
        } catch (e: Exception) {
        }
        return mappedList
    }

    /**
     * The id string is parsed with toLong, so a non-numeric value throws NumberFormatException.
     */
    fun mapToGemaLocationData(id: String, type: String, name: String) = GemaLocationData(id.toLong(), type, name, ArrayList())

    companion object {
        // The caller's onActivityResult has to match this request code to receive the chosen city.
        const val REQUEST_CODE = 14000
        private const val HINT = "City"
    }
}
