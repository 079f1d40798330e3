/*
 * Binds and clears the positive button field of GcashKycThankyouPageAcitivty.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GcashKycThankyouPageAcitivty_ViewBinding implements Unbinder {
    private GcashKycThankyouPageAcitivty target;

    public GcashKycThankyouPageAcitivty_ViewBinding(GcashKycThankyouPageAcitivty target){
        // Searches from the activity window's decor view when no root view is given.
        this(target, target.getWindow().getDecorView());
    }

    public GcashKycThankyouPageAcitivty_ViewBinding(GcashKycThankyouPageAcitivty target, View source){
        this.target = target;

        // Throws if btn_positive is absent or is not a Button.
        target.btnPositive = Utils.findRequiredViewAsType(source,
                R.id.btn_positive,"field 'btnPositive'", Button.class);
    }
    @Override
    public void unbind() {
        GcashKycThankyouPageAcitivty target = this.target;
        // Rejects a repeated unbind, because the first call nulls target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPositive = null;

    }

}
