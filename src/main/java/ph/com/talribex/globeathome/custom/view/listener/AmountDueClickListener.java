/*
 * Callbacks for pay-now and view-bill; view-bill also receives the clicked view.
 */
package ph.com.talribex.globeathome.custom.view.listener;

import android.view.View;

public interface AmountDueClickListener {
    void onClickPayNow();
    void onClickViewBill(View view);
}
