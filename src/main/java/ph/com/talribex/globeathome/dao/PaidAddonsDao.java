/*
 * Caches the list of paid add-on content partners per account under "key_paid_addons_" plus the
 * account id, through one lazily created shared instance. get, save and clear all build that key.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ph.com.talribex.globeathome.http.model.ContentPartner;

public class PaidAddonsDao extends AbstractDao<List<ContentPartner>> {

    private static final String KEY_PAID_ADDONS = "key_paid_addons";
    private static PaidAddonsDao paidAddonsDao;

    public static PaidAddonsDao createPaidAddonsDaoInstance(){
        // Created on the first call and reused afterwards.
        if (paidAddonsDao == null){
            paidAddonsDao = new PaidAddonsDao();
        }
        return paidAddonsDao;
    }

    public List<ContentPartner> getPaidAddons(String accountId){
        // The TypeToken carries the element type, so stored items are rebuilt as ContentPartner
        // and not as generic maps. The cast is unchecked, and no fallback is applied for missing
        // data.
        return (List<ContentPartner>) getPrefDataByKey(KEY_PAID_ADDONS + "_" + accountId, new TypeToken<List<ContentPartner>>(){}.getType());
    }

    public void savePaidAddons(String accountId, List<ContentPartner> data){
        // The whole list is stored under one key, so a save replaces the list for that account.
        save(data, new TypeToken<List<ContentPartner>>(){}.getType(), KEY_PAID_ADDONS + "_" + accountId);
    }

     public void clear(String accountId) {
         clearData(KEY_PAID_ADDONS + "_" + accountId);
     }
}
