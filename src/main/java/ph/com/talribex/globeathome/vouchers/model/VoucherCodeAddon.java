/*
 * Gson model of an add-on description with six strings, each mapped to its own addon key.
 * VoucherCodeDetails.getAddon builds one from an embedded JSON string. Every getter turns a null
 * field into an empty string, so a partial JSON object still reads without null checks.
 */
package ph.com.talribex.globeathome.vouchers.model;

import com.google.gson.annotations.SerializedName;

public class VoucherCodeAddon {

    @SerializedName("addon_service")
    private String addonService;

    @SerializedName("addon_keyword")
    private String addonKeyword;

    @SerializedName("addon_alloc")
    private String addonAlloc;

    @SerializedName("addon_alloc_uom")
    private String addonAllocUom;

    /**
     * Gson matches this key case-sensitively, so the mixed-case spelling must match the JSON
     * exactly.
     */
    @SerializedName("addon_NF_Param")
    private String addonNFParam;

    @SerializedName("addon_description")
    private String addonDescription;

    /**
     * The null-to-empty mapping is done on read only. A setter given null stores null, and the
     * next get returns an empty string.
     */
    public String getAddonService() {
        return addonService == null ? "" : addonService;
    }

    public String getAddonKeyword() {
        return addonKeyword == null ? "" : addonKeyword;
    }

    public String getAddonAlloc() {
        return addonAlloc == null ? "" : addonAlloc;
    }

    public String getAddonAllocUom() {
        return addonAllocUom == null ? "" : addonAllocUom;
    }

    public String getAddonNFParam() {
        return addonNFParam == null ? "" : addonNFParam;
    }

    public String getAddonDescription() {
        return addonDescription == null ? "" : addonDescription;
    }

    /**
     * The setters store their values as given, including null.
     */
    public void setAddonService(String addonService) {
        this.addonService = addonService;
    }

    public void setAddonKeyword(String addonKeyword) {
        this.addonKeyword = addonKeyword;
    }

    public void setAddonAlloc(String addonAlloc) {
        this.addonAlloc = addonAlloc;
    }

    public void setAddonAllocUom(String addonAllocUom) {
        this.addonAllocUom = addonAllocUom;
    }

    public void setAddonNFParam(String addonNFParam) {
        this.addonNFParam = addonNFParam;
    }

    public void setAddonDescription(String addonDescription) {
        this.addonDescription = addonDescription;
    }
}
