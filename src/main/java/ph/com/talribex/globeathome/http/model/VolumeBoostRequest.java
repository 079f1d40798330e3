/*
 * Request body naming a landline account number and a product description, sent as
 * "landline_account_number" and "product_description"; both getters return null until set.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VolumeBoostRequest {

    @SerializedName("landline_account_number")
    private String landlineAccntNum;

    @SerializedName("product_description")
    private String prodDesc;

    public String getLandlineAccntNum() {
        return landlineAccntNum;
    }

    public String getProdDesc() {
        return prodDesc;
    }

    public void setLandlineAccntNum(String landlineAccntNum) {
        this.landlineAccntNum = landlineAccntNum;
    }

    public void setProdDesc(String prodDesc) {
        this.prodDesc = prodDesc;
    }
}
