/*
 * Holds a sub-category with a key, a display name and a list of Variant objects parsed from the
 * JSON.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubCategory {
    /**
     * Bound to the JSON name key, while the field called name below is bound to label.
     */
    @SerializedName("name")
    private String key;

    @SerializedName("label")
    private String name;

    @SerializedName("variants")
    private List<Variant> variants;

    public String getKey() {
        return key;
    }

    /**
     * Returns an empty string when label is missing.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVariants(List<Variant> variants) {
        this.variants = variants;
    }
}
