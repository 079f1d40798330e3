/*
 * Describes one premium subscription parsed by Gson: image_name, subscription_keyword and
 * subscription_name give its strings, and is_activated, is_expired and is_redeemed give three
 * status flags.
 */
package ph.com.talribex.globeathome.dao.model;

import com.google.gson.annotations.SerializedName;

public class PremiumSubscription {

    @SerializedName(value = "image_name")
    private String imageName;

    @SerializedName(value = "subscription_keyword")
    private String subscriptionKeyword;

    @SerializedName(value = "subscription_name")
    private String subscriptionName;

    /**
     * The three flags are primitive booleans, so each stays false when its key is missing from the
     * JSON.
     */
    @SerializedName(value = "is_activated")
    private boolean isActivated;

    @SerializedName(value = "is_expired")
    private boolean isExpired;

    @SerializedName(value = "is_redeemed")
    private boolean isRedeemed;

    public String getImageName() {
        return imageName;
    }

    public String getSubscriptionKeyword() {
        return subscriptionKeyword;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public boolean isActivated() {
        return isActivated;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isRedeemed() {
        return isRedeemed;
    }

    /**
     * Setters drop the "is" prefix while the fields and getters keep it; Gson fills the fields
     * directly, so these method names do not affect parsing.
     */
    public void setActivated(boolean activated) {
        isActivated = activated;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setRedeemed(boolean redeemed) {
        isRedeemed = redeemed;
    }

    public void setSubscriptionKeyword(String subscriptionKeyword) {
        this.subscriptionKeyword = subscriptionKeyword;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }
}
