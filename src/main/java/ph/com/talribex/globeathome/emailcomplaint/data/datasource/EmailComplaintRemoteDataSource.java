/*
 * Network side of the email complaint flow: it fetches prepaid details from a given URI, checks
 * whether the user is valid, loads postpaid and prepaid subject lists, and sends a complaint, each
 * as an Observable.
 */
package ph.com.talribex.globeathome.emailcomplaint.data.datasource;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintResponse;

public interface EmailComplaintRemoteDataSource {
    Observable<Response<PrepaidDetails>> getPrepaidDetails(String uri);
    Observable<EmailComplaintResult> isUserValid();
    /**
     * These return the same response type the local source saves, so fetched lists can go straight
     * to its save methods.
     */
    Observable<EmailComplaintSubjectResponse> getSubjectsForPostpaid();
    Observable<EmailComplaintSubjectResponse> getSubjectsForPrepaid();
    Observable<SendEmailComplaintResponse> sendEmail(SendEmailComplaintRequest requestBody);
}
