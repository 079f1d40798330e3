/*
 * Forwards a complaint request to EmailComplaintRepository.sendEmailComplaint and hands back the
 * resulting Completable, which reports only completion or an error. The repository comes either
 * from the constructor or from the static Companion's create(Context).
 */
package ph.com.talribex.globeathome.emailcomplaint.domain.usecase;

import android.content.Context;

import io.reactivex.Completable;

import ph.com.talribex.globeathome.emailcomplaint.data.repository.EmailComplaintRepositoryImpl;
import ph.com.talribex.globeathome.emailcomplaint.domain.repository.EmailComplaintRepository;
import ph.com.talribex.globeathome.http.model.kt.SendEmailComplaintRequest;

public final class SendEmailComplaintUseCase {
    private final EmailComplaintRepository emailComplaintRepository;

    public SendEmailComplaintUseCase(EmailComplaintRepository emailComplaintRepository) {
        this.emailComplaintRepository = emailComplaintRepository;
    }

    public final Completable sendEmailComplaint(SendEmailComplaintRequest sendEmailComplaintRequest) {
        return emailComplaintRepository.sendEmailComplaint(sendEmailComplaintRequest);
    }

    public static final class Companion {
        private Companion() {

        }

        /**
         * A fresh repository and a fresh use case are built on every call.
         */
        public final SendEmailComplaintUseCase create(Context context) {
            EmailComplaintRepository emailComplaintRepository = EmailComplaintRepositoryImpl.Companion.create(context);
            return new SendEmailComplaintUseCase(emailComplaintRepository);
        }
    }

    public static final Companion Companion = new Companion();
}
