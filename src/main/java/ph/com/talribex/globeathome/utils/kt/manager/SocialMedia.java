/*
 * Lists the supported social networks, each paired with the Android package name of its app.
 */
package ph.com.talribex.globeathome.utils.kt.manager;

public enum SocialMedia {
    FACEBOOK("com.facebook.katana"),
    INSTAGRAM("com.instagram.android");

    private final String packageName;

    public final String getPackageName() {
        return this.packageName;
    }

    SocialMedia(String packageName) {
        this.packageName = packageName;
    }
}
