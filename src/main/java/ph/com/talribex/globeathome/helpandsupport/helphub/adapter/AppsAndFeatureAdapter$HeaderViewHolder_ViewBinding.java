/*
 * Binds the header row's title, description and icon views from the row view into the public
 * fields of AppsAndFeatureAdapter.HeaderViewHolder, and clears them again through the Unbinder
 * contract.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AppsAndFeatureAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private AppsAndFeatureAdapter.HeaderViewHolder target;

    public AppsAndFeatureAdapter$HeaderViewHolder_ViewBinding(AppsAndFeatureAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup needs a view with this id and type in the row layout, and the quoted field
        // name appears in the error if it is missing.
        target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.mLblTitle, "field 'mLblTitle'", AppCompatTextView.class);
        target.mLblDecs = Utils.findRequiredViewAsType(source, R.id.mLblDecs, "field 'mLblDecs'", AppCompatTextView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        AppsAndFeatureAdapter.HeaderViewHolder target = this.target;
        // Because target is cleared first, a second unbind call fails here instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLblTitle = null;
        target.mLblDecs = null;
        target.mIcon = null;
    }
}
