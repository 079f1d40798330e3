package ph.com.talribex.globeathome.bill;

import h.g.a.c.e_2;

import p.d0;

/**
 * Callbacks the presenter uses to report the bill download result.
 */
public interface ViewBillView extends e_2 {
    void onSuccessDownloadBill(d0 body);

    void onFailedDownloadBill(Throwable e);

}
