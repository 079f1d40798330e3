/*
 * Caches payment details per account under "payment_details_" plus the account id, through one
 * lazily created shared instance. Each save stamps the data with the current time before it is
 * written.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.http.model.PaymentDetailsData;

public class PaymentDetailsDao extends AbstractDao<PaymentDetailsData>{
    private static final String KEY_PAYMENT_DETAILS = "payment_details";
    private static PaymentDetailsDao paymentDetailsDao;

    public static PaymentDetailsDao createPaymentDetailsDaoInstance(){
        // Created on the first call and reused afterwards.
        if (paymentDetailsDao == null){
           paymentDetailsDao = new PaymentDetailsDao();
        }

        return paymentDetailsDao;
    }

    public PaymentDetailsData getPaymentDetails(String accountId){
        // No fallback is applied, so callers handle whatever the read yields for an account that
        // has never been saved.
        return getPrefDataByKey(KEY_PAYMENT_DETAILS + "_" + accountId, new TypeToken<PaymentDetailsData>(){}.getType());
    }

    public void savePaymentDetails(String accountId, PaymentDetailsData data){
        // The stamp is set on the caller's own object, in epoch milliseconds, so that instance
        // also carries it. A null data throws here before anything is saved.
        data.setResponseDate(System.currentTimeMillis());
        save(data, new TypeToken<PaymentDetailsData>(){}.getType(), KEY_PAYMENT_DETAILS + "_" + accountId);
    }

    public void clear(String accountId) {
        clearData(KEY_PAYMENT_DETAILS + "_" + accountId);
    }

}
