package ph.com.talribex.globeathome.campaign.cms.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Builder over a fragment manager: set the fragment and the container id, then replace puts the
 * fragment in the container.
 */
public class FragmentTransaction {

    private final FragmentManager fragmentManager;
    private Fragment fragment;
    private int layoutId;

    public FragmentTransaction(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentTransaction setToFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public FragmentTransaction setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public void replace() {
        fragmentManager.beginTransaction()
                .replace(layoutId, fragment)
                .commitAllowingStateLoss();
    }
}
