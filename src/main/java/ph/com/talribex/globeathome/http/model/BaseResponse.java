/*
 * Gson model of the common "error" and "meta" parts of a response; both are null when their keys
 * are missing, so a null getError means the response carried no error object.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.sylvester.SylvesterMeta;

public class BaseResponse {
    @SerializedName("error")
    private Error error;
    @SerializedName("meta")
    private SylvesterMeta meta;

    public BaseResponse() {
    }

    public Error getError() {
        return this.error;
    }

    public SylvesterMeta getMeta() {
        return this.meta;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setMeta(SylvesterMeta meta) {
        this.meta = meta;
    }
}
