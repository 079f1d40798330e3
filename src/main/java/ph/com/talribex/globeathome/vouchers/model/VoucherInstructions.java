/*
 * Gson target for JSON objects with label and link keys, plus optional app_label and app_link
 * keys. These are the same keys as the placeholder strings that MerchantVoucher returns for terms,
 * more info and how-to text. Each getter turns a missing key into an empty string, so a
 * placeholder object gives four empty values.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

public class VoucherInstructions {
    @SerializedName("label")
    private String label;

    @SerializedName("link")
    private String link;

    @SerializedName("app_label")
    private String appLabel;

    @SerializedName("app_link")
    private String appLink;


    public String getAppLabel() {
        return appLabel == null ? "" : appLabel;
    }

    public String getAppLink() {
        return appLink == null ? "" : appLink;
    }

    public String getLabel() {
        return label == null ? "" : label;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
