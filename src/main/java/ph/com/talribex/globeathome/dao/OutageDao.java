/*
 * Caches outage results per account under "OutageData_" plus the account id, through a shared
 * instance that is created when first asked for. Get, save and clear all build the same key.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.http.model.OutageResults;

public class OutageDao extends AbstractDao<OutageResults> {

    private static final String KEY_OUTAGE_DATA = "OutageData";
    private static OutageDao outageDao;

    public static OutageDao createOutageDaoInstance(){
        // Created on the first call and reused afterwards.
        if (outageDao == null){
            outageDao = new OutageDao();
        }
        return outageDao;
    }

    public OutageResults getOutageResult(String accountId){
        // No fallback is applied, so callers handle whatever the read yields when nothing is
        // stored. For example, account "A1" reads key "OutageData_A1".
        return (OutageResults) getPrefDataByKey(KEY_OUTAGE_DATA + "_" + accountId, new TypeToken<OutageResults>(){}.getType());
    }

    public void saveOutageResult(String accountId, OutageResults data){
        save(data, new TypeToken<OutageResults>(){}.getType(), KEY_OUTAGE_DATA + "_" + accountId);
    }

    public void clear(String accountId) {
        clearData(KEY_OUTAGE_DATA + "_" + accountId);
    }
}
