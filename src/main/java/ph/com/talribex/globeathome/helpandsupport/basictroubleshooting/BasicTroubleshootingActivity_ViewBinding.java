/*
 * ButterKnife view binding that looks up the toolbar and its title view under a root view, stores
 * them in the activity's fields, and clears those fields once on unbind.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class BasicTroubleshootingActivity_ViewBinding implements Unbinder {
    private BasicTroubleshootingActivity target;

    public BasicTroubleshootingActivity_ViewBinding(BasicTroubleshootingActivity target) {
        // The activity's decor view is used as the search root, so both ids must be found in the
        // activity's own layout.
        this(target, target.getWindow().getDecorView());
    }

    public BasicTroubleshootingActivity_ViewBinding(BasicTroubleshootingActivity target, View source) {
        this.target = target;

        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BasicTroubleshootingActivity target = this.target;
        // A second unbind throws because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tbToolbar = null;
        target.tvToolbarTitle = null;
    }
}
