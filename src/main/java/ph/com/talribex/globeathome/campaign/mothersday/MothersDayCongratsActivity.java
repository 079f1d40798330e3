/*
 * Hosts the congrats screen: on creation the presenter picks a postpaid or prepaid page, which is
 * swapped into the page container, and that page's buttons call back through the same presenter
 * into the navigation methods here. The presenter instance is shared with whichever fragment is
 * shown. Back is redirected to the home page instead of simply closing this screen.
 */
package ph.com.talribex.globeathome.campaign.mothersday;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.landing.fragment.LandingFragment;
import ph.com.talribex.globeathome.premiumsubscriptions.VoucherListActivity;
import ph.com.talribex.globeathome.utils.MiscUtils;

public class MothersDayCongratsActivity extends MvpActivity<MothersDayCongratsView, MothersDayCongratsPresenter> implements MothersDayCongratsView {
    @Override
    public MothersDayCongratsPresenter createPresenter() {
        return MothersDayCongratsPresenter.createInstance(this);
    }

    @Override
    public void onBackPressed() {
        onGoToHomePage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mothers_day_congrats);

        // Runs after super.onCreate, where Mosby attaches this view to the presenter, and after
        // the layout is set, so page_container exists when a fragment is placed into it.
        getPresenter().showCongratsPageAndValidations();
    }

    @Override
    public void onGoToHomePage() {
        Intent intent = new Intent(this, LandingActivity.class);
        // Clearing the task leaves the landing screen as the only activity, so back from there
        // cannot return to this page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        LandingFragment.setNeedsRefresh(true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onShowLearnMore(String link) {
        MiscUtils.openUrl(this, link);
    }

    @Override
    public void onShowPostpaidCongratsPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.page_container, PostpaidMothersDayCongratsFragment.createInstance(getPresenter()));
        // commitNow applies the replace at once instead of queueing it, so the page is in place
        // when onCreate returns.
        transaction.commitNow();
    }

    @Override
    public void onShowPrepaidCongratsPage() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.page_container, PrepaidMothersDayCongratsFragment.createInstance(getPresenter()));
        transaction.commitNow();
    }

    @Override
    public void onSubscribeToHomeSurf() {
        Intent intent = new Intent(this, GetMoreDataActivity.class);
        startActivity(intent);
    }

    @Override
    public void onViewMyVouchers() {
        Intent intent = new Intent(this, VoucherListActivity.class);
        intent.putExtra("EXTRA_BACK_TO_HOME", false);
        startActivity(intent);
    }
}
