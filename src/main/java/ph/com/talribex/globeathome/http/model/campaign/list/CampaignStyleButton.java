/*
 * Holds one button's style as parsed from JSON: visibility, fill and text colors, a shape name and
 * border settings. Two getters derive numbers instead of returning fields: getBorder gives a fixed
 * width, and getCorner turns the shape name into a corner value. Colors stay as the raw strings
 * received.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignStyleButton {

    /**
     * The booleans default to false when their key is absent. A button is therefore shown, with no
     * border, unless the JSON says otherwise.
     */
    @SerializedName("is_hidden")
    private boolean is_hidden;
    @SerializedName("fill_color")
    private String fill_color;
    @SerializedName("text_color")
    private String text_color;
    @SerializedName("btn_shape")
    private String btn_shape;
    @SerializedName("is_border_enabled")
    private boolean is_border_enabled;
    @SerializedName("border_color")
    private String border_color;

    public CampaignStyleButton() {}

    /**
     * Returns 3 whatever the fields hold; isBorderEnabled and border_color do not change it.
     */
    public int getBorder() {
        return 3;
    }

    public String getBorderColor() {
        return border_color;
    }

    public String getBtnShape() {
        return btn_shape;
    }

    /**
     * Maps the shape name: "circular" gives 75 and "rounded" gives 15. Null, "default" or any
     * other string gives 0, including "Rounded", because the switch matches case-sensitively.
     */
    public int getCorner() {
        if (btn_shape== null) return 0;
        switch (btn_shape) {
            case "circular":
                return 75;
            case "rounded":
                return 15;
            case "default":
            default:
                return 0;
        }
    }

    public String getFillColor() {
        return fill_color;
    }

    public String getTextColor() {
        return text_color;
    }

    public boolean isBorderEnabled() {
        return is_border_enabled;
    }

    public boolean isHidden() {
        return is_hidden;
    }

    public void setBorderColor(String border_color) {
        this.border_color = border_color;
    }

    public void setBtnShape(String btn_shape) {
        this.btn_shape = btn_shape;
    }

    public void setFillColor(String fill_color) {
        this.fill_color = fill_color;
    }

    public void setIsBorderEnabled(boolean is_border_enabled) {
        this.is_border_enabled = is_border_enabled;
    }

    public void setIsHidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    public void setTextColor(String text_color) {
        this.text_color = text_color;
    }

    @Override
    public String toString() {
        return "CampaignStyleButton{" +
                "is_hidden=" + is_hidden +
                ", fill_color='" + fill_color + '\'' +
                ", text_color='" + text_color + '\'' +
                ", btn_shape='" + btn_shape + '\'' +
                ", is_border_enabled=" + is_border_enabled +
                ", border_color='" + border_color + '\'' +
                '}';
    }
}
