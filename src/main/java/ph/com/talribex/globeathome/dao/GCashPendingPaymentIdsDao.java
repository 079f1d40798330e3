/*
 * Keeps a per-customer list of pending payment entries in persisted storage, under a key made of a
 * fixed prefix followed by the customer identifier. Each mutating call loads the whole PaymentIds
 * wrapper through getPendingPaymentIds, edits its list in memory and writes the whole wrapper
 * back, so every method for one customer works on the same stored object. Entries are matched only
 * by payment id: adding a stored id updates its status instead of appending, and deleting removes
 * the first entry with that id. Failed or empty reads fall back to an empty list instead of null.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

import ph.com.talribex.globeathome.http.model.paymentgateway.PaymentIds;
import ph.com.talribex.globeathome.http.model.paymentgateway.PendingPaymentId;

public final class GCashPendingPaymentIdsDao extends AbstractDao<PaymentIds> {
    private static final String KEY_PREFIX = "GCashPendingPaymentIdsDao";
    /**
     * The constructor is private, so this eager instance is the only one, and deletePaymentId also
     * saves through it.
     */
    public static final GCashPendingPaymentIdsDao INSTANCE = new GCashPendingPaymentIdsDao();

    private GCashPendingPaymentIdsDao() {
    }

    private void savePendingPaymentIds(String customerIdentifier, PaymentIds pendingPaymentIds){
        // The anonymous TypeToken subclass keeps the generic type at runtime for Gson. The key has
        // no separator, so identifier "123" gives the prefix followed directly by "123".
        save(pendingPaymentIds, new TypeToken<PaymentIds>(){}.getType(), KEY_PREFIX + customerIdentifier);
    }

    public void addPaymentId(String customerIdentifier, PendingPaymentId pendingPaymentIds) {
        PaymentIds pendingList = getPendingPaymentIds(customerIdentifier);
        // For a stored id only the status is copied, and other fields of the incoming entry are
        // dropped. The loop does not break, so every entry with that id gets the new status. index
        // moves with the for-each, so get(index) is the same element as id.
        if(checkIfExist(pendingList, pendingPaymentIds)){
            int index = 0;
            for (PendingPaymentId id: pendingList.getPaymentId()) {
                if(Objects.equals(id.getPaymentId(), pendingPaymentIds.getPaymentId())){
                    pendingList.getPaymentId().get(index).setStatus(pendingPaymentIds.getStatus());
                }
                index ++;
            }
        } else {
            pendingList.getPaymentId().add(pendingPaymentIds);
        }
        // Saving runs in both branches, so the whole list is rewritten even when the status is
        // unchanged.
        savePendingPaymentIds(customerIdentifier, pendingList);
    }

    /**
     * Linear scan using Objects.equals, so an entry with a null payment id matches an incoming
     * null id.
     */
    public boolean checkIfExist(PaymentIds paymentIds, PendingPaymentId pendingPaymentIds) {
        for (PendingPaymentId id: paymentIds.getPaymentId()) {
            if(Objects.equals(id.getPaymentId(), pendingPaymentIds.getPaymentId())){
                return true;
            }
        }
        return false;
    }

    /**
     * Any exception while reading or sizing the list, such as a stored wrapper whose list is null,
     * is reported as 0 entries.
     */
    public int checkPaymentIds(String customerIdentifier) {
        try{
            return getPendingPaymentIds(customerIdentifier).getPaymentId().size();

        } catch (Exception e){
            return 0;
        }
    }

    public void clearPendingPaymentIds(String customerIdentifier) {
             clearData(KEY_PREFIX + customerIdentifier);
    }

    /**
     * get(index) runs before Observable.just, so an out-of-range index throws at call time, not on
     * subscription.
     */
    public Observable<PendingPaymentId> getObservablePendingPaymentId(PaymentIds paymentIds, int index){
        return  Observable.just(paymentIds.getPaymentId().get(index));
    }

    /**
     * Reads the same stored object as getPendingPaymentIds but emits only its list, which is the
     * empty list built above when the read fails.
     */
    public Observable<List<PendingPaymentId>> getObservablePendingPaymentIds(String customerIdentifier){
        List<PendingPaymentId> paymentIds = new ArrayList<>();
        PaymentIds list = new PaymentIds(paymentIds);
        try {
            // missing saved data keeps the empty list
            list =
                    (PaymentIds) Objects.requireNonNull(getPrefDataByKey(KEY_PREFIX + customerIdentifier, new TypeToken<PaymentIds>() {}.getType()));
        } catch (Exception e){
        }
        return Observable.just(list.getPaymentId());
    }

    /**
     * Only hpw, promo, status and payment id are set, and the other seven constructor arguments
     * are null.
     */
    public PendingPaymentId createPendingId(String hpw, String promo, String status, String paymentId) {
        return new
                PendingPaymentId(null, hpw, promo, status, paymentId, null, null, null,
                null, null, null);
    }

    /**
     * Same as the overload above, except the last constructor argument takes isGa.
     */
    public PendingPaymentId createPendingId(String hpw, String promo, String status, String paymentId, String isGa) {
        return new
                PendingPaymentId(null, hpw, promo, status, paymentId, null, null, null,
                null, null, isGa);
    }

    /**
     * Removing inside the for-each is followed at once by break, so iteration never resumes on the
     * changed list, which Java list iterators usually reject with ConcurrentModificationException.
     * Only the first match is removed, and nothing is saved when no id matches.
     */
    public void deletePaymentId(String customerIdentifier, PendingPaymentId pendingPaymentIds) {
        PaymentIds pendingList = getPendingPaymentIds(customerIdentifier);
        int index = 0;
        for(PendingPaymentId id: pendingList.getPaymentId()){
            if(Objects.equals(id.getPaymentId(), pendingPaymentIds.getPaymentId())) {
                pendingList.getPaymentId().remove(index);
                GCashPendingPaymentIdsDao.INSTANCE.savePendingPaymentIds(customerIdentifier, pendingList);
                break;
            }
            index++;

        }
    }

    /**
     * requireNonNull turns a null read into an exception, so the catch covers both null data and
     * read errors with a mutable ArrayList that addPaymentId can append to.
     */
    public PaymentIds getPendingPaymentIds(String customerIdentifier) {
        PaymentIds list;
        try {
            // missing saved data falls back to an empty list
            list =
                    (PaymentIds) Objects.requireNonNull(getPrefDataByKey(KEY_PREFIX + customerIdentifier, new TypeToken<PaymentIds>() {}.getType()));
        } catch (Exception e){
            List<PendingPaymentId> paymentIds = new ArrayList<>();
            list = new PaymentIds(paymentIds);
        }
        return list;
    }
}
