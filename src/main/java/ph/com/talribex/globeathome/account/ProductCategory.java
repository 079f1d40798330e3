/*
 * Three product categories, each with a string code; FIVEG's code is "5G", because an identifier
 * cannot start with a digit.
 */
package ph.com.talribex.globeathome.account;

public enum ProductCategory {
    NGS("NGS"),
    AIR("AIR"),
    FIVEG("5G");

    private String category;

    ProductCategory(String category) {
        this.category = category;
    }

    public final String getCategory() {
        return category;
    }

    /**
     * Changing the code here affects that enum constant everywhere in the process.
     */
    public final void setCategory(String category) {
        this.category = category;
    }
}
