/*
 * Contract for the data source behind the email complaint feature: fetching complaint subjects
 * (all, postpaid, prepaid or by an account type string), prepaid details for a customer
 * identifier, a user validity check, and sending a complaint request. The use cases in this
 * package each hold an instance and forward their calls to it unchanged.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.repository;

import io.reactivex.Completable;
import io.reactivex.Observable;

import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest;

/**
 * getSubjects and sendEmailComplaint return Completable with no payload type. Every other call returns Observable
 * typed by the value it delivers.
 */
public interface EmailComplaintRepository {
    Completable getSubjects();

    Observable<EmailComplaintSubjectResponse> getPostpaidSubjects();

    Observable<Response<PrepaidDetails>> getPrepaidDetails(String customerIdentifier);

    Observable<EmailComplaintSubjectResponse> getPrepaidSubjects();

    Completable sendEmailComplaint(SendEmailComplaintRequest sendEmailComplaintRequest);

    Observable<EmailComplaintSubjectResponse> getSubjectsWithType(String accountType);

    Observable<EmailComplaintResult> isUserValid();
}
