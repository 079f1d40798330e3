package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.amounttopay.BillingDetailsResult;

/**
 * Caches the billing details per user under "account_bill_details_<userId>".
 */
public class AccountBillDetailsDao extends AbstractDao<BillingDetailsResult> {

    private static AccountBillDetailsDao accountBillDetailsDao;

    public static AccountBillDetailsDao createAccountBillDetailsDaoInstance() {
        if (accountBillDetailsDao == null) {
            accountBillDetailsDao = new AccountBillDetailsDao();
        }
        return accountBillDetailsDao;
    }

    private static final String KEY_ACCOUNT_BILL_DETAILS = "account_bill_details";

    public BillingDetailsResult getBillDetails(String userId) {
        final Type type = new TypeToken<BillingDetailsResult>() {
        }.getType();

        return getPrefDataByKey(KEY_ACCOUNT_BILL_DETAILS + "_" + userId, type);
    }

}
