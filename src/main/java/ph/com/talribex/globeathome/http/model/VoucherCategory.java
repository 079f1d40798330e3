/*
 * Groups vouchers under a category name, with a list of subcategories read from the "subcategory"
 * key.
 */
package ph.com.talribex.globeathome.http.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VoucherCategory {

    @SerializedName("category")
    private String category;

    @SerializedName("subcategory")
    private List<SubCategory> subCategories;

    public String getCategory() {
        return category == null ? "" : category;
    }

    /**
     * Returns the list as stored, which is null when the key is absent, whereas getCategory falls
     * back to an empty string.
     */
    public List<SubCategory> getSubCategories() {
        return subCategories;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubCategories(List<SubCategory> subCategories) {
        this.subCategories = subCategories;
    }
}
