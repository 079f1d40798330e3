/*
 * Connects ConnectModemActivity's picture view to its field and three clickable views to its click
 * methods. The constructor looks each view up under the given root, keeps every clickable view in
 * a field, and sets debouncing listeners that call the matching activity method. unbind reverses
 * this by clearing the activity's field and every listener, and it can run only once.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ConnectModemActivity_ViewBinding implements Unbinder {
    private ConnectModemActivity target;

    private View view7f09033a;
    private View view7f0900ae;
    private View view7f09011b;

    public ConnectModemActivity_ViewBinding(ConnectModemActivity target) {
        // The one-argument form uses the window's decor view as the root, so every lookup searches
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ConnectModemActivity_ViewBinding(final ConnectModemActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field or method that needs the view and is used in the
        // error raised when the id is missing from the layout.
        target.imgFailImage = Utils.findRequiredViewAsType(source, R.id.iv_autoverif, "field 'imgFailImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickBack'");
        // Each clickable view is kept so unbind can later remove its listener.
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_already_connected, "method 'onClickAlreadyConnected'");
        view7f0900ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAlreadyConnected();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_show_me, "method 'onClickShowMe'");
        view7f09011b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShowMe();
            }
        });
    }

    @Override
    public void unbind() {
        ConnectModemActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a second unbind fails at the null check above
        // with IllegalStateException.
        this.target = null;

        target.imgFailImage = null;

        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
        view7f0900ae.setOnClickListener(null);
        view7f0900ae = null;
        view7f09011b.setOnClickListener(null);
        view7f09011b = null;
    }
}
