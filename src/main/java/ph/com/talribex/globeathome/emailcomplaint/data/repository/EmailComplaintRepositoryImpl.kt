/*
 * Combines the remote and local email complaint data sources. Remote subject fetches subscribe on
 * the IO scheduler and save each result locally as it arrives. getSubjects fetches both types
 * together and saves them only as a validated pair. Reads by type come only from the local source,
 * so subjects must be saved before they can be read. A send request is checked for required fields
 * before any remote call is made.
 */
package ph.com.talribex.globeathome.emailcomplaint.data.repository

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ph.com.talribex.globeathome.emailcomplaint.data.datasource.EmailComplaintLocalDataSource
import ph.com.talribex.globeathome.emailcomplaint.data.datasource.EmailComplaintLocalDataSourceImpl
import ph.com.talribex.globeathome.emailcomplaint.data.datasource.EmailComplaintRemoteDataSource
import ph.com.talribex.globeathome.emailcomplaint.data.datasource.EmailComplaintRemoteDataSourceImpl
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails
import ph.com.talribex.globeathome.emailcomplaint.domain.repository.EmailComplaintRepository
import ph.com.talribex.globeathome.http.model.Response
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest

class EmailComplaintRepositoryImpl(private val emailComplaintRemoteDataSource: EmailComplaintRemoteDataSource,
                                   private val emailComplaintLocalDataSource: EmailComplaintLocalDataSource)
    : EmailComplaintRepository {

    override fun getPostpaidSubjects(): Observable<EmailComplaintSubjectResponse> =
            emailComplaintRemoteDataSource
                    .getSubjectsForPostpaid()
                    .doOnNext {
                       // doOnNext saves the subjects before the response reaches the subscriber,
                       // and an error from the remote call skips the save.
                       emailComplaintLocalDataSource.saveSubjectForPostpaid(it)
                    }
                    .subscribeOn(Schedulers.io())

    override fun getPrepaidDetails(customerId: String): Observable<Response<PrepaidDetails>> =
            emailComplaintRemoteDataSource
                    .getPrepaidDetails(customerId)
                    .subscribeOn(Schedulers.io())

    override fun getPrepaidSubjects(): Observable<EmailComplaintSubjectResponse> =
            emailComplaintRemoteDataSource
                    .getSubjectsForPrepaid()
                    .doOnNext {
                       // The prepaid response is saved before it reaches the subscriber, just as
                       // on the postpaid path.
                       emailComplaintLocalDataSource.saveSubjectForPrepaid(it)
                    }
                    .subscribeOn(Schedulers.io())

    // Saves both subject lists only when both are non-empty and every entry has a type and a name
    override fun getSubjects(): Completable =
            Observable.zip(
                    emailComplaintRemoteDataSource.getSubjectsForPostpaid(),
                    emailComplaintRemoteDataSource.getSubjectsForPrepaid(),
                    BiFunction<EmailComplaintSubjectResponse, EmailComplaintSubjectResponse, Boolean> { postpaidResponse, prepaidResponse ->
                        var hasNullOrEmpty =
                                !postpaidResponse.results.isEmpty()
                                        && !prepaidResponse.results.isEmpty()

                        // The flag starts true only when both lists have entries. It stays true
                        // only while every postpaid entry has a non-empty type and name; for
                        // example, one postpaid entry with an empty name turns it false.
                        postpaidResponse.results.forEach({
                            hasNullOrEmpty = hasNullOrEmpty
                                    && it.type != null
                                    && !it.type.isNullOrEmpty()
                                    && it.name != null
                                    && !it.name.isNullOrEmpty()
                        })

                        // The prepaid list is checked in the same way, continuing from the
                        // postpaid result, so one bad entry in either list blocks both saves.
                        prepaidResponse.results.forEach({
                            hasNullOrEmpty = hasNullOrEmpty
                                    && it.type != null
                                    && !it.type.isNullOrEmpty()
                                    && it.name != null
                                    && !it.name.isNullOrEmpty()
                        })

                        // The saves run inside the zip function, so they happen only after both
                        // remote calls have emitted. If either call errors, zip emits that error
                        // and neither list is saved.
                        if (hasNullOrEmpty) {
                            emailComplaintLocalDataSource
                                    .saveSubjectForPostpaid(postpaidResponse)

                            emailComplaintLocalDataSource
                                    .saveSubjectForPrepaid(prepaidResponse)
                        }
                        return@BiFunction hasNullOrEmpty
                    })
                    .flatMapCompletable {
                        // A false flag becomes an error Completable, so callers get an error both
                        // for failed requests and for lists that fail validation.
                        if (it)
                            Completable.complete()
                        else
                            Completable.error(Throwable("Email complaint subjects list is null or empty!"))
                    }

    override fun getSubjectsWithType(type: String): Observable<EmailComplaintSubjectResponse> {
        // Only the local source is read, so the result is whatever an earlier fetch saved. An
        // empty type fails here, and any value other than exactly postpaid or prepaid fails in the
        // else branch.
        if (type.isEmpty())
            return Observable.error(Throwable("Type parameter is null or empty!"))

        return when (type) {
            POSTPAID -> emailComplaintLocalDataSource.getSubjectsForPostpaid()
            PREPAID -> emailComplaintLocalDataSource.getSubjectsForPrepaid()
            else -> Observable.error(Throwable("Type should be prepaid or postpaid only!"))
        }
    }

    /**
     * Unlike the subject fetches, no scheduler is set here, so the call runs wherever the caller
     * subscribes.
     */
    override fun isUserValid(): Observable<EmailComplaintResult> =
        emailComplaintRemoteDataSource.isUserValid()


    override fun sendEmailComplaint(sendEmailComplaintRequest: SendEmailComplaintRequest): Completable {
        // Type, name, complaint, email address and subject must all be non-empty. If any is
        // missing, an error Completable is returned without calling the remote source.
        if (sendEmailComplaintRequest.type == null
                || sendEmailComplaintRequest.type.isNullOrEmpty()
                || sendEmailComplaintRequest.name.isNullOrEmpty()
                || sendEmailComplaintRequest.complaint.isNullOrEmpty()
                || sendEmailComplaintRequest.emailAddress.isNullOrEmpty()
                || sendEmailComplaintRequest.subject.isNullOrEmpty()) {
            return Completable.error(Throwable("SendEmailComplaintRequest has missing field!"))
        } else {
            return emailComplaintRemoteDataSource
                    .sendEmail(sendEmailComplaintRequest)
                    .flatMapCompletable {
                        Completable.complete()
                    }
        }
    }

    companion object {
        /**
         * The remote source reads the current user id from login state by default, and the local
         * source comes from its own companion factory.
         */
        fun create(context: Context): EmailComplaintRepositoryImpl =
                EmailComplaintRepositoryImpl(
                        EmailComplaintRemoteDataSourceImpl.create(context),
                        (EmailComplaintLocalDataSourceImpl.Companion).create()
                )

        /**
         * These are compared exactly with the type argument of getSubjectsWithType to choose which
         * local list to return.
         */
        private const val POSTPAID = "postpaid"
        private const val PREPAID = "prepaid"
    }
}
