package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.AddonPurchaseData;

/**
 * Keeps the last add-on purchase result per user under "content_purchase_<userId>".
 */
public class ContentPurchaseDao extends AbstractDao<AddonPurchaseData> {

    private static ContentPurchaseDao contentPurchaseDao;

    public static ContentPurchaseDao createContentPurchaseDaoInstance() {
        if (contentPurchaseDao == null) {
            contentPurchaseDao = new ContentPurchaseDao();
        }
        return contentPurchaseDao;
    }

    private static final String KEY_CONTENT_PURCHASE = "content_purchase";

    public void savePurchaseData(String userId, AddonPurchaseData addonPurchaseData) {
        final Type type = new TypeToken<AddonPurchaseData>() {
        }.getType();

        save(addonPurchaseData, type, KEY_CONTENT_PURCHASE + "_" + userId);
    }

}
