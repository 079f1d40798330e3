/*
 * Two no-argument callbacks: view details and get more data.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface DataUsageNonUnliClickListener {
    void onClickViewDetails();
    void onClickViewGetMoreData();
}
