/*
 * Binds the landing screen's views to fields of a LandingActivity and routes their taps to the
 * activity's handler methods, following Butterknife's Unbinder contract. The constructor looks up
 * each view id under a root view and stores typed references on the activity. For views that need
 * one, it also attaches a debounced click or item-click listener that calls the matching activity
 * method. Views that carry a listener are also kept in this object's own fields so unbind can
 * detach those listeners later. After unbind the activity's bound fields are null and no listener
 * set here still points at the activity.
 */
package ph.com.talribex.globeathome.landing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.mikhaellopez.circularimageview.CircularImageView;

import ph.com.talribex.globeathome.R;

public class LandingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null first, which is how a second unbind call is
   * detected.
   */
  private LandingActivity target;

  /**
   * Each viewXxx field holds the raw View that received a listener, so unbind can remove that
   * listener even after the activity's typed fields have been cleared.
   */
  private View viewNavMoreData;

  private View viewNavUpdateApp;

  private View viewNavAccountDetails;

  private View viewNavHelpSupport;

  private View viewNotifInbox;

  private View viewRefresh;

  private View viewNavAccountsList;

  private View viewNavHeader;

  private View viewNavAccountServices;

  private View viewNavWelcomeTour;

  private View viewDrawer;

  private View viewHelp;

  private View viewNavMyRewards;

  private View viewNavManageAccounts;

  private View viewNavDashboard;

  private View viewNavSettings;

  private View viewNavPrivacyPolicy;

  private View viewNavLockApp;

  /**
   * Uses the window's decor view as the search root, so every id in the activity's content is
   * reachable; the activity's layout must already be set, or the required lookups fail.
   */
  public LandingActivity_ViewBinding(LandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works for any root view, not just an activity window. Each required lookup fails with an
   * exception whose message uses the description string, naming the field or method. A layout
   * change that drops or retypes an id therefore surfaces here at bind time rather than later.
   */
  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each view that gets a listener is found once, cast for the activity
    // field, and saved uncast for unbinding.
    View view;
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawer'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mTitleSmallTV = Utils.findRequiredViewAsType(source, R.id.title_small, "field 'mTitleSmallTV'", TextView.class);
    target.mSubTitleTV = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitleTV'", TextView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.sptxtAcctLandlineNo = Utils.findRequiredViewAsType(source, R.id.sptxt_drawer_account_landline_no, "field 'sptxtAcctLandlineNo'", TextView.class);
    target.sptxtPhone = Utils.findRequiredViewAsType(source, R.id.sptxt_drawer_phone, "field 'sptxtPhone'", TextView.class);
    target.sptxtDisplayName = Utils.findRequiredViewAsType(source, R.id.sptxt_drawer_display_name, "field 'sptxtDisplayName'", TextView.class);
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_drawer_avatar, "field 'civAvatar'", CircularImageView.class);
    // Lookup and cast are separate steps so the same uncast View can be kept in viewNavMoreData
    // while the activity gets a TextView; a view of another class at this id makes castView throw.
    view = Utils.findRequiredView(source, R.id.nav_moredata, "field 'navMoreData' and method 'onClickGetMoreData'");
    target.navMoreData = Utils.castView(view, R.id.nav_moredata, "field 'navMoreData'", TextView.class);
    viewNavMoreData = view;
    // The debouncing listener ignores taps that arrive before the previous one has finished, so a
    // fast double tap calls onClickGetMoreData once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGetMoreData();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_update_app, "field 'navUpdateApp' and method 'goToStore'");
    target.navUpdateApp = Utils.castView(view, R.id.nav_update_app, "field 'navUpdateApp'", LinearLayout.class);
    viewNavUpdateApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStore();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_account_details, "field 'navAccountDetails' and method 'onClickViewAccountDetails'");
    target.navAccountDetails = Utils.castView(view, R.id.nav_account_details, "field 'navAccountDetails'", TextView.class);
    viewNavAccountDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViewAccountDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_help_support, "field 'navHelpAndSupport' and method 'onClickHelpSupport'");
    target.navHelpAndSupport = Utils.castView(view, R.id.nav_help_support, "field 'navHelpAndSupport'", TextView.class);
    viewNavHelpSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelpSupport();
      }
    });
    view = Utils.findRequiredView(source, R.id.notif_inbox, "field 'mNotifInbox' and method 'onClickNotiInbox'");
    target.mNotifInbox = Utils.castView(view, R.id.notif_inbox, "field 'mNotifInbox'", ImageView.class);
    viewNotifInbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike most handlers here, the inbox, drawer and help handlers receive the tapped view
        // itself.
        target.onClickNotiInbox(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh, "field 'mRefreshIV' and method 'onClickRefresh'");
    target.mRefreshIV = Utils.castView(view, R.id.refresh, "field 'mRefreshIV'", ImageView.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the tapped view to ImageView to match onClickRefresh's parameter type
        // and throws if it is some other class.
        target.onClickRefresh(Utils.castParam(p0, "doClick", 0, "onClickRefresh", 0, ImageView.class));
      }
    });
    target.tvAccountDetails = Utils.findRequiredViewAsType(source, R.id.tv_header_account_details, "field 'tvAccountDetails'", TextView.class);
    target.rlDrawerAccountsGroup = Utils.findRequiredViewAsType(source, R.id.drawer_accounts_group, "field 'rlDrawerAccountsGroup'", RelativeLayout.class);
    target.llDrawerItemGroup = Utils.findRequiredViewAsType(source, R.id.drawer_item_group, "field 'llDrawerItemGroup'", LinearLayout.class);
    // The accounts list takes an item-click listener instead of a click listener; the handler
    // receives the AdapterView and the tapped position, while the row view and row id are dropped.
    view = Utils.findRequiredView(source, R.id.nav_accounts_list, "field 'accountsList' and method 'onAccountItemClicked'");
    target.accountsList = Utils.castView(view, R.id.nav_accounts_list, "field 'accountsList'", ListView.class);
    viewNavAccountsList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onAccountItemClicked(p0, p2);
      }
    });
    // Bound only as a field; the drawer-switch tap handler is attached to nav_header below.
    target.navHeaderSwitch = Utils.findRequiredViewAsType(source, R.id.nav_header_switch, "field 'navHeaderSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nav_header, "field 'navHeader' and method 'onClickNavDrawerSwitch'");
    target.navHeader = Utils.castView(view, R.id.nav_header, "field 'navHeader'", RelativeLayout.class);
    viewNavHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNavDrawerSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_account_services, "field 'txtNavAccountServices' and method 'onClickAccountServices'");
    target.txtNavAccountServices = Utils.castView(view, R.id.nav_account_services, "field 'txtNavAccountServices'", TextView.class);
    viewNavAccountServices = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAccountServices();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_welcome_tour, "field 'tvWelcomeTour' and method 'onClickWelcomeTour'");
    target.tvWelcomeTour = Utils.castView(view, R.id.nav_welcome_tour, "field 'tvWelcomeTour'", TextView.class);
    viewNavWelcomeTour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWelcomeTour();
      }
    });
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.verifWarningContainer = Utils.findRequiredView(source, R.id.verif_waring_container, "field 'verifWarningContainer'");
    view = Utils.findRequiredView(source, R.id.drawer, "field 'drawerIcon' and method 'onClickDrawer'");
    target.drawerIcon = Utils.castView(view, R.id.drawer, "field 'drawerIcon'", ImageView.class);
    viewDrawer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDrawer(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.help_toolbar, "field 'mHelpIv' and method 'onClickHelp'");
    target.mHelpIv = Utils.castView(view, R.id.help_toolbar, "field 'mHelpIv'", ImageView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHelp(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_my_rewards, "field 'tvMyRewards' and method 'onClickMyRewards'");
    target.tvMyRewards = Utils.castView(view, R.id.nav_my_rewards, "field 'tvMyRewards'", TextView.class);
    viewNavMyRewards = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMyRewards();
      }
    });
    target.tvHelpAndSupportNewBadge = Utils.findRequiredViewAsType(source, R.id.tv_new_badge, "field 'tvHelpAndSupportNewBadge'", TextView.class);
    // From here on, views are bound only for their click handlers; the activity gets no field for
    // them, so only this object's fields refer to them.
    view = Utils.findRequiredView(source, R.id.nav_manage_accounts, "method 'onClickManageAccounts'");
    viewNavManageAccounts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManageAccounts();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_dashboard, "method 'onClickDashBoard'");
    viewNavDashboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDashBoard();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_settings, "method 'onClickSettings'");
    viewNavSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_privacy_policy, "method 'onClickUPrivacyPolicy'");
    viewNavPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUPrivacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_lockapp, "method 'onClickLockApp'");
    viewNavLockApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLockApp();
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because target is cleared before anything else.
   * Activity fields are nulled so the activity no longer holds the views. Listeners are removed
   * because each anonymous listener captures the activity.
   */
  @Override
  public void unbind() {
    LandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every activity field set by the constructor is cleared here, including those that never had
    // a listener.
    target.mDrawer = null;
    target.mNavigationView = null;
    target.mTitleSmallTV = null;
    target.mSubTitleTV = null;
    target.mTitleTV = null;
    target.sptxtAcctLandlineNo = null;
    target.sptxtPhone = null;
    target.sptxtDisplayName = null;
    target.civAvatar = null;
    target.navMoreData = null;
    target.navUpdateApp = null;
    target.navAccountDetails = null;
    target.navHelpAndSupport = null;
    target.mNotifInbox = null;
    target.mRefreshIV = null;
    target.tvAccountDetails = null;
    target.rlDrawerAccountsGroup = null;
    target.llDrawerItemGroup = null;
    target.accountsList = null;
    target.navHeaderSwitch = null;
    target.navHeader = null;
    target.txtNavAccountServices = null;
    target.tvWelcomeTour = null;
    target.verifWarningContainer = null;
    target.drawerIcon = null;
    target.mHelpIv = null;
    target.tvMyRewards = null;
    target.tvHelpAndSupportNewBadge = null;

    // Listeners are removed through the saved raw views, not the activity fields, since those were
    // nulled above and five of these views never had an activity field; the accounts list has its
    // item-click listener cleared instead.
    viewNavMoreData.setOnClickListener(null);
    viewNavMoreData = null;
    viewNavUpdateApp.setOnClickListener(null);
    viewNavUpdateApp = null;
    viewNavAccountDetails.setOnClickListener(null);
    viewNavAccountDetails = null;
    viewNavHelpSupport.setOnClickListener(null);
    viewNavHelpSupport = null;
    viewNotifInbox.setOnClickListener(null);
    viewNotifInbox = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
    ((AdapterView<?>) viewNavAccountsList).setOnItemClickListener(null);
    viewNavAccountsList = null;
    viewNavHeader.setOnClickListener(null);
    viewNavHeader = null;
    viewNavAccountServices.setOnClickListener(null);
    viewNavAccountServices = null;
    viewNavWelcomeTour.setOnClickListener(null);
    viewNavWelcomeTour = null;
    viewDrawer.setOnClickListener(null);
    viewDrawer = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewNavMyRewards.setOnClickListener(null);
    viewNavMyRewards = null;
    viewNavManageAccounts.setOnClickListener(null);
    viewNavManageAccounts = null;
    viewNavDashboard.setOnClickListener(null);
    viewNavDashboard = null;
    viewNavSettings.setOnClickListener(null);
    viewNavSettings = null;
    viewNavPrivacyPolicy.setOnClickListener(null);
    viewNavPrivacyPolicy = null;
    viewNavLockApp.setOnClickListener(null);
    viewNavLockApp = null;
  }
}
