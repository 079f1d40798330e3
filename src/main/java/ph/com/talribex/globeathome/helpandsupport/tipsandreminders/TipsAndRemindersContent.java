/*
 * Data holder for one tip, filled by Gson from the tips JSON. value is the tip text, image is the
 * resource name for the item's picture, and attributes lists styling rules for parts of the text.
 */
package ph.com.talribex.globeathome.helpandsupport.tipsandreminders;

import ph.com.talribex.globeathome.utils.BBAppAttributedString;

public class TipsAndRemindersContent {
    /**
     * May be null or empty, in which case the presenter shows value unstyled.
     */
    private BBAppAttributedString[] attributes;
    private String image;
    private String value;

    public BBAppAttributedString[] getAttributes() {
        return attributes;
    }

    public String getImage() {
        return image;
    }

    public String getValue() {
        return value;
    }

    public void setAttributes(BBAppAttributedString[] attributes) {
        this.attributes = attributes;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
