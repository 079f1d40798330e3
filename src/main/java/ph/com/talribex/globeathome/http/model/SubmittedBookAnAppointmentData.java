package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

/**
 * Outcome of a submitted appointment; code "200" means it was booked.
 */
public class SubmittedBookAnAppointmentData {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
