/*
 * Callbacks with no arguments, one for each action a landing card offers.
 */
package ph.com.talribex.globeathome.landing.util;

public interface CardClickListener {

    void onClickGetMoreData();

    void onClickPayNow();

    void onClickViewDashBoard();

    void onClickViewDetails();

}
