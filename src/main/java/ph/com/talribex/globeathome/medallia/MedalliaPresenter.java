/*
 * Loads Medallia forms through MedalliaModel off the main thread and reports failures to the
 * attached MedalliaView on the main thread. Every request's subscription goes into one
 * CompositeDisposable, which either detach method clears so pending work stops. attachView must
 * run before a request can fail, since the error handler calls the view.
 */
package ph.com.talribex.globeathome.medallia;

import android.content.Context;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class MedalliaPresenter implements MvpPresenter<MedalliaView> {

    private MedalliaModel medalliaModel;
    private MedalliaView view;
    private Context context;
    /**
     * Holds all in-flight form requests; clear() disposes them but keeps the container usable, so
     * later requests can still be added after a detach.
     */
    private CompositeDisposable compositeDisposable;

    public MedalliaPresenter(Context context, MedalliaModel medalliaModel){
        this.context = context;
        this.medalliaModel = medalliaModel;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void attachView(MedalliaView mvpView) {
        view = mvpView;
    }

    @Override
    public void detachView() {
        if(compositeDisposable != null)
            this.compositeDisposable.clear();
    }

    public void detachView(boolean retainInstance) {
        if(compositeDisposable != null)
            this.compositeDisposable.clear();
    }

    public void getMedalliaForms(String accountNumber, String formId){
        // subscribeOn moves the model's request chain onto the computation scheduler, and
        // observeOn brings results back to the main thread for the view calls.
        this.compositeDisposable.add(medalliaModel.getMedalliaForm(context, accountNumber, formId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(medalliaForm -> {

                }, error -> {
                    view.onFailedShowingForm();
                }));
    }
}
