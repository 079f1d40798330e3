/*
 * Fills a trouble row holder's indicator, text and container fields from the row view, and unbind
 * nulls them again. Each lookup throws if the item layout lacks that view id.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class WhatSeemsToBeTheTroubleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private WhatSeemsToBeTheTroubleAdapter.ViewHolder target;

    public WhatSeemsToBeTheTroubleAdapter$ViewHolder_ViewBinding(WhatSeemsToBeTheTroubleAdapter.ViewHolder target, View source) {
        this.target = target;

        // The holder reads tvText's size right after binding, so tvText must be set here before
        // the holder constructor continues.
        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        WhatSeemsToBeTheTroubleAdapter.ViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIndicator = null;
        target.tvText = null;
        target.container = null;

    }
}
