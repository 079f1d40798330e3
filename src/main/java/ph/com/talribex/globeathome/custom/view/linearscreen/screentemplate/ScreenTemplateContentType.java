/*
 * String constants compared with each content item's type field; BTSScreenTemplate.buildContents
 * adds nothing for any type not listed here.
 */
package ph.com.talribex.globeathome.custom.view.linearscreen.screentemplate;

public class ScreenTemplateContentType {

    public static final String HEADER = "header";
    public static final String TEXT = "content-text";
    public static final String IMAGE = "content-image";
    public static final String EXPANDABLE = "content-expandable";
    public static final String SPANNABLE = "content-text-spannable";
    public static final String CONTENT_TWO_SELECTION = "content-two-selection";
}
