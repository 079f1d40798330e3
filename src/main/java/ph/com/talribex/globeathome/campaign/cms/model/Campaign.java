/*
 * Collects string constants for campaign media types, the active status, page targets and display
 * sizes; the private constructor prevents instances.
 */
package ph.com.talribex.globeathome.campaign.cms.model;

public final class Campaign {


    public static final String MEDIATYPE_IMAGE = "IMAGE";
    public static final String MEDIATYPE_VIDEO = "VIDEO";
    public static final String ACTIVE = "ACTIVE";
    public static final String PAGETYPE_WEB = "WEB";
    public static final String PAGETYPE_MOBILE = "MOBILE";
    public static final String MODAL = "MODAL";
    public static final String FULL = "FULL";

    private Campaign() {
    }
}
