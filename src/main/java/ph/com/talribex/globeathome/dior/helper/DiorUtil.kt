/*
 * Helpers for pending promo processes and for checking CMS promo date windows. Pending processes
 * come from PendingProcessDao. The Dior lookups select entries that are not done, have status
 * SUCCESS and match a category, and getDiorPendingProcessPromo also marks those entries done and
 * can save them. getPendingRequest instead drops SUCCESS entries and copies the rest into a
 * PendingProcessRequest. The date checks read a CmsablePromoDateResult from PromoDateDao, compare
 * its start and end with the current time and also require a PREPAID account from LoginStatePrefs.
 */
package ph.com.talribex.globeathome.dior.helper

import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.io.StringWriter
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos
import ph.com.talribex.globeathome.dao.PendingProcessDao
import ph.com.talribex.globeathome.dao.PromoDateDao
import ph.com.talribex.globeathome.dao.model.PromoData
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult
import ph.com.talribex.globeathome.http.model.PendingProcess
import ph.com.talribex.globeathome.http.model.PendingProcessData
import ph.com.talribex.globeathome.http.model.PendingProcessRequest
import ph.com.talribex.globeathome.http.model.PendingRequest
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

object DiorUtil {

    /**
     * Pattern used to parse both the stored start and end dates and the formatted current time, so
     * that both sides of each comparison use the same format.
     */
    private const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * Uses the DIOR category.
     */
    fun getDiorPendingProcessPromo(update: Boolean): PromoData {
        return getDiorPendingProcessPromo(update, "DIOR")
    }

    /**
     * Returns an empty PromoData when no request is stored. Otherwise the name comes from the
     * first match, or is NO PROMO. The stored category is upper-cased before it is compared with
     * category as given, so category must already be upper case to match.
     */
    fun getDiorPendingProcessPromo(update: Boolean, category: String): PromoData {
        val pendingProcessDao = PendingProcessDao.createPendingProcessDaoInstance()
        val pendingRequest = pendingProcessDao.pendingRequest
        val promoData = PromoData()
        if (pendingRequest == null) return promoData
        val pendingProcessList = ArrayList<PendingProcess>()
        // pendingProcesses is asserted non-null here, so a stored request whose list is null
        // throws.
        for (pendingProcess in pendingRequest.pendingProcesses!!) {
            if (!pendingProcess.isDone && pendingProcess.status?.toUpperCase(Locale.getDefault()) == "SUCCESS"
                && pendingProcess.category.toUpperCase(Locale.getDefault()) == category
            ) {
                pendingProcessList.add(pendingProcess)
            }
        }
        // shows first diorSuccess promo
        promoData.name = if (pendingProcessList.isEmpty()) "NO PROMO" else pendingProcessList[0].promoName
        // Mark the matched processes as done
        for (pendingProcess in pendingProcessList) {
            // These flags change the pendingRequest objects in memory even when update is false.
            // They are saved only by the branch below.
            pendingProcess.isDone = true
        }
        // Persist the done flags
        if (update)
            // A fresh DAO instance saves the whole request, including the entries that did not
            // match.
            PendingProcessDao.createPendingProcessDaoInstance().savePendingProcess(pendingRequest)
        return promoData
    }

    /**
     * Method to convert PendingRequest to
     * PendingProcessRequest
     *
     */
    fun getPendingRequest(pendingRequest: PendingRequest): PendingProcessRequest {
        // Stays null when the input list is null, and then null is written back below.
        var pendingProcessList: ArrayList<PendingProcess>? = null
        // Keeps every entry whose status is not SUCCESS, including a null status. For example,
        // statuses SUCCESS, FAILED and null leave two entries.
        pendingRequest.pendingProcesses?.let { pendingProcesses ->
            pendingProcessList = ArrayList()
            for (pendingProcess in pendingProcesses) {
                if (pendingProcess.status?.toUpperCase(Locale.getDefault()) != "SUCCESS") {
                    pendingProcessList!!.add(pendingProcess)
                }
            }
        }
        // The caller's request is changed in place: its list now holds only the entries that were
        // not SUCCESS.
        pendingRequest.pendingProcesses = pendingProcessList
        val pendingProcessRequest = PendingProcessRequest()
        // Starts with an empty list, so the result always has a non-null list, even when there
        // were no processes.
        pendingProcessRequest.pendingProcesses = ArrayList()
        pendingProcessList?.let { pendingProcesses ->
            for (pendingProcess in pendingProcesses) {
                // Copies only the request fields. isDone is not carried over.
                val pendingProcessData = PendingProcessData()
                pendingProcessData.category = pendingProcess.category
                pendingProcessData.customerIdentifier = pendingProcess.customerIdentifier
                pendingProcessData.promoName = pendingProcess.promoName
                pendingProcessData.requestDatetime =
                    pendingProcess.requestDatetime
                pendingProcessData.status = pendingProcess.status
                pendingProcessRequest.pendingProcesses
                    .add(pendingProcessData)
            }
        }
        return pendingProcessRequest
    }

    //Returns the voucher limit for the promo
    fun getVoucherLimit(mPromoData: PromoData): Int {
        println("VOUCHER LIMIT " + mPromoData.name)
        // The name is upper-cased first, so both "homesurf 199" and "HomeSurf199" give 1, and the
        // 599 forms give 2. Any other name, including HOMESURF 999, falls through to 3.
        when (mPromoData.name.toUpperCase(Locale.getDefault())) {
            "HOMESURF 199", "HOMESURF199" -> return 1
            "HOMESURF 599", "HOMESURF599" -> return 2
        }
        return 3
    }

    /**
     * Method to check if there is an undone successful Dior pending process
     *
     */
    fun hasDiorPendingProcess(): Boolean {
        // Uses the same filter as getDiorPendingProcessPromo with DIOR, but only reads: nothing is
        // marked done. Any exception, such as a null process list, gives false.
        try {
            val pendingProcessDao = PendingProcessDao.createPendingProcessDaoInstance()
            val pendingRequest = pendingProcessDao.pendingRequest
                ?: return false
            val pendingProcessList = ArrayList<PendingProcess>()
            for (pendingProcess in pendingRequest.pendingProcesses) {
                if (!pendingProcess.isDone && pendingProcess.status?.toUpperCase(Locale.getDefault()) == "SUCCESS"
                    && pendingProcess.category.toUpperCase(Locale.getDefault()) == "DIOR"
                ) {
                    pendingProcessList.add(pendingProcess)
                }
            }
            return pendingProcessList.isNotEmpty()
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * True only when a FREYA promo date with freyaData exists and its keyword equals the promo's
     * optinKeyword, ignoring case.
     */
    fun isExistingFreyaPromo(promoData: PromoData): Boolean {
        val promoDate = PromoDateDao.createDaoInstance()
            .getPromoDate(FeaturedPromos.FREYA.featuredPromo)

        return if(promoDate?.freyaData != null && promoDate.freyaData.keyword.equals(promoData.optinKeyword, true)) true else false
    }

    /**
     * Checks only that a DIOR promo date record exists. Its dates are not examined.
     */
    fun isFromDior(): Boolean {
        return (PromoDateDao.createDaoInstance()
            .getPromoDate(FeaturedPromos.DIOR.featuredPromo) != null)
    }

    /**
     * Does the same window and PREPAID check as isValid, but for the HOHOHOME_SAP_PWL record.
     * Every exception is swallowed, so any failure leaves false.
     */
    fun isHohohomeDiorValid(): Boolean {
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        val currentDate = Date()

        val promoDate: CmsablePromoDateResult? =
            PromoDateDao.createDaoInstance().getPromoDate("HOHOHOME_SAP_PWL")
        var isValid = false
        if (promoDate != null) {
            try {
                // Both bounds are inclusive: a current time equal to startDate or endDate still
                // counts as valid. The account check runs only after both date checks pass.
                isValid =
                    (sdf.parse(promoDate.startDate).time <= sdf.parse(sdf.format(currentDate)).time)
                            && (sdf.parse(promoDate.endDate).time >= sdf.parse(
                        sdf.format(currentDate)
                    ).time)
                            && LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()) == "PREPAID"
            } catch (e: Exception) {
            }

        }

        return isValid
    }

    //Check if voucher promo is valid
    fun isPromoValid(mPromoData: PromoData): Boolean {
        // Exact, case-insensitive match on four spaced names. Unlike getVoucherLimit, the unspaced
        // form HOMESURF199 is rejected here.
        return mPromoData.name.equals(
            "HOMESURF 199",
            ignoreCase = true
        ) || mPromoData.name.equals(
            "HOMESURF 599",
            ignoreCase = true
        ) || mPromoData.name.equals(
            "HOMESURF 999",
            ignoreCase = true
        ) || mPromoData.name.equals("HOMESURF 1499", ignoreCase = true)
    }

    /**
     * Method to check if Dior is valid
     *
     */
    fun isValid(): Boolean {
        // Valid means the DIOR record exists, the current time lies within startDate to endDate
        // inclusive, and the current user's account type is PREPAID.
        val sdf = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        val currentDate = Date()

        val promoDate: CmsablePromoDateResult? = PromoDateDao.createDaoInstance()
            .getPromoDate(FeaturedPromos.DIOR.featuredPromo)
        var isValid = false
        if (promoDate != null) {
            try {
                isValid = (sdf.parse(promoDate.startDate).time <= sdf.parse(sdf.format(currentDate)).time)
                        && (sdf.parse(promoDate.endDate).time >= sdf.parse(sdf.format(currentDate)).time)
                        && LoginStatePrefs.getAccntType(LoginStatePrefs.getCurrentUserId()) == "PREPAID"
            } catch (e: ParseException) {
                // Only ParseException is caught here, so other exceptions from parsing, such as a
                // null date string, reach the caller. In isHohohomeDiorValid, by contrast, they
                // give false.
                e.printStackTrace()
            }
        }

        return isValid
    }

    /**
     * Writes the stack trace of e to globeathomelog.txt in the external storage directory. Any
     * failure along the way is only reported to Log under the tag BBAPP.
     */
    fun logError(e: Exception) {
        try {
            val errors = StringWriter()
            e.printStackTrace(PrintWriter(errors))
            val tag = errors.toString()

            val sdCard = Environment.getExternalStorageDirectory()
            val dir = File(sdCard.absolutePath)
            // Creates the storage directory when it is absent, before the file is opened.
            if (!dir.exists()) {
                dir.mkdir()
            }

            val fileName = dir.absoluteFile.toString() + "/globeathomelog.txt"
            val file = File(fileName)
            // FileWriter opened without append mode replaces the file, so only the latest trace is
            // kept. use closes the writer even if writing fails.
            FileWriter(file).use { writer ->
                writer.append(tag)
                writer.flush()
            }
        } catch (ex: Exception) {
            Log.e("BBAPP", "UNABLE TO WRITE AN ERROR LOG")
        }

    }
}
