package ph.com.talribex.globeathome.libs.helper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * One fragment change on a FragmentManager: toFragment goes into the container layoutID, either
 * added on top of fromFragment (which is hidden) or replacing what the container holds. animate
 * fades the change; addToBackStack lets back undo it.
 */
public class KFragmentTransaction {

    /**
     * Lets callers name the builder through the class, as KFragmentTransaction.Builder.
     */
    public static final Builder Builder = new Builder();

    private final FragmentManager fragmentManager;
    private final boolean animate;
    private final boolean addToBackStack;

    private int layoutID;
    private Fragment fromFragment;
    private Fragment toFragment;

    public KFragmentTransaction(FragmentManager fragmentManager, boolean animate, boolean addToBackStack) {
        this.fragmentManager = fragmentManager;
        this.animate = animate;
        this.addToBackStack = addToBackStack;
    }

    private FragmentTransaction begin() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }
        return transaction;
    }

    private void commit(FragmentTransaction transaction) {
        if (addToBackStack) {
            transaction.addToBackStack(toFragment.getClass().getName());
        }
        transaction.commit();
    }

    /**
     * Puts toFragment over the container, keeping fromFragment (when set) in place but hidden.
     */
    public void add() {
        FragmentTransaction transaction = begin();
        if (fromFragment != null) {
            transaction.hide(fromFragment);
        }
        transaction.add(layoutID, toFragment);
        commit(transaction);
    }

    /**
     * Swaps whatever the container holds for toFragment.
     */
    public void replace() {
        FragmentTransaction transaction = begin();
        transaction.replace(layoutID, toFragment);
        commit(transaction);
    }

    public int getLayoutID() {
        return layoutID;
    }

    public void setLayoutID(int layoutID) {
        this.layoutID = layoutID;
    }

    public Fragment getFromFragment() {
        return fromFragment;
    }

    public void setFromFragment(Fragment fromFragment) {
        this.fromFragment = fromFragment;
    }

    public Fragment getToFragment() {
        return toFragment;
    }

    public void setToFragment(Fragment toFragment) {
        this.toFragment = toFragment;
    }

    /**
     * The same transaction, built step by step: new KFragmentTransaction.Builder(manager, animate,
     * addToBackStack), then the setters, then add() or replace().
     */
    public static final class Builder extends KFragmentTransaction {

        private Builder() {
            this(null, false, false);
        }

        public Builder(FragmentManager fragmentManager, boolean animate, boolean addToBackStack) {
            super(fragmentManager, animate, addToBackStack);
        }
    }
}
