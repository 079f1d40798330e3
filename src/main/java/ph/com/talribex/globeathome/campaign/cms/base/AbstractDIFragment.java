/*
 * Base fragment that builds its view in onCreateView. The subclass inflates a root view, onInject
 * binds it, afterInject runs once binding is done, and the view is returned to the fragment
 * manager. It also holds an optional view-method object and presenter, and clears its disposables
 * when the view is destroyed.
 */
package ph.com.talribex.globeathome.campaign.cms.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractDIFragment<V, P> extends Fragment {

    private V view;
    private P presenter;

    public final CompositeDisposable subscription = new CompositeDisposable();

    public abstract void onInject(View rootView);

    public abstract View onProvideRootView(LayoutInflater inflater, ViewGroup container);

    public abstract void afterInject();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = onProvideRootView(inflater, container);
        onInject(v);
        afterInject();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, not dispose, so the same container still accepts subscriptions if the view is
        // recreated.
        subscription.clear();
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

    public interface NoPresenter {
    }

    public interface NoViewMethod {
    }
}
