/*
 * Binds ExamineImageDialog's image view and close button from the dialog's window and sets them to
 * null on unbind. It throws if unbind runs twice.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.dialogs;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.utils.TouchImageView;

public class ExamineImageDialog_ViewBinding implements Unbinder {
    private ExamineImageDialog target;

    public ExamineImageDialog_ViewBinding(ExamineImageDialog target) {
        // Looking up the decor view requires setContentView to have been called already.
        this(target, target.getWindow().getDecorView());
    }

    public ExamineImageDialog_ViewBinding(ExamineImageDialog target, View source) {
        this.target = target;

        // The field tiv_root is filled from the tiv_image id, so renaming either side means
        // updating this lookup. A missing view, or one of the wrong type, throws with the field
        // named in the message.
        target.tiv_root = Utils.findRequiredViewAsType(source, R.id.tiv_image, "field 'tiv_root'", TouchImageView.class);
        target.ib_close = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ib_close'", AppCompatImageButton.class);
    }

    @Override
    public void unbind() {
        ExamineImageDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tiv_root = null;
        target.ib_close = null;
    }
}
