/*
 * Styles a button like PrimaryButton, with white text and 16dp padding on every side, but with the
 * button_drawable_allow_access_round background. init runs after the superclass has read the XML
 * attributes and is skipped in the layout editor, so these values replace any text color, padding
 * or background given in XML.
 */
package ph.com.talribex.globeathome.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatButton;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.utils.MiscUtils;

public class SecondaryButton extends AppCompatButton {

    /**
     * Padding in density-independent pixels, turned into device pixels by
     * MiscUtils.getPixelFromDp.
     */
    private static final int SIZE_DP = 16;


    public SecondaryButton(Context context) {
        super(context);
        if(!this.isInEditMode()) this.init(context, null);
    }

    public SecondaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!this.isInEditMode()) this.init(context, attrs);
    }

    public SecondaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!this.isInEditMode()) this.init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        try {
            // Applies the current transformation method again; an exception is only logged, so
            // styling goes on.
            this.setTransformationMethod(this.getTransformationMethod());
        } catch (Exception e) {
            Log.e("BBAPP", e.toString());
        }

        this.setTextColor(context.getResources().getColor(android.R.color.white));

        this.setPadding(MiscUtils.getPixelFromDp(context, SIZE_DP), MiscUtils.getPixelFromDp(context, SIZE_DP), MiscUtils.getPixelFromDp(context, SIZE_DP), MiscUtils.getPixelFromDp(context, SIZE_DP));

        // This background drawable is the only difference from PrimaryButton's init.
        setBackgroundResource(R.drawable.button_drawable_allow_access_round);
    }
}
