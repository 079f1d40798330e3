/*
 * Holds display texts for repair content: a body, two titles and a list of strings. Only the
 * carousel title is guarded against null; the other getters pass through whatever Gson set,
 * including null.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

public class RepairSpiels {
    @SerializedName("body")
    private String body;

    @SerializedName("carousel_title")
    private String carouselTitle;

    @SerializedName("details_title")
    private String detailsTitle;

    @SerializedName("list")
    private String[] list;

    public String getBody() {
        return body;
    }

    public String getCarouselTitle() {
        // Returns an empty string when carousel_title is missing, unlike getDetailsTitle, which
        // can return null.
        return carouselTitle == null ? "" : carouselTitle;
    }

    public String getDetailsTitle() {
        return detailsTitle;
    }

    public String[] getList() {
        return list;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCarouselTitle(String carouselTitle) {
        this.carouselTitle = carouselTitle;
    }

    public void setDetailsTitle(String detailsTitle) {
        this.detailsTitle = detailsTitle;
    }

    public void setList(String[] list) {
        this.list = list;
    }
}
