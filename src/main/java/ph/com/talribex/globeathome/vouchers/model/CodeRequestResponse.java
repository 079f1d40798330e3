/*
 * Gson model holding a Meta under meta and a CodeRequestResponseData under results. The getters
 * return fields as stored, so either one is null when its key is missing.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.http.model.Meta;

public class CodeRequestResponse {

    @SerializedName("meta")
    private Meta meta;

    @SerializedName("results")
    private CodeRequestResponseData reponseData;

    public Meta getMeta() {
        return meta;
    }

    public CodeRequestResponseData getReponseData() {
        return reponseData;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setReponseData(CodeRequestResponseData reponseData) {
        this.reponseData = reponseData;
    }
}
