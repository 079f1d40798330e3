/*
 * Holds a shared default ARGB color, fully opaque by its 0xFF alpha byte, and an empty Companion
 * holder.
 */
package ph.com.talribex.globeathome.builder.drawable;

public final class Constants {

    public static final int DEFAULT_COLOR = 0xFFBA68C8;
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
