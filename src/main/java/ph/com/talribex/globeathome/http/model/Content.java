/*
 * Holds the content-partner payload of a listing reply: an add-on list, a freebie list, a logo
 * string and an eligibility flag, filled by Gson from the annotated keys. The two list getters
 * build a new filtered list on each call. They also set the isAddon flag on every partner they
 * scan, so a partner's flag is only meaningful after one of them has run. hasAddons and hasFreebie
 * rebuild those lists to decide whether any entry survives the filter.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Content {

    @SerializedName("add_ons")
    private List<ContentPartner> addOns;
    @SerializedName("globe_at_home_logo")
    private String globeAtHomeLogo;
    @SerializedName("eligible")
    private boolean isEligible;
    @SerializedName("freebies")
    private List<ContentPartner> freebies;

    /**
     * Returns a new list on each call and keeps add-ons whose status is "active", "registered" or
     * blank. A null source list gives an empty list. For example, statuses "active", "expired" and
     * "" keep the first and third entries.
     */
    public List<ContentPartner> getAddOns() {
        List<ContentPartner> list = new ArrayList<>();
        if (addOns != null) {
            // Add-ons with a blank status are kept as well
            for (ContentPartner addOn : addOns) {
                // Each scanned add-on is flagged, including those the filter drops, so this
                // changes the shared partner objects and not just the returned list.
                addOn.setIsAddon(true);
                // ContentPartner.getStatus turns a null status into "", so these comparisons never
                // see null.
                if (addOn.getStatus().equals("active") ||
                        addOn.getStatus().equals("registered") ||
                        addOn.getStatus().trim().equals("")) {

                    list.add(addOn);
                }
            }
        }

        return list;
    }

    /**
     * Filters like getAddOns but drops blank statuses, so a freebie with status "" is excluded
     * where an add-on with the same status would be kept.
     */
    public List<ContentPartner> getFreebies() {
        List<ContentPartner> list = new ArrayList<>();
        if (freebies != null) {
            for (ContentPartner partner : freebies) {
                // Resets the flag to false, so a partner object present in both lists ends up with
                // whichever getter ran last.
                partner.setIsAddon(false);
                if (partner.getStatus().equals("active") ||
                        partner.getStatus().equals("registered")) {

                    list.add(partner);
                }
            }
        }

        return list;
    }

    public String getGlobeAtHomeLogo() {
        // A missing logo comes back as "" rather than null.
        return globeAtHomeLogo == null ? "" : globeAtHomeLogo;
    }

    public int getTotalAddOnNotes() {
        int totalAddOnNotes = 0;

        return totalAddOnNotes;
    }

    public boolean hasAddons() {
        // Calls getAddOns twice, which rebuilds the list and re-flags every add-on each time. It
        // is true only when at least one add-on passes the status filter.
        return getAddOns() != null && !getAddOns().isEmpty();
    }

    public boolean hasFreebie() {
        // True only when at least one freebie has status "active" or "registered".
        return getFreebies() != null && !getFreebies().isEmpty();
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setAddOns(List<ContentPartner> addOns) {
        this.addOns = addOns;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public void setFreebies(List<ContentPartner> freebies) {
        this.freebies = freebies;
    }

    public void setGlobeAtHomeLogo(String globeAtHomeLogo) {
        this.globeAtHomeLogo = globeAtHomeLogo;
    }
}
