package ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase;

import java.util.List;

import m.y.d.k_2;

import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.entity.NotificationCategory;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;

public final class GetNotificationsCategoriesUseCase {
    private final NotificationInboxRepository repository;

    public GetNotificationsCategoriesUseCase(NotificationInboxRepository notificationInboxRepository) {
        k_2.f(notificationInboxRepository, "repository");
        this.repository = notificationInboxRepository;
    }

    public final k.a.k_2<List<NotificationCategory>> getCategories(String accountType) {
        k_2.f(accountType, "accountType");
        // An empty account type fails the single with a bare Throwable and never reaches the
        // repository.
        if(accountType.length() > 0) {
            return this.repository.getCategories(accountType);
        }
        k.a.k_2<List<NotificationCategory>> error = k.a.k_2.f(new Throwable());
        k_2.b(error, "Single.error(Throwable())");
        return error;
    }
}
