/*
 * Builds the accordion sections for the postpaid FAQ page. getContents reads the current user's
 * promo details on each call and returns three base sections, adding a fourth, modem-repair
 * section only for one product category. Each section is made by AccordionContentView.Builder from
 * a context, a title and a content layout. The first section also sets its hotline text after
 * building.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.content.Context;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.account.ProductCategory;
import ph.com.talribex.globeathome.dao.PromoDetailsDao;
import ph.com.talribex.globeathome.http.model.PromoDetailData;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class PostpaidInAppContentStrategy implements InAppFaqContentStrategy {
    private final Context context;

    public PostpaidInAppContentStrategy(final Context context){
        this.context = context;
    }

    @Override
    public AccordionContentView[] getContents() {

        // The DAO is queried synchronously on every call, so results follow whatever promo details
        // are stored at that moment.
        final PromoDetailData promoDetails = PromoDetailsDao.createPromoDetailsDaoInstance()
                .getPromoDetails(LoginStatePrefs.getCurrentUserId());

        // Missing promo details or a missing product category give the three base sections. The
        // null checks also keep the isProjectSimone call below from running on a null object.
        if (null == promoDetails || null == promoDetails.getProductCategory()) {
            return new AccordionContentView[]{getInAppFaqContent0(), getInAppFaqContent1(), getInAppFaqContent2()};
        }

        // For example, when isProjectSimone(ProductCategory.NGS) is true the array has length 4,
        // with the modem-repair section last. Otherwise the length is 3.
        if (promoDetails.isProjectSimone(ProductCategory.NGS)) {
            return new AccordionContentView[]{getInAppFaqContent0(), getInAppFaqContent1(), getInAppFaqContent2(), getInAppFaqContent3()};
        }

        return new AccordionContentView[]{getInAppFaqContent0(), getInAppFaqContent1(), getInAppFaqContent2()};
    }

    /**
     * The view lookup must follow build(). The content layout view_postpaid_faq0 has to exist
     * inside the built view for txtHotline to be found, and a layout without that id would make
     * setText throw.
     */
    private AccordionContentView getInAppFaqContent0() {
        final AccordionContentView faqContent0 = new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("I\u2019ve been disconnected from the internet. What do I do?")
                .setContentLayout(R.layout.view_postpaid_faq0)
                .build();

        final TextView txtHotline = faqContent0.findViewById(R.id.txtHotline);
        // The hotline text comes from a string resource, not from the layout, so it can be changed
        // without editing view_postpaid_faq0.
        txtHotline.setText(context.getString(R.string.postpaid_faq0_4));

        return faqContent0;
    }

    private AccordionContentView getInAppFaqContent1() {
        return new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("How do I know how much my bill is this month and what the details are?")
                .setContentLayout(R.layout.view_postpaid_faq1)
                .build();
    }

    private AccordionContentView getInAppFaqContent2() {
        return new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("I\u2019ve run out of data for the month but still want to use the internet. What can I do?")
                .setContentLayout(R.layout.view_postpaid_faq2)
                .build();
    }

    /**
     * This postpaid section reuses the prepaid layout view_prepaid_faq3 for its body.
     */
    private AccordionContentView getInAppFaqContent3() {
        return new AccordionContentView.Builder()
                .setContext(context)
                .setTitle("Where can I replace or repair my modem?")
                .setContentLayout(R.layout.view_prepaid_faq3)
                .build();
    }


    /**
     * HTML markup with an intro paragraph followed by an unordered list, where each entry is a
     * bold name and an address paragraph. Showing it as formatted text needs an HTML-aware
     * renderer, because a plain TextView would print the tags literally.
     */
    public static final String CONTENT = "<p>You can visit the nearest Northwind Store nationwide or any of the following service center branches below. Bring a copy of your warranty card and OR/AR from Northwind as proof of purchase:</p><br><ul> <li><strong>Intogadgets Trinoma</strong><br /><p>Level 2 Trinoma Mall Edsa cor. North Ave. <br />Bagong Pag Asa, Quezon City <br />Contact No.: (02) 8 - 938 - 1497 <br />Email: techsupport@intogadgets.com.ph <br /></p></li><li><strong>Intogadgets Cloverleaf</strong><br /><p>Level 3 Ayala Malls Cloverleaf, A Bonifacio Ave. <br />Brgy. Balingasa Balintawak ,Quezon City <br />Contact No.: (63) 956 - 256 7049 <br />Email: techsupport@intogadgets.com.ph <br /></p></li><li><strong>Intogadgets Fairview Terraces</strong><br /><p>3rd Floor Fairview Terraces Ayala Mall, Quirino <br /> Highway Cor., Maligaya Drive Pasong Putik, <br /> Novaliches Quezon City <br /> Contact No.: (02) 8 - 294 - 8396 <br /></p></li><li><strong>Intogadgets Feliz</strong><br /><p>Level 4 Ayala Malls Feliz Marcos Highway, <br />Del Paz, Pasig City <br />Contact No.: (02) 8 - 638 - 9041 <br /></p></li><li><strong>Intogadgets Robinsons Place Manila</strong><br /><p>Level 3 Robinsons Place, Pedro Gil Wing <br /> Padre Faura St. Ermita, Manila <br />Contact No.: (02) 8 - 354 - 3524 <br /></p></li><li><strong>Intogadgets V-Mall Greenhills</strong><br /><p>Unit V-361E Vira Mall Greenhills Shopping <br />Center, Greenhills, San Juan City <br />Contact No.: (02) 8 - 570 - 0754 <br /></p></li><li><strong>Intogadgets Lucky China Town Mall</strong><br /><p>Unit LCTM 19C Lucky Chinatown Mall Reigna <br />Regente St. Binondo, Manila <br />Contact No.: (02) 7 - 621 - 1329 <br /></p></li><li><strong>Intogadgets Marquee Mall</strong><br /><p>Level3 Francisco G. Nepomuceno Ave. <br />Marquee Mall Pulung Maragul, Angeles City <br />Contact No.: (045) 304 - 0741 <br /></p></li><li><strong>Intogadgets SM Valenzuela</strong><br /><p>Level 3 Sm Super Center Mc-Arthur Highway, <br />Karuhatan Val. City <br />Contact No.: (02) 7 - 239 - 1275 <br /></p></li><li><strong>Intogadgets Solenad</strong><br /><p>2FR-5 Building E Solenad 3, Nuvali Sta. Rosa, <br />Laguna <br />Contact No.: (049) 258 - 0838 <br /></p></li><li><strong>Quickline Megamall</strong><br /><p>4th Level Bldg. B Cyberzone Sm Megamall, <br />Mandaluyong City <br />Contact No.: (02) 8 - 634 - 2441 <br /></p></li><li><strong>Huawei SM North</strong><br /><p>4f The Annex SM City North Edsa, Brgy Bagong <br />Pag-asa, Quezon City <br />Contact No.: (02) 8 - 373 - 5614 <br /></p></li><li><strong>Intogadgets Subic Harbor Point</strong><br /><p>Level 2 Harbor Point, Subic Bay Town Center, <br />Freeport Zone, Olongapo City <br />Contact No.: (047) 306 - 5062 <br /></p></li><li><strong>Market Market (Huawei / Oppo)</strong><br /><p>4/f Market Market Mall, Bonifacio Global, <br />Taguig City <br />Contact No.: (02) 8 - 245 - 8092 <br /></p></li><li><strong>Citylight Telecom Centre</strong> <br /><p>SM San Lazaro <br /></p></li><li><strong>Citylight Telecom Centre</strong><br /><p>SM Bicutan <br /></p></li><li><strong>Citylight Telecom Centre</strong><br /><p>Unit 102 Jafer Place, Bldg. No. 19 <br />Eisenhower St. Greenhills, San Juan <br /></p></li><li><strong>Huawei Exclusive Service Center</strong><br /><p>Gateway Mall <br /></p></li><li><strong>Huawei Exclusive Service Center</strong><br /><p>Starmall Shaw <br /></p></li><li><strong>Customer Service Center</strong><br /><p>Esquire Corp. Unit 1004, 10th floor, Alabang <br />Business Tower, 1216 Acacia Avenue, Madrigal <br />Business Park, Ayala, Alabang, Muntinlupa <br /></p></li><li><strong>Esquiretech Corporation</strong><br /><p>Unit A, 2nd floor, CAIAA Center, Vibo Place, <br />N. Escario St. Cebu <br /></p></li></ul>";
}
