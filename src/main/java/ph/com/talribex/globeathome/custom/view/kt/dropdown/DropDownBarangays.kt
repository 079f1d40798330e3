/*
 * Dropdown view for choosing a barangay inside chosenCity, disabled until a city is set. A click
 * triggers onChooseDataClickListener, which fetches the first page of up to limit barangays. While
 * a page comes back full, pageData fetches the next one, and mapData adds each page to mappedList
 * and re-sorts it by name. A short page hides the progress dialog and opens
 * GemaLocationsListActivity with the whole list and the current choice under REQUEST_CODE. Any
 * failed request hides progress and shows a network or request error dialog. Subscriptions are
 * kept in compositeDisposable.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.content.Context
import android.util.AttributeSet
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

class DropDownBarangays(context: Context, attrs: AttributeSet?) :
    AbstractDropDownView(context, attrs)
{
    /**
     * Setting null puts the hint back; the colour comes from comparing the displayed text with
     * HINT.
     */
    var chosenBarangay: GemaLocationData? = null
        set(value) {
            field = value
            findViewById<TextView>(R.id.tv_option).text = value?.name ?: HINT
            findViewById<TextView>(R.id.tv_option).setTextColor(
                DropDownUtils.textColor(context, findViewById<TextView>(R.id.tv_option).text.toString(), HINT))
        }

    /**
     * Setting the city only toggles enabled state; chosenBarangay is not cleared when the city
     * changes.
     */
    var chosenCity: GemaLocationData? = null
        set(value) {
            field = value
            setEnabled(value != null)
        }

    /**
     * Page size, and also the test for more data: a page of exactly this many items triggers
     * another request.
     */
    var limit: Int = 50
    /**
     * Accumulates every fetched page, shared by onChooseDataClickListener, pageData and mapData.
     */
    var mappedList: MutableList<GemaLocationData> = arrayListOf()

    init {
        findViewById<TextView>(R.id.tv_option).text = HINT
        setEnabled(false)
        // Skipped in the layout editor preview; the error text is only set when errMessage is
        // non-null.
        if (!isInEditMode){
            errMessage?.let {
                findViewById<TextView>(R.id.tv_err_message).text = errMessage
            }
        }
    }

    override fun showErrorMessage() {
        // With no errMessage the border stays normal, while hideErrorMessage always restores it.
        if (errMessage != null){
            findViewById<TextView>(R.id.tv_err_message).visibility = VISIBLE
            findViewById<ConstraintLayout>(R.id.clDropDown)
                .setBackgroundResource(R.drawable.rounded_border_edittext_error)
        }
    }

    override fun hideErrorMessage() {
        findViewById<TextView>(R.id.tv_err_message).visibility = GONE
        findViewById<ConstraintLayout>(R.id.clDropDown)
            .setBackgroundResource(R.drawable.rounded_border_edittext)
    }

    override fun onChooseDataClickListener() {
        val gbluc = GetBuildingListUseCase.create(context)
        val userId = LoginStatePrefs.getCurrentUserId()

        compositeDisposable.add(
            gbluc.getLocationsList(userId, "barangay", chosenCity?.id.toString(), limit, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { progressDialogHelper.show() }
                .subscribe({
                    // Reset only on the first page, so opening the list again does not append to
                    // earlier results.
                    mappedList = arrayListOf()
                    // With limit 50, pages of 50, 50 and 12 give calls at skip 0, 50 and 100 and a
                    // list of 112; when the total is exactly 100, a third empty page ends the
                    // loop.
                    if (it.size == limit){
                        mapData(it)
                        pageData(limit)
                    } else {
                        progressDialogHelper.hide()
                        GemaLocationsListActivity.startActivity(context as AppCompatActivity, mapData(it), chosenBarangay,
                            REQUEST_CODE
                        )
                    }
                },{
                    progressDialogHelper.hide()
                    (context as AppCompatActivity).let { activity ->
                        if (ResponseUtil.isNetworkError(it)){
                            DialogUtils.showNetworkError(activity, activity.supportFragmentManager)
                        } else {
                            DialogUtils.showRequestError(activity, activity.supportFragmentManager)
                        }
                    }
                })
        )
    }

    // Keeps requesting pages while a full page comes back, then opens the list
    fun pageData(skip: Int){
        val gbluc = GetBuildingListUseCase.create(context)
        val userId = LoginStatePrefs.getCurrentUserId()
        // No doOnSubscribe here; the dialog shown by the first request stays up across all pages.
        compositeDisposable.add(
            gbluc.getLocationsList(userId, "barangay", chosenCity?.id.toString(), limit, skip)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.size == limit){
                        mapData(it)
                        pageData(skip + limit)
                    } else {
                        progressDialogHelper.hide()
                        GemaLocationsListActivity.startActivity(context as AppCompatActivity, mapData(it), chosenBarangay,
                            REQUEST_CODE
                        )
                    }
                },{
                    progressDialogHelper.hide()
                    (context as AppCompatActivity).let { activity ->
                        if (ResponseUtil.isNetworkError(it)){
                            DialogUtils.showNetworkError(activity, activity.supportFragmentManager)
                        } else {
                            DialogUtils.showRequestError(activity, activity.supportFragmentManager)
                        }
                    }
                })
        )
    }

    /**
     * Appends to mappedList, sorts the whole accumulated list and returns that same list rather
     * than a copy.
     */
    fun mapData(list: ArrayList<LocationMappingResultsData>): MutableList<GemaLocationData> {
        list.forEach {
            // Each result's radius becomes the id; mapToGemaLocationData's toLong throws
            // NumberFormatException on non-numeric text.
            mappedList.add(mapToGemaLocationData(it.radius, "barangay",
                it.name))
        }
        try {
            // Sorting is skipped for zero or one item, and any exception during sorting is
            // swallowed, which leaves the current order.
            if (mappedList.isNotEmpty() && mappedList.size > 1){
                mappedList.sortBy {
                    it.name
                }
            }
        } catch (e: Exception) {
        }
        return mappedList
    }

    fun mapToGemaLocationData(id: String, type: String, name: String) =
        GemaLocationData(id.toLong(), type, name, arrayListOf())

    companion object{
        const val REQUEST_CODE = 15000
        // Serves as both placeholder text and colour key, so a barangay whose name is "Barangay"
        // gets the hint colour.
        private const val HINT = "Barangay"
    }
}
