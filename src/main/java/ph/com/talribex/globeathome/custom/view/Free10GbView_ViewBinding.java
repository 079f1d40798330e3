/*
 * Assigns the two TextView fields of a Free10GbView from a source view, and sets them back to null
 * on unbind. The single-argument constructor uses the target view itself as the source.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class Free10GbView_ViewBinding implements Unbinder {
    private Free10GbView target;

    public Free10GbView_ViewBinding(Free10GbView target) {
        this(target, target);
    }

    public Free10GbView_ViewBinding(Free10GbView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the source lacks the ID or the view is not a TextView,
        // so the layout must contain both IDs.
        target.sptxtActivateFree10Gb = Utils.findRequiredViewAsType(
            source,
            R.id.sptxt_free_10_gb_activate,
            "field 'sptxtActivateFree10Gb'",
            TextView.class);
        target.sptxtSpiel = Utils.findRequiredViewAsType(
            source,
            R.id.sptxt_free_10_gb_spiel,
            "field 'sptxtSpiel'",
            TextView.class);
    }

    @Override
    public void unbind() {
        Free10GbView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind fails at the null check instead
        // of passing silently.
        this.target = null;

        target.sptxtActivateFree10Gb = null;
        target.sptxtSpiel = null;
    }
}
