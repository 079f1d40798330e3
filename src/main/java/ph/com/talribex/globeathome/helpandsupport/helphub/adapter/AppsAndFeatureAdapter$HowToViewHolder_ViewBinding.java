/*
 * Binds the six views of a how-to row (image, sub-description, how-to label, steps container, tips
 * label and tips text) into AppsAndFeatureAdapter.HowToViewHolder. The constructor fills every
 * field from the row view. unbind nulls them again and can run only once per binding.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AppsAndFeatureAdapter$HowToViewHolder_ViewBinding implements Unbinder {
    private AppsAndFeatureAdapter.HowToViewHolder target;

    public AppsAndFeatureAdapter$HowToViewHolder_ViewBinding(AppsAndFeatureAdapter.HowToViewHolder target, View source) {
        this.target = target;

        // Every id listed here must exist in the inflated content layout with a matching view
        // type, or the lookup fails and names the field in its message. mllSteps must be a
        // LinearLayout because the holder adds step views to it.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.mImg, "field 'mImg'", AppCompatImageView.class);
        target.mLblSubDecs = Utils.findRequiredViewAsType(source, R.id.mLblSubDecs, "field 'mLblSubDecs'", AppCompatTextView.class);
        target.mLblHowTo = Utils.findRequiredViewAsType(source, R.id.mLblHowTo, "field 'mLblHowTo'", AppCompatTextView.class);
        target.mllSteps = Utils.findRequiredViewAsType(source, R.id.mllSteps, "field 'mllSteps'", LinearLayout.class);
        target.mLblTips = Utils.findRequiredViewAsType(source, R.id.mLblTips, "field 'mLblTips'", AppCompatTextView.class);
        target.mTxtTips = Utils.findRequiredViewAsType(source, R.id.mTxtTips, "field 'mTxtTips'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        AppsAndFeatureAdapter.HowToViewHolder target = this.target;
        // The saved target is nulled before the fields, so calling unbind again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mLblSubDecs = null;
        target.mLblHowTo = null;
        target.mllSteps = null;
        target.mLblTips = null;
        target.mTxtTips = null;
    }
}
