/*
 * Holds a link, text and URL read by Gson. Each getter returns an empty string in place of null,
 * even after a setter has stored null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class Instructions {

    @SerializedName("link")
    private String link;

    @SerializedName("text")
    private String text;

    @SerializedName("url")
    private String url;

    public String getLink() {
        return link == null ? "" : link;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
