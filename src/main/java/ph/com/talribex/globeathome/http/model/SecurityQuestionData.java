package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Client and developer ids granted after a correct security answer; null when absent.
 */
public class SecurityQuestionData {

    @SerializedName("client_id")
    private String clientID;

    @SerializedName("developer_id")
    private String developerID;

    public String getClientID() {
        return clientID;
    }

    public String getDeveloperID() {
        return developerID;
    }
}
