/*
 * Carries the optional "error" object of a reply; getError returns null when the reply has no
 * error object.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VBBaseResponse {

    @SerializedName("error")
    private VBError error;

    public VBError getError() {
        return error;
    }

    public void setError(VBError error) {
        this.error = error;
    }
}
