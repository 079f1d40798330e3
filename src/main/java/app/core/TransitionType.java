/*
 * Screen transition styles, each paired with the lowercase string used to look it up. fromValue
 * maps a string back to a style and falls back to Fade.
 */
package app.core;

public enum TransitionType {
    Fade("fade"),
    SlideDown("slideDown"),
    SlideUp("slideUp"),
    SlideLeft("slideLeft"),
    SlideRight("slideRight"),
    None("none");

    public String value;

    TransitionType(String value) {
        this.value = value;
    }

    /**
     * The match is exact and case-sensitive: "slideUp" gives SlideUp, while "SlideUp" matches
     * nothing, logs a warning and returns Fade. Null returns Fade without a warning.
     */
    public static TransitionType fromValue(String transitionType) {
        if (transitionType == null) {
            return Fade;
        }
        else {
            for (TransitionType type : TransitionType.values()) {
                if (type.getValue().equals(transitionType)) {
                    return type;
                }
            }
        }
        Logger.warn("Unsupported transition type");
        return TransitionType.Fade;
    }

    public String getValue() {
        return value;
    }
}
