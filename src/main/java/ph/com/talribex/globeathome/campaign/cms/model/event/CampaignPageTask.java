/*
 * Carries one campaign-page action, named by its task string, together with whatever payload that
 * action needs: a page number, links, a deep link, a subscription flag or a campaign code. Each
 * constructor fills a different subset of fields and leaves the rest at null, 0 or false. Setters
 * let a receiver change most fields afterwards, but title and desc can only be set through the
 * four-argument constructor that takes them.
 */
package ph.com.talribex.globeathome.campaign.cms.model.event;

import ph.com.talribex.globeathome.deeplink.DeepLink;

public class CampaignPageTask {

    /**
     * Task names stored in task; task is a plain string, so a task built from any other string is
     * accepted as well.
     */
    public static final String BACK = "BACK";
    public static final String SHOW_BACK = "SHOW_BACK";
    public static final String HIDE_BACK = "HIDE_BACK";
    public static final String NEXT_PAGE = "NEXT_PAGE";
    public static final String DISMISS = "DISMISS";
    public static final String OTHER_BUTTON = "OTHER_BUTTON";
    public static final String SET_TITLE_BACK_TO_SCHOOL = "SET_TITLE_BACK_TO_SCHOOL";
    public static final String DISMISS_FINISH_PAGE = "DISMISS_FINISH_PAGE";
    public static final String EMPTY_TITLE = "EMPTY_TITLE";
    public static final String FINISH_PAGE = "FINISH_PAGE";
    public static final String DISMISS_GOYARD = "DISMISS_GOYARD";
    public static final String CONTENT = "CONTENT";
    public static final String CONTENT_IWANT = "CONTENT_IWANT";
    public static final String NO_INTERNET = "NO_INTERNET";
    public static final String ATLAS_KYC = "ATLAS_KYC";
    public static final String GCASH_KYC = "GCASH_KYC";
    public static final String GCASH_KYC_PREPAID = "GCASH_KYC_PREPAID";
    public static final String GCASH_KYC_POSTPAID = "GCASH_KYC_POSTPAID";


    private String desc;
    private String title;
    private String task;
    private String appLink;
    private String externalURL;
    private String learnMoreUrl;
    private boolean isSubscribed;
    private int currentPage;
    private DeepLink deepLink;
    private String code;

    /**
     * Only task is set; for example, new CampaignPageTask(NEXT_PAGE) has currentPage 0, no links,
     * no deep link and isSubscribed false.
     */
    public CampaignPageTask(String task) {
        this.task = task;
    }

    public CampaignPageTask(String task, int currentPage) {
        this.task = task;
        this.currentPage = currentPage;
    }

    /**
     * The third argument is stored as externalURL, not learnMoreUrl.
     */
    public CampaignPageTask(String task, int currentPage, String externalURL) {
        this.task = task;
        this.currentPage = currentPage;
        this.externalURL = externalURL;
    }



    public CampaignPageTask(String task, int currentPage, DeepLink deepLink, String externalURL) {
        this.task = task;
        this.currentPage = currentPage;
        this.deepLink = deepLink;
        this.externalURL = externalURL;
    }

    /**
     * The fourth and fifth arguments are externalURL and learnMoreUrl, in that order.
     */
    public CampaignPageTask(String task, int currentPage, DeepLink deepLink, String externalURL, String learnMoreUrl) {
        this.task = task;
        this.currentPage = currentPage;
        this.deepLink = deepLink;
        this.externalURL = externalURL;
        this.learnMoreUrl = learnMoreUrl;
    }

    public CampaignPageTask(String task, int currentPage, DeepLink deepLink, String externalURL, String learnMoreUrl, String code) {
        this.task = task;
        this.currentPage = currentPage;
        this.deepLink = deepLink;
        this.externalURL = externalURL;
        this.learnMoreUrl = learnMoreUrl;
        this.code = code;
    }

    /**
     * Unlike the five-argument overload ending in a learnMoreUrl string, here the fourth argument
     * is stored as appLink and externalURL stays null; the two overloads are told apart only by
     * the type of the last argument.
     */
    public CampaignPageTask(String task, int currentPage, DeepLink deepLink, String appLink, boolean isSubscribed) {
        this.task = task;
        this.currentPage = currentPage;
        this.deepLink = deepLink;
        this.appLink = appLink;
        this.isSubscribed = isSubscribed;
    }

    /**
     * A literal null second argument is ambiguous between this overload and the DeepLink one
     * below, so such a call needs a cast to compile.
     */
    public CampaignPageTask(String task, String learnMoreUrl) {
        this.task = task;
        this.learnMoreUrl = learnMoreUrl;
    }

    /**
     * The only way to set title and desc, since neither has a setter.
     */
    public CampaignPageTask(String task, String title, String desc, int currentPage) {
        this.task = task;
        this.title = title;
        this.desc = desc;
        this.currentPage = currentPage;
    }

    public CampaignPageTask(String task, DeepLink deepLink) {
        this.task = task;
        this.deepLink = deepLink;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public String getTask() {
        return task;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getExternalURL() {
        return externalURL;
    }

    public String getLearnMoreUrl() {
        return learnMoreUrl;
    }

    public boolean isSubscribed() {
        return isSubscribed;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public String getCode() {
        return code;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setLearnMoreUrl(String learnMoreUrl) {
        this.learnMoreUrl = learnMoreUrl;
    }

    public void setSubscribed(boolean subscribed) {
        isSubscribed = subscribed;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public void setExternalURL(String externalURL) {
        this.externalURL = externalURL;
    }

    /**
     * Lists every field, with the deep link shown through its own toString.
     */
    @Override
    public String toString() {
        return "CampaignPageTask{" +
                "externalURL='" + externalURL + '\'' +
                ", learnMoreUrl='" + learnMoreUrl + '\'' +
                ", task='" + task + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", appLink='" + appLink + '\'' +
                ", isSubscribed=" + isSubscribed +
                ", code='" + code + '\'' +
                ", currentPage=" + currentPage +
                ", deepLink=" + deepLink +
                '}';
    }
}
