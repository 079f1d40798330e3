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
import k.a.k_2;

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

/**
 * Presenter for the categorized inbox. The view, the disposable container and all three use cases
 * are set only in onAttachedView, so every request method and callback needs that to have run
 * first.
 */
public final class CategorizedNotificationInboxPresenter implements BBAppPresenter<CategorizedNotificationInboxView> {
    public static final Factory Factory = new Factory(null);

    private CategorizedNotificationInboxView view;
    private DeleteNotificationUseCase deleteNotificationUseCase;
    private SearchNotificationViaKeywordUseCase searchNotificationViaKeywordUseCase;
    private GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase;
    private CompositeDisposable compositeDisposable;
    private final NotificationInboxRepository repository;
    private final Scheduler bgThread;
    private final Scheduler mainThread;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default wiring: the shared repository, the scheduler held in io for the lookup step, and
         * mainThread for delivering results to the view.
         */
        public final CategorizedNotificationInboxPresenter create() {
            NotificationInboxRepositoryImpl create = NotificationInboxRepositoryImpl.Factory.create();
            Scheduler io = Schedulers.b();
            Intrinsics.b(io, "Schedulers.io()");
            Scheduler mainThread = AndroidSchedulers.a();
            Intrinsics.b(mainThread, "AndroidSchedulers.mainThread()");
            return new CategorizedNotificationInboxPresenter(create, io, mainThread);
        }
    }

    /**
     * Of the request methods, only searchViaKeyword uses the injected bgThread and mainThread; the
     * other two name their schedulers directly, so swapping these leaves them unchanged.
     */
    public CategorizedNotificationInboxPresenter(NotificationInboxRepository repository, Scheduler bgThread, Scheduler mainThread) {
        Intrinsics.f(repository, "repository");
        Intrinsics.f(bgThread, "bgThread");
        Intrinsics.f(mainThread, "mainThread");
        this.repository = repository;
        this.bgThread = bgThread;
        this.mainThread = mainThread;
    }

    @Override
    public void onAttachedView(CategorizedNotificationInboxView view) {
        Intrinsics.f(view, "view");
        this.view = view;
        this.compositeDisposable = new CompositeDisposable();
        this.getNotificationsViaCategoryUseCase = new GetNotificationsViaCategoryUseCase(this.repository);
        GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase = this.getNotificationsViaCategoryUseCase;
        if (getNotificationsViaCategoryUseCase != null) {
            this.searchNotificationViaKeywordUseCase = new SearchNotificationViaKeywordUseCase(getNotificationsViaCategoryUseCase);
            this.deleteNotificationUseCase = new DeleteNotificationUseCase(this.repository);
            return;
        }
        Intrinsics.q("getNotificationsViaCategoryUseCase");
        throw null;
    }

    @Override
    public void onDettachedView() {
        // Calling this before onAttachedView fails, because the container is only set there.
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.g();
        } else {
            Intrinsics.q("compositeDisposable");
            throw null;
        }
    }

    /**
     * Loads one category for customerId and passes it to onShowNotifications. If isSortedOldToNew
     * is true, the mapped list keeps the order the use case returned. Otherwise it goes through
     * CollectionsKt.s first. Entries that lack required fields are dropped while mapping, so the
     * view can get fewer items than were fetched.
     */
    public final void getCategorizedNotifications(final String category, final String customerId, final Boolean isSortedOldToNew) {
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.b(k_2.k(category).p(Schedulers.b()).h(new Function() {
                @Override
                public Object apply(Object o) {
                    return apply((String) o);
                }

                public final k_2 apply(String it) {
                    Intrinsics.f(it, "it");
                    GetNotificationsViaCategoryUseCase useCase = CategorizedNotificationInboxPresenter.access$getGetNotificationsViaCategoryUseCase$p(CategorizedNotificationInboxPresenter.this);
                    String id = customerId;
                    // customerId is checked only when this step runs, not at call time.
                    // searchViaKeyword and deleteNotification check their ids on entry instead.
                    if (id != null) {
                        return useCase.getNotificationsWithCategory(it, id);
                    }
                    Intrinsics.m();
                    throw null;
                }
            }).l(AndroidSchedulers.a()).n(new Consumer<List<? extends NotificationsInbox>>() {
                @Override
                public final void accept(List<? extends NotificationsInbox> notifications) {
                    List list2;
                    Intrinsics.f(notifications, "notifications");
                    // A null flag counts as false, giving the same path as an explicit false.
                    boolean sortedOldToNew = isSortedOldToNew != null ? isSortedOldToNew.booleanValue() : false;
                    CategorizedNotificationInboxView view = CategorizedNotificationInboxPresenter.access$getView$p(CategorizedNotificationInboxPresenter.this);
                    if (sortedOldToNew) {
                        list2 = CategorizedNotificationInboxPresenterKt.mapToPresentation(notifications);
                    } else {
                        list2 = CollectionsKt.s(CategorizedNotificationInboxPresenterKt.mapToPresentation(notifications));
                    }
                    view.onShowNotifications(list2);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    Intrinsics.f(it, "it");
                    // Any failure in the chain ends in the empty state; the Throwable itself is
                    // not logged or shown.
                    CategorizedNotificationInboxPresenter.access$getView$p(CategorizedNotificationInboxPresenter.this).onShowEmptyNotifications();
                }
            }));
            return;
        }
        Intrinsics.q("compositeDisposable");
        throw null;
    }

    /**
     * Like getCategorizedNotifications, but the results go to the search callbacks instead. All
     * three strings must be non-null on entry.
     */
    public final void searchViaKeyword(final String keyword, final String customerId, final String category, final boolean isSortedOldToNew) {
        Intrinsics.f(keyword, "keyword");
        Intrinsics.f(customerId, "customerId");
        Intrinsics.f(category, "category");
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            compositeDisposable.b(k_2.k(keyword).p(this.bgThread).h(new Function() {
                @Override
                public Object apply(Object o) {
                    return apply((String) o);
                }

                public final k_2 apply(String it) {
                    Intrinsics.f(it, "it");
                    // An empty keyword falls back to the plain category list, so clearing the
                    // search box shows the whole category again, still through
                    // onShowSearchViaKeywordResult.
                    if (keyword.length() > 0) {
                        return CategorizedNotificationInboxPresenter.access$getSearchNotificationViaKeywordUseCase$p(CategorizedNotificationInboxPresenter.this).searchViewKeyword(keyword, category, customerId);
                    }
                    return CategorizedNotificationInboxPresenter.access$getGetNotificationsViaCategoryUseCase$p(CategorizedNotificationInboxPresenter.this).getNotificationsWithCategory(category, customerId);
                }
            }).l(this.mainThread).n(new Consumer<List<? extends NotificationsInbox>>() {
                @Override
                public final void accept(List<? extends NotificationsInbox> notifications) {
                    List list2;
                    Intrinsics.f(notifications, "notifications");
                    boolean sortedOldToNew = isSortedOldToNew;
                    List<CategorizedNotification> mapToPresentation = CategorizedNotificationInboxPresenterKt.mapToPresentation(notifications);
                    // The flag is a primitive here, so there is no null case; false sends the list
                    // through CollectionsKt.s.
                    if (!sortedOldToNew) {
                        list2 = CollectionsKt.s(mapToPresentation);
                    } else {
                        list2 = mapToPresentation;
                    }
                    CategorizedNotificationInboxPresenter.access$getView$p(CategorizedNotificationInboxPresenter.this).onShowSearchViaKeywordResult(list2);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    Intrinsics.f(it, "it");
                    // Failures show the empty-search state, not the empty-category state used by
                    // getCategorizedNotifications.
                    CategorizedNotificationInboxPresenter.access$getView$p(CategorizedNotificationInboxPresenter.this).onShowEmptySearchResult();
                }
            }));
            return;
        }
        Intrinsics.q("compositeDisposable");
        throw null;
    }

    /**
     * Deletes one message by bbMessageId for customerId. Afterwards the view is only told to
     * refresh; no item is removed from a list here.
     */
    public final void deleteNotification(final String bbMessageId, final String customerId) {
        Intrinsics.f(bbMessageId, "bbMessageId");
        Intrinsics.f(customerId, "customerId");
        CompositeDisposable compositeDisposable = this.compositeDisposable;
        if (compositeDisposable != null) {
            // Both ids must be non-null on entry. customerId is captured, and only bbMessageId
            // flows down the chain.
            compositeDisposable.b(k_2.k(bbMessageId).p(Schedulers.b()).i(new Function<String, CompletableSource>() {
                @Override
                public final Completable apply(String it) {
                    Intrinsics.f(it, "it");
                    return CategorizedNotificationInboxPresenter.access$getDeleteNotificationUseCase$p(CategorizedNotificationInboxPresenter.this).deleteNotification(it, customerId);
                }
            }).e(AndroidSchedulers.a()).f(new Action() {
                @Override
                public final void run() {
                    // onRefreshScreen is the only follow-up. Any reload of the list is up to the
                    // view.
                    CategorizedNotificationInboxPresenter.access$getView$p(CategorizedNotificationInboxPresenter.this).onRefreshScreen();
                }
            }));
            return;
        }
        Intrinsics.q("compositeDisposable");
        throw null;
    }

    // Accessors below fail with an uninitialized-property error while the view is not attached.
    public static final SearchNotificationViaKeywordUseCase access$getSearchNotificationViaKeywordUseCase$p(CategorizedNotificationInboxPresenter presenter) {
        SearchNotificationViaKeywordUseCase searchNotificationViaKeywordUseCase = presenter.searchNotificationViaKeywordUseCase;
        if (searchNotificationViaKeywordUseCase != null) {
            return searchNotificationViaKeywordUseCase;
        }
        Intrinsics.q("searchNotificationViaKeywordUseCase");
        throw null;
    }

    public static final GetNotificationsViaCategoryUseCase access$getGetNotificationsViaCategoryUseCase$p(CategorizedNotificationInboxPresenter presenter) {
        GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase = presenter.getNotificationsViaCategoryUseCase;
        if (getNotificationsViaCategoryUseCase != null) {
            return getNotificationsViaCategoryUseCase;
        }
        Intrinsics.q("getNotificationsViaCategoryUseCase");
        throw null;
    }

    public static final DeleteNotificationUseCase access$getDeleteNotificationUseCase$p(CategorizedNotificationInboxPresenter presenter) {
        DeleteNotificationUseCase deleteNotificationUseCase = presenter.deleteNotificationUseCase;
        if (deleteNotificationUseCase != null) {
            return deleteNotificationUseCase;
        }
        Intrinsics.q("deleteNotificationUseCase");
        throw null;
    }

    public static final CategorizedNotificationInboxView access$getView$p(CategorizedNotificationInboxPresenter presenter) {
        CategorizedNotificationInboxView view = presenter.view;
        if (view != null) {
            return view;
        }
        Intrinsics.q("view");
        throw null;
    }

    public static final void access$setDeleteNotificationUseCase$p(CategorizedNotificationInboxPresenter presenter,
            DeleteNotificationUseCase deleteNotificationUseCase) {
        presenter.deleteNotificationUseCase = deleteNotificationUseCase;
    }

    public static final void access$setGetNotificationsViaCategoryUseCase$p(CategorizedNotificationInboxPresenter presenter,
            GetNotificationsViaCategoryUseCase getNotificationsViaCategoryUseCase) {
        presenter.getNotificationsViaCategoryUseCase = getNotificationsViaCategoryUseCase;
    }

    public static final void access$setSearchNotificationViaKeywordUseCase$p(CategorizedNotificationInboxPresenter presenter,
            SearchNotificationViaKeywordUseCase searchNotificationViaKeywordUseCase) {
        presenter.searchNotificationViaKeywordUseCase = searchNotificationViaKeywordUseCase;
    }

    public static final void access$setView$p(CategorizedNotificationInboxPresenter presenter,
            CategorizedNotificationInboxView view) {
        presenter.view = view;
    }
}
