/*
 * Caches a pending order queue response for each user under a key of the form
 * pending_order_queue_<userId>. It also answers whether that user's cached queue holds the
 * FREE10GB_PROVISION order in a given status. The three status checks go through one private scan
 * of the cached list, so they see only what savePendingOrderQueue last stored for that user.
 */
package ph.com.talribex.globeathome.dao;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import ph.com.talribex.globeathome.http.model.PendingOrderQueueData;
import ph.com.talribex.globeathome.http.model.PendingOrderQueueResponse;

public class PendingOrderQueueDao extends AbstractDao<PendingOrderQueueResponse> {

    private static PendingOrderQueueDao pendingOrderQueueDao;

    /**
     * Creates one shared instance on the first call and returns the same one afterwards.
     */
    public static PendingOrderQueueDao createPendingOrderQueueDaoInstance() {
        if (pendingOrderQueueDao == null) {
            pendingOrderQueueDao = new PendingOrderQueueDao();
        }
        return pendingOrderQueueDao;
    }

    private static final String KEY_PENDING_ORDER_QUEUE = "pending_order_queue";

    // check pending order queue json if order status exist
    private boolean isStatusExist(String userId, String promoName, String status) {
        PendingOrderQueueResponse pendingOrderQueueResponse = getPendingOrderQueue(userId);
        // A missing cached response, or one without results, counts as not found.
        if (pendingOrderQueueResponse != null && pendingOrderQueueResponse.getResults() != null) {

            boolean result = false;
            for (PendingOrderQueueData item : pendingOrderQueueResponse.getResults().getPendingOrderQueueList()) {
                // The promo name must match ignoring case, but the stored status is lowercased and
                // only needs to contain the wanted word. A status of "QUEUED" becomes "queued",
                // which contains "queue", so it matches. The wanted status must therefore be
                // passed in lowercase.
                if (item.getPromoName().equalsIgnoreCase(promoName) && item.getStatus().toLowerCase().contains(status)) {
                    result = true;
                    break;
                }
            }
            return result;
        } else {
            return false;
        }
    }

    @Override
    public void clear(String userId) {
        clearData(KEY_PENDING_ORDER_QUEUE + "_" + userId);
    }

    //check free 10GB order is in status queue
    public boolean isFree10GbInQueue(String userId){
        return isStatusExist(userId,"FREE10GB_PROVISION","queue");
    }

    //check free 10GB order is in status completed
    public boolean isFree10GbAsyncCompleted(String userId){
        return isStatusExist(userId,"FREE10GB_PROVISION","completed");
    }

    //check free 10GB order is in status failed
    public boolean isFree10GbAsyncFailed(String userId){
        return isStatusExist(userId,"FREE10GB_PROVISION","failed");
    }

    public PendingOrderQueueResponse getPendingOrderQueue(String userId) {
        final Type type = new TypeToken<PendingOrderQueueResponse>() {
        }.getType();

        PendingOrderQueueResponse pendingOrderQueueResponse = null;

        // Any exception while reading is logged and leaves the result null, so callers must handle
        // a null return.
        try {
            pendingOrderQueueResponse = getPrefDataByKey(KEY_PENDING_ORDER_QUEUE + "_" + userId, type);
        } catch (Exception e) {
            Log.e("BBAPP", "Cannot parse response");
        }

        return pendingOrderQueueResponse;
    }

    public void savePendingOrderQueue(String userId, PendingOrderQueueResponse pendingOrderQueueResponse) {

        final Type type = new TypeToken<PendingOrderQueueResponse>() {
        }.getType();

        save(pendingOrderQueueResponse, type, KEY_PENDING_ORDER_QUEUE + "_" + userId);
    }
}
