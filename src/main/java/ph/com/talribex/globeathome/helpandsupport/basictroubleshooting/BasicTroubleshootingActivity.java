/*
 * Hosts the basic troubleshooting flow in one content container and swaps fragments chosen by a
 * string tag. onCreate calls setData, which reads the platform from intent extras or saved state
 * and finishes the activity if neither has it. Startup then runs setLayout, setListeners and
 * onInitialization, which shows ISSUE_SELECTION. Fragments navigate through
 * OnBTSFragmentNavigationListener: the activity builds the fragment, the presenter decides whether
 * the action bar shows, and replaceFragment commits the change. A stack of titles runs alongside
 * the fragment back stack so that pressing back restores the previous toolbar title.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;
import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.Stack;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.commonfixes.CommonFixesFragment;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.devicereplacement.DeviceReplacementFragment;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.ineligible.IneligibleFragment;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.issueselection.IssueSelectionFragment;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.fragments.success.SuccessFragment;

public class BasicTroubleshootingActivity extends MvpActivity<BasicTroubleshootingView, BasicTroubleshootingPresenter>
        implements BasicTroubleshootingView, OnBTSFragmentNavigationListener {

    public static final String PARAM_CURRENT_PLATFORM = "PARAM_CURRENT_PLATFORM";

    @BindView(R.id.tb_toolbar)
    public Toolbar tbToolbar;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;

    private ActionBar actionBar;
    /**
     * A title is pushed for each non-empty title passed to updateActionBar and popped on each
     * back-stack pop. For example, the first screen pushes its title without adding a back-stack
     * entry, so the stack holds one more entry than the back stack.
     */
    private Stack<String> actionBarTitles = new Stack<>();

    private String currentPlatform;

    @Override
    public BasicTroubleshootingPresenter createPresenter() {
        return BasicTroubleshootingPresenter.createInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_troubleshooting);
        setData(savedInstanceState);
    }

    @Override
    public void onBTSActivityRedirect(Intent intent, boolean finishCurrent) {
        // The finally block finishes the activity when finishCurrent is set, even if startActivity
        // throws; the exception still propagates to the caller.
        try {
            startActivity(intent);
        } finally {
            if (finishCurrent) {
                clearBackStack();
                finish();
            }
        }
    }

    @Override
    public void onBTSFragmentExit() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // For example, after ISSUE_SELECTION and then COMMON_FIXES added to the back stack, the
        // titles are [basic, fixes] and the count is 1. Pressing back leaves [basic] and shows
        // that title. peek needs an entry to remain, so every navigation is expected to supply a
        // non-empty title.
        if(fragmentManager.getBackStackEntryCount() > 0) {
            Log.d(BasicTroubleshootingActivity.class.getSimpleName(), "popping the back stack");
            fragmentManager.popBackStack();
            actionBarTitles.pop();

            String previousTitle = actionBarTitles.peek();
            tvToolbarTitle.setText(previousTitle);
        } else {
            Log.i(BasicTroubleshootingActivity.class.getSimpleName(), "calling super method since there are no more items in back stack");
            // Calls super because this class's onBackPressed routes here, and calling it again
            // would recurse.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        onBTSFragmentExit();
    }

    @Override
    public void onBTSFragmentNavigate(String nextFragmentTag, String newTitle, Bundle extras) {
        onBTSFragmentNavigate(nextFragmentTag, newTitle, extras, BasicTroubleshootingView.ADD_TO_BACK_STACK);
    }

    @Override
    public void onBTSFragmentNavigate(String nextFragmentTag, String newTitle, Bundle extras, int fragmentNavigationAction) {
        MvpFragment nextFragment;

        // Java matches cases by value, so putting default first only catches unknown tags, which
        // leave nextFragment null.
        switch (nextFragmentTag) {
            default:
                nextFragment = null;
                break;
            case "ISSUE_SELECTION":
                nextFragment = IssueSelectionFragment.newInstance(extras, this);
                break;
            case "COMMON_FIXES":
                nextFragment = CommonFixesFragment.newInstance(extras, this);
                break;
            case "INELIGIBLE":
                nextFragment = IneligibleFragment.newInstance(extras, this);
                break;
            case "SUCCESS":
                nextFragment = SuccessFragment.newInstance(extras, this);
                break;
            case "DEVICE_REPLACEMENT":
                nextFragment = DeviceReplacementFragment.newInstance(extras, this);
                break;
        }

        if(nextFragment != null) {
            presenter.showFragment(nextFragment, newTitle, fragmentNavigationAction);
        } else {
            Log.i(BasicTroubleshootingActivity.class.getSimpleName(), "could not navigate, fragment is null");
        }
    }


    private void setData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        // This local variable shadows the field and is copied into it only after a source is
        // found.
        String currentPlatform;

        // Non-empty intent extras take precedence over saved state. If the extras lack the key,
        // currentPlatform becomes null, but setup still continues.
        if(extras != null && !extras.isEmpty()) {
            currentPlatform = extras.getString(PARAM_CURRENT_PLATFORM);
        } else if(savedInstanceState != null && !savedInstanceState.isEmpty()) {
            currentPlatform = savedInstanceState.getString(PARAM_CURRENT_PLATFORM);
        } else {
            try {
                Log.i(BasicTroubleshootingActivity.class.getSimpleName(), "missing parameter, exiting activity");
            } finally {
                finish();
            }
            // Returning here stops the layout setup once finish has been requested.
            return;
        }

        this.currentPlatform = currentPlatform;

        setLayout();
    }

    private void setLayout() {
        // Binding must happen before any use of tbToolbar or tvToolbarTitle, which stay null until
        // the generated binding fills them.
        ButterKnife.bind(this);

        setSupportActionBar(tbToolbar);

        actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        tbToolbar.setNavigationIcon(R.drawable.icn_backwhite);

        setListeners();
    }

    private void setListeners() {
        tbToolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
        onInitialization();
    }

    private void onInitialization() {
        Bundle commonFixesExtras = new Bundle();
        commonFixesExtras.putString(PARAM_CURRENT_PLATFORM, this.currentPlatform);

        String nextFragmentTag = "ISSUE_SELECTION";
        String newTitle = getString(R.string.basic_troubleshooting);

        // DO_NOTHING keeps the first fragment off the back stack, so pressing back from it falls
        // through to super.onBackPressed and leaves the activity.
        onBTSFragmentNavigate(nextFragmentTag, newTitle, commonFixesExtras, BasicTroubleshootingView.DO_NOTHING);
    }

    private void onToolbarNavigationClick(View view) {
        onBackPressed();
    }

    @Override
    public void replaceFragment(Fragment newFragment, String newTitle, boolean showActionBarBackButton, int fragmentNavigationAction) {
        updateActionBar(showActionBarBackButton, newTitle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // The four animations are enter, exit, pop-enter and pop-exit, so back navigation slides
        // in the opposite direction.
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        fragmentTransaction.replace(R.id.fl_content, newFragment);

        switch (fragmentNavigationAction) {
            default:
                // do nothing
                break;
            case BasicTroubleshootingView.CLEAR_BACK_STACK:
                // The existing entries are popped immediately, before this transaction commits, so
                // the new fragment becomes the root with no entries under it.
                clearBackStack();
                break;
            case BasicTroubleshootingView.ADD_TO_BACK_STACK:
                // push current fragment to back stack
                fragmentTransaction.addToBackStack(null);
                break;
        }

        fragmentTransaction.commit();
    }

    private void clearBackStack() {
        // Pops one entry at a time with the immediate variant, so the count is up to date on each
        // loop check.
        while (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void updateActionBar(boolean showBackButton, String newTitle) {
        if(actionBar != null) {
            if (showBackButton) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        // A null or empty title changes neither the stack nor the toolbar text.
        if (newTitle != null && !newTitle.equals("")) {
            actionBarTitles.push(newTitle);
            tvToolbarTitle.setText(newTitle);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that setData can recover the platform when the recreated activity has no intent
        // extras.
        outState.putString(PARAM_CURRENT_PLATFORM, currentPlatform);

        super.onSaveInstanceState(outState);
    }
}
