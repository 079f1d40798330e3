/*
 * Thin pass-through over EmailComplaintRepository for reading subjects, prepaid details and the
 * user validity check. Every method returns the repository's stream as it is, so subscribing,
 * threading and error handling stay with the caller. The nested Companion, reached through the
 * static Companion field, builds an instance from an Android Context by asking
 * EmailComplaintRepositoryImpl.Companion for the repository. The public constructor lets a caller
 * pass any repository instead.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.usecase;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Observable;

import ph.com.talribex.globeathome.emailcomplaint.data.repository.EmailComplaintRepositoryImpl;
import ph.com.talribex.globeathome.emailcomplaint.domain.model.PrepaidDetails;
import ph.com.talribex.globeathome.emailcomplaint.domain.repository.EmailComplaintRepository;
import ph.com.talribex.globeathome.http.model.Response;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintResult;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;

public final class GetEmailComplaintSubjectsUseCase {
    private final EmailComplaintRepository emailComplaintRepository;

    public GetEmailComplaintSubjectsUseCase(EmailComplaintRepository emailComplaintRepository) {
        this.emailComplaintRepository = emailComplaintRepository;
    }

    public final Completable getSubjects() {
        return emailComplaintRepository.getSubjects();
    }

    public final Observable<EmailComplaintSubjectResponse> getPostpaidSubjects() {
        return emailComplaintRepository.getPostpaidSubjects();
    }

    /**
     * customerIdentifier goes to the repository untouched; no null or format check is made here.
     */
    public final Observable<Response<PrepaidDetails>> getPrepaidDetails(String customerIdentifier) {
        return emailComplaintRepository.getPrepaidDetails(customerIdentifier);
    }

    public final Observable<EmailComplaintSubjectResponse> getPrepaidSubjects() {
        return emailComplaintRepository.getPrepaidSubjects();
    }

    public final Observable<EmailComplaintResult> isUserValid() {
        return emailComplaintRepository.isUserValid();
    }

    public static final class Companion {
        private Companion() {

        }

        /**
         * Each call creates a new repository through EmailComplaintRepositoryImpl.Companion.create
         * and wraps it in a new use case, so two calls give two independent instances.
         */
        public final GetEmailComplaintSubjectsUseCase create(Context context) {
            EmailComplaintRepository emailComplaintRepository = EmailComplaintRepositoryImpl.Companion.create(context);
            return new GetEmailComplaintSubjectsUseCase(emailComplaintRepository);
        }

    }

    public static final GetEmailComplaintSubjectsUseCase.Companion Companion = new GetEmailComplaintSubjectsUseCase.Companion();
}
