/*
 * Fixed bundle of what one takeover screen shows: a drawable resource id for the icon, title and
 * description text, the learn-more value and two button titles. A null learn-more value makes
 * GradTakeoverLayout skip the link, and a null button title makes it hide that button. Values are
 * set once in the constructor and only read through getters.
 */
package ph.com.talribex.globeathome.campaign.graduation.takeover.layout;

public class GradTakeoverLayoutData {

    private int logoId;
    private String title;
    private String description;
    private String learnMore;
    private String continueButtonTitle;
    private String dismissButtonTitle;

    public GradTakeoverLayoutData(
            int logoId,
            String title,
            String description,
            String learnMore,
            String continueButtonTitle,
            String dismissButtonTitle
    ) {
        this.logoId = logoId;
        this.title = title;
        this.description = description;
        this.continueButtonTitle = continueButtonTitle;
        this.dismissButtonTitle = dismissButtonTitle;
        this.learnMore = learnMore;
    }

    public String getContinueButtonTitle() {
        return continueButtonTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getDismissButtonTitle() {
        return dismissButtonTitle;
    }

    public String getLearnMore() {
        return learnMore;
    }

    public int getLogoId() {
        return logoId;
    }

    public String getTitle() {
        return title;
    }
}
