/*
 * Shows the transfer-of-location introduction screen and logs a view-load analytics event each
 * time the activity is created. The screen offers two actions: one button opens the account
 * verification screen tagged with the TOL service module, and the other control goes back. Callers
 * build the launch intent through the static newIntent, which forwards to the Companion holder.
 */
package ph.com.talribex.globeathome.serviceability.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.analytics.PostAnalyticsManager;
import ph.com.talribex.globeathome.analytics.enums.ActionEvent;
import ph.com.talribex.globeathome.analytics.enums.AnalyticsDictionary;
import ph.com.talribex.globeathome.analytics.enums.EventCategory;
import ph.com.talribex.globeathome.serviceability.ServiceModule;

public final class ToLIntroductionActivity extends AppCompatActivity {
    /**
     * Single holder for the intent factory, so Java callers can reach it either as
     * Companion.newIntent or through the static newIntent below.
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_lintroduction);
        // onCreate also runs when the activity is recreated, for example after a rotation, so this
        // event can be logged more than once for one visit.
        PostAnalyticsManager.logAnalytics("", EventCategory.TRANSFER_OF_LOCATION, AnalyticsDictionary.TOL_INTRO_VIEW, ActionEvent.VIEW_LOAD, this);
        ((Button) findViewById(ph.com.talribex.globeathome.R.id.btn_transfer_now)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VerifyYourAccountActivity.Companion companion = VerifyYourAccountActivity.Companion;
                ToLIntroductionActivity activity = ToLIntroductionActivity.this;
                // Passes the enum constant's name as a plain string, "TOL", rather than the enum
                // itself.
                Intent intent = companion.newIntent(activity, ServiceModule.TOL.name());
                activity.startActivity(intent);
            }
        });
        ((FrameLayout) findViewById(ph.com.talribex.globeathome.R.id.btn_option_item_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Gives the on-screen back control the same behaviour as the system back key.
                ToLIntroductionActivity.this.onBackPressed();
            }
        });
    }

    public static final Intent newIntent(Context context) {
        return Companion.newIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker syntheticConstructorMarker) {
            this();
        }

        public final Intent newIntent(Context context) {
            // Throws at once if context is null, before any Intent is built.
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, ToLIntroductionActivity.class);
        }
    }
}
