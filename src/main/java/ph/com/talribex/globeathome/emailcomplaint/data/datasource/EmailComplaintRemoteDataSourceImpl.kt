/*
 * Wraps the email complaint API service and turns its replies into checked streams. Subject lists
 * are fetched by account type and filtered again locally to entries of that type, and an empty
 * result becomes an error. sendEmail emits an error when the reply says the email was not sent.
 * User validation and prepaid details pass through unchanged. The companion builds the service
 * from a context and a customer id, which by default comes from the login state prefs.
 */
package ph.com.talribex.globeathome.emailcomplaint.data.datasource

import android.content.Context
import io.reactivex.Observable
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails
import ph.com.talribex.globeathome.http.EmailComplaintApiService
import ph.com.talribex.globeathome.http.model.Response
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectData
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintResponse
import ph.com.talribex.globeathome.prefs.LoginStatePrefs

class EmailComplaintRemoteDataSourceImpl(private val service: EmailComplaintApiService)
    : EmailComplaintRemoteDataSource {

    override fun getSubjectsForPostpaid(): Observable<EmailComplaintSubjectResponse> =
            service
                    .getSubjects(POSTPAID)
                    .flatMap {
                        val tempPostpaidSubjectList = ArrayList<EmailComplaintSubjectData>()
                        // The service is asked for postpaid subjects, but each entry is checked
                        // again by its type, so only postpaid entries are kept; for example, 3
                        // results with 1 postpaid give a list of 1.
                        it.results.filterTo(tempPostpaidSubjectList, {
                            it.type == POSTPAID
                        })
                        if (tempPostpaidSubjectList.isEmpty())
                            // Throwing inside flatMap makes the stream emit this error instead of
                            // an empty response, so subscribers do not receive an empty postpaid
                            // list.
                            throw Throwable("Subjects list for postpaid users is empty!")
                        Observable.just(EmailComplaintSubjectResponse(tempPostpaidSubjectList))
                    }

    override fun getSubjectsForPrepaid(): Observable<EmailComplaintSubjectResponse> =
            service
                    .getSubjects(PREPAID)
                    .flatMap {
                        val tempPostpaidSubjectList = ArrayList<EmailComplaintSubjectData>()
                        // This is the same filter and empty check as the postpaid path, but it
                        // keeps only entries whose type is prepaid.
                        it.results.filterTo(tempPostpaidSubjectList, {
                            it.type == PREPAID
                        })
                        if (tempPostpaidSubjectList.isEmpty())
                            throw Throwable("Subjects list for prepaid users is empty!")
                        Observable.just(EmailComplaintSubjectResponse(tempPostpaidSubjectList))
                    }

    override fun isUserValid(): Observable<EmailComplaintResult> =
            service.isUserValid()

    override fun getPrepaidDetails(customerId: String): Observable<Response<PrepaidDetails>> =
            service.getPrepaidDetails(customerId)

    override fun sendEmail(sendEmailComplaintRequest: SendEmailComplaintRequest): Observable<SendEmailComplaintResponse> =
            service.sendEmailComplaint(sendEmailComplaintRequest)
                    .flatMap {
                        // A reply with sent set to false becomes an error, so the response is
                        // emitted only when sent is true.
                        if (!it.results.sent)
                            throw Throwable("Email complaint was not sent!")
                        Observable.just(it)
                    }

    companion object {
        /**
         * Kotlin evaluates default arguments at each call, so the customer id is read from
         * LoginStatePrefs every time create is called without one.
         */
        fun create(context: Context, customerId: String = LoginStatePrefs.getCurrentUserId() ): EmailComplaintRemoteDataSource = EmailComplaintRemoteDataSourceImpl((EmailComplaintApiService.Factory).create(context,customerId))

        /**
         * These are matched exactly against each subject entry's type and are also passed to
         * getSubjects.
         */
        private const val POSTPAID = "postpaid"
        private const val PREPAID = "prepaid"
    }
}
