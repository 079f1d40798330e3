package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * One link of an inbox notification: the button label, what kind of link it is (one of the
 * LinkDataType values) and its target.
 */
public class LinkData {

    /**
     * The kinds of link a notification button can open. getType is the value sent in "type".
     */
    public enum LinkDataType {
        IN_APP("inapp"),
        LINK_OUT("linkout"),
        DEEP_LINK("deeplink");

        private final String type;

        LinkDataType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    @SerializedName("label")
    private String label;

    @SerializedName("type")
    private String type;

    @SerializedName("link")
    private String link;

    @SerializedName("disabled")
    private boolean disabled;

    /**
     * Days until the SIM expires; -1 when the key is absent.
     */
    @SerializedName("expiring_in")
    private int expiring_in = -1;

    public int getExpiring_in() {
        return expiring_in;
    }

    public String getLabel() {
        return label;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public boolean isDisabled() {
        return disabled;
    }
}
