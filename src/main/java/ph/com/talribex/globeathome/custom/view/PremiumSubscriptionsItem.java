package ph.com.talribex.globeathome.custom.view;

import android.content.Intent;

/**
 * One row of PremiumSubscriptionsView: the promo's icon, name and note, the activate button's
 * text, and the screen a tap opens.
 */
public class PremiumSubscriptionsItem {

    private String promoName;
    private String note;
    private String btnActivateText;
    private int iconResource;
    private Intent onItemClickIntent;

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getBtnActivateText() {
        return btnActivateText;
    }

    public void setBtnActivateText(String btnActivateText) {
        this.btnActivateText = btnActivateText;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    public Intent getOnItemClickIntent() {
        return onItemClickIntent;
    }

    public void setOnItemClickIntent(Intent onItemClickIntent) {
        this.onItemClickIntent = onItemClickIntent;
    }
}
