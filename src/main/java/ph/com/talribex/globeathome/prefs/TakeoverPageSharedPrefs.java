package ph.com.talribex.globeathome.prefs;

import ph.com.talribex.globeathome.base.GlobeAtHomeBasePreferences;

/**
 * Entrypoint for {@link SharedPreferences} related to takeover pages.
 *
 */
public class TakeoverPageSharedPrefs {

    private static final String HAS_ALREADY_SHOWN = "HAS_ALREADY_SHOWN";
    private static final String HAS_ALREADY_DISMISSED = "HAS_ALREADY_DISMISSED";
    private static final String HAS_SHOWN_FOR_FIRST_USER = "HAS_SHOWN_FOR_FIRST_USER";

    /**
     * Checks if the takeover dialog has ever been shown on this device.
     *
     * @return true if has already been shown at least once,
     * false if otherwise.
     */
    public boolean hasAlreadyShown(TakeoverPage takeoverPage) {
        // Keys are the page name, "_", then the flag, for example "FREYA_HAS_ALREADY_SHOWN".
        return GlobeAtHomeBasePreferences.readBool(takeoverPage.getName() + "_" + HAS_ALREADY_SHOWN);
    }

    /**
     * Returns the negation of the stored flag, so a true result means no dismissal is recorded.
     */
    public boolean hasNotAlreadyDismissed(TakeoverPage takeoverPage) {
        return !GlobeAtHomeBasePreferences.readBool(takeoverPage.getName() + "_" + HAS_ALREADY_DISMISSED);
    }

    /**
     * The account-prefixed key, for example "123_FREYA_HAS_ALREADY_DISMISSED", is separate from
     * the device-wide key. A device-wide dismissal does not affect this result.
     */
    public boolean hasNotAlreadyDismissedForUser(String accountNumber, TakeoverPage takeoverPage) {
        return !GlobeAtHomeBasePreferences.readBool(accountNumber + "_" + takeoverPage.getName() + "_" + HAS_ALREADY_DISMISSED);
    }

    public boolean hasShownForFirstUser(TakeoverPage takeoverPage) {
        return GlobeAtHomeBasePreferences.readBool(takeoverPage.getName() + "_" + HAS_SHOWN_FOR_FIRST_USER);
    }

    public void setHasAlreadyDismissed(TakeoverPage takeoverPage, boolean hasAlreadyDismissedPage) {
        GlobeAtHomeBasePreferences.write(takeoverPage.getName() + "_" + HAS_ALREADY_DISMISSED, hasAlreadyDismissedPage);
    }

    public void setHasAlreadyDismissedForUser(String accountNumber, TakeoverPage takeoverPage, boolean hasAlreadyDismissedPage) {
        GlobeAtHomeBasePreferences.write(accountNumber + "_" + takeoverPage.getName() + "_" + HAS_ALREADY_DISMISSED, hasAlreadyDismissedPage);
    }

    /**
     * Sets whether or not the takeover dialog has ever been shown on this device.
     *
     * @param hasAlreadyShownPage has already been shown at least once.
     */
    public void setHasAlreadyShown(TakeoverPage takeoverPage, boolean hasAlreadyShownPage) {
        GlobeAtHomeBasePreferences.write(takeoverPage.getName() + "_" + HAS_ALREADY_SHOWN, hasAlreadyShownPage);
    }

    public void setHasShownForFirstUser(TakeoverPage takeoverPage, boolean hasShownPage) {
        GlobeAtHomeBasePreferences.write(takeoverPage.getName() + "_" + HAS_SHOWN_FOR_FIRST_USER, hasShownPage);
    }

    /**
     * Each name string is part of the stored keys. Changing one makes previously saved flags for
     * that page unreachable.
     */
    public enum TakeoverPage {
        KWIKSET("KWIKSET"),
        FREYA("FREYA"),
        CONTENT_FREEBIE("CONTENT_FREEBIE");

        private final String name;

        TakeoverPage(String name) {

            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
