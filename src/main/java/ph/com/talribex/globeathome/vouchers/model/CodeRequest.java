/*
 * Gson model that pairs a customer identifier with a list of CodeRequestData entries, under the
 * keys customer_identifier and vouchers. There are no defaults, so a field that is never set stays
 * null.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CodeRequest {

    @SerializedName("customer_identifier")
    private String customerID;

    @SerializedName("vouchers")
    private List<CodeRequestData> voucherCodesDataList;

    public String getCustomerID() {
        return customerID;
    }

    public List<CodeRequestData> getVoucherCodesDataList() {
        return voucherCodesDataList;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public void setVoucherCodesDataList(List<CodeRequestData> voucherCodesDataList) {
        this.voucherCodesDataList = voucherCodesDataList;
    }
}
