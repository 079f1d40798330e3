/*
 * Connects the trouble activity's list, greeting and header fields to views in its layout, and
 * routes clicks on the back control to onClickBack. unbind undoes all of this once.
 * findRequiredView throws when a view is absent, so a layout without one of these ids fails at
 * bind time.
 */
package ph.com.talribex.globeathome.helpandsupport;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class WhatSeemsToBeTheTroubleActivity_ViewBinding implements Unbinder {
    private WhatSeemsToBeTheTroubleActivity target;
    private View backView;

    public WhatSeemsToBeTheTroubleActivity_ViewBinding(WhatSeemsToBeTheTroubleActivity target) {
        // This constructor uses the window's decor view as the root, so it needs the content view
        // to be set already.
        this(target, target.getWindow().getDecorView());
    }

    public WhatSeemsToBeTheTroubleActivity_ViewBinding(WhatSeemsToBeTheTroubleActivity target, View source) {
        this.target = target;

        View view;
        target.rvTrouble = Utils.findRequiredViewAsType(source, R.id.rv_troubles, "field 'rvTrouble'", RecyclerView.class);
        target.hiTv = Utils.findRequiredViewAsType(source, R.id.hi_tv, "field 'hiTv'", TextView.class);
        target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tvHeader, "field 'tvHeader'", TextView.class);
        view = Utils.findRequiredView(source, 2131296353, "method 'onClickBack'");
        backView = view;
        // The debouncing listener ignores repeated taps that arrive in quick succession, so
        // onClickBack runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });

    }

    @Override
    public void unbind() {
        WhatSeemsToBeTheTroubleActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTrouble = null;
        target.hiTv = null;
        target.tvHeader = null;

        // The click listener is removed so the view no longer points back to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
