/*
 * Three entry points, each storing a string identical to its constant name, which getEntryPoint
 * returns; EMAIL_COMPLAINTS yields "EMAIL_COMPLAINTS".
 */
package ph.com.talribex.globeathome.emailcomplaint.presentation.activity;

public enum Origin {
    EMAIL_COMPLAINTS("EMAIL_COMPLAINTS"),
    ATLAS_COMPLETION("ATLAS_COMPLETION"),
    ATLAS_CONSTANT_RECONFIRMATION("ATLAS_CONSTANT_RECONFIRMATION");
    private final String entryPoint;

    Origin(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    public final String getEntryPoint() {
        return entryPoint;
    }
}
