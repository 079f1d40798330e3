/*
 * Wraps the technician location data found under the JSON "results" key. The field is public and
 * also has accessors.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class TechLocResponse {

    @SerializedName("results")
    public TechLocData techLocData;

    public TechLocData getTechLocData() {
        return techLocData;
    }

    public void setTechLocData(TechLocData techLocData) {
        this.techLocData = techLocData;
    }

}
