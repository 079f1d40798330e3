/*
 * Holds one offer as Gson reads it from JSON, and decodes two of its string fields into asset and
 * button objects each time they are requested. The countdown code measures the milliseconds from
 * the device clock to end_date, read in GMT. computeDate turns that gap into a label, and along
 * the way it flags the offer as expired and cancels the given Timer. isMoreThan10Days and
 * computeDate both overwrite numDays, so it holds whatever the last of those calls wrote. The
 * payment flags look for substrings in payment_method.
 */
package ph.com.talribex.globeathome.landing.myoffer.model

import android.annotation.SuppressLint

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.Timer
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import ph.com.talribex.globeathome.utils.DateUtils

/**
 * Only the constructor properties take part in the generated equals, hashCode, toString and copy,
 * so isExpired, numDays and count are left out of them.
 */
data class MyOffersModel(
    @SerializedName("name") val name: String, //Promo Name
    @SerializedName("id") val id: String, //Promo ID
    @SerializedName("service_id") val service_id: String, //Service ID
    @SerializedName("keyword") val keyword: String,
    @SerializedName("label") val label: String,
    @SerializedName("price") val price: Double, //Promo Price
    @SerializedName("alloc") val alloc: Float,
    @SerializedName("alloc_uom") val alloc_uom: String,
    @SerializedName("validity") val validity: Int,
    @SerializedName("validity_uom") val validity_uom: String,
    @SerializedName("start_date") val start_date: String,
    @SerializedName("end_date") val end_date: String,
    @SerializedName("addon_description") val addOns_description: String?,
    @SerializedName("addon_alloc") val addOns_free_allocation: Double?,
    @SerializedName("addon_alloc_uom") val addOns_freeAllocation_uom: String?,
    @SerializedName("alloc_description") val alloc_description: String?,
    @SerializedName("created_at") val created_at: String?,
    @SerializedName("updated_at") val updated_at: String?,
    @SerializedName("assets") val assets: String?,
    @SerializedName("subscribe_btn") val subscribe_btn: String?,
    @SerializedName("base_url") val base_url: String?,
    @SerializedName("payment_method") val payment_method: String?,
    @SerializedName("managed_by") val managed_by: String?
) {

    /**
     * Only checkOfferValid writes this, and only ever sets it to true, so nothing shown turns it
     * back to false.
     */
    var isExpired: Boolean = false
    private var numDays: String? = null
    /**
     * Builds a new Gson and parses again on every call, without caching the result; malformed JSON
     * makes fromJson throw.
     */
    fun assets(): MyOfferAssets? {
        return if (assets.isNullOrEmpty()) {
            null
        } else {
            val gson = Gson()
            // Strip surrounding quotes before parsing the embedded JSON
            val assetsData: MyOfferAssets? = gson.fromJson(
                assets.replace("^\"|\"$".toRegex(), ""),
                MyOfferAssets::class.java
            )
            assetsData
        }
    }

    /**
     * Follows the same pattern as assets(): a null or empty subscribe_btn gives null without
     * parsing.
     */
    fun button(): MyOfferButton? {
        return if (subscribe_btn.isNullOrEmpty()) {
            null
        } else {
            val gson = Gson()
            // Strip surrounding quotes before parsing the embedded JSON
            val btnData: MyOfferButton? =
                gson.fromJson(
                    subscribe_btn.replace("^\"|\"$".toRegex(), ""),
                    MyOfferButton::class.java
                )
            btnData
        }
    }

    var count: Int = 0

    /**
     * The result is positive while end_date is still ahead and negative once it has passed.
     */
    private fun getDifference() = run {
        val endDate = DateUtils.getEpochTime(end_date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "GMT")
        val currentDate = System.currentTimeMillis()
        val difference = endDate.minus(currentDate)
        difference
    }

    private fun checkExpired(formDate: String): Boolean {
        val endDate = DateUtils.getEpochTime(formDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "UTC +8")
        val currentDate = System.currentTimeMillis()
        val difference = endDate.minus(currentDate)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(difference)
        return seconds <= 0
    }

    /**
     * toDays truncates, so a gap of 10 days and 23 hours gives 10 and returns false; the gap must
     * reach 11 whole days.
     */
    fun isMoreThan10Days(): Boolean {
        val difference = getDifference()
        numDays = TimeUnit.MILLISECONDS.toDays(difference).toString()
        return numDays!!.toInt() > 10
    }

    @SuppressLint("SimpleDateFormat")
    fun computeDate(timerValidDate: Timer?): String {
        var seconds = 0L
        var minutes = 0L
        var hours = 0L
        var days = 0L
        val difference = getDifference()

        days = TimeUnit.MILLISECONDS.toDays(difference)
        numDays = days.toString()

        abs(numDays!!.toInt() / 7)

        // Removes the whole days to leave the hours of the last partial day, e.g. 29 total hours
        // minus 1 day times 24 gives 5.
        hours = TimeUnit.MILLISECONDS.toHours(difference)
        hours -= numDays!!.toInt() * 24
        // Formatting the gap as a GMT date and parsing it back gives a Date whose GMT minute and
        // second fields are the remainder, e.g. 3,725,000 ms gives 01:02:05, so minutes is 2 and
        // seconds is 5.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        val timeFormatted = simpleDateFormat.format(Date(difference))
        val remainingDate = simpleDateFormat.parse(timeFormatted)

        // Runs before the label is built, so the expiry flag and the timer cancel happen on every
        // refresh.
        checkOfferValid(difference, timerValidDate)

        remainingDate.hours
        val gmtCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        gmtCalendar.time = remainingDate
        seconds = gmtCalendar.get(Calendar.SECOND).toLong()
        minutes = gmtCalendar.get(Calendar.MINUTE).toLong()

        // Whole days win over the rest: 2 or more gives "N days" and exactly 1 gives "1 day".
        // Under a day it falls back to HH:MM, e.g. 5 h 7 m gives "05:07 hours".
        return if (numDays!!.toInt() >= 2) {
            "$numDays days"
        } else if (numDays!!.toInt() in 1..1) {
            "$numDays day"
        } else {
            if (hours >= 1) {
                "${String.format("%02d", hours)}:${String.format("%02d", minutes)} ${if (hours < 2) "hour" else "hours"}"
            } else {
                // Under one minute it shows 00:SS, and the unit word then follows the seconds
                // count instead of the minutes.
                if (minutes < 1) {
                    "${String.format("%02d", minutes)}:${String.format(
                        "%02d",
                        seconds
                    )} ${if (seconds < 2) "second" else "seconds"}"
                } else {
                    "${String.format("%02d", minutes)}:${String.format(
                        "%02d",
                        seconds
                    )} ${if (minutes < 2) "minute" else "minutes"}"
                }
            }
        }
    }

    /**
     * When payment_method is null or empty, prepaid wifi and SAL are shown but GCash is not. Every
     * match is a case-sensitive substring test.
     */
    fun showPrepaidWifi(): Boolean {
        if (payment_method.isNullOrEmpty())
            return true
        return payment_method.contains("PWL")

    }

    fun showSAL(): Boolean {
        if (payment_method.isNullOrEmpty())
            return true
        return payment_method.contains("SAP")

    }

    fun showGCash(): Boolean {
        if (payment_method.isNullOrEmpty())
            return false
        return payment_method.contains("GCASH")

    }


    /**
     * Truncating to whole seconds treats any gap below one second, such as 800 ms, as expired.
     */
    private fun checkOfferValid(differenceDiscount: Long, timer: Timer?) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(differenceDiscount)
        if (seconds <= 0) {
            isExpired = true
            timer?.cancel()
        }
    }
}
