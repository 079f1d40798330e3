/*
 * Wires DeepLinkActivity's views for ButterKnife. The constructor finds tvTitle and toolbar under
 * the given root and connects clicks on back_button to onBackPressed through a debouncing
 * listener; unbind undoes each of these steps. The one-argument form uses the activity window's
 * decor view as the root. unbind works once, and a second call throws IllegalStateException.
 */
package ph.com.talribex.globeathome.deeplink;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class DeepLinkActivity_ViewBinding implements Unbinder {
    private DeepLinkActivity target;
    private View view2131296353;

    public DeepLinkActivity_ViewBinding(DeepLinkActivity deepLinkActivity) {
        this(deepLinkActivity, deepLinkActivity.getWindow().getDecorView());
    }

    public DeepLinkActivity_ViewBinding(final DeepLinkActivity deepLinkActivity, View view) {
        this.target = deepLinkActivity;
        // The description string names the field, so that a missing view or a view of the wrong
        // type is reported against it.
        deepLinkActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        deepLinkActivity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        View backButton = Utils.findRequiredView(view, R.id.back_button, "method 'onBackPressed'");
        this.view2131296353 = backButton;
        // The debouncing listener collapses rapid repeated taps, so a burst of taps does not call
        // onBackPressed several times.
        backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                deepLinkActivity.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        DeepLinkActivity deepLinkActivity = this.target;
        if (deepLinkActivity != null) {
            this.target = null;
            deepLinkActivity.tvTitle = null;
            deepLinkActivity.toolbar = null;
            // The listener holds a reference to the activity, so clearing it lets the activity be
            // released.
            this.view2131296353.setOnClickListener(null);
            this.view2131296353 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
