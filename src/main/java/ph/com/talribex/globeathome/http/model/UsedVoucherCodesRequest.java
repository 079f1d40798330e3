/*
 * Request body that reports used vouchers for one customer, sending the identifier as
 * "customer_identifier" and the entries as the "vouchers" array.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsedVoucherCodesRequest {
    @SerializedName("customer_identifier")
    private String customerID;

    /**
     * The setter stores the caller's list by reference, so changes made to that list after setting
     * it still appear when the request is serialized.
     */
    @SerializedName("vouchers")
    private List<UsedVoucherCodesData> usedVoucherCodesDataList;

    public String getCustomerID() {
        return customerID;
    }

    public List<UsedVoucherCodesData> getUsedVoucherCodesDataList() {
        return usedVoucherCodesDataList;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setUsedVoucherCodesDataList(
            List<UsedVoucherCodesData> usedVoucherCodesDataList) {
        this.usedVoucherCodesDataList = usedVoucherCodesDataList;
    }
}
