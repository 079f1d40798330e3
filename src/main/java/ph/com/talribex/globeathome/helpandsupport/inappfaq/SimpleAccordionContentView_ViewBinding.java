/*
 * Binds the tvContent field of a SimpleAccordionContentView to the required tv_content child found
 * under a source view, and clears the field again on unbind.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class SimpleAccordionContentView_ViewBinding implements Unbinder {
    private SimpleAccordionContentView target;

    public SimpleAccordionContentView_ViewBinding(SimpleAccordionContentView target) {
        // The view itself serves as the root searched for tv_content.
        this(target, target);
    }

    public SimpleAccordionContentView_ViewBinding(SimpleAccordionContentView target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    public void unbind() {
        SimpleAccordionContentView target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
    }
}
