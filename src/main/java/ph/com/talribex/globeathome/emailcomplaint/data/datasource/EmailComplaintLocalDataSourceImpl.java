/*
 * Caches complaint subject lists through EmailComplaintSubjectsDao under the keys "postpaid" and
 * "prepaid". Reads load the stored response for a key and keep only the subjects whose type equals
 * that key. Saves check every subject's type first: an empty list, or one with any subject that is
 * untyped or of the other plan's type, yields an error Completable and nothing is written.
 * Companion.create builds an instance with its DAO.
 */
package ph.com.talribex.globeathome.emailcomplaint.data.datasource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.dao.EmailComplaintSubjectsDao;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectData;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;

public final class EmailComplaintLocalDataSourceImpl implements EmailComplaintLocalDataSource {
    private static final String POSTPAID = "postpaid";
    private static final String PREPAID = "prepaid";
    private final EmailComplaintSubjectsDao dao;

    public EmailComplaintLocalDataSourceImpl(EmailComplaintSubjectsDao dao) {
        this.dao = dao;
    }

    private Observable<EmailComplaintSubjectResponse> getSubjects(final String type) {
        // Observable.just takes an already evaluated value, so dao.get runs when getSubjects is
        // called, not when the Observable is subscribed.
        return Observable.just(dao.get(type))
                .flatMap(new Function<EmailComplaintSubjectResponse, Observable<EmailComplaintSubjectResponse>>() {
                    @Override
                    public Observable<EmailComplaintSubjectResponse> apply(EmailComplaintSubjectResponse emailComplaintSubjectResponse) {
                        // keep only the subjects of the requested type
                        List<EmailComplaintSubjectData> filtered = new ArrayList<>();
                        for (EmailComplaintSubjectData subject : emailComplaintSubjectResponse.getResults()) {
                            // Intrinsics.areEqual is null-safe equality, so subjects with a null
                            // type are dropped. Example for "postpaid": stored [A postpaid, B
                            // prepaid] emits [A].
                            if (Intrinsics.areEqual(subject.getType(), type)) {
                                filtered.add(subject);
                            }
                        }
                        return Observable.just(new EmailComplaintSubjectResponse(filtered));
                    }
                });
    }

    /**
     * invalidType is the other plan's key and determinedType is the key the response is saved
     * under.
     */
    private final Completable saveSubject(String invalidType, String determinedType, EmailComplaintSubjectResponse response) {
        Completable completable;
        Iterator<EmailComplaintSubjectData> iterator = response.getResults().iterator();

        // a subject without a type or of the other plan's type makes the whole response invalid
        boolean isValidResponse = true;
        // The loop does not stop at the first bad subject; it scans them all, but one failure is
        // enough to reject.
        while (iterator.hasNext()) {
            EmailComplaintSubjectData subject = iterator.next();
            CharSequence type = subject.getType();
            // A null or empty type is rejected like the other plan's type. Example for postpaid:
            // [A postpaid, B ""] is invalid.
            if (type == null || type.length() == 0 || Intrinsics.areEqual(subject.getType(), invalidType)) {
                isValidResponse = false;
            }
        }
        // An empty list is rejected even though isValidResponse stays true.
        if (!response.getResults().isEmpty() && isValidResponse) {
            // The write happens right away inside this call, before anyone subscribes; the
            // returned Completable only reports the outcome.
            this.dao.save(determinedType, response);
            completable = Completable.complete();
        } else {
            // The error carries no message, so subscribers can only tell that the save was
            // refused.
            completable = Completable.error(new Throwable());
        }
        return completable;
    }

    @Override
    public Observable<EmailComplaintSubjectResponse> getSubjectsForPostpaid() {
        return getSubjects(POSTPAID);
    }

    @Override
    public Observable<EmailComplaintSubjectResponse> getSubjectsForPrepaid() {
        return getSubjects(PREPAID);
    }

    @Override
    public Completable saveSubjectForPostpaid(EmailComplaintSubjectResponse response) {
        String subjectForPrepaid = PREPAID;
        String subjectForPostpaid = POSTPAID;
        // The other plan's key goes first as the invalid type, and this plan's key second as the
        // save key.
        return saveSubject(subjectForPrepaid, subjectForPostpaid, response);
    }

    @Override
    public Completable saveSubjectForPrepaid(EmailComplaintSubjectResponse response) {
        String subjectForPostpaid = POSTPAID;
        String subjectForPrepaid = PREPAID;
        // Mirror of the postpaid save: responses with postpaid subjects are refused, and valid
        // ones are saved under "prepaid".
        return saveSubject(subjectForPostpaid, subjectForPrepaid, response);
    }

    /**
     * Factory holder; its private constructor means the static Companion field is its only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }

        public EmailComplaintLocalDataSourceImpl create() {
            // The DAO comes from its own Companion factory, so callers need no DAO to get an
            // instance.
            EmailComplaintSubjectsDao dao = EmailComplaintSubjectsDao.Companion.create();
            return new EmailComplaintLocalDataSourceImpl(dao);
        }
    }

    public static final Companion Companion = new Companion();
}
