/*
 * Gson model for a text value with a font size and style; the hyphenated JSON keys "font-size" and
 * "font-style" are mapped through @SerializedName, while value uses its field name.
 */
package ph.com.talribex.globeathome.utils;

import com.google.gson.annotations.SerializedName;

public class BBAppAttributedString {

    @SerializedName("font-size")
    private int fontSize;

    @SerializedName("font-style")
    private String fontStyle;

    private String value;

    public int getFontSize() {
        return fontSize;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getValue() {
        return value;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
