/*
 * Shows a full-screen Kwikset takeover page. onCreate inflates the layout, and loadDetails puts a
 * FeaturedPromoDialogFragment into fl_container, with KwiksetTakeoverPageContent as its content
 * and one button. A static flag tracks whether this screen is in the foreground, and isNotActive
 * reads it without an instance. Clicking the button calls dismissPage, which clears that flag and
 * writes the page's takeover prefs and the landing screen's CMS flag, and then the activity
 * finishes.
 */
package ph.com.talribex.globeathome.kwikset;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.SimpleButton;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.FeaturedPromoDialogFragment;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.TakeoverPageSharedPrefs;
import androidx.core.content.ContextCompat;

public class KwiksetTakeoverActivity extends AppCompatActivity {

    /**
     * Static so isNotActive can be read without an instance. Set true in onStart and onResume, and
     * false in onPause, onDestroy and dismissPage.
     */
    private static boolean isActive;

    private TakeoverPageSharedPrefs takeoverPageSharedPrefs = new TakeoverPageSharedPrefs();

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

    @Override
    public void onPause() {
        super.onPause();
        setIsActive(false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setIsActive(false);
    }

    /**
     * Does not call super, so the back button has no effect and the page closes only through its
     * button.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeover_page);
        loadDetails();


    }

    /**
     * The button is built in code rather than inflated, so its btn_kwikset id, text and styling
     * are all set here before it is handed to the fragment builder.
     */
    private void loadDetails() {
        SimpleButton btnOk = new SimpleButton(this);
        btnOk.setId(R.id.btn_kwikset);
        btnOk.setText(getString(R.string.go_to_home));
        btnOk.setTextColor(ContextCompat.getColor(this, R.color.solid_white));
        btnOk.setBackground(ContextCompat.getDrawable(this, R.drawable.bordered_button_transparent));
        btnOk.setOnSimpleButtonClickListener(new SimpleButton.OnSimpleButtonClickListener() {
            @Override
            public void onSimpleButtonClick(View view) {
                // The flags and prefs are written before finish, so they are already in place when
                // the activity closes.
                dismissPage();
                finish();
            }
        });

        FeaturedPromoDialogFragment featuredPromoDialogFragment = new FeaturedPromoDialogFragment.Builder()
                .setContent(new KwiksetTakeoverPageContent(this))
                .setBackgroundColor(R.color.button_cta_pressed)
                .addButton(btnOk)
                .build();

        FragmentTransaction mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.replace(R.id.fl_container, featuredPromoDialogFragment);
        mFragmentTransaction.commit();
    }


    private static void setIsActive(boolean active) {
        isActive = active;
    }


    public static boolean isNotActive() {
        return !isActive;
    }

    /**
     * Clears the foreground flag at once, without waiting for onPause. It then sets the KWIKSET
     * already-shown and shown-for-first-user prefs to true and turns off the landing screen's CMS
     * flag.
     */
    private void dismissPage() {
        setIsActive(false);
        takeoverPageSharedPrefs.setHasAlreadyShown(TakeoverPageSharedPrefs.TakeoverPage.KWIKSET, true);
        takeoverPageSharedPrefs.setHasShownForFirstUser(TakeoverPageSharedPrefs.TakeoverPage.KWIKSET, true);
        LandingFragment.setIsFromCMS(false);
    }
}
