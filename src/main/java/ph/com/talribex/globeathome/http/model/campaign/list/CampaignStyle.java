/*
 * Groups the styling of three campaign buttons. Each button is read from its own JSON key
 * ("other_btn", "positive_btn", "negative_btn") into a CampaignStyleButton. The class has plain
 * getters and setters only and supplies no defaults.
 */
package ph.com.talribex.globeathome.http.model.campaign.list;

import com.google.gson.annotations.SerializedName;

public class CampaignStyle {

    /**
     * A key missing from the JSON leaves its button null. Callers of any of the three getters need
     * a null check before reading the button's style.
     */
    @SerializedName("other_btn")
    private CampaignStyleButton otherButton;
    @SerializedName("positive_btn")
    private CampaignStyleButton positiveButton;
    @SerializedName("negative_btn")
    private CampaignStyleButton negativeButton;

    public CampaignStyleButton getNegativeButton() {
        return negativeButton;
    }

    public CampaignStyleButton getOtherButton() {
        return otherButton;
    }

    public CampaignStyleButton getPositiveButton() {
        return positiveButton;
    }

    public void setNegativeButton(CampaignStyleButton negativeButton) {
        this.negativeButton = negativeButton;
    }

    public void setOtherButton(CampaignStyleButton otherButton) {
        this.otherButton = otherButton;
    }

    public void setPositiveButton(CampaignStyleButton positiveButton) {
        this.positiveButton = positiveButton;
    }

    @Override
    public String toString() {
        return "CampaignStyle{" +
                "otherButton=" + otherButton +
                ", positiveButton=" + positiveButton +
                ", negativeButton=" + negativeButton +
                '}';
    }
}
