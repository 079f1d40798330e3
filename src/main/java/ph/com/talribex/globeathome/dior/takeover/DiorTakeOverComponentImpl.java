package ph.com.talribex.globeathome.dior.takeover;

import android.content.Intent;

import f.b.k.d_2;

import m.y.d.k_2;

public final class DiorTakeOverComponentImpl implements HasDiorTakeOver.ViewMethod {

    private final d_2 self;
    private final DiorTakeOverComponent component;

    public DiorTakeOverComponentImpl(d_2 self, DiorTakeOverComponent component) {
        super();
        k_2.f(self, "self");
        k_2.f(component, "component");
        this.self = self;
        this.component = component;
    }

    @Override
    public void startActivity(Class<?> activityClass, boolean keepCurrent) {
        k_2.f(activityClass, "activityClass");
        Intent intent = new Intent(this.self, activityClass);
        this.self.startActivity(intent);
        if (!keepCurrent) {
            this.self.finish();
        }

    }
}
