/*
 * Sets and clears the title, description and image fields of TipsReminderView for ButterKnife.
 * ButterKnife calls the two-argument constructor from init with the view as both target and
 * source.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class TipsReminderView_ViewBinding implements Unbinder {
    private TipsReminderView target;

    public TipsReminderView_ViewBinding(TipsReminderView target) {
        this(target, target);
    }

    public TipsReminderView_ViewBinding(TipsReminderView target, View source) {
        this.target = target;

        // Throws IllegalStateException when view_tip_reminder lacks one of these ids or gives it
        // another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        TipsReminderView target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.description = null;
        target.image = null;
    }
}
