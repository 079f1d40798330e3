/*
 * Gson-mapped description of one content item on a screen. Its type string, one of the
 * ScreenTemplateContentType values, selects the widget in BTSScreenTemplate.buildContents; value
 * carries the text or a drawable name; gravity and spannable adjust the text items.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

import com.google.gson.annotations.SerializedName;

public class ScreenTemplateContent {

    @SerializedName("button-title")
    private String buttonTitle;

    @SerializedName("button-title-color")
    private String buttonTitleColor;

    @SerializedName("spannable")
    private String spannable;

    @SerializedName("type")
    private String type;

    /**
     * Gson builds this class through its implicit no-arg constructor, so "center" stays when the
     * JSON has no gravity key; BTSScreenTemplate.getGravity then maps it to top and horizontally
     * centred.
     */
    @SerializedName("gravity")
    private String gravity = "center";

    /**
     * For images this is a drawable name resolved at runtime, and for header and text items it is
     * the string shown.
     */
    @SerializedName("value")
    private String value;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonTitleColor() {
        return buttonTitleColor;
    }

    public String getGravity() {
        return gravity;
    }

    public String getSpannable() {
        return spannable;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public void setButtonTitleColor(String buttonTitleColor) {
        this.buttonTitleColor = buttonTitleColor;
    }

    public void setGravity(String gravity) {
        this.gravity = gravity;
    }

    public void setSpannable(String spannable) {
        this.spannable = spannable;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
