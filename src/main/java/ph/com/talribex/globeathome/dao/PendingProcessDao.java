/*
 * Builds up a list of pending processes and stores the whole list under one fixed key that all
 * users share. Each entry carries the current user id, a category and a timestamp.
 * queuePendingRequest reads the stored request, appends one entry and writes everything back.
 * shouldTriggerProcessPending reports whether any entry is waiting.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ph.com.talribex.globeathome.http.model.PendingProcess;
import ph.com.talribex.globeathome.http.model.PendingRequest;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.DateUtils;

public class PendingProcessDao extends AbstractDao<PendingRequest> {

    private static PendingProcessDao pendingProcessDao;

    public static PendingProcessDao createPendingProcessDaoInstance() {
        if (pendingProcessDao == null) {
            pendingProcessDao = new PendingProcessDao();
        }
        return pendingProcessDao;
    }
    private static final String KEY_PENDING_PROCESS = "pending_process";

    /**
     * The key is fixed, so userId is ignored and the one shared entry is cleared.
     */
    @Override
    public void clear(String userId) {
        clearData(KEY_PENDING_PROCESS);
    }

    public PendingRequest getPendingRequest() {
        final Type type = new TypeToken<PendingRequest>() {
        }.getType();

        return getPrefDataByKey(KEY_PENDING_PROCESS, type);
    }

    public void savePendingProcess(PendingRequest pendingRequest) {
        final Type type = new TypeToken<PendingRequest>() {
        }.getType();

        save(pendingRequest, type, KEY_PENDING_PROCESS);
    }

    public void queuePendingRequest(String promoName, String category){
        PendingRequest pendingRequest;

        // Starts a fresh request when nothing is stored, and creates the list if a stored request
        // lacks one, so the add below always has a list to add to.
        if (getPendingRequest() == null) {
            pendingRequest = new PendingRequest();
        } else {
            pendingRequest = pendingProcessDao.getPendingRequest();
        }

        if (pendingRequest.getPendingProcesses() == null) {
            pendingRequest.setPendingProcesses(new ArrayList<>());
        }

        PendingProcess pendingProcess = new PendingProcess();
        pendingProcess.setPromoName(promoName);
        pendingProcess.setCustomerIdentifier(LoginStatePrefs.getCurrentUserId());
        pendingProcess.setCategory(category);
        pendingProcess.setRequestDatetime(DateUtils.getCurrentTimeStamp("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
        pendingRequest.getPendingProcesses().add(pendingProcess);

        // The whole request, old entries plus the new one, is written back under the same key.
        pendingProcessDao.savePendingProcess(pendingRequest);
    }

    public void queuePendingRequest(String promoName){
        // The category defaults to GARENA.
        queuePendingRequest(promoName,"GARENA");
    }

    public boolean shouldTriggerProcessPending() {

        PendingRequest pendingRequest = getPendingRequest();
        // True only when a stored request has at least one process; a missing request or a missing
        // list counts as nothing pending.
        return pendingRequest != null
                && pendingRequest.getPendingProcesses() != null
                && pendingRequest.getPendingProcesses().size() > 0;

    }
}
