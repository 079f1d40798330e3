/*
 * Connects TechTrackerActivity to its layout by finding each bound view by id and storing it in
 * the activity's field. The back, refresh icon and reload views get debouncing click listeners
 * that call onClickBack or onClickRefresh. The three clickable views are kept in this object so
 * unbind can remove their listeners after nulling the activity's fields; a second unbind throws.
 */
package ph.com.talribex.globeathome.tracker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class TechTrackerActivity_ViewBinding implements Unbinder {
    private TechTrackerActivity target;

    private View ivRefreshView;
    private View backView;
    private View reloadPageView;

    public TechTrackerActivity_ViewBinding(TechTrackerActivity target) {
        // Searches from the window's decor view when no root is given.
        this(target, target.getWindow().getDecorView());
    }

    public TechTrackerActivity_ViewBinding(final TechTrackerActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field or method in the error.
        target.rlRefreshGroup = Utils.findRequiredViewAsType(source, R.id.refresh_group, "field 'rlRefreshGroup'", RelativeLayout.class);
        target.ttDisplayName = Utils.findRequiredViewAsType(source, R.id.techtracker_display_name, "field 'ttDisplayName'", TextView.class);
        target.ttWorkOrderId = Utils.findRequiredViewAsType(source, R.id.techtracker_workorderid, "field 'ttWorkOrderId'", TextView.class);
        target.tvTechTrackerTimer = Utils.findRequiredViewAsType(source, R.id.techtracker_timer, "field 'tvTechTrackerTimer'", TextView.class);
        // iv_refresh is both a field and a click target, so it is looked up once, cast, and then
        // given the listener.
        view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onClickRefresh'");
        target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        ivRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefresh();
            }
        });
        // Stored as a plain View, so no type check is made for this one.
        target.techTrackerError = Utils.findRequiredView(source, R.id.techtracker_error_container, "field 'techTrackerError'");
        view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        // reload_page is not stored in the activity; it only shares the refresh handler with
        // iv_refresh.
        view = Utils.findRequiredView(source, R.id.reload_page, "method 'onClickRefresh'");
        reloadPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        TechTrackerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlRefreshGroup = null;
        target.ttDisplayName = null;
        target.ttWorkOrderId = null;
        target.tvTechTrackerTimer = null;
        target.ivRefresh = null;
        target.techTrackerError = null;

        // Listeners are removed from the views so they stop calling into the activity after
        // unbind.
        ivRefreshView.setOnClickListener(null);
        ivRefreshView = null;
        backView.setOnClickListener(null);
        backView = null;
        reloadPageView.setOnClickListener(null);
        reloadPageView = null;
    }
}
