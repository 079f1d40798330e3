package app.core;

public class BannerConfig {

    /**
     * The edge of the screen a banner is shown at.
     */
    public enum Position {
        TOP,
        BOTTOM
    }
}
