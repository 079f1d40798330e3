/*
 * Pages a ViewPager through a replaceable list of fragments. setPagesList swaps the list, and
 * getItemId and getItemPosition then make the pager drop fragments that are no longer in it.
 */
package ph.com.talribex.globeathome.premiumsubscriptions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PremiumSubscriptionAdapter extends FragmentPagerAdapter {

  /**
   * Owned list; setPagesList refills it rather than keeping the caller's list.
   */
  private List<PremiumSubscriptionFragment> pagesList = new ArrayList<>();

  public PremiumSubscriptionAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override public int getCount() {
    return pagesList.size();
  }

  @Override public Fragment getItem(int position) {
    return pagesList.get(position);
  }

  @Override public long getItemId(int position) {
    // The identity hash gives each fragment instance its own id, so a new instance at an old
    // position is not confused with the fragment stored there before.
    return System.identityHashCode(pagesList.get(position));
  }

  @Override public int getItemPosition(Object object) {
    int index = pagesList.indexOf(object);
    // POSITION_NONE tells the pager to remove a fragment that is missing from the current list.
    return index >= 0 ? index : POSITION_NONE;
  }

  public void setPagesList(List<PremiumSubscriptionFragment> pagesList) {
    this.pagesList.clear();
    // A null or empty argument leaves the pager with no pages.
    if (pagesList != null && !pagesList.isEmpty()) {
      this.pagesList.addAll(pagesList);
    }
    notifyDataSetChanged();
  }
}
