/*
 * Performs navigation for the migration takeover screen, using the hosting activity.
 */
package ph.com.talribex.globeathome.migration.takeover;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.serviceability.ServiceModule;
import ph.com.talribex.globeathome.serviceability.presentation.activity.VerifyYourAccountActivity;

public final class MigrationTakeOverComponentImpl implements HasMigrationTakeOver.ViewMethod {
    private final AppCompatActivity self;
    private final MigrationTakeOverComponent component;

    /**
     * With isLearnMore true, the given class is started and the takeover stays open. With false,
     * the intent comes from VerifyYourAccountActivity.Companion.newIntent with the MIGRATION
     * module name, whatever class was passed, and the takeover then finishes so back does not
     * return to it.
     */
    @Override
    public void startActivity(Class<?> activityClass, boolean isLearnMore) {
        Intrinsics.checkParameterIsNotNull(activityClass, "activityClass");
        Intent intent = new Intent(self, activityClass);
                Intent next = !isLearnMore ? VerifyYourAccountActivity.Companion.newIntent(self, ServiceModule.MIGRATION.name()) : intent;
                self.startActivity(next);
                if (!isLearnMore) {
                    self.finish();
                }
    }

    public MigrationTakeOverComponentImpl(AppCompatActivity self, MigrationTakeOverComponent component) {
        Intrinsics.checkParameterIsNotNull(self, "self");
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.self = self;
        this.component = component;
    }
}
