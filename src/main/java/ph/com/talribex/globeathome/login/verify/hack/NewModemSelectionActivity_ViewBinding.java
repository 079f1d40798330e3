/*
 * Wires the modem selection layout to NewModemSelectionActivity: it looks up the required
 * RecyclerView into rvModems and routes debounced clicks on the back button to onClickBack. unbind
 * reverses both and may be called only once.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class NewModemSelectionActivity_ViewBinding implements Unbinder {
    private NewModemSelectionActivity target;

    private View view7f09033a;

    public NewModemSelectionActivity_ViewBinding(NewModemSelectionActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public NewModemSelectionActivity_ViewBinding(final NewModemSelectionActivity target, View source) {
        this.target = target;

        View view;
        target.rvModems = Utils.findRequiredViewAsType(source, R.id.rv_modems, "field 'rvModems'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        NewModemSelectionActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvModems = null;

        // Removing the listener keeps the back button from reaching the released activity.
        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
    }
}
