/*
 * Describes one carousel button as Gson reads it from the "positive_btn" or "negative_btn" object
 * of a carousel spiel. Colours, shadow, label and link values are strings passed through exactly
 * as received, without validation. Any absent key leaves its field null.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignCarouselButton {

    @SerializedName("bg_color")
    private String bgColor;

    @SerializedName("btn_shadow")
    private String btnShadow;

    @SerializedName("color")
    private String color;

    @SerializedName("label")
    private String label;

    /**
     * The link destination is stored next to the link type. Both are raw strings, and this class
     * never checks that they agree.
     */
    @SerializedName("link_destination")
    private String linkDestination;

    @SerializedName("link_type")
    private String linkType;

    public String getBgColor() {
        return bgColor;
    }

    public String getBtnShadow() {
        return btnShadow;
    }

    public String getColor() {
        return color;
    }

    public String getLabel() {
        return label;
    }

    public String getLinkDestination() {
        return linkDestination;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBtnShadow(String btnShadow) {
        this.btnShadow = btnShadow;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLinkDestination(String linkDestination) {
        this.linkDestination = linkDestination;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }
}
