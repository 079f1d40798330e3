/*
 * Performs navigation for the takeover screen by starting a given activity class from the hosting
 * activity and optionally closing it.
 */
package ph.com.talribex.globeathome.dior.takeover;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DiorTakeOverComponentImpl implements HasDiorTakeOver.ViewMethod {

    /**
     * The hosting activity, used both to start the next screen and to finish itself.
     */
    private final AppCompatActivity self;
    private final DiorTakeOverComponent component;

    public DiorTakeOverComponentImpl(AppCompatActivity self, DiorTakeOverComponent component) {
        super();
        Intrinsics.checkParameterIsNotNull(self, "self");
        Intrinsics.checkParameterIsNotNull(component, "component");
        this.self = self;
        this.component = component;
    }

    @Override
    public void startActivity(Class<?> activityClass, boolean keepCurrent) {
        Intrinsics.checkParameterIsNotNull(activityClass, "activityClass");
        Intent intent = new Intent(this.self, activityClass);
        this.self.startActivity(intent);
        // Passing false closes the current screen after the target is launched, removing it from
        // the back stack; the intent carries no extras.
        if (!keepCurrent) {
            this.self.finish();
        }

    }
}
