/*
 * Base dialog fragment that builds its content in onCreateView. The subclass supplies a root view,
 * onInject binds it, afterInject runs once binding is done, and that view is returned. It routes
 * the dialog's back button to onBackTap and clears its disposables when the view is destroyed.
 */
package ph.com.talribex.globeathome.campaign.cms.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class AbstractDIDialog<V, P> extends AppCompatDialogFragment {

    private V view;
    private P presenter;

    public final CompositeDisposable subscription = new CompositeDisposable();

    public abstract void onInject(View rootView);

    public abstract View onProvideRootView(LayoutInflater inflater, ViewGroup container);

    public abstract void afterInject();

    public abstract void onBackTap();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A back press goes only to onBackTap, so the dialog closes on back only if the subclass
        // dismisses it there.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                onBackTap();
            }
        };
    }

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
        // clear, unlike dispose, keeps the container usable for a view that is created again
        // later.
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
}
