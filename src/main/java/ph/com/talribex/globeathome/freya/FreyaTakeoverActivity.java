/*
 * Shows a full-screen promo takeover that hosts a FeaturedPromoDialogFragment with Freya content
 * and two buttons. The subscribe button reads the Freya promo from PromoDateDao, copies it into a
 * PromoData and passes it as JSON to ChoosePaymentOptionActivity. The dismiss button records the
 * dismissal and shown flags in TakeoverPageSharedPrefs and then closes the page. A static isActive
 * flag is set true in onStart and false in onPause, in onDestroy and on dismiss, and other code
 * reads it through isNotActive.
 */
package ph.com.talribex.globeathome.freya;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.FeaturedPromos;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.SimpleButton;
import ph.com.talribex.globeathome.custom.view.dialogs.featuredPromo.promopage.FeaturedPromoDialogFragment;
import ph.com.talribex.globeathome.dao.PromoDateDao;
import ph.com.talribex.globeathome.dao.model.PromoData;
import ph.com.talribex.globeathome.http.model.CmsablePromoDateResult;
import ph.com.talribex.globeathome.http.model.FreyaData;
import ph.com.talribex.globeathome.landing.ChoosePaymentOptionActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;
import ph.com.talribex.globeathome.prefs.TakeoverPageSharedPrefs;

public class FreyaTakeoverActivity extends AppCompatActivity {
    /**
     * Static, so all instances share it, and it reflects only the most recent lifecycle call of
     * whichever instance ran last.
     */
    private static boolean isActive;

    private TakeoverPageSharedPrefs takeoverPageSharedPrefs = new TakeoverPageSharedPrefs();

    private void onClickSubscribeNow(View view) {
        onRedirectToChoosePaymentOptionsPage();
    }

    /**
     * Records the dismissal for the current user and sets the global shown flags for FREYA, then
     * tells LandingFragment that the next landing is not from CMS.
     */
    private void dismissPage(){
        FreyaTakeoverActivity.setIsActive(false);
        takeoverPageSharedPrefs.setHasAlreadyDismissedForUser(LoginStatePrefs.getCurrentUserId(), TakeoverPageSharedPrefs.TakeoverPage.FREYA, true);
        takeoverPageSharedPrefs.setHasAlreadyShown(TakeoverPageSharedPrefs.TakeoverPage.FREYA, true);
        takeoverPageSharedPrefs.setHasShownForFirstUser(TakeoverPageSharedPrefs.TakeoverPage.FREYA, true);
        LandingFragment.setIsFromCMS(false);
    }

    private void onClickDismiss(View view) {
        dismissPage();
        // Calls the superclass directly because this class's own onBackPressed is empty, so this
        // is the only back path off the page.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back is disabled; the page is left through its buttons.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_takeover_page);
        // Marks the takeover as active for the current user in login prefs; no code in this class
        // writes it back to false.
        LoginStatePrefs.setIsFreyaTakeoverActive(LoginStatePrefs.getCurrentUserId(), true);
        loadDetails();
    }

    public static boolean isNotActive(){
        return !isActive;
    }

    private void loadDetails(){


        SimpleButton btnCallAction = new SimpleButton(FreyaTakeoverActivity.this);
        btnCallAction.setText(getString(R.string.subscribe_now));
        btnCallAction.setTextColor(ContextCompat.getColor(this, R.color.solid_white));
        btnCallAction.setBackground(ContextCompat.getDrawable(this, R.drawable.button_drawable_incentivisation));
        // The lambdas send clicks to the private handlers; the white-text button on the incentive
        // drawable is the call to action, and the transparent bordered one dismisses.
        btnCallAction.setOnSimpleButtonClickListener(view -> onClickSubscribeNow(view));

        SimpleButton btnDismiss = new SimpleButton(FreyaTakeoverActivity.this);
        btnDismiss.setText(getString(R.string.dismiss));
        btnDismiss.setTextColor(ContextCompat.getColor(this, R.color.solid_white));
        btnDismiss.setBackground(ContextCompat.getDrawable(this, R.drawable.bordered_button_transparent));
        btnDismiss.setOnSimpleButtonClickListener(view -> onClickDismiss(view));

        // Buttons are added in order, so subscribe is placed before dismiss in the fragment.
        FeaturedPromoDialogFragment featuredPromoDialogFragment = new FeaturedPromoDialogFragment.Builder()
                .setContent(new FreyaTakeoverPageContent(FreyaTakeoverActivity.this))
                .setBackgroundColor(R.color.button_cta_pressed)
                .addButton(btnCallAction)
                .addButton(btnDismiss)
                .build();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so when onCreate runs again after recreation the new fragment takes
        // the place of any fragment already in fl_container instead of stacking on it.
        transaction.replace(R.id.fl_container,featuredPromoDialogFragment);
        transaction.commit();
    }

    /**
     * If the lookup returns null or holds no Freya data, nothing happens and the page stays open.
     */
    private void onRedirectToChoosePaymentOptionsPage() {
        CmsablePromoDateResult result = PromoDateDao.createDaoInstance().getPromoDate(FeaturedPromos.FREYA.getFeaturedPromo());

        if (result != null && result.getFreyaData() != null){
            FreyaData promo = result.getFreyaData();
            PromoData promoData = new PromoData();
            promoData.setDescription(promo.getDescription());
            promoData.setOptinKeyword(promo.getKeyword());
            promoData.setName(promo.getName());
            promoData.setAlloc(promo.getAlloc());
            promoData.setAllocUom(promo.getAllocUom());
            promoData.setPaymentOptionNote(promo.getPaymentOptionNote());
            promoData.setPrice(promo.getPrice());
            promoData.setFreeAlloc(promo.getFreeAlloc());
            promoData.setFreeAllocUom(promo.getFreeAllocUom());
            promoData.setValidity(promo.getValidity());
            promoData.setValidityUom(promo.getValidityUom());

            Intent intent = new Intent(this, ChoosePaymentOptionActivity.class);
            // The promo travels as a Gson JSON string under the PROMO_DATA key, the same key
            // ShareAPromoInfoActivity parses back into PromoData.
            intent.putExtra("PROMO_DATA", new Gson().toJson(promoData));
            startActivity(intent);
            // Finishing removes the takeover from the back stack, so coming back from payment
            // options does not show it again.
            finish();
        }
    }

    private static void setIsActive(boolean active) {
        isActive = active;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FreyaTakeoverActivity.setIsActive(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        FreyaTakeoverActivity.setIsActive(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here but cleared in onPause, so the flag is true only while the activity is between
        // onStart and onPause.
        FreyaTakeoverActivity.setIsActive(true);
    }
}
