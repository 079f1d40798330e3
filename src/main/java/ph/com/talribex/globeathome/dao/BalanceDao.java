package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.BalanceData;

/**
 * Caches the balance per user under "balance_<userId>".
 */
public class BalanceDao extends AbstractDao<BalanceData> {

    private static BalanceDao balanceDao;

    public static BalanceDao createBalanceDaoInstance() {
        if (balanceDao == null) {
            balanceDao = new BalanceDao();
        }
        return balanceDao;
    }

    private static final String KEY_BALANCE = "balance";

    @Override
    public void clear(String userId) {
        clearData(KEY_BALANCE + "_" + userId);
    }

    public BalanceData getBalance(String userId) {
        final Type type = new TypeToken<BalanceData>() {
        }.getType();

        return getPrefDataByKey(KEY_BALANCE + "_" + userId, type);
    }

    public void saveBalance(String userId, BalanceData balanceData) {
        final Type type = new TypeToken<BalanceData>() {
        }.getType();

        save(balanceData, type, KEY_BALANCE + "_" + userId);
    }

}
