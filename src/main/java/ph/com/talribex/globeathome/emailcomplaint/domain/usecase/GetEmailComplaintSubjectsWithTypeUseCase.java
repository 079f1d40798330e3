/*
 * Wraps a single repository query, subjects filtered by an account type string, which is passed
 * through without checks or mapping. Its Companion builds the use case from a Context via
 * EmailComplaintRepositoryImpl.Companion.create, while the constructor accepts any
 * EmailComplaintRepository directly.
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.usecase;

import android.content.Context;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.emailcomplaint.data.repository.EmailComplaintRepositoryImpl;
import ph.com.talribex.globeathome.emailcomplaint.domain.repository.EmailComplaintRepository;
import ph.com.talribex.globeathome.http.model.kt.EmailComplaintSubjectResponse;

public final class GetEmailComplaintSubjectsWithTypeUseCase {
    private final EmailComplaintRepository emailComplaintRepository;
    public GetEmailComplaintSubjectsWithTypeUseCase(EmailComplaintRepository emailComplaintRepository) {
        this.emailComplaintRepository = emailComplaintRepository;
    }

    /**
     * Callers use this name; it maps onto the repository's getSubjectsWithType with the same
     * argument.
     */
    public final Observable<EmailComplaintSubjectResponse> getSubjectsWithAccountType(String accountType) {
        return emailComplaintRepository.getSubjectsWithType(accountType);
    }

    public static final class Companion {

        private Companion() {}

        public final GetEmailComplaintSubjectsWithTypeUseCase create(Context context) {
            EmailComplaintRepository emailComplaintRepository = EmailComplaintRepositoryImpl.Companion.create(context);
            return new GetEmailComplaintSubjectsWithTypeUseCase(emailComplaintRepository);
        }
    }

    public static final GetEmailComplaintSubjectsWithTypeUseCase.Companion Companion = new GetEmailComplaintSubjectsWithTypeUseCase.Companion();
}
