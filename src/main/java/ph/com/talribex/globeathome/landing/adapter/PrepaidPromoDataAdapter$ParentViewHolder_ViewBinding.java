/*
 * Binds the views of one category header row to the public fields of a ParentViewHolder and clears
 * them again on unbind. The constructor resolves all fields from the inflated layout by resource
 * id. unbind works only once, since it nulls the stored target and then fails on any later call.
 */
package ph.com.talribex.globeathome.landing.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.views.PostAnalyticsButton;

/**
 * Keeps the bound header holder so unbind can find the fields it must clear.
 */
public class PrepaidPromoDataAdapter$ParentViewHolder_ViewBinding implements Unbinder {
    private PrepaidPromoDataAdapter.ParentViewHolder target;

    /**
     * source must be the inflated item_prepaid_category root, holding every id looked up below.
     */
    public PrepaidPromoDataAdapter$ParentViewHolder_ViewBinding(PrepaidPromoDataAdapter.ParentViewHolder target,
            View source) {
        this.target = target;

        target.tvCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_categoryTitle, "field 'tvCategoryTitle'", AppCompatTextView.class);
        target.ivBannerHeader = Utils.findRequiredViewAsType(source, R.id.iv_bannerHeader, "field 'ivBannerHeader'", AppCompatImageView.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'llHeader'", LinearLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_headerTitle, "field 'tvHeaderTitle'", AppCompatTextView.class);
        target.tvHeaderDescription = Utils.findRequiredViewAsType(source, R.id.tv_headerDescription, "field 'tvHeaderDescription'", AppCompatTextView.class);
        target.btnLearnMore = Utils.findRequiredViewAsType(source, R.id.btn_learnMore, "field 'btnLearnMore'", PostAnalyticsButton.class);
        target.tvSurf4AllCategoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_surf4all_categoryTitle, "field 'tvSurf4AllCategoryTitle'", AppCompatTextView.class);
        // The divider is a plain View, so the untyped lookup is used and no cast check is needed.
        target.mDivider = Utils.findRequiredView(source, R.id.mDivider, "field 'mDivider'");
    }

    @Override
    public void unbind() {
        // Works on a local copy because the field is nulled before the views are cleared.
        PrepaidPromoDataAdapter.ParentViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // After this line any repeated unbind finds null and throws.
        this.target = null;

        target.tvCategoryTitle = null;
        target.ivBannerHeader = null;
        target.llHeader = null;
        target.tvHeaderTitle = null;
        target.tvHeaderDescription = null;
        target.btnLearnMore = null;
        target.tvSurf4AllCategoryTitle = null;
        target.mDivider = null;
    }
}
