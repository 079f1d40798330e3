/*
 * Holds one KYC record as a DBFlow BaseModel, stored by KycTable_Table. Gson maps the JSON names
 * kyc and customer_id to the fields, and id maps by its field name; save only delegates to
 * BaseModel.
 */
package ph.com.talribex.globeathome.kyc.repository.model;

import com.google.gson.annotations.SerializedName;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class KycTable extends BaseModel {

    private int id;

    @SerializedName("kyc")
    private String kyc;

    @SerializedName("customer_id")
    private String customerId;

    public KycTable() {}

    public String getCustomerId() {
        return customerId;
    }

    public int getId() {
        return id;
    }

    public String getKyc() {
        return kyc;
    }

    @Override
    public boolean save() {
        return super.save();
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKyc(String kyc) {
        this.kyc = kyc;
    }
}
