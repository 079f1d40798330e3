/*
 * Looks up the five views of the alert layout, stores them in BoltAlertDialog's public fields and
 * clears them again on unbind. Utils.findRequiredViewAsType throws when an id is absent or the
 * view has a different type, and the error message names the field given in the description
 * string.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class BoltAlertDialog_ViewBinding implements Unbinder {
    private BoltAlertDialog target;

    public BoltAlertDialog_ViewBinding(BoltAlertDialog target) {
        // Uses the window's decor view, so the dialog's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BoltAlertDialog_ViewBinding(BoltAlertDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
        target.tv_body = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'tv_body'", AppCompatTextView.class);
        target.tv_image = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tv_image'", AppCompatImageView.class);
        target.btn_positive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btn_positive'", AppCompatButton.class);
        target.btn_negative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'btn_negative'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
        BoltAlertDialog target = this.target;
        // A second unbind throws. The target reference is dropped first, so the binder holds
        // nothing afterwards.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_body = null;
        target.tv_image = null;
        target.btn_positive = null;
        target.btn_negative = null;
    }
}
