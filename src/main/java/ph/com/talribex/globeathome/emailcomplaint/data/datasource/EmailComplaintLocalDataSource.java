/*
 * Local cache of email complaint subjects, split by plan: reads emit a stored subject response,
 * and saves complete or fail.
 */
package ph.com.talribex.globeathome.emailcomplaint.data.datasource;

import io.reactivex.Completable;
import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;

public interface EmailComplaintLocalDataSource {
    Observable<EmailComplaintSubjectResponse> getSubjectsForPostpaid();
    Observable<EmailComplaintSubjectResponse> getSubjectsForPrepaid();

    /**
     * Each save is meant for one plan's response; implementations may reject one that holds the
     * other plan's subjects.
     */
    Completable saveSubjectForPostpaid(EmailComplaintSubjectResponse response);
    Completable saveSubjectForPrepaid(EmailComplaintSubjectResponse response);
}
