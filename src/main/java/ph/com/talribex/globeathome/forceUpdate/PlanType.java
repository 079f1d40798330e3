/*
 * Immutable Gson model holding force-update settings for the default, postpaid and prepaid plan
 * groups.
 */
package ph.com.talribex.globeathome.forceUpdate;

import com.google.gson.annotations.SerializedName;

public final class PlanType {
    /**
     * "default" is a Java keyword, so the field is named default_ and this annotation maps it back
     * to the JSON key.
     */
    @SerializedName("default")
    private final PlanTypeData default_;
    private final PlanTypeData postpaid;
    private final PlanTypeData prepaid;

    public PlanType(PlanTypeData default_, PlanTypeData postpaid, PlanTypeData prepaid) {
        super();
        this.default_ = default_;
        this.postpaid = postpaid;
        this.prepaid = prepaid;
    }

    public final PlanTypeData getDefault() {
        return this.default_;
    }

    public final PlanTypeData getPostpaid() {
        return this.postpaid;
    }

    public final PlanTypeData getPrepaid() {
        return this.prepaid;
    }
}
