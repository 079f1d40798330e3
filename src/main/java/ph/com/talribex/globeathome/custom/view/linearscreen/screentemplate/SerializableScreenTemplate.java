/*
 * Holds one screen template as Gson maps it from JSON. Each field takes its value from the key
 * named in its @SerializedName annotation, so hyphenated keys such as "bottom-content" fill
 * camel-case fields. A key absent from the JSON leaves its field null. The getters hand back the
 * stored arrays as they are, and the setters store the given arrays as they are.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

import com.google.gson.annotations.SerializedName;

public class SerializableScreenTemplate {
    @SerializedName("contents")
    private ScreenTemplateContent[] contents;

    @SerializedName("bottom-content")
    private String bottomContent;

    @SerializedName("button-direction")
    private String buttonDirection;

    @SerializedName("buttons")
    private ScreenTemplateButton[] buttons;

    /**
     * The JSON key is "class", which is a Java keyword, so it is held in className instead.
     */
    @SerializedName("class")
    private String className;

    public String getBottomContent() {
        return bottomContent;
    }

    public String getButtonDirection() {
        return buttonDirection;
    }

    public ScreenTemplateButton[] getButtons() {
        return buttons;
    }

    public String getClassName() {
        return className;
    }

    public ScreenTemplateContent[] getContents() {
        return contents;
    }

    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
    }

    public void setButtonDirection(String buttonDirection) {
        this.buttonDirection = buttonDirection;
    }

    public void setButtons(ScreenTemplateButton[] buttons) {
        this.buttons = buttons;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setContents(ScreenTemplateContent[] contents) {
        this.contents = contents;
    }
}
