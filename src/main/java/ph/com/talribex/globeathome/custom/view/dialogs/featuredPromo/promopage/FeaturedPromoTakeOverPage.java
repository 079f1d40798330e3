/*
 * Defines the contract for a promo page holding one content view and an array of bottom buttons;
 * FeaturedPromoDialogFragment implements it.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage;

import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.SimpleButton;

public interface FeaturedPromoTakeOverPage {
    void addBottomBtns(SimpleButton[] simpleButtonArr);

    SimpleButton[] getBottomBtns();

    TakeOverPageContent getContent();

    void setContent(TakeOverPageContent takeOverPageContent);
}
