/*
 * Shows a two-page pager for a postpaid account, with Profile and My Plan pages backed by child
 * fragments. The inner adapter keeps one instance of each page and returns it by position: 0 gives
 * Profile and any other position gives My Plan. displayMyPlan only records which page to open. It
 * takes effect the next time onCreateView builds the pager, so it must be called before the view
 * is created.
 */
package ph.com.talribex.globeathome.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.fragment.app.FragmentPagerAdapter;

import ph.com.talribex.globeathome.R;

public class AccountDetailsPostpaidFragment extends Fragment {
    @BindView(R.id.pager)
    public ViewPager viewPager;

    private int selectedItem;
    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * The page count comes from this array's length, so the titles and the getItem branches
         * have to stay in step.
         */
        private final String[] TITLES = {"Profile", "My Plan"};
        private ProfileDetailsFragment profileDetailsFragment = new ProfileDetailsFragment();
        private PlanDetailsFragment planDetailsFragment = new PlanDetailsFragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                if (profileDetailsFragment == null)
                    return new ProfileDetailsFragment();
                else
                    return profileDetailsFragment;
            } else {
                if (planDetailsFragment == null)
                    return new PlanDetailsFragment();
                else
                    return planDetailsFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }

    public void displayMyPlan(){
        selectedItem = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_details_postpaid2, container, false);
        ButterKnife.bind(this, view);

        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // selectedItem stays at its default 0, the Profile page, unless displayMyPlan set it to 1.
        viewPager.setCurrentItem(selectedItem);

        return view;

    }
}
