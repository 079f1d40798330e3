/*
 * Links and unlinks the four annotated views of TemporaryDisconnectView for ButterKnife.
 * ButterKnife.bind(this) in init calls the two-argument constructor with the view as both target
 * and source.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class TemporaryDisconnectView_ViewBinding implements Unbinder {
    private TemporaryDisconnectView target;

    public TemporaryDisconnectView_ViewBinding(TemporaryDisconnectView target) {
        this(target, target);
    }

    public TemporaryDisconnectView_ViewBinding(TemporaryDisconnectView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if view_temporary_disconnect lacks the id or
        // gives it another type; the quoted text names the field in that message.
        target.tvTdTitle = Utils.findRequiredViewAsType(source, R.id.tv_td_title, "field 'tvTdTitle'", TextView.class);
        target.tvTdMsg = Utils.findRequiredViewAsType(source, R.id.tv_td_msg, "field 'tvTdMsg'", TextView.class);
        target.tvTdBtn = Utils.findRequiredViewAsType(source, R.id.tv_td_btn, "field 'tvTdBtn'", TextView.class);
        target.ivReqRecon = Utils.findRequiredViewAsType(source, R.id.iv_req_recon, "field 'ivReqRecon'", ImageView.class);
    }

    @Override
    public void unbind() {
        TemporaryDisconnectView target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTdTitle = null;
        target.tvTdMsg = null;
        target.tvTdBtn = null;
        target.ivReqRecon = null;
    }
}
