/*
 * Holds one repair appointment slot as a date, a shift and an array of time strings, all kept as
 * raw text from the JSON.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RepairAppointment {
    @SerializedName("date")
    private String date;

    @SerializedName("shift")
    private String shift;

    /**
     * Parsed from a JSON array of strings; getTime returns this same array, so changes to it show
     * in this object.
     */
    @SerializedName("time")
    private String[] time;
    
    public String getDate() {
        return date;
    }

    public String getShift() {
        return shift;
    }

    public String[] getTime() {
        return time;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public void setTime(String[] time) {
        this.time = time;
    }
}
