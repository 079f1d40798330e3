/*
 * Callback that reports, for each social network, either success or failure with a message.
 */
package ph.com.talribex.globeathome.utils.kt.manager;

public interface SocialMediaListener {
    void onError(SocialMedia socialMedia, String message);
    void onSuccess(SocialMedia socialMedia);
}
