package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.presenter;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import ph.com.talribex.globeathome.base.kt.BBAppPresenter;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.ClearNotificationsUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.DeleteNotificationUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.GetNotificationsCategoriesUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.GetNotificationsViaCategoryUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.GetUnreadNotificationsUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.view.NotificationsInboxCategoriesView;

/**
 * Lists the notification categories of an account type with the unread count of each, and clears
 * a category. Work runs on bgThread; results reach the view on mainThread.
 */
public final class NotificationsInboxCategoriesPresenter implements BBAppPresenter<NotificationsInboxCategoriesView> {

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final GetNotificationsCategoriesUseCase getNotificationsCategoriesUseCase;
    private final GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase;
    private final GetUnreadNotificationsUseCase getUnreadNotificationsUseCase = new GetUnreadNotificationsUseCase();
    private final ClearNotificationsUseCase clearNotificationsUseCase;
    private final Scheduler bgThread;
    private final Scheduler mainThread;
    private NotificationsInboxCategoriesView view;

    public NotificationsInboxCategoriesPresenter(NotificationInboxRepository repository, Scheduler bgThread, Scheduler mainThread) {
        this.getNotificationsCategoriesUseCase = new GetNotificationsCategoriesUseCase(repository);
        this.getNotificationsViaCategoryUseCase = new GetNotificationsViaCategoryUseCase(repository);
        this.clearNotificationsUseCase = new ClearNotificationsUseCase(getNotificationsViaCategoryUseCase, new DeleteNotificationUseCase(repository));
        this.bgThread = bgThread;
        this.mainThread = mainThread;
    }

    @Override
    public void onAttachedView(NotificationsInboxCategoriesView view) {
        this.view = view;
    }

    @Override
    public void onDettachedView() {
        compositeDisposable.clear();
        this.view = null;
    }

    /**
     * A category without notifications (its use case fails) counts 0 unread.
     */
    public final void showCategories(String accountType, String customerId) {
        compositeDisposable.add(getNotificationsCategoriesUseCase.getCategories(accountType)
                .subscribeOn(bgThread)
                .flatMap(categories -> Observable.fromIterable(categories)
                        .concatMapSingle(category -> getNotificationsViaCategoryUseCase.getNotificationsWithCategory(category.getCategory(), customerId)
                                .flatMap(getUnreadNotificationsUseCase::get)
                                .map(unread -> new NotificationInboxCategory(category.getIconName(), category.getCategory(), unread.size()))
                                .onErrorReturnItem(new NotificationInboxCategory(category.getIconName(), category.getCategory(), 0)))
                        .toList())
                .observeOn(mainThread)
                .subscribe(categories -> {
                    if (view != null) view.onShowCategories(categories);
                }, Throwable::printStackTrace));
    }

    public final void clearCategory(String category, String customerId) {
        compositeDisposable.add(Completable.defer(() -> clearNotificationsUseCase.clearNotifications(category, customerId))
                .subscribeOn(bgThread)
                .observeOn(mainThread)
                .subscribe(() -> {
                    if (view != null) view.onRefreshScreen();
                }, Throwable::printStackTrace));
    }
}
