/*
 * Stores one WorkOrder per customer phone under "work_order_" plus the phone; this prefix keeps
 * its entries apart from those of TechWorkOrderDao. Saving, reading and clearing use the inherited
 * storage calls on one shared instance.
 */
package ph.com.talribex.globeathome.dao;

import com.google.gson.reflect.TypeToken;

import ph.com.talribex.globeathome.dao.model.WorkOrder;

public class WorkOrderDao extends AbstractDao<WorkOrder> {

    public static final String KEY_WORKORDER = "work_order";
    private static WorkOrderDao workOrderDao;

    /**
     * The first call creates the instance and every later call returns that same one.
     */
    public static WorkOrderDao createWorkOrderDaoInstance() {
        if(workOrderDao == null) {
            workOrderDao = new WorkOrderDao();
        }
        return workOrderDao;
    }

    public void saveWorkOrder(String customer_phone, WorkOrder mResults) {
        save(mResults, new TypeToken<WorkOrder>() {
        }.getType(), KEY_WORKORDER + "_" + customer_phone);
    }

    public WorkOrder getWorkOrder(String customer_phone) {
        return getPrefDataByKey(KEY_WORKORDER + "_" + customer_phone, new TypeToken<WorkOrder>() {
        }.getType());
    }

    public void clear(String customer_phone) {
        clearData(KEY_WORKORDER + "_" + customer_phone);
    }
}
