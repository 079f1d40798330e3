/*
 * Presenter for a categorized notification inbox screen, built from a repository and two
 * schedulers. onAttachedView stores the view, creates a new CompositeDisposable and builds three
 * use cases over the repository, so it must run before any other action. Each action wraps its
 * input in a Single, runs a use case off the main thread, and reports back to the view on the main
 * thread. Loading and searching both pass results through mapToPresentation and reverse them
 * unless old-to-new order is requested. onDettachedView disposes every subscription added since
 * the last attach.
 */
package ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.presenter;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.base.kt.BBAppPresenter;
import ph.com.talribex.globeathome.http.model.NotificationsInbox;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.data.repository.NotificationInboxRepositoryImpl;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.repository.NotificationInboxRepository;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.DeleteNotificationUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.GetNotificationsViaCategoryUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.domain.usecase.SearchNotificationViaKeywordUseCase;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.fragment.CategorizedNotification;
import ph.com.talribex.globeathome.notificationsinbox.enhancement.presentation.view.CategorizedNotificationInboxView;

public final class CategorizedNotificationInboxPresenter implements BBAppPresenter<CategorizedNotificationInboxView> {
    /**
     * Shared factory instance, built through the marker constructor with a null marker.
     */
    public static final Factory Factory = new Factory(null);

    /**
     * Static shortcut to Factory.create(), giving a presenter wired to the default repository and
     * schedulers.
     */
    public static CategorizedNotificationInboxPresenter create() {
        return Factory.create();
    }

    /**
     * Null until onAttachedView runs; onDettachedView does not clear it, so it keeps the last
     * attached view.
     */
    private CategorizedNotificationInboxView view;
    /**
     * This and the other two use-case fields are null until onAttachedView, and each attach
     * replaces them with new instances.
     */
    private DeleteNotificationUseCase deleteNotificationUseCase;
    private SearchNotificationViaKeywordUseCase searchNotificationViaKeywordUseCase;
    private GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase;
    /**
     * Replaced on every attach and disposed on detach. In RxJava 2, adding to a disposed
     * CompositeDisposable disposes the new item at once, so an action called after detach and
     * before the next attach never reports back.
     */
    private CompositeDisposable compositeDisposable;
    private final NotificationInboxRepository repository;
    /**
     * Only searchViaKeyword uses this and mainThread. getCategorizedNotifications and
     * deleteNotification call Schedulers.io() and AndroidSchedulers.mainThread() directly, so
     * swapping these schedulers in a test does not affect those two.
     */
    private final Scheduler bgThread;
    private final Scheduler mainThread;

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker parameter is ignored; this constructor exists so the static field can be
         * built from outside the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uses the repository from NotificationInboxRepositoryImpl.Factory with the io scheduler
         * for work and the Android main thread for results.
         */
        public final CategorizedNotificationInboxPresenter create() {
            NotificationInboxRepositoryImpl repository = NotificationInboxRepositoryImpl.Factory.create();
            Scheduler io = Schedulers.io();
            Intrinsics.checkExpressionValueIsNotNull(io, "Schedulers.io()");
            Scheduler mainThread = AndroidSchedulers.mainThread();
            Intrinsics.checkExpressionValueIsNotNull(mainThread, "AndroidSchedulers.mainThread()");
            return new CategorizedNotificationInboxPresenter(repository, io, mainThread);
        }
    }

    /**
     * Stores only the dependencies. The use cases and disposable container stay null here, so
     * every action throws until onAttachedView has run.
     */
    public CategorizedNotificationInboxPresenter(NotificationInboxRepository repository, Scheduler bgThread, Scheduler mainThread) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(bgThread, "bgThread");
        Intrinsics.checkParameterIsNotNull(mainThread, "mainThread");
        this.repository = repository;
        this.bgThread = bgThread;
        this.mainThread = mainThread;
    }

    /**
     * Order matters: the search use case is built from the category use case, so that one is
     * created first. The null check below always passes right after the assignment, which means
     * the throw branch is not reached from here.
     */
    @Override
    public void onAttachedView(CategorizedNotificationInboxView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        this.getNotificationsViaCategoryUseCase = new GetNotificationsViaCategoryUseCase(this.repository);
        GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase = this.getNotificationsViaCategoryUseCase;
        if (getNotificationsViaCategoryUseCase != null) {
            this.searchNotificationViaKeywordUseCase = new SearchNotificationViaKeywordUseCase(getNotificationsViaCategoryUseCase);
            this.deleteNotificationUseCase = new DeleteNotificationUseCase(this.repository);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("getNotificationsViaCategoryUseCase");
        throw null;
    }

    /**
     * Disposes pending work but keeps the view and use cases. A new attach creates a fresh
     * container. Calling this before any attach throws an uninitialized-property error.
     */
    @Override
    public void onDettachedView() {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
            throw null;
        }
    }

    /**
     * Loads one category for customerId and passes it to onShowNotifications. If isSortedOldToNew
     * is true, the mapped list keeps the order the use case returned. Otherwise it goes through
     * CollectionsKt.reversed first. Entries that lack required fields are dropped while mapping, so
     * the view can get fewer items than were fetched.
     */
    public final void getCategorizedNotifications(final String category, final String customerId, final Boolean isSortedOldToNew) {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            // category is passed to Single.just unchecked, and RxJava 2 rejects null there with a
            // NullPointerException thrown by this call itself, not routed to the error consumer.
            compositeDisposable.add(Single.just(category).subscribeOn(Schedulers.io()).flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    return apply((String) o);
                }

                public final Single apply(String it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    GetNotificationsViaCategoryUseCase useCase = CategorizedNotificationInboxPresenter.requireGetNotificationsViaCategoryUseCase(CategorizedNotificationInboxPresenter.this);
                    // A null customerId raises a NullPointerException inside flatMap. That reaches
                    // the error consumer below, so the view shows the empty state instead of
                    // crashing.
                    String id = customerId;
                    if (id != null) {
                        return useCase.getNotificationsWithCategory(it, id);
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<? extends NotificationsInbox>>() {
                @Override
                public final void accept(List<? extends NotificationsInbox> notifications) {
                    List orderedNotifications;
                    Intrinsics.checkParameterIsNotNull(notifications, "notifications");
                    // A null flag counts as false, so null and false both give the reversed list.
                    boolean sortedOldToNew = isSortedOldToNew != null ? isSortedOldToNew.booleanValue() : false;
                    CategorizedNotificationInboxView view = CategorizedNotificationInboxPresenter.requireView(CategorizedNotificationInboxPresenter.this);
                    if (sortedOldToNew) {
                        orderedNotifications = CategorizedNotificationInboxPresenterKt.mapToPresentation(notifications);
                    } else {
                        orderedNotifications = CollectionsKt.reversed(CategorizedNotificationInboxPresenterKt.mapToPresentation(notifications));
                    }
                    view.onShowNotifications(orderedNotifications);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // Any failure, whether from the use case, a null customerId or the mapping
                    // step, ends in the same empty-state callback, with no error detail passed on.
                    CategorizedNotificationInboxPresenter.requireView(CategorizedNotificationInboxPresenter.this).onShowEmptyNotifications();
                }
            }));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
        throw null;
    }

    /**
     * Unlike getCategorizedNotifications, every argument here is checked for null up front, so a
     * null fails synchronously before any work is scheduled.
     */
    public final void searchViaKeyword(final String keyword, final String customerId, final String category, final boolean isSortedOldToNew) {
        Intrinsics.checkParameterIsNotNull(keyword, "keyword");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        Intrinsics.checkParameterIsNotNull(category, "category");
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            // Runs on the injected bgThread and hands results to the injected mainThread.
            compositeDisposable.add(Single.just(keyword).subscribeOn(this.bgThread).flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    return apply((String) o);
                }

                public final Single apply(String it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // An empty keyword falls back to a plain category load. For example, "" calls
                    // getNotificationsWithCategory(category, customerId), while "bill" calls
                    // searchViewKeyword("bill", category, customerId), which takes the keyword
                    // first and the category before the customer id.
                    if (keyword.length() > 0) {
                        return CategorizedNotificationInboxPresenter.requireSearchNotificationViaKeywordUseCase(CategorizedNotificationInboxPresenter.this).searchViewKeyword(keyword, category, customerId);
                    }
                    return CategorizedNotificationInboxPresenter.requireGetNotificationsViaCategoryUseCase(CategorizedNotificationInboxPresenter.this).getNotificationsWithCategory(category, customerId);
                }
            }).observeOn(this.mainThread).subscribe(new Consumer<List<? extends NotificationsInbox>>() {
                @Override
                public final void accept(List<? extends NotificationsInbox> notifications) {
                    List orderedNotifications;
                    Intrinsics.checkParameterIsNotNull(notifications, "notifications");
                    boolean sortedOldToNew = isSortedOldToNew;
                    List<CategorizedNotification> mapToPresentation = CategorizedNotificationInboxPresenterKt.mapToPresentation(notifications);
                    // The flag is a primitive here, so there is no null case; false sends the list
                    // through CollectionsKt.reversed.
                    if (!sortedOldToNew) {
                        orderedNotifications = CollectionsKt.reversed(mapToPresentation);
                    } else {
                        orderedNotifications = mapToPresentation;
                    }
                    // Results go to onShowSearchViaKeywordResult rather than onShowNotifications,
                    // even when an empty keyword made this a plain category load.
                    CategorizedNotificationInboxPresenter.requireView(CategorizedNotificationInboxPresenter.this).onShowSearchViaKeywordResult(orderedNotifications);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // Search failures use their own empty callback, separate from the one used
                    // when loading a category.
                    CategorizedNotificationInboxPresenter.requireView(CategorizedNotificationInboxPresenter.this).onShowEmptySearchResult();
                }
            }));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
        throw null;
    }

    /**
     * Both ids must be non-null. The message id is the value carried through the Single and handed
     * to the use case together with customerId.
     */
    public final void deleteNotification(final String bbMessageId, final String customerId) {
        Intrinsics.checkParameterIsNotNull(bbMessageId, "bbMessageId");
        Intrinsics.checkParameterIsNotNull(customerId, "customerId");
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            // flatMapCompletable turns the Single into a Completable, so success carries no value
            // and only signals that the delete finished.
            compositeDisposable.add(Single.just(bbMessageId).subscribeOn(Schedulers.io()).flatMapCompletable(new Function<String, CompletableSource>() {
                @Override
                public final Completable apply(String it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    return CategorizedNotificationInboxPresenter.requireDeleteNotificationUseCase(CategorizedNotificationInboxPresenter.this).deleteNotification(it, customerId);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                @Override
                public final void run() {
                    // The view is told to refresh only after the delete Completable completes on
                    // the main thread.
                    CategorizedNotificationInboxPresenter.requireView(CategorizedNotificationInboxPresenter.this).onRefreshScreen();
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    // A failed delete leaves the screen as it is; the list is not refreshed.
                }
            }));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("compositeDisposable");
        throw null;
    }

    // Accessors below fail with an uninitialized-property error while the view is not attached.
    public static final SearchNotificationViaKeywordUseCase requireSearchNotificationViaKeywordUseCase(CategorizedNotificationInboxPresenter presenter) {
        SearchNotificationViaKeywordUseCase searchNotificationViaKeywordUseCase = presenter.searchNotificationViaKeywordUseCase;
        if (searchNotificationViaKeywordUseCase != null) {
            return searchNotificationViaKeywordUseCase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchNotificationViaKeywordUseCase");
        throw null;
    }

    /**
     * Used by both the category load and the empty-keyword search path.
     */
    public static final GetNotificationsViaCategoryUseCase requireGetNotificationsViaCategoryUseCase(CategorizedNotificationInboxPresenter presenter) {
        GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase = presenter.getNotificationsViaCategoryUseCase;
        if (getNotificationsViaCategoryUseCase != null) {
            return getNotificationsViaCategoryUseCase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("getNotificationsViaCategoryUseCase");
        throw null;
    }

    public static final DeleteNotificationUseCase requireDeleteNotificationUseCase(CategorizedNotificationInboxPresenter presenter) {
        DeleteNotificationUseCase deleteNotificationUseCase = presenter.deleteNotificationUseCase;
        if (deleteNotificationUseCase != null) {
            return deleteNotificationUseCase;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deleteNotificationUseCase");
        throw null;
    }

    /**
     * Because detaching clears no field, this and the accessors above throw only before the first
     * onAttachedView.
     */
    public static final CategorizedNotificationInboxView requireView(CategorizedNotificationInboxPresenter presenter) {
        CategorizedNotificationInboxView view = presenter.view;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        throw null;
    }

    /**
     * This and the setters below write the fields directly with no null check. Setting null makes
     * the matching require accessor throw on its next use, and the next onAttachedView overwrites
     * whatever was set.
     */
    public static final void assignDeleteNotificationUseCase(CategorizedNotificationInboxPresenter presenter,
            DeleteNotificationUseCase deleteNotificationUseCase) {
        presenter.deleteNotificationUseCase = deleteNotificationUseCase;
    }

    public static final void assignGetNotificationsViaCategoryUseCase(CategorizedNotificationInboxPresenter presenter,
            GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase) {
        presenter.getNotificationsViaCategoryUseCase = getNotificationsViaCategoryUseCase;
    }

    public static final void assignSearchNotificationViaKeywordUseCase(CategorizedNotificationInboxPresenter presenter,
            SearchNotificationViaKeywordUseCase searchNotificationViaKeywordUseCase) {
        presenter.searchNotificationViaKeywordUseCase = searchNotificationViaKeywordUseCase;
    }

    public static final void assignView(CategorizedNotificationInboxPresenter presenter,
            CategorizedNotificationInboxView view) {
        presenter.view = view;
    }
}
