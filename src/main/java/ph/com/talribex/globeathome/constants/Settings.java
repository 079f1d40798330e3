/*
 * Feature switches and a page size; every field but HOTLINE is non-final static, so a change at
 * runtime is seen by every reader.
 */
package ph.com.talribex.globeathome.constants;

public class Settings {

    public static boolean CHAT_WITH_GIE_HELP_AND_SUPPORT = true;
    public static boolean CHAT_WITH_GIE = false;

    public static int PAGE_LIMIT_BUILDING = 20;
    public static final boolean HOTLINE = false;

    private Settings() {
    }
}
