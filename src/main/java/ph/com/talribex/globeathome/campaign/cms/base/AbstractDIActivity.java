/*
 * Base activity that sets up a screen in onCreate. It asks the subclass for a root view, passes
 * that view to onInject, and then calls afterInject. It also stores an optional view-method object
 * and presenter, and it owns a CompositeDisposable that is disposed in onDestroy.
 */
package ph.com.talribex.globeathome.campaign.cms.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractDIActivity<V, P> extends AppCompatActivity {

    private V view;
    private P presenter;

    public final CompositeDisposable subscription = new CompositeDisposable();

    public abstract void onInject(View rootView);

    public abstract View onProvideRootView();

    public abstract void afterInject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInject(onProvideRootView());
        afterInject();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose, unlike clear, leaves the container unusable, so anything added after this point
        // is disposed at once.
        subscription.dispose();
    }

    public V getViewMethod() {
        return view;
    }

    public void setViewMethod(V view) {
        this.view = view;
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty marker types to pass as V or P when a screen has no presenter or view method.
     */
    public interface NoPresenter {
    }

    public interface NoViewMethod {
    }
}
