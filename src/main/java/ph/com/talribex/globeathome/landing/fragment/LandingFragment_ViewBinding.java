/*
 * Looks up thirteen required views of the landing layout and assigns each to the LandingFragment
 * field of the same name, cast to that field's type. These are the greeting groups, the
 * notification group, the four dashboard card views, the notification ViewPager with its page
 * indicator and previous and next controls, and the nav-cards container. No click listeners are
 * attached. unbind sets the same thirteen fields to null so the fragment lets go of the destroyed
 * views, and it can run only once per binding.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.rd.PageIndicatorView;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.DashboardCardAutoTdView;
import ph.com.talribex.globeathome.custom.view.DashboardCardNonUnliView;
import ph.com.talribex.globeathome.custom.view.DashboardCardPrepaidView;
import ph.com.talribex.globeathome.custom.view.DashboardCardUnliView;

public class LandingFragment_ViewBinding implements Unbinder {
  private LandingFragment target;

  public LandingFragment_ViewBinding(LandingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another class. A layout
    // edit that drops or retypes any of these views therefore fails at bind time rather than
    // later.
    target.mGreetingsGroup = Utils.findRequiredViewAsType(source, R.id.greetings_group, "field 'mGreetingsGroup'", LinearLayout.class);
    target.mGreetingsGroupHeader = Utils.findRequiredViewAsType(source, R.id.greetings_group_header, "field 'mGreetingsGroupHeader'", LinearLayout.class);
    target.mNofiGroup = Utils.findRequiredViewAsType(source, R.id.notif_group, "field 'mNofiGroup'", RelativeLayout.class);
    target.mDashboardCardUnliView = Utils.findRequiredViewAsType(source, R.id.dashboard_card_unli, "field 'mDashboardCardUnliView'", DashboardCardUnliView.class);
    target.mDashboardCardNonUnliView = Utils.findRequiredViewAsType(source, R.id.dashboard_card_nonunli, "field 'mDashboardCardNonUnliView'", DashboardCardNonUnliView.class);
    target.mDashboardCardPrepaidView = Utils.findRequiredViewAsType(source, R.id.dashboard_card_prepaid, "field 'mDashboardCardPrepaidView'", DashboardCardPrepaidView.class);
    target.vpNotifs = Utils.findRequiredViewAsType(source, R.id.vp_notifs, "field 'vpNotifs'", ViewPager.class);
    target.navCardsContainer = Utils.findRequiredViewAsType(source, R.id.navcards_container, "field 'navCardsContainer'", RelativeLayout.class);
    target.dashboardCardTdView = Utils.findRequiredViewAsType(source, R.id.dashboard_card_auto_td, "field 'dashboardCardTdView'", DashboardCardAutoTdView.class);
    // The id pageIndicatorView is also used in the prepaid binding. Both lookups still work
    // because each searches only its own source view.
    target.pivNotif = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'pivNotif'", PageIndicatorView.class);
    target.imgPrevious = Utils.findRequiredViewAsType(source, R.id.img_notif_previous, "field 'imgPrevious'", ImageView.class);
    target.rlNotifNavigationControls = Utils.findRequiredViewAsType(source, R.id.rl_notif_navigation_controls, "field 'rlNotifNavigationControls'", RelativeLayout.class);
    target.imgNext = Utils.findRequiredViewAsType(source, R.id.img_notif_next, "field 'imgNext'", ImageView.class);
  }

  @Override
  public void unbind() {
    LandingFragment target = this.target;
    // The field is copied to a local before the check so it can be cleared and then still used; a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGreetingsGroup = null;
    target.mGreetingsGroupHeader = null;
    target.mNofiGroup = null;
    target.mDashboardCardUnliView = null;
    target.mDashboardCardNonUnliView = null;
    target.mDashboardCardPrepaidView = null;
    target.vpNotifs = null;
    target.navCardsContainer = null;
    target.dashboardCardTdView = null;
    target.pivNotif = null;
    target.imgPrevious = null;
    target.rlNotifNavigationControls = null;
    target.imgNext = null;
  }
}
