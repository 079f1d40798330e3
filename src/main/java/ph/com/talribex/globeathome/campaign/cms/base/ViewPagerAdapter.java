/*
 * Pager adapter over a list of fragments and a parallel list of titles, where position n maps to
 * the nth entry of each list.
 */
package ph.com.talribex.globeathome.campaign.cms.base;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm);
        this.fragmentList = fragmentList;
        titleList = titles;
    }

    @Override
    public int getCount() {
        // The page count comes from the titles, so each title needs a fragment at the same index.
        return titleList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Walks the list up to the given index: position 2 over [A, B, C] returns C, and a
        // position past the end returns null.
        int ctr = 0;
        Fragment selectedFragment = null;
        for(Fragment fragment : fragmentList) {
            if(ctr == position) {
                selectedFragment = fragment;
                break;
            }
            ctr++;
        }
        return selectedFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int ctr = 0;
        for(String titleStr : titleList) {
            if(ctr == position) {
                return titleStr;
            }
            ctr++;
        }

        // This fallback is reached only when the position lies beyond the title list.
        return super.getPageTitle(position);
    }

}
