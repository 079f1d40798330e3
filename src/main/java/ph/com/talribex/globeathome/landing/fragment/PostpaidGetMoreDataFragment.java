/*
 * Hosts a two-page ViewPager. The first page is a VolumeBoostFragment; the second is an
 * AddOnsFragment when the current user's account type is POSTPAID and a PrepaidGetMoreDataFragment
 * otherwise. The pager adapter is built in onCreateView on the child fragment manager, so the
 * pages are nested fragments of this one. ButterKnife binds viewPager, and onDestroyView releases
 * it.
 */
package ph.com.talribex.globeathome.landing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.dao.AccountDao;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public class PostpaidGetMoreDataFragment extends Fragment {

    @BindView(R.id.pager) public ViewPager viewPager;
    private Unbinder unbinder;

    private PagerAdapter adapter;

    public PostpaidGetMoreDataFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postpaid_get_more_data, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The pages are nested, so the child manager owns them. FragmentPagerAdapter keeps an
        // added fragment, so getItem runs only when the manager has none for a position.
        adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public class PagerAdapter extends FragmentPagerAdapter {
        /**
         * TITLES sets the page count to two, so getItem and getPageTitle only ever see positions 0
         * and 1.
         */
        private final String[] TITLES = { "Data", "Add-ons"};
        private VolumeBoostFragment mVolumeBoostFragment;
        private PrepaidGetMoreDataFragment mPrepaidGetMoreDataFragment;
        private AddOnsFragment mAddOnsFragment;

        public PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);

            // All three candidate fragments are created here; getItem decides on each call which
            // of the last two becomes page 1.
            mVolumeBoostFragment = new VolumeBoostFragment();
            mPrepaidGetMoreDataFragment = new PrepaidGetMoreDataFragment();
            mAddOnsFragment = new AddOnsFragment();
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0) {
                return mVolumeBoostFragment == null ?
                        new VolumeBoostFragment() : mVolumeBoostFragment;
            } else {
                // Expects a logged-in user stored under the current id. The type is compared to
                // POSTPAID exactly, so any other value, for example PREPAID, falls through to the
                // prepaid fragment.
                if (AccountDao.getUserById(LoginStatePrefs.getCurrentUserId()).getAccountType().equals("POSTPAID")){
                    return mAddOnsFragment == null ?
                            new AddOnsFragment() : mAddOnsFragment;
                }

                return mPrepaidGetMoreDataFragment == null ?
                        new PrepaidGetMoreDataFragment() : mPrepaidGetMoreDataFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes TITLES directly, so it must be 0 or 1.
            return TITLES[position];
        }
    }
}
