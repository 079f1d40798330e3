/*
 * Holds one voucher code entry as plain mutable state: strings for dates, links and codes, five
 * status flags, and two nested model objects. The nested Builder collects the same values, and
 * build() copies them into a new instance through the public setters, so both ways of filling an
 * object end in the same setters. The Builder turns the active and deleted flags from int to
 * boolean, with only 1 counting as true, while the outer setters take booleans. No method checks
 * or converts the values, so each getter returns exactly what was last set, apart from the view
 * type fallback.
 */
package ph.com.talribex.globeathome.vouchers;

import ph.com.talribex.globeathome.vouchers.model.VoucherCode;
import ph.com.talribex.globeathome.vouchers.model.VoucherCodeAddon;

public class VoucherCodeData {

    /**
     * Per-item listener, stored and returned unchanged, so every item given the same listener
     * shares that one instance.
     */
    private VoucherCodeAdapter.VoucherCodeListener onVoucherCodeClickListener;
    private String app;
    private String appLink;
    /**
     * Timestamps are kept as raw strings and nothing here parses or compares them, so their format
     * is whatever the caller supplies.
     */
    private String claimedAt;
    private String createdAt;
    private String expiration;
    private String howToUse;
    private String howToUseLink;
    private String sponsorCode;
    private String subscribed;
    private String ticket;
    private String type;
    private String updatedAt;
    private String usedAt;
    private String viewType;
    /**
     * The stored code and its decrypted form are two separate fields, and setting one never
     * updates the other.
     */
    private String voucherCode;
    private String voucherCodeDecrypt;

    /**
     * Flags start false on a new instance and change only through the setters or Builder.build().
     */
    private boolean isActive;
    private boolean isDeleted;
    private boolean isExpired;
    private boolean isUsed;
    private boolean isClaimed;

    /**
     * Nested model objects are held by reference, so changes made to them elsewhere show through
     * the getters.
     */
    private VoucherCode voucherCodeData;
    private VoucherCodeAddon voucherCodeAddon;

    public String getApp() {
        return app;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getClaimedAt() {
        return claimedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getHowToUse() {
        return howToUse;
    }

    public String getHowToUseLink() {
        return howToUseLink;
    }

    public VoucherCodeAdapter.VoucherCodeListener getOnVoucherCodeClickListener() {
        return onVoucherCodeClickListener;
    }

    public String getSponsorCode() {
        return sponsorCode;
    }

    public String getSubscribed() {
        return subscribed;
    }

    public String getTicket() {
        return ticket;
    }

    public String getType() {
        return type;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUsedAt() {
        return usedAt;
    }

    public String getViewType() {
        // Defaults to "code" when no view type was set
        return viewType == null ? "code" : viewType;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public VoucherCodeAddon getVoucherCodeAddon() {
        return voucherCodeAddon;
    }

    public VoucherCode getVoucherCodeData() {
        return voucherCodeData;
    }

    public String getVoucherCodeDecrypt() {
        return voucherCodeDecrypt;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isClaimed() {
        return isClaimed;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isUsed() {
        return isUsed;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setClaimed(boolean claimed) {
        isClaimed = claimed;
    }

    public void setClaimedAt(String claimedAt) {
        this.claimedAt = claimedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setHowToUse(String howToUse) {
        this.howToUse = howToUse;
    }

    public void setHowToUseLink(String howToUseLink) {
        this.howToUseLink = howToUseLink;
    }

    public void setOnVoucherCodeClickListener(VoucherCodeAdapter.VoucherCodeListener onVoucherCodeClickListener) {
        this.onVoucherCodeClickListener = onVoucherCodeClickListener;
    }

    public void setSponsorCode(String sponsorCode) {
        this.sponsorCode = sponsorCode;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    public void setUsedAt(String usedAt) {
        this.usedAt = usedAt;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    public void setVoucherCodeAddon(VoucherCodeAddon voucherCodeAddon) {
        this.voucherCodeAddon = voucherCodeAddon;
    }

    public void setVoucherCodeData(VoucherCode voucherCodeData) {
        this.voucherCodeData = voucherCodeData;
    }

    public void setVoucherCodeDecrypt(String voucherCodeDecrypt) {
        this.voucherCodeDecrypt = voucherCodeDecrypt;
    }

    /**
     * Fluent builder: each setter returns this so calls can chain, and build() may be called more
     * than once, each call producing a new VoucherCodeData from the builder's current values.
     */
    public static class Builder {

        /**
         * The builder has no app or howToUseLink field, so a built object leaves those two null
         * until the outer setters are called on it.
         */
        private VoucherCodeAdapter.VoucherCodeListener onVoucherCodeClickListener;
        private String appLink;
        private String claimedAt ;
        private String createdAt;
        private String expiration;
        private String howToUse;
        private String sponsorCode;
        private String subscribed;
        private String ticket;
        private String type;
        private String updatedAt;
        private String usedAt;
        private String viewType;
        private String voucherCode;
        private String voucherCodeDecrypt;

        /**
         * Builder flags default to false, so any flag never set builds as false.
         */
        private boolean isActive;
        private boolean isDeleted;
        private boolean isExpired;
        private boolean isUsed;
        private boolean isClaimed;

        private VoucherCode voucherCodeData;
        private VoucherCodeAddon voucherCodeAddon;

        /**
         * Copies every builder field onto a fresh object via its public setters. The listener,
         * code data and addon references end up shared between the builder and each instance it
         * builds.
         */
        public VoucherCodeData build() {
            VoucherCodeData data = new VoucherCodeData();
            // A null view type is passed through as is, and getViewType() then reports "code" for
            // the built object.
            data.setViewType(viewType);
            data.setSponsorCode(sponsorCode);
            data.setVoucherCode(voucherCode);
            data.setVoucherCodeDecrypt(voucherCodeDecrypt);
            data.setType(type);
            data.setExpiration(expiration);
            data.setSubscribed(subscribed);
            data.setTicket(ticket);
            data.setHowToUse(howToUse);
            data.setAppLink(appLink);
            data.setCreatedAt(createdAt);
            data.setUpdatedAt(updatedAt);
            data.setUsedAt(usedAt);
            data.setClaimedAt(claimedAt);

            data.setExpired(isExpired);
            data.setActive(isActive);
            data.setDeleted(isDeleted);
            data.setUsed(isUsed);
            data.setClaimed(isClaimed);

            data.setVoucherCodeAddon(voucherCodeAddon);
            data.setVoucherCodeData(voucherCodeData);
            data.setOnVoucherCodeClickListener(onVoucherCodeClickListener);
            return data;
        }

        /**
         * Takes an int flag: setActive(1) stores true, while 0, 2 or -1 all store false, since
         * only an exact 1 matches.
         */
        public Builder setActive(int isActive) {
            this.isActive = (isActive == 1);
            return this;
        }

        public Builder setAppLink(String appLink) {
            this.appLink = appLink;
            return this;
        }

        /**
         * Unlike active and deleted, the claimed, expired and used flags are taken as booleans
         * directly.
         */
        public Builder setClaimed(boolean claimed) {
            isClaimed = claimed;
            return this;
        }

        public Builder setClaimedAt(String claimedAt) {
            this.claimedAt = claimedAt;
            return this;
        }

        public Builder setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        /**
         * Same int rule as setActive: only 1 marks the voucher deleted, and any other value clears
         * it.
         */
        public Builder setDeleted(int isDeleted) {
            this.isDeleted = (isDeleted == 1);
            return this;
        }

        public Builder setExpiration(String expiration) {
            this.expiration = expiration;
            return this;
        }

        public Builder setExpired(boolean expired) {
            isExpired = expired;
            return this;
        }

        public Builder setHowToUse(String howToUse) {
            this.howToUse = howToUse;
            return this;
        }

        public Builder setOnVoucherCodeClickListener(VoucherCodeAdapter.VoucherCodeListener onVoucherCodeClickListener) {
            this.onVoucherCodeClickListener = onVoucherCodeClickListener;
            return this;
        }

        public Builder setSponsorCode(String sponsorCode) {
            this.sponsorCode = sponsorCode;
            return this;
        }

        public Builder setSubscribed(String subscribed) {
            this.subscribed = subscribed;
            return this;
        }

        public Builder setTicket(String ticket) {
            this.ticket = ticket;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        public Builder setUsed(boolean used) {
            isUsed = used;
            return this;
        }

        public Builder setUsedAt(String usedAt) {
            this.usedAt = usedAt;
            return this;
        }

        public Builder setViewType(String viewType) {
            this.viewType = viewType;
            return this;
        }

        public Builder setVoucherCode(String voucherCode) {
            this.voucherCode = voucherCode;
            return this;
        }

        public Builder setVoucherCodeAddon(VoucherCodeAddon voucherCodeAddon) {
            this.voucherCodeAddon = voucherCodeAddon;
            return this;
        }

        public Builder setVoucherCodeData(VoucherCode voucherCodeData) {
            this.voucherCodeData = voucherCodeData;
            return this;
        }

        public Builder setVoucherCodeDecrypt(String voucherCodeDecrypt) {
            this.voucherCodeDecrypt = voucherCodeDecrypt;
            return this;
        }

    }
}
