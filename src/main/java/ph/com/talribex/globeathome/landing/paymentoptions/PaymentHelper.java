/*
 * Builds the display strings for a payment screen from either a PromoData or a ContentPartner,
 * whichever the factory method was given. Price and name prefer the content partner when one is
 * set. Description and validity text read mPromoData only. The description text also changes with
 * the offer type held in MyOffersManager.INSTANCE. The results are formatted through string
 * resources, and the description part is made bold in the returned SpannableStringBuilder.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;

import java.math.BigDecimal;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.http.model.ContentPartner;
import ph.com.talribex.globeathome.landing.myoffer.MyOffersManager;
import ph.com.talribex.globeathome.landing.myoffer.OfferType;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.utils.TextUtils;
import ph.com.talribex.globeathome.utils.ValidationUtils;

public class PaymentHelper {

    private Context mContext;

    /**
     * Exactly one of these two fields is set, depending on which constructor ran; the other stays
     * null.
     */
    private PromoData mPromoData;
    private ContentPartner mContentPartner;

    private PaymentHelper(Context context, PromoData promoData) {
        mContext = context;
        mPromoData = promoData;
    }

    private PaymentHelper(Context context, ContentPartner contentPartner) {
        mContext = context;
        mContentPartner = contentPartner;
    }

    public static PaymentHelper createInstance(Context context, PromoData promoData) {
        return new PaymentHelper(context, promoData);
    }

    public static PaymentHelper createInstance(Context context, ContentPartner contentPartner) {
        return new PaymentHelper(context, contentPartner);
    }

    /**
     * True only for an add-on promo whose name equals "HOMESURF 15", ignoring case; setValidity
     * uses it to append the GoSURF 50 note.
     */
    private boolean isHomeSURF15() {
        return mPromoData != null && mPromoData.isAddon()
                && mPromoData.getName() != null && mPromoData.getName().equalsIgnoreCase("HOMESURF 15");
    }

    /**
     * Requires mPromoData. Returns alloc and alloc UOM followed by desc. If the alloc description
     * is empty, desc becomes the free allocation text under MY_OFFER and "" otherwise. A non-empty
     * alloc description is kept only under MY_OFFER. Example: alloc 20, UOM "GB", empty alloc
     * description, free alloc 5 "GB", MY_OFFER gives "20GB + FREE 5GB".
     */
    private String setDescription() {
        Log.i("setDescription", "mPromoData.getAddOnDescription() " + mPromoData.getAddOnDescription());
        Log.i("setDescription", "mPromoData.getAlloc_description() " + mPromoData.getAlloc_description());
        String addonDesc = ValidationUtils.isEmpty(mPromoData.getAddOnDescription()) ?
                "" : ((mPromoData.getAddOnDescription().startsWith("+") ? "" : " + ") + mPromoData.getAddOnDescription());
        String desc = ValidationUtils.isEmpty(mPromoData.getAlloc_description()) ?
                "" : " " + mPromoData.getAlloc_description();
        // The free part is dropped when either the free UOM is empty or the free amount is null.
        String freeAlloc = ValidationUtils.isEmpty(mPromoData.getFreeAllocUom())
                || mPromoData.getFreeAlloc() == null ? "" : " + FREE " + mPromoData.getFreeAlloc() + mPromoData.getFreeAllocUom();
        Log.i("setDescription", "mPromoData.getAddOnDescription() " + addonDesc);
        Log.i("setDescription", "mPromoData.getAlloc_description() " + desc);
        desc = ValidationUtils.isEmpty(desc) ?
                (MyOffersManager.INSTANCE.getOfferType() == OfferType.MY_OFFER ? freeAlloc : "")
                : (MyOffersManager.INSTANCE.getOfferType() == OfferType.MY_OFFER && !ValidationUtils.isEmpty(desc) ? desc : "");
        Log.i("setDescription", "desc " + desc);
        Log.i("setDescription", "allocUom " + mPromoData.getAllocUom());
        return mPromoData.getAlloc().toString() + mPromoData.getAllocUom() + desc;
    }

    /**
     * Example: validity 30, UOM "days", HOMESURF 15 add-on gives "30 days, add on to GoSURF 50";
     * any other promo gives "30 days".
     */
    private String setValidity() {

        String daysValidLongDesc = isHomeSURF15() ? ", add on to GoSURF 50" : "";
        return mPromoData.getValidity() + " " + mPromoData.getValidityUom()
                + daysValidLongDesc;
    }

    /**
     * Under REGULAR_PROMO, a non-empty add-on description replaces the built description. The text
     * is then placed with the price into R.string.x_for_x, and only that description part is
     * bolded.
     */
    public SpannableStringBuilder getDescription() {
        String description = setDescription();

        if (MyOffersManager.INSTANCE.getOfferType() == OfferType.REGULAR_PROMO
                && !ValidationUtils.isEmpty(mPromoData.getAddOnDescription())) {
            description = mPromoData.getAddOnDescription();
        }

        return TextUtils.makeSectionOfTextBold(
                mContext.getString(R.string.x_for_x, description, getPrice())
                , description
        );
    }

    public String getFormattedMobileNumber() {
        return TextUtils.getFormattedMobileNumber(LoginStatePrefs.getCurrentUserId());
    }

    /**
     * A content partner wins over the promo. Its name has the form partner name, " for ", price
     * UOM, a space, then price. If neither object is set, the result is "".
     */
    public String getName() {
        String name = "";
        if (mContentPartner != null) {
            name = mContentPartner.getPartnerName() + " for " + mContentPartner.getSubscriptionPriceUom()
                    + " " + mContentPartner.getSubscriptionPrice();
        } else if (mPromoData != null) {
            name = mPromoData.getName();

        }

        return name;
    }

    /**
     * The content partner price is converted to BigDecimal and used with its own UOM. Otherwise
     * the promo price is always paired with "PhP" before currency formatting.
     */
    public String getPrice() {
        BigDecimal price;
        String uom;

        if (mContentPartner != null) {
            price = new BigDecimal(mContentPartner.getSubscriptionPrice());
            uom = mContentPartner.getSubscriptionPriceUom();
        } else {
            price = mPromoData.getPrice();
            uom = "PhP";
        }

        return TextUtils.formatAsCurrency(price, uom);
    }

    /**
     * Builds its string by the same steps and inputs as getPrice, so both return equal text for
     * the same helper.
     */
    public String getPriceInPhp() {
        BigDecimal price;
        String uom;

        if (mContentPartner != null) {
            price = new BigDecimal(mContentPartner.getSubscriptionPrice());
            uom = mContentPartner.getSubscriptionPriceUom();
        } else {
            price = mPromoData.getPrice();
            uom = "PhP";
        }

        return TextUtils.formatAsCurrency(price, uom);
    }

    /**
     * Chooses the description by the same rule as getDescription. It then fills
     * R.string.x_for_x_valid_x_v3 with description, price and validity, bolding the description.
     */
    public SpannableStringBuilder getValidity() {
        String description = setDescription();

        if (MyOffersManager.INSTANCE.getOfferType() == OfferType.REGULAR_PROMO
                && !ValidationUtils.isEmpty(mPromoData.getAddOnDescription())) {
            description = mPromoData.getAddOnDescription();
        }

        return TextUtils.makeSectionOfTextBold(
                mContext.getString(R.string.x_for_x_valid_x_v3, description, getPrice(), setValidity())
                , description
        );
    }

    public String getValidityDays() {
        return "valid for " + setValidity();
    }
}
