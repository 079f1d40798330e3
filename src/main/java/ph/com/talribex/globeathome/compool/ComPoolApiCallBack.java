/*
 * Callback that receives one successful result of type T from an asynchronous request.
 */
package ph.com.talribex.globeathome.compool;

public interface ComPoolApiCallBack<T> {
    void success(T result);
}
