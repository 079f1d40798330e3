/*
 * Fills the takeover content for the GARENA promo. The constructor loads two banner drawables into
 * their image views with Glide, and init adds a subtitle giving the promo's run from the stored
 * GARENA date record.
 */
package ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.TakeOverPageContent;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.utils.DateUtils;

public class GarenaTakeOverPageContent extends TakeOverPageContent {

    public GarenaTakeOverPageContent(Context context) {
        super(context,
                R.layout.view_garena_content,
                R.id.tv_learn_more,
                "https://www.isp.example/help/broadband/prepaid-wifi/homesurf.html");

        // Runs after super, which received the layout that holds both image ids.
        ImageView aovContainer = (ImageView) findViewById(R.id.img_aov_container);
        ImageView lolContainer = (ImageView) findViewById(R.id.img_lol_container);

        Glide.with(getContext()).load(R.drawable.aov_banner).into(aovContainer);
        Glide.with(getContext()).load(R.drawable.lol_banner).into(lolContainer);
    }

    /**
     * Calls super.init first, then reads the GARENA record directly. The record must exist, since
     * its fields are read without a null check.
     */
    @Override
    public void init() {
        super.init();

        CmsablePromoDateResult date = PromoDateDao.createDaoInstance()
                .getPromoDate(FeaturedPromos.GARENA.getFeaturedPromo());

        // Both dates are reformatted from the stored pattern. The start shows month and day only,
        // and the end adds the year, so the year appears once at the end of the subtitle.
        final String fromDate = DateUtils.formatLocalDateToString(
                date.getStartDate(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "MMM. d");

        final String toDate = DateUtils.formatLocalDateToString(
                date.getEndDate(),
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "MMM. d, yyyy");

        final String subtitle = context
                .getString(R.string.promo_runs_from_x_to_x, fromDate, toDate);

        TextView tvSubtitle = (TextView) view.findViewById(R.id.tv_subtitle);
        tvSubtitle.setText(subtitle);
    }
}
