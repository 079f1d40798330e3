/*
 * Card payment option whose payment, activity-result, permission and lifecycle callbacks do
 * nothing; it only keeps the PromoData passed to its constructor.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.content.Intent;

import ph.com.talribex.globeathome.dao.model.PromoData;

public class CreditDebitCardPayment implements IPaymentOptions, OnActivityResultListener, OnRequestPermissionsResultListener, OnActivityLifecycleListener {
    private final PromoData mPromoData;
    public CreditDebitCardPayment(PromoData promoData){
        mPromoData = promoData;
    }

    @Override
    public void pay() {

    }

    @Override
    public PromoData getPromoData() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onStop() {

    }
}
