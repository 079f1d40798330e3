/*
 * Holds an eligibility message and note from the reply; both getters return an empty string
 * instead of null, so callers can display them directly.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class VolumeboostEligibiltyData {
    @SerializedName("message")
    private String message;

    @SerializedName("note")
    private String note;

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
