/*
 * Models the carousel content that CampaignData.getCarouselSpiel parses out of its "carousel"
 * string: a title, a message, a background image reference and two CampaignCarouselButton objects.
 * Only Gson or the setters fill the fields, and there are no defaults. A button absent from the
 * JSON makes its getter return null, so callers must check it before reading colours or labels.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignCarouselSpiel {

    @SerializedName("background_img")
    private String backgroundImg;

    @SerializedName("message")
    private String message;

    /**
     * Both buttons share one type, so they are parsed and read the same way.
     */
    @SerializedName("negative_btn")
    private CampaignCarouselButton negativeBtn;

    @SerializedName("positive_btn")
    private CampaignCarouselButton positiveBtn;

    @SerializedName("title")
    private String title;

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getMessage() {
        return message;
    }

    public CampaignCarouselButton getNegativeBtn() {
        return negativeBtn;
    }

    public CampaignCarouselButton getPositiveBtn() {
        return positiveBtn;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeBtn(CampaignCarouselButton negativeBtn) {
        this.negativeBtn = negativeBtn;
    }

    public void setPositiveBtn(CampaignCarouselButton positiveBtn) {
        this.positiveBtn = positiveBtn;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
