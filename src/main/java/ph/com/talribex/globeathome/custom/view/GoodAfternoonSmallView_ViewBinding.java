/*
 * Assigns the name TextView and the greeting ImageView of a GoodAfternoonSmallView from a source
 * view, and sets them back to null on unbind. The single-argument constructor uses the view itself
 * as the source.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GoodAfternoonSmallView_ViewBinding implements Unbinder {
    private GoodAfternoonSmallView target;

    public GoodAfternoonSmallView_ViewBinding(GoodAfternoonSmallView target) {
        this(target, target);
    }

    public GoodAfternoonSmallView_ViewBinding(GoodAfternoonSmallView target, View source) {
        this.target = target;

        // Both lookups are required, so construction throws if the source lacks either ID or the
        // widget types differ.
        target.displayNameTV = Utils.findRequiredViewAsType(
            source,
            R.id.display_name,
            "field 'displayNameTV'",
            TextView.class);
        target.imgGreeting = Utils.findRequiredViewAsType(
            source,
            R.id.greeting_image,
            "field 'imgGreeting'",
            ImageView.class);
    }

    @Override
    public void unbind() {
        GoodAfternoonSmallView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw at the null check.
        this.target = null;

        target.displayNameTV = null;
        target.imgGreeting = null;
    }
}
