/*
 * Two outcomes of showing a Medallia form, each paired with the label that getStatus returns.
 */
package ph.com.talribex.globeathome.medallia;

public enum MedalliaStatus {

    SUCCESS("Success"),
    DISMISSED("Dismissed");

    private final String status;

    MedalliaStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
