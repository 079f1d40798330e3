/*
 * Gson-mapped holder for the "date" array of an offer-check result; getDate never returns null.
 */
package ph.com.talribex.globeathome.landing.myoffer.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MyOfferCheckModel {

    @SerializedName("date")
    private ArrayList<MyOfferCheckDate> date = new ArrayList<>();

    public final ArrayList<MyOfferCheckDate> getDate() {
        // When the field is null, each call returns a new empty list, so items added to that list
        // are not kept.
        if (date == null) {
            return new ArrayList<>();
        } else {
            return date;
        }
    }

    public final void setDate(ArrayList<MyOfferCheckDate> date) {
        this.date = date;
    }

}
