/*
 * Styles a button with white text, 16dp padding on every side and the primary button background.
 * Each constructor calls init after the superclass has read the XML attributes, unless in the
 * layout editor, so these values replace any text color, padding or background given in XML.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.MiscUtils;

public class PrimaryButton extends AppCompatButton {

    /**
     * Padding in density-independent pixels, turned into device pixels by MiscUtils.getPixelFromDp
     * on each call.
     */
    private static final int SIZE_DP = 16;


    public PrimaryButton(Context context) {
        super(context);
        if(!this.isInEditMode()) this.init(context, null);
    }

    public PrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!this.isInEditMode()) this.init(context, attrs);
    }

    public PrimaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!this.isInEditMode()) this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        try {
            // Applies the current transformation method again; a failure is only logged, so the
            // rest of the styling still happens.
            this.setTransformationMethod(this.getTransformationMethod());
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        // Runs after super, so it overrides any textColor attribute from XML.
        this.setTextColor(context.getResources().getColor(android.R.color.white));

        this.setPadding(MiscUtils.getPixelFromDp(context, SIZE_DP), MiscUtils.getPixelFromDp(context, SIZE_DP), MiscUtils.getPixelFromDp(context, SIZE_DP), MiscUtils.getPixelFromDp(context, SIZE_DP));

        setBackgroundResource(R.drawable.button_drawable_primary);
    }
}
