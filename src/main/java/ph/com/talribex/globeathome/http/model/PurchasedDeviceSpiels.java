/*
 * Gson model holding the name string of a spiels object; a missing name reads as an empty string.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Spiels model
 */

public class PurchasedDeviceSpiels {
    @SerializedName("name")
    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
