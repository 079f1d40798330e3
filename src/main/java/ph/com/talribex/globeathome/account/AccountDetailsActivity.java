/*
 * Hosts the account details screen. onCreate inflates the layout, binds the back button, colours
 * the status bar on Lollipop and later, then places one AccountDetailsFragment into the flcontent
 * container. A from_dashboard flag from the launching intent is copied into the fragment's
 * arguments, so that must happen before showFragment runs. Both the back button and the system
 * back key go through onBackPressed, which logs an analytics event before the normal back
 * handling.
 */
package ph.com.talribex.globeathome.account;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.OnClick;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.landing.fragment.AccountDetailsFragment;

public class AccountDetailsActivity extends AppCompatActivity {

    private AccountDetailsFragment accountDetailsFragment;
    /**
     * Key read from the launching intent and reused as the argument key handed to the fragment.
     */
    public static final String EXTRA_FROM_DASHBOARD = "from_dashboard";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_details);
        ButterKnife.bind(this);

        // setStatusBarColor exists only from API 21, hence the check; the translucent flag is
        // cleared so the chosen colour is actually drawn.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            //clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.main_solid));
        }

        accountDetailsFragment = new AccountDetailsFragment();
        // If extras exist without the key, getBoolean yields false; if there are no extras at all,
        // the fragment gets no arguments.
        if (getIntent().getExtras() != null) {
            boolean isFromDashboard = getIntent().getExtras().getBoolean(EXTRA_FROM_DASHBOARD);
            Bundle bundle = new Bundle();
            bundle.putBoolean(EXTRA_FROM_DASHBOARD,isFromDashboard);
            accountDetailsFragment.setArguments(bundle);
        }
        showFragment(accountDetailsFragment);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void showFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // replace swaps out whatever fragment already sits in flcontent, such as one restored
        // after recreation, instead of stacking another on top.
        transaction.replace(R.id.flcontent, fragment);
        transaction.commit();
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The back view is passed as the event's view, so the event is tied to the back button
        // even when the system back key started it.
        PostAnalyticsManager.INSTANCE.analyzeEvent(findViewById(R.id.back), getApplicationContext(), this.getClass().getSimpleName());
        super.onBackPressed();
    }
}
