/*
 * Supplies the body of the Freya takeover page. The TakeOverPageContent base inflates
 * view_freya_content; then, when PromoDateDao has Freya data, init sets the title from the promo
 * keyword and the body from the promo description.
 */
package ph.com.talribex.globeathome.freya;

import android.content.Context;
import android.widget.TextView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.TakeOverPageContent;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.http.model.FreyaData;

public class FreyaTakeoverPageContent extends TakeOverPageContent {
    private static final String HS199_TITLE = "Get FREE 3GB!";
    private static final String HS599_TITLE = "Get FREE 10GB!";
    private static final String HS199 = "HOMESURF199";
    private static final String HS599 = "HOMESURF599";


    public FreyaTakeoverPageContent(Context context) {
        super(context, R.layout.view_freya_content, -1, null);
    }

    /**
     * Each call creates a new DAO and repeats the lookup, and init follows this path twice.
     */
    private CmsablePromoDateResult getFreyaCmsablePromoDateResult(){
        return PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.FREYA.getFeaturedPromo());
    }

    private FreyaData getFreyaData(){
        CmsablePromoDateResult result = getFreyaCmsablePromoDateResult();
        return (result != null) ? result.getFreyaData() : null;
    }

    private boolean userHasFreyaPromo(){
        return getFreyaData() != null;
    }

    @Override
    public void init() {
        super.init();

        TextView textViewTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView textViewContent = (TextView) view.findViewById(R.id.tv_content);

        if (userHasFreyaPromo()){
            FreyaData freyaData = getFreyaCmsablePromoDateResult().getFreyaData();

            // The keyword match ignores case, so "homesurf599" selects the 10GB title; any other
            // keyword keeps the layout's title, but the description is still set.
            if (freyaData.getKeyword().equalsIgnoreCase(HS199)){
                textViewTitle.setText(HS199_TITLE);
            }else if(freyaData.getKeyword().equalsIgnoreCase(HS599)){
                textViewTitle.setText(HS599_TITLE);
            }
            textViewContent.setText(freyaData.getDescription());
        }
    }
}
