/*
 * Holds one row of a sectioned voucher list, either a section header or a voucher item, told apart
 * by the int view type. Values reach an instance through the nested Builder, whose build() copies
 * each field across. Six of the outer setters are private, so the image URL, sponsor code, label,
 * sponsor, count and listener can only be set via the Builder. The remaining fields have public
 * setters and may be changed after building. Getters return stored values with no checks or
 * defaults.
 */
package ph.com.talribex.globeathome.vouchers;

import ph.com.talribex.globeathome.vouchers.model.VoucherCodeResults;

public class VoucherData {

    /**
     * View type values. A Builder whose setViewType is never called builds with 0, which equals
     * SECTION_HEADER.
     */
    public static final int SECTION_HEADER = 0;
    public static final int SECTION_ITEM = 1;

    private VoucherAdapter.VoucherListener onVoucherClickListener;
    /**
     * The array reference is stored as given, so later changes to the caller's array show through
     * getDescription().
     */
    private String[] description;
    private String createdAt;
    private String header;
    private String imageUrl;
    private String sponsorCode;
    private String updatedAt;
    private String voucherLabel;
    private VoucherCodeResults.MerchantVoucher sponsor;
    /**
     * Numeric fields are 0 unless set through the Builder or a setter.
     */
    private int category;
    private int viewType;
    private int voucherCount;

    /**
     * These private setters are reachable from the nested Builder, since Java lets a nested class
     * use its outer class's private members; no other class can call them.
     */
    private void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setOnVoucherClickListener(VoucherAdapter.VoucherListener onVoucherClickListener) {
        this.onVoucherClickListener = onVoucherClickListener;
    }

    private void setSponsor(VoucherCodeResults.MerchantVoucher sponsor) {
        this.sponsor = sponsor;
    }

    private void setSponsorCode(String sponsorCode) {
        this.sponsorCode = sponsorCode;
    }

    private void setVoucherCount(int voucherCount) {
        this.voucherCount = voucherCount;
    }

    private void setVoucherLabel(String voucherLabel) {
        this.voucherLabel = voucherLabel;
    }

    public int getCategory() {
        return category;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String[] getDescription() {
        return description;
    }

    public String getHeader() {
        return header;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public VoucherAdapter.VoucherListener getOnVoucherClickListener() {
        return onVoucherClickListener;
    }

    public VoucherCodeResults.MerchantVoucher getSponsor() {
        return sponsor;
    }

    public String getSponsorCode() {
        return sponsorCode;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getViewType() {
        return viewType;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    public String getVoucherLabel() {
        return voucherLabel;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String[] description) {
        this.description = description;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Fluent builder: setters return this for chaining, and build() can be repeated, each call
     * giving a new VoucherData from the current values.
     */
    public static class Builder {

        private VoucherAdapter.VoucherListener onVoucherClickListener;
        private String[] description;
        private String createdAt;
        private String header;
        private String imageUrl;
        private String sponsorCode;
        private String updatedAt;
        private String voucherLabel;
        private VoucherCodeResults.MerchantVoucher sponsor;
        private int category;
        private int viewType;
        private int voucherCount;

        /**
         * Copies all twelve builder fields onto a new instance. Object references such as sponsor,
         * description and the listener are shared with the builder, not duplicated.
         */
        public VoucherData build() {
            VoucherData data = new VoucherData();
            data.setCategory(category);
            data.setHeader(header);
            data.setViewType(viewType);
            data.setSponsorCode(sponsorCode);
            data.setVoucherLabel(voucherLabel);
            data.setDescription(description);
            data.setImageUrl(imageUrl);
            data.setCreatedAt(createdAt);
            data.setUpdatedAt(updatedAt);

            data.setVoucherCount(voucherCount);
            data.setSponsor(sponsor);
            data.setOnVoucherClickListener(onVoucherClickListener);
            return data;
        }

        public Builder setCategory(int category) {
            this.category = category;
            return this;
        }

        public Builder setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public Builder setDescription(String[] description) {
            this.description = description;
            return this;
        }

        public Builder setHeader(String header) {
            this.header = header;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setOnVoucherClickListener(VoucherAdapter.VoucherListener voucherListener) {
            this.onVoucherClickListener = voucherListener;
            return this;
        }

        public Builder setSponsor(VoucherCodeResults.MerchantVoucher sponsor) {
            this.sponsor = sponsor;
            return this;
        }

        public Builder setSponsorCode(String sponsorCode) {
            this.sponsorCode = sponsorCode;
            return this;
        }

        public Builder setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public Builder setVoucherCount(int voucherCount) {
            this.voucherCount = voucherCount;
            return this;
        }

        public Builder setVoucherLabel(String voucherLabel) {
            this.voucherLabel = voucherLabel;
            return this;
        }
    }
}
