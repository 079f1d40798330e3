package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import ph.com.talribex.globeathome.helpandsupport.OnToggleBtnListener;

/**
 * One day of the appointment calendar. Year, month and day of month come as text; the booking
 * screen parses year and day of month as numbers. selected is local state set through
 * ToggleBtnSupervisor and is never read from or written to JSON.
 */
public class BookAnAppointmentDay implements OnToggleBtnListener {

    @SerializedName("day_of_month")
    private String dayOfMonth;

    @SerializedName("day_of_week")
    private String dayOfWeek;

    @SerializedName("month")
    private String month;

    @SerializedName("year")
    private String year;

    /**
     * A full day has no free slot left and cannot be picked.
     */
    @SerializedName("is_full")
    private boolean isFull;

    private transient boolean isSelected;

    public String getDayOfMonth() {
        return dayOfMonth;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public boolean isFull() {
        return isFull;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void onToggleBtn(boolean buttonOn) {
        isSelected = buttonOn;
    }
}
