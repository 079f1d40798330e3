package ph.com.talribex.globeathome.medallia;

import android.content.Context;

import h.g.a.c.d_2;

import k.a.n.b.AndroidSchedulers;
import k.a.o.CompositeDisposable;
import k.a.u.Schedulers;

/**
 * Keeps the Context it is given for its whole lifetime and passes it to every model call.
 */
public class MedalliaPresenter implements d_2<MedalliaView> {

    private MedalliaModel medalliaModel;
    private MedalliaView view;
    private Context context;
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
            this.compositeDisposable.g();
    }

    /**
     * Behaves exactly like detachView(); retainInstance is not read.
     */
    public void detachView(boolean retainInstance) {
        if(compositeDisposable != null)
            this.compositeDisposable.g();
    }

    /**
     * formId is handed to the model unchanged; accountNumber also selects the device and client
     * ids used if a token refresh is needed.
     */
    public void getMedalliaForms(String accountNumber, String formId){
        this.compositeDisposable.b(medalliaModel.getMedalliaForm(context, accountNumber, formId)
                .V(Schedulers.a())
                .J(AndroidSchedulers.mainThread()).S(medalliaForm -> {

                }, error -> {

                }));
    }
}
