/*
 * Gson model of the "days" array of appointment entries; getDays returns the stored array itself,
 * or null when the key is missing.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class BookAnAppointmentData {

    @SerializedName("days")
    private BookAnAppointmentDay[] days;

    public BookAnAppointmentDay[] getDays() {
        return days;
    }

    public void setDays(BookAnAppointmentDay[] days) {
        this.days = days;
    }
}
