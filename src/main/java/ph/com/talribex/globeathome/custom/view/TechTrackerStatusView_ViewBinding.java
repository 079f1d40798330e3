/*
 * Connects the seven annotated view fields of TechTrackerStatusView to their views for ButterKnife
 * and clears them again on unbind. ButterKnife.bind(this) in init calls the two-argument
 * constructor with the view as both target and source, so each id is found among the children just
 * inflated from view_tech_tracker_status.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;

import ph.com.talribex.globeathome.R;

public class TechTrackerStatusView_ViewBinding implements Unbinder {
    private TechTrackerStatusView target;

    public TechTrackerStatusView_ViewBinding(TechTrackerStatusView target) {
        this(target, target);
    }

    public TechTrackerStatusView_ViewBinding(TechTrackerStatusView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is missing or its view has another
        // type, and the quoted text names the field in that message. The layout must therefore
        // hold all seven ids.
        target.tvTtTitle = Utils.findRequiredViewAsType(source, R.id.tv_tt_title, "field 'tvTtTitle'", TextView.class);
        target.tvTtMsg = Utils.findRequiredViewAsType(source, R.id.tv_tt_msg, "field 'tvTtMsg'", TextView.class);
        target.tvTtBtn = Utils.findRequiredViewAsType(source, R.id.tv_tt_btn, "field 'tvTtBtn'", TextView.class);
        target.tvTtBtn2 = Utils.findRequiredViewAsType(source, R.id.tv_tt_btn2, "field 'tvTtBtn2'", TextView.class);
        target.tvTtBtnDivider = Utils.findRequiredViewAsType(source, R.id.tv_tt_btn_divider, "field 'tvTtBtnDivider'", TextView.class);
        target.circularImageView = Utils.findRequiredViewAsType(source, R.id.iv_technician_pic, "field 'circularImageView'", CircularImageView.class);
        target.ivSmallIcn = Utils.findRequiredViewAsType(source, R.id.iv_small_icn, "field 'ivSmallIcn'", ImageView.class);
    }

    @Override
    public void unbind() {
        TechTrackerStatusView target = this.target;
        // Clearing target before the fields makes a second unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTtTitle = null;
        target.tvTtMsg = null;
        target.tvTtBtn = null;
        target.tvTtBtn2 = null;
        target.tvTtBtnDivider = null;
        target.circularImageView = null;
        target.ivSmallIcn = null;
    }
}
