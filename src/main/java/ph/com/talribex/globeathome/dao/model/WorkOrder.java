/*
 * Serializable holder for a work order's account number, work order number, status and dismissed
 * flag, all set through the constructor and changeable through setters.
 */
package ph.com.talribex.globeathome.dao.model;

import java.io.Serializable;

public class WorkOrder implements Serializable {
    private String accountNum;
    private String workOrderNumber;
    private String status;
    private boolean dismissed;

    public WorkOrder(String accountNum, String workOrderNumber, String status, boolean dismissed) {

        this.accountNum = accountNum;
        this.workOrderNumber = workOrderNumber;
        this.status = status;
        this.dismissed = dismissed;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getStatus() {
        // A null status is returned as an empty string, so callers can compare or display it
        // without a null check; the other getters return their fields unchanged, null included.
        return status != null ? status : "";
    }

    public String getWorkOrderNumber() {
        return workOrderNumber;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setWorkOrderNumber(String workOrderNumber) {
        this.workOrderNumber = workOrderNumber;
    }
}
