package ph.com.talribex.globeathome.dao.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

/**
 * A promo handed to another screen through a Parcel arrives as it was sent; one with no payment
 * method or keyword offers payment by Share-a-Promo.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoDataTest {

    @Test
    public void aPromoComesThroughAParcelWhole() {
        PromoData promo = new PromoData();
        promo.setName("Surf 999");
        promo.setOptinKeyword("SURF999");
        promo.setPrice(new BigDecimal("999"));
        promo.setAlloc(new BigDecimal("50"));
        promo.setAllocUom("GB");
        promo.setFreeAlloc(new BigDecimal("5.5"));
        promo.setFreeAllocUom("GB");
        promo.setFreebie_partners(new FreebieModel[]{new FreebieModel("Netflix", 1, "ic_netflix")});

        Parcel parcel = Parcel.obtain();
        promo.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PromoData received = PromoData.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(promo, received);
    }

    @Test
    public void aPromoWithNoPaymentMethodOrKeywordOffersShareAPromo() {
        PromoData promo = new PromoData();
        promo.setPaymentMethod("");

        assertTrue(promo.showSAL());
    }
}
