/*
 * Fetches notification categories for an account type, refusing an empty type before the
 * repository is ever called.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.entity.NotificationCategory;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;

public final class GetNotificationsCategoriesUseCase {
    private final NotificationInboxRepository repository;

    public GetNotificationsCategoriesUseCase(NotificationInboxRepository notificationInboxRepository) {
        Intrinsics.checkParameterIsNotNull(notificationInboxRepository, "repository");
        this.repository = notificationInboxRepository;
    }

    public final io.reactivex.Single<List<NotificationCategory>> getCategories(String accountType) {
        Intrinsics.checkParameterIsNotNull(accountType, "accountType");
        // A non-empty type is passed straight to the repository, and its Single, including any
        // error, is returned as is. An empty string yields a Single that signals an error with no
        // message to the subscriber instead of throwing here.
        if(accountType.length() > 0) {
            return this.repository.getCategories(accountType);
        }
        io.reactivex.Single<List<NotificationCategory>> error = io.reactivex.Single.error(new Throwable());
        Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(Throwable())");
        return error;
    }
}
