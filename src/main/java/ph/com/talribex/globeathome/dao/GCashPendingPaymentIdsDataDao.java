/*
 * Stores a per-customer PendingPaymentIdData wrapper of PendingPaymentIdsData entries under its
 * own key prefix, so it cannot collide with the pending-payment-id list. Each change loads the
 * whole wrapper through getPendingPaymentIdData, edits it and saves it back. Entries are matched
 * only by payment id, and a failed or null read becomes an empty wrapper.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ph.com.talribex.globeathome.http.model.paymentgateway.PendingPaymentIdData;
import ph.com.talribex.globeathome.http.model.paymentgateway.PendingPaymentIdsData;

public final class GCashPendingPaymentIdsDataDao extends AbstractDao<PendingPaymentIdData> {
    private static final String KEY_PREFIX = "GCashPendingPaymentIdsDataDao";
    public static final GCashPendingPaymentIdsDataDao INSTANCE = new GCashPendingPaymentIdsDataDao();

    private GCashPendingPaymentIdsDataDao() {
    }

    private void savePendingPaymentIdData(String customerIdentifier, PendingPaymentIdData pendingPaymentIdData){
        save(pendingPaymentIdData, new TypeToken<PendingPaymentIdData>(){}.getType(), KEY_PREFIX + customerIdentifier);
    }

    public void addPendingPaymentIdData(String customerIdentifier, PendingPaymentIdsData pendingPaymentIdsData) {
        PendingPaymentIdData pendingPaymentData = getPendingPaymentIdData(customerIdentifier);
        // For a stored id, the status is copied onto every matching entry because the loop never
        // breaks, and the incoming entry's other fields are discarded. Otherwise the entry is
        // appended.
        if(checkIfExist(pendingPaymentData, pendingPaymentIdsData)){
            int index = 0;
            for (PendingPaymentIdsData id: pendingPaymentData.getPendingPaymentIdData()) {
                if(Objects.equals(id.getPaymentId(), pendingPaymentIdsData.getPaymentId())){
                    pendingPaymentData.getPendingPaymentIdData().get(index).setStatus(pendingPaymentIdsData.getStatus());
                }
                index ++;
            }
        } else {
            pendingPaymentData.getPendingPaymentIdData().add(pendingPaymentIdsData);
        }
        // The wrapper is saved in both branches, including when nothing changed.
        savePendingPaymentIdData(customerIdentifier, pendingPaymentData);
    }

    /**
     * Objects.equals treats two null payment ids as equal.
     */
    public boolean checkIfExist(PendingPaymentIdData data, PendingPaymentIdsData pendingPaymentIdsData) {
        for (PendingPaymentIdsData id: data.getPendingPaymentIdData()) {
            if(Objects.equals(id.getPaymentId(), pendingPaymentIdsData.getPaymentId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Any failure while reading or sizing is reported as 0 entries.
     */
    public int checkPaymentIds(String customerIdentifier) {
        try{
            return getPendingPaymentIdData(customerIdentifier).getPendingPaymentIdData().size();

        } catch (Exception e){
            return 0;
        }
    }

    public void clearPendingPaymentIdData(String customerIdentifier) {
             clearData(KEY_PREFIX + customerIdentifier);
    }

    /**
     * break right after remove stops the for-each before it touches the changed list. Only the
     * first match goes, and nothing is saved when no id matches.
     */
    public void deletePendingPaymentIdData(String customerIdentifier, PendingPaymentIdsData pendingPaymentIdsData) {
        PendingPaymentIdData pendingList = getPendingPaymentIdData(customerIdentifier);
        int index = 0;
        for(PendingPaymentIdsData id: pendingList.getPendingPaymentIdData()){
            if(Objects.equals(id.getPaymentId(), pendingPaymentIdsData.getPaymentId())) {
                pendingList.getPendingPaymentIdData().remove(index);
                GCashPendingPaymentIdsDataDao.INSTANCE.savePendingPaymentIdData(customerIdentifier, pendingList);
                break;
            }
            index++;
        }
    }

    /**
     * A null read is turned into an exception so that the catch returns a wrapper around a mutable
     * ArrayList for adding.
     */
    public PendingPaymentIdData getPendingPaymentIdData(String customerIdentifier) {
        PendingPaymentIdData list;
        try {
            // missing saved data falls back to an empty list
            list =
                    (PendingPaymentIdData) Objects.requireNonNull(getPrefDataByKey(KEY_PREFIX + customerIdentifier, new TypeToken<PendingPaymentIdData>() {}.getType()));
        } catch (Exception e){
            List<PendingPaymentIdsData> paymentIds = new ArrayList<>();
            list = new PendingPaymentIdData(paymentIds);
        }
        return list;
    }
}
