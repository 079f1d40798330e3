package ph.com.talribex.globeathome.campaign.cms.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The campaign screen's pager; its pages are set by ViewPagerBuilder.
 */
public class CampaignViewPager extends ViewPager {

    public CampaignViewPager(Context context) {
        super(context);
    }

    public CampaignViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
