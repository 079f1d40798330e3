/*
 * Gson model of the "results" body of an auth refresh reply, holding the developer_id and
 * client_id strings; either is null when its key is missing.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class AuthRefreshData {
    @SerializedName("developer_id")
    private String developerId;

    @SerializedName("client_id")
    private String clientId;

    public String getClientId() {
        return clientId;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }
}
