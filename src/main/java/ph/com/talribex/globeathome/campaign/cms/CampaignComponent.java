/*
 * View holder for the campaign screen, whose ButterKnife-annotated fields point at the title,
 * error, toolbar, pager and no-internet views. The constructor uses viewPager and btnHome right
 * after super(), so they must already be bound when the base constructor returns. Pressing the
 * home button is forwarded to the event callback's onGotoHome.
 */
package ph.com.talribex.globeathome.campaign.cms;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIComponent;
import ph.com.talribex.globeathome.campaign.cms.widget.CampaignViewPager;

public class CampaignComponent extends AbstractDIComponent<ICampaign.Event> {

    @BindView(R.id.fragmentContainer)
    public FrameLayout fragmentContainer;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tv_error_desc)
    public TextView tvErrorDesc;
    @BindView(R.id.btn_home)
    public Button btnHome;
    @BindView(R.id.view_no_internet)
    public FrameLayout viewNoInternet;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbarContainer)
    public FrameLayout toolbarContainer;
    @BindView(R.id.viewPager)
    public CampaignViewPager viewPager;

    public CampaignComponent(ICampaign.Event event, View view) {
        super(view, event);
        // Passes no page transformer, with reverse drawing order off.
        viewPager.setPageTransformer(false, null);
        // The click handler ignores the clicked view and only calls getEvent().onGotoHome().
        btnHome.setOnClickListener(this::onHomeClicked);
    }

    private void onHomeClicked(View clickedView) {
        getEvent().onGotoHome();
    }

}
