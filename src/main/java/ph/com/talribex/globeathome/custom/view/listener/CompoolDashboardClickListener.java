/*
 * Four no-argument callbacks for actions on a Compool dashboard.
 */
package ph.com.talribex.globeathome.custom.view.listener;

public interface CompoolDashboardClickListener {

    void onClickGetMoreData();
    void onClickLeaveCompool();
    void onClickOwnerViewDetails();
    void onClickInfo();

}
