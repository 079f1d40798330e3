/*
 * Fetches the technician location for a user and hands the result to the attached TechTrackerView.
 * Each request runs on RxJava's computation scheduler and delivers its result on the main thread.
 * Its subscription is held in a CompositeDisposable that either detach method clears, which
 * cancels any request still running.
 */
package ph.com.talribex.globeathome.tracker;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import ph.com.talribex.globeathome.http.TechTrackerApiService;
import ph.com.talribex.globeathome.http.model.TechLocResponse;

public class TechTrackerPresenter implements MvpPresenter<TechTrackerView> {

    private final Context context;
    private CompositeDisposable compositeDisposable;
    /**
     * Set by attachView; both result callbacks call into it.
     */
    private TechTrackerView view;

    public TechTrackerPresenter(Context ctx) {
        context = ctx;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void attachView(TechTrackerView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        if (this.compositeDisposable != null) {
            // clear, unlike dispose, leaves the composite usable, so getTechLocation still works
            // after a detach and reattach.
            this.compositeDisposable.clear();
        }
    }

    @Override
    public void destroy() {

    }

    public void getTechLocation(String currentUserId) {
        // Adding the subscription to the composite lets detachView cancel this request, and
        // results that arrive after that are not delivered.
        compositeDisposable.add(TechTrackerApiService
                .createTechTrackerApiServiceInstance()
                .getTechLocation(context, currentUserId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TechLocResponse>() {
                    @Override
                    public void accept(TechLocResponse techLocResponse) throws Exception {
                        // Runs on the main thread because of observeOn, so the view may touch its
                        // widgets.
                        view.onSuccessGetTechLoc(techLocResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error from the request ends here, and the throwable itself is not
                        // passed on.
                        view.onFailGetTechLoc();
                    }
                }));
    }

    public void detachView(boolean b) {
        if (this.compositeDisposable != null) {
            this.compositeDisposable.clear();
        }
    }
}
