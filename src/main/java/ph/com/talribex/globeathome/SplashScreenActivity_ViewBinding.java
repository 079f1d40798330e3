/*
 * Binds the splash screen's version TextView for ButterKnife. The one-argument constructor looks
 * it up in the activity's window decor view, and findRequiredViewAsType fails when that view is
 * missing or is not a TextView. unbind clears the field and throws on a second call.
 */
package ph.com.talribex.globeathome;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    private SplashScreenActivity target;

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        this.target = target;

        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.version, "field 'tvVersionName'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersionName = null;
    }
}
