/*
 * Collects fragments in the order they are added, each with a title, then attaches them to a
 * ViewPager through a ViewPagerAdapter and can link a TabLayout to it. The setters and addPage
 * return the builder so calls can be chained. setViewPager must be called before create, while
 * setTabLayout is optional.
 */
package ph.com.talribex.globeathome.campaign.cms.helper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import ph.com.talribex.globeathome.campaign.cms.base.ViewPagerAdapter;

public class ViewPagerBuilder {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ViewPagerBuilder() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        tabLayout = null;
    }

    public ViewPagerBuilder addPage(Fragment fragment) {
        // Untitled pages get an empty title so titleList stays as long as fragmentList and index i
        // in both lists refers to the same page.
        titleList.add("");
        fragmentList.add(fragment);
        return this;
    }

    public ViewPagerBuilder addPage(String title, Fragment fragment) {
        titleList.add(title);
        fragmentList.add(fragment);
        return this;
    }

    public void create(FragmentManager fragmentManager) {
        // The pager is used without a null check, so create requires setViewPager to have been
        // called first.
        viewPager.setAdapter(new ViewPagerAdapter(fragmentManager, fragmentList, titleList));
        // Linking happens after the adapter is set because setupWithViewPager builds its tabs from
        // the pager's current adapter and page titles.
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    public ViewPagerBuilder setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        return this;
    }

    public ViewPagerBuilder setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }
}
