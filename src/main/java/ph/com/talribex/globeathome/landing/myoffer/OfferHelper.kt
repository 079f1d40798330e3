/*
 * Helpers for the offers screen. They map an offer SKU string to the matching OfferSKU entry's
 * card background, badge, button and share values, and turn the stored offer list into id and
 * label strings. They also test offers against the NIKLAUS and HAPPYHEARTS campaigns and read
 * pending offer processes from the PendingProcessDao store. The list-based helpers all go through
 * getOffers, which turns any failure into null, so callers force it non-null and fall back inside
 * their own catch. Only getPendingProcessPromo changes state: it marks matching processes done and
 * can save the request.
 */
package ph.com.talribex.globeathome.landing.myoffer

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import java.util.Locale

import ph.com.talribex.globeathome.dao.PendingProcessDao
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.http.model.PendingProcess
import ph.com.talribex.globeathome.http.model.PendingRequest
import ph.com.talribex.globeathome.landing.myoffer.model.MyOfferIdModel
import ph.com.talribex.globeathome.landing.myoffer.model.MyOffersModel

object OfferHelper {

    val TAG = OfferHelper::class.java.simpleName!!
    /**
     * Campaign names compared against OfferSKU.campaign() by the isIn checks below.
     */
    const val NIKLAUS = "NIKLAUS"
    const val HAPPYHEARTS = "HAPPYHEARTS"
    /**
     * Mutable at run time. Pending processes match only when their upper-cased category equals
     * this value, so any lower-case letter here makes nothing match.
     */
    @JvmField
    var OFFERS_CATEGORY = "MY_OFFERS"

    /**
     * Returns the background of the OfferSKU entry whose sku() equals the string exactly; unknown
     * or differently cased SKUs get DEFAULT's background. The badge, button and share lookups
     * follow the same pattern.
     */
    fun getCardBackground(sku: String) = when (sku) {
        OfferSKU.HomeSURF15SMS.sku() -> OfferSKU.HomeSURF15SMS.background()
        OfferSKU.HomeSURF15.sku() -> OfferSKU.HomeSURF15.background()
        OfferSKU.GoSURF50.sku() -> OfferSKU.GoSURF50.background()
        OfferSKU.HomeSURF199.sku() -> OfferSKU.HomeSURF199.background()
        OfferSKU.HomeSURF599.sku() -> OfferSKU.HomeSURF599.background()
        OfferSKU.HomeSURF999.sku() -> OfferSKU.HomeSURF999.background()
        OfferSKU.HomeSURF1499.sku() -> OfferSKU.HomeSURF1499.background()
        OfferSKU.HappyHearts599.sku() -> OfferSKU.HappyHearts599.background()
        OfferSKU.HappyHearts999.sku() -> OfferSKU.HappyHearts999.background()
        OfferSKU.HappyHearts1499.sku() -> OfferSKU.HappyHearts1499.background()
        else -> OfferSKU.DEFAULT.background()
    }

    fun getCardBadge(sku: String) = when (sku) {
        OfferSKU.HomeSURF15SMS.sku() -> OfferSKU.HomeSURF15SMS.badge()
        OfferSKU.HomeSURF15.sku() -> OfferSKU.HomeSURF15.badge()
        OfferSKU.GoSURF50.sku() -> OfferSKU.GoSURF50.badge()
        OfferSKU.HomeSURF199.sku() -> OfferSKU.HomeSURF199.badge()
        OfferSKU.HomeSURF599.sku() -> OfferSKU.HomeSURF599.badge()
        OfferSKU.HomeSURF999.sku() -> OfferSKU.HomeSURF999.badge()
        OfferSKU.HomeSURF1499.sku() -> OfferSKU.HomeSURF1499.badge()
        OfferSKU.HappyHearts599.sku() -> OfferSKU.HappyHearts599.badge()
        OfferSKU.HappyHearts999.sku() -> OfferSKU.HappyHearts999.badge()
        OfferSKU.HappyHearts1499.sku() -> OfferSKU.HappyHearts1499.badge()
        else -> OfferSKU.DEFAULT.badge()
    }

    fun getCardButton(sku: String) = when (sku) {
        OfferSKU.HomeSURF15SMS.sku() -> OfferSKU.HomeSURF15SMS.button()
        OfferSKU.HomeSURF15.sku() -> OfferSKU.HomeSURF15.button()
        OfferSKU.GoSURF50.sku() -> OfferSKU.GoSURF50.button()
        OfferSKU.HomeSURF199.sku() -> OfferSKU.HomeSURF199.button()
        OfferSKU.HomeSURF599.sku() -> OfferSKU.HomeSURF599.button()
        OfferSKU.HomeSURF999.sku() -> OfferSKU.HomeSURF999.button()
        OfferSKU.HomeSURF1499.sku() -> OfferSKU.HomeSURF1499.button()
        OfferSKU.HappyHearts599.sku() -> OfferSKU.HappyHearts599.button()
        OfferSKU.HappyHearts999.sku() -> OfferSKU.HappyHearts999.button()
        OfferSKU.HappyHearts1499.sku() -> OfferSKU.HappyHearts1499.button()
        else -> OfferSKU.DEFAULT.button()
    }

    /**
     * Keyed on a parameter called name, yet compared against sku() values like the lookups above.
     */
    fun getCardShare(name: String) = when (name) {
        OfferSKU.HomeSURF15SMS.sku() -> OfferSKU.HomeSURF15SMS.share()
        OfferSKU.HomeSURF15.sku() -> OfferSKU.HomeSURF15.share()
        OfferSKU.GoSURF50.sku() -> OfferSKU.GoSURF50.share()
        OfferSKU.HomeSURF199.sku() -> OfferSKU.HomeSURF199.share()
        OfferSKU.HomeSURF599.sku() -> OfferSKU.HomeSURF599.share()
        OfferSKU.HomeSURF999.sku() -> OfferSKU.HomeSURF999.share()
        OfferSKU.HomeSURF1499.sku() -> OfferSKU.HomeSURF1499.share()
        OfferSKU.HappyHearts599.sku() -> OfferSKU.HappyHearts599.share()
        OfferSKU.HappyHearts999.sku() -> OfferSKU.HappyHearts999.share()
        OfferSKU.HappyHearts1499.sku() -> OfferSKU.HappyHearts1499.share()
        else -> OfferSKU.DEFAULT.share()
    }

    /**
     * A missing promo, missing results or any thrown exception all yield null here.
     */
    private fun getOffers(context: Context) = try {
        MyOffersManager.getMyOfferPromo(context)!!.results!!
    } catch (e: Exception) {
        null
    }

    /**
     * Joins ids with commas and no trailing separator, e.g. ids 5, 7, 9 give "5,7,9". No offers
     * gives an empty string, and a failure part way returns what was appended so far.
     */
    fun getOfferIds(context: Context): String {
        var ids = ""
        try {
            val iterator = getOffers(context)!!.iterator().withIndex()
            while (iterator.hasNext()) {
                val data = iterator.next().value
                ids += "${data.id}${if (iterator.hasNext()) "," else ""}"
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        return ids
    }

    fun getOfferLabels(context: Context): String {
        var labels = ""
        try {
            val offers = getOffers(context)!!
            val count = offers.count()
            val iterator = offers.iterator().withIndex()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val data = item.value
                // The separator depends on position: ", " before all but the last two items, " and
                // " between those two, nothing after the last. Labels A, B, C (count 3) give "A,
                // ", "B and ", "C", which is "A, B and C"; a single label gets no separator.
                labels += "${data.label}${if (item.index < count - 2) ", " else if (item.index == count - 2) " and " else ""}"
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        Log.i(TAG, "LABELS :: $labels")
        return labels
    }

    /**
     * The limit is 2 when the label contains "599" and 3 otherwise; a null model or label gives 0.
     */
    @SuppressLint("DefaultLocale")
    fun getVoucherLimit(model: MyOfferIdModel?) = model?.label?.let { label ->
        if (label.contains("599")) 2 else 3
    } ?: 0

    @SuppressLint("DefaultLocale")
    fun getVoucherLimit(model: PromoData) = model.name.let { name ->
        if (name.contains("599")) 2 else 3
    }

    private fun isInNiklaus(model: MyOffersModel): Boolean {
        try {
            // forEach is inline, so return true leaves the whole function at the first entry with
            // a non-empty sku() equal to the offer name and a NIKLAUS campaign.
            OfferSKU.values().forEach { sku ->
                if (sku.sku().isNotEmpty() && sku.campaign() == NIKLAUS && sku.sku() == model.name) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        return false
    }

    /**
     * True if any stored offer is in the NIKLAUS campaign; no offers or any exception give false.
     */
    fun isNiklaus(context: Context) = try {
        getOffers(context)!!.withIndex().any {
            isInNiklaus(it.value)
        }
    } catch (e: Exception) {
        e.localizedMessage
        false
    }

    /**
     * Same test as the MyOffersModel overload, but matched on PromoData.sku.
     */
    fun isInNiklaus(data: PromoData): Boolean {
        try {
            OfferSKU.values().forEach { sku ->
                if (sku.sku().isNotEmpty() && sku.campaign() == NIKLAUS && sku.sku() == data.sku) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        return false
    }

    /**
     * Stricter than isInNiklaus(PromoData): a null promo is false, and the HomeSURF15 and
     * HomeSURF15SMS SKUs are excluded whatever their campaign.
     */
    fun isInNicklausOffer(data: PromoData?): Boolean {
        if (data == null) {
            return false
        }
        try {
            OfferSKU.values().forEach { sku ->
                if (sku.campaign().isNotEmpty() && sku.sku().isNotEmpty() &&
                    data.sku != OfferSKU.HomeSURF15.sku() && data.sku != OfferSKU.HomeSURF15SMS.sku() &&
                    sku.sku() == data.sku && sku.campaign() == NIKLAUS) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        return false
    }

    /**
     * Drops the fraction from whole numbers: 5.0 gives "5", while 5.5 gives "5.5".
     */
    fun roundUnit(value: Double) = if (value % 1.0 == 0.0) Math.round(value).toString() else value.toString()

    /**
     * Math.round(Float) returns an Int, so 2.0f gives "2".
     */
    fun roundUnit(value: Float) =
        if (value.toDouble() % 1.0 == 0.0) Math.round(value).toString() else value.toString()

    @SuppressLint("DefaultLocale")
    fun hasPendingProcess(): Boolean {
        return try {
            val hasPendingProcess: MutableList<PendingProcess> = mutableListOf()
            val repository: PendingProcessDao = PendingProcessDao.createPendingProcessDaoInstance()
            val pendingRequest: PendingRequest? = repository.pendingRequest
            // The elvis return exits the whole function with false when the request or its process
            // list is null.
            for (pendingProcess in pendingRequest?.pendingProcesses ?: return false) {
                if (!pendingProcess.isDone &&
                    pendingProcess.status?.toUpperCase(Locale.getDefault()) == "SUCCESS" &&
                    pendingProcess.category.toUpperCase(Locale.getDefault()) == OFFERS_CATEGORY) {
                    hasPendingProcess.add(pendingProcess)
                }
            }
            hasPendingProcess.isNotEmpty()
        } catch (exception: Exception) {
            false
        }
    }

    @SuppressLint("DefaultLocale")
    fun getPendingProcessPromo(save: Boolean): PromoData {
        val repository: PendingProcessDao = PendingProcessDao.createPendingProcessDaoInstance()
        val pendingRequest: PendingRequest = repository.pendingRequest ?: throw NullPointerException()
        val promoData = PromoData()
        val hasPendingProcess: MutableList<PendingProcess> = mutableListOf()
        val pendingProcesses = pendingRequest.pendingProcesses ?: throw NullPointerException()
        pendingProcesses.forEach { pendingProcess ->
            if (!pendingProcess.isDone && pendingProcess.status?.toUpperCase(Locale.getDefault()) == "SUCCESS" &&
                pendingProcess.category.toUpperCase(Locale.getDefault()) == OFFERS_CATEGORY) {
                hasPendingProcess.add(pendingProcess)
            }
        }
        promoData.name = if (hasPendingProcess.isEmpty()) "NO PROMO" else hasPendingProcess[0].promoName
        // set as done
        hasPendingProcess.forEach { pendingProcess -> pendingProcess.isDone = true }
        if (save) PendingProcessDao.createPendingProcessDaoInstance().savePendingProcess(pendingRequest)
        return promoData
    }

    /**
     * Matches the promo sku against non-empty sku() values of HAPPYHEARTS entries; the
     * MyOfferIdModel overload matches on name instead.
     */
    fun isInHappyHearts(data: PromoData): Boolean {
        try {
            OfferSKU.values().forEach { sku ->
                if (sku.sku().isNotEmpty() && sku.campaign() == HAPPYHEARTS && data.sku == sku.sku()) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        return false
    }

    fun isInHappyHearts(data: MyOfferIdModel): Boolean {
        try {
            OfferSKU.values().forEach { sku ->
                if (sku.sku().isNotEmpty() && sku.campaign() == HAPPYHEARTS && data.name == sku.sku()) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }
        return false
    }
}
