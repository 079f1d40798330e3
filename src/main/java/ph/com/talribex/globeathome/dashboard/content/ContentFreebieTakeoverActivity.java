/*
 * Shows a full-screen takeover promoting freebie subscriptions by hosting a
 * FeaturedPromoDialogFragment with two buttons. Redeem marks the page as shown and restarts the
 * dashboard as a new task focused on the postpaid contents. Maybe Later records dismissal flags
 * for the current user and then goes back. The system back button is ignored, so the user must
 * pick a button, and a static flag tracks whether any instance is in the foreground for callers of
 * isNotActive.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.SimpleButton;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.FeaturedPromoDialogFragment;
import ph.com.talribex.globeathome.dashboard.DashboardActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.TakeoverPageSharedPrefs;

public class ContentFreebieTakeoverActivity extends AppCompatActivity {

    /**
     * Shared across instances. It is true from onStart or onResume until onPause or onDestroy.
     */
    private static boolean isActive;

    private TakeoverPageSharedPrefs takeoverPageSharedPrefs = new TakeoverPageSharedPrefs();

    private void onRedeemClicked(View view) {
        onRedirectToDashboard();
    }

    /**
     * Sets three preference flags for the content-freebie page (dismissed for this user, already
     * shown, shown for the first user) and clears LandingFragment's CMS flag.
     */
    private void dismissPage() {
        setIsActive(false);
        takeoverPageSharedPrefs.setHasAlreadyDismissedForUser(LoginStatePrefs.getCurrentUserId(),
                TakeoverPageSharedPrefs.TakeoverPage.CONTENT_FREEBIE, true);
        takeoverPageSharedPrefs.setHasAlreadyShown(
                TakeoverPageSharedPrefs.TakeoverPage.CONTENT_FREEBIE, true);
        takeoverPageSharedPrefs.setHasShownForFirstUser(
                TakeoverPageSharedPrefs.TakeoverPage.CONTENT_FREEBIE, true);
        LandingFragment.setIsFromCMS(false);
    }

    private void onMaybeLaterClicked(View view) {
        dismissPage();
        // Calls the superclass directly because this class's own onBackPressed does nothing.
        super.onBackPressed();
    }

    /**
     * Left empty so the back button cannot dismiss the takeover without recording a choice.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns true from the last onPause or onDestroy until the next onStart or onResume of any
     * instance.
     */
    public static boolean isNotActive() {
        return !isActive;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeover_page);
        loadDetails();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setIsActive(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setIsActive(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        setIsActive(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setIsActive(true);
    }

    private void loadDetails() {
        SimpleButton redeemButton = new SimpleButton(this);
        redeemButton.setText(getString(R.string.redeem_subscriptions));
        redeemButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.solid_white));
        redeemButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.button_drawable_incentivisation));
        redeemButton.setOnSimpleButtonClickListener(this::onRedeemClicked);

        SimpleButton maybeLaterButton = new SimpleButton(this);
        maybeLaterButton.setText(getString(R.string.maybe_later_big));
        maybeLaterButton.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.bb_alternate_blue));
        maybeLaterButton.setBackground(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.button_drawable_incentivisation_border_blue));
        maybeLaterButton.setOnSimpleButtonClickListener(this::onMaybeLaterClicked);

        // The page content comes from FreebieTakeoverPageContent on a white background, with the
        // redeem and maybe-later buttons added in that order.
        FeaturedPromoDialogFragment promoFragment = new FeaturedPromoDialogFragment.Builder()
                .setContent(new FreebieTakeoverPageContent(this))
                .setBackgroundColor(R.color.bb_white)
                .addButton(redeemButton)
                .addButton(maybeLaterButton)
                .build();

        FragmentTransaction transaction;
        transaction = getSupportFragmentManager().beginTransaction();
        // Replaces whatever is already in fl_container, so the promo is the only fragment hosted
        // there.
        transaction.replace(R.id.fl_container, promoFragment);
        transaction.commit();
    }

    private void onRedirectToDashboard() {
        // Only the already-shown flag is set here, unlike dismissPage. The active flag is cleared
        // afterwards by onPause and onDestroy once the activity finishes.
        takeoverPageSharedPrefs.setHasAlreadyShown(
                TakeoverPageSharedPrefs.TakeoverPage.CONTENT_FREEBIE, true);

        Intent i = new Intent(this, DashboardActivity.class);
        // Clear-task together with new-task makes the dashboard the root of a fresh task, which
        // removes this activity and everything under it from the back stack.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Asks the dashboard to focus the postpaid contents view.
        i.putExtra("focus_view_id", R.id.fl_postpaid_contents);
        startActivity(i);
        finish();
    }

    private static void setIsActive(boolean isActive) {
        ContentFreebieTakeoverActivity.isActive = isActive;
    }
}
