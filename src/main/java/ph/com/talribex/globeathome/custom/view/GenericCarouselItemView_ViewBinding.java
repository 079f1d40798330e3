/*
 * Assigns the six view fields of a GenericCarouselItemView from a source view, and sets them back
 * to null on unbind. The single-argument constructor treats the card itself as the source.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GenericCarouselItemView_ViewBinding implements Unbinder {
    private GenericCarouselItemView target;

    public GenericCarouselItemView_ViewBinding(GenericCarouselItemView target) {
        this(target, target);
    }

    public GenericCarouselItemView_ViewBinding(GenericCarouselItemView target, View source) {
        this.target = target;

        // Each lookup is required and type-checked. Whichever layout init inflated, static or CMS,
        // must contain all six IDs with these widget types, or construction throws.
        target.ivCarouselBg = Utils.findRequiredViewAsType(source,
                R.id.iv_carousel_bg,
                "field 'ivCarouselBg'",
                ImageView.class);
        target.txtCarouselTitle = Utils.findRequiredViewAsType(source,
                R.id.txt_carousel_title,
                "field 'txtCarouselTitle'",
                TextView.class);
        target.txtCarouselDesc = Utils.findRequiredViewAsType(source,
                R.id.txt_carousel_desc,
                "field 'txtCarouselDesc'",
                TextView.class);
        target.btnCarouselPos = Utils.findRequiredViewAsType(source,
                R.id.btn_carousel_pos,
                "field 'btnCarouselPos'",
                Button.class);
        target.btnCarouselNeg = Utils.findRequiredViewAsType(source,
                R.id.btn_carousel_neg,
                "field 'btnCarouselNeg'",
                Button.class);
        target.txtPipe = Utils.findRequiredViewAsType(source,
                R.id.txt_pipe,
                "field 'txtPipe'",
                TextView.class);
    }

    @Override
    public void unbind() {
        GenericCarouselItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated unbind fails at the null check.
        this.target = null;

        // After unbinding, setMessage and setTitle skip their work through their null checks.
        target.ivCarouselBg = null;
        target.txtCarouselTitle = null;
        target.txtCarouselDesc = null;
        target.btnCarouselPos = null;
        target.btnCarouselNeg = null;
        target.txtPipe = null;
    }
}
