/*
 * Shows the migration takeover screen and routes its two buttons to navigation. The base class
 * inflates the layout through onProvideRootView. onInject then wires the buttons to this
 * activity's click handlers and installs the view method that does the navigation. Each handler
 * only passes a target class and a flag to that view method. The back key is consumed without
 * action.
 */
package ph.com.talribex.globeathome.migration.takeover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.migration.MigrationLearnMoreActivity;
import ph.com.talribex.globeathome.migration.migration.MigrationActivity;

public final class MigrationTakeOverActivity extends AbstractDIActivity<HasMigrationTakeOver.ViewMethod,AbstractDIActivity.NoPresenter> implements HasMigrationTakeOver.Event {
    @Override
    public void afterInject() {

    }

    @Override
    public void onInject(View rootView) {
        Intrinsics.checkParameterIsNotNull(rootView, "rootView");
        setContentView(rootView);
        // Passing this activity as the Event sends both button clicks back to onContinueClick and
        // onLearnMoreClick.
        MigrationTakeOverComponent mComponent = new MigrationTakeOverComponent(rootView, this);
        setViewMethod(new MigrationTakeOverComponentImpl(this, mComponent));

    }

    @Override
    public View onProvideRootView() {
        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.activity_migration_takeover, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(R\u2026_migration_takeover,null)");
        return view;
    }

    @Override
    public void onContinueClick() {
       // Passing false makes the view method open the account verification flow and finish this
       // screen.
       getViewMethod().startActivity(MigrationActivity.class,false);

    }

    @Override
    public void onLearnMoreClick() {

        // Passing true keeps this screen on the back stack beneath the opened page.
        getViewMethod().startActivity(MigrationLearnMoreActivity.class,true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view on every resume, including a return from the learn-more page.
        PostAnalyticsManager postAnalyticsManager = PostAnalyticsManager.INSTANCE;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        String simpleName = MigrationTakeOverActivity.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "this::class.java.simpleName");
        postAnalyticsManager.logScreen(applicationContext, simpleName);
    }

    /**
     * Because super is not called, the back key does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

}
