/*
 * Binds the positive button and back arrow of FbmVerifyModemActivity to their layout views, and
 * clears them again in unbind.
 */
package ph.com.talribex.globeathome.campaign.takeover;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class FbmVerifyModemActivity_ViewBinding implements Unbinder {
    private FbmVerifyModemActivity target;

    public FbmVerifyModemActivity_ViewBinding(FbmVerifyModemActivity target){
        // Without an explicit root, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FbmVerifyModemActivity_ViewBinding(FbmVerifyModemActivity target, View source){
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the layout or belongs to a
        // different view type.
        target.btnPositive = Utils.findRequiredViewAsType(source,
                R.id.btn_positive,"field 'btnPositive'",Button.class);
        target.btn_arrow_back = Utils.findRequiredViewAsType(source,
                R.id.btn_arrow_back,"field 'btn_arrow_back'", ImageView.class);

    }
    @Override
    public void unbind() {
        FbmVerifyModemActivity target = this.target;
        // A second unbind call fails here, since the first call cleared target.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnPositive = null;
        target.btn_arrow_back = null;

    }



}
