/*
 * Presenter contract, handed a view of type T on attach and notified on detach.
 */
package ph.com.talribex.globeathome.base.kt;

public interface BBAppPresenter<T> {
    void onAttachedView(T view);
    void onDettachedView();
}
