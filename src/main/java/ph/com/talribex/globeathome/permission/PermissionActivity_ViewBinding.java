/*
 * Connects PermissionActivity's view fields and click handlers to the views of its layout, and
 * later releases them. ButterKnife.bind(activity) creates this class with the window's decor view
 * as the search root. The constructor fills four fields and installs two debounced click
 * listeners, and unbind undoes both. Each instance serves one binding, and a second unbind throws.
 */
package ph.com.talribex.globeathome.permission;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class PermissionActivity_ViewBinding implements Unbinder {
    private PermissionActivity target;

    private View btnAllowAccessView;
    private View imgbtnCloseView;

    public PermissionActivity_ViewBinding(PermissionActivity target) {
        // Uses the whole window as the search root, so any view in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public PermissionActivity_ViewBinding(final PermissionActivity target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent or the view has another type, and the
        // quoted text names the field in that exception.
        target.sptxtMessage = Utils.findRequiredViewAsType(source, R.id.sptxt_permission_message, "field 'sptxtMessage'", TextView.class);
        target.sptxtTitle = Utils.findRequiredViewAsType(source, R.id.sptxt_permission_title, "field 'sptxtTitle'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_permission_icon, "field 'imgIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_permission_allow_access, "field 'btnAllowAccess' and method 'onClickAllowAccess'");
        target.btnAllowAccess = Utils.castView(view, R.id.btn_permission_allow_access, "field 'btnAllowAccess'", Button.class);
        btnAllowAccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickAllowAccess();
            }
        });
        // The close button gets a listener but no field, so only its View is kept for unbind.
        view = Utils.findRequiredView(source, R.id.imgbtn_permission_close, "method 'onClickClose'");
        imgbtnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickClose();
            }
        });
    }

    @Override
    public void unbind() {
        PermissionActivity target = this.target;
        // Clearing target first makes any later unbind fail here instead of acting on stale
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sptxtMessage = null;
        target.sptxtTitle = null;
        target.imgIcon = null;
        target.btnAllowAccess = null;

        // Removing the listeners drops the activity references they hold through the anonymous
        // classes.
        btnAllowAccessView.setOnClickListener(null);
        btnAllowAccessView = null;
        imgbtnCloseView.setOnClickListener(null);
        imgbtnCloseView = null;
    }
}
