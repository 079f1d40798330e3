/*
 * Shows a full-screen takeover with dismiss, continue and learn-more buttons, and records that the
 * takeover is active for the current user. onInject builds the component, which wires each button
 * click back to this activity's Event methods, and the view method that performs navigation. There
 * is no presenter; each click leads to one fixed target screen.
 */
package ph.com.talribex.globeathome.dior.takeover;

import android.annotation.SuppressLint;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.dior.learnmore.LearnMoreActivity;
import ph.com.talribex.globeathome.landing.GetMoreDataActivity;
import ph.com.talribex.globeathome.landing.LandingActivity;
import ph.com.talribex.globeathome.prefs.LoginStatePrefs;

public final class DiorTakeOverActivity
        extends AbstractDIActivity<HasDiorTakeOver.ViewMethod, AbstractDIActivity.NoPresenter>
        implements HasDiorTakeOver.Event {

    @Override
    public void afterInject() {
        // Marks the takeover as active for the current user id once the view is set up.
        LoginStatePrefs.setIsDiorTakeoverActive(LoginStatePrefs.getCurrentUserId(),true);
    }

    /**
     * Left empty with no super call, so back does nothing and the user must choose one of the
     * buttons.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onContinueClick() {
        // Passing false finishes this screen once GetMoreDataActivity has started.
        getViewMethod().startActivity(GetMoreDataActivity.class, false);
    }

    @Override
    public void onDismissClick() {
        getViewMethod().startActivity(LandingActivity.class, false);
        finish();
    }

    @Override
    public void onInject(View rootView) {
        // Throws if rootView is null.
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        setContentView(rootView);
        DiorTakeOverComponent component = new DiorTakeOverComponent(rootView, this);
        setViewMethod(new DiorTakeOverComponentImpl(this, component));
    }

    @Override
    public void onLearnMoreClick() {
        // Passing true keeps the takeover underneath LearnMoreActivity, so pressing back there
        // returns here.
        getViewMethod().startActivity(LearnMoreActivity.class, true);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onProvideRootView() {
        View view = getLayoutInflater().inflate(R.layout.activity_dior_takeover, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(R\u2026vity_dior_takeover, null)");
        return view;
    }
}
