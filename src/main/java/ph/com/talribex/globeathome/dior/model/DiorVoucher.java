/*
 * A mutable holder for five text fields: title, sponsor, sponsor logo, validity and updated date.
 * Each setter stores its value as given, including null. Validity and the date stay as plain
 * strings, so callers must do any parsing or formatting.
 */
package ph.com.talribex.globeathome.dior.model;

public class DiorVoucher {

    private String title;
    private String sponsor;
    private String sponsorLogo;
    private String validity;
    private String updatedDate;

    public String getSponsor() {
        return sponsor;
    }

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public String getValidity() {
        return validity;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setSponsorLogo(String sponsorLogo) {
        this.sponsorLogo = sponsorLogo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

}
