/*
 * Html.TagHandler that renders custom list markup: an "AA" tag switches to bullet mode and an "ol"
 * tag to numbered mode, each resetting first. A "BB" tag writes a bullet or the next number only
 * on every other call, since first toggles and Html calls the handler for both opening and closing
 * tags. After the first marker, isNeedBreakline puts a newline before each one.
 */
package ph.com.talribex.globeathome.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {

    private boolean first = true;
    private boolean isNeedBreakline = false;
    private String parent = null;
    private int index = 1;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("AA")) {
            first = true;
            parent = "ul";
        }
        else if (tag.equals("ol")) {
            first = true;
            parent = "ol";
        }

        if (tag.equals("BB")) {
            if (parent.equals("ul")) {
                if (first) {
                    output.append(isNeedBreakline ? "\n\t\t\u2022\t\t" : "\t\t\u2022\t\t");
                    first = false;
                    isNeedBreakline = true;
                } else {
                    first = true;
                }
            } else {
                if (first) {
                    // With index 3 this appends "\t\t3.\t\t", after a newline when an earlier
                    // marker exists.
                    output.append(isNeedBreakline ? "\n\t\t" + index + ".\t\t" : "\t\t" + index + ".\t\t");
                    first = false;
                    isNeedBreakline = true;
                    index++;
                } else {
                    first = true;
                }
            }
        }
    }
}
