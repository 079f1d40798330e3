/*
 * Pairs a task string with an index and an optional deep link; the two-argument constructor leaves
 * deepLink null, and each field can be replaced through its setter.
 */
package ph.com.talribex.globeathome.campaign.cms.model.event;

import ph.com.talribex.globeathome.deeplink.DeepLink;

public class CampaignTOCTask {

    private String task;
    private DeepLink deepLink;
    /**
     * Supplied by both constructors, so unlike deepLink it does not depend on which overload was
     * used.
     */
    private int index;

    public CampaignTOCTask(String task, int index) {
        this.task = task;
        this.index = index;
    }

    public CampaignTOCTask(String task, DeepLink deepLink, int index) {
        this.task = task;
        this.deepLink = deepLink;
        this.index = index;
    }

    public String getTask() {
        return task;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public int getIndex() {
        return index;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
