/*
 * Gson-mapped description of one button: its title, an action string that OnBTSClickHelper turns
 * into a callback, and colour names. BTSScreenTemplate reads the title, the action and the
 * background colour, and only "blueBackground" yields a solid button.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

import com.google.gson.annotations.SerializedName;

public class ScreenTemplateButton {

    @SerializedName("action")
    private String action;

    /**
     * Read from the hyphenated JSON key and left null when that key is absent; BTSScreenTemplate
     * calls equals on it for vertical buttons, so those buttons need it set.
     */
    @SerializedName("background-color")
    private String backgroundColor;

    @SerializedName("text-color")
    private String textColor;

    @SerializedName("title")
    private String title;

    public String getAction() {
        return action;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
