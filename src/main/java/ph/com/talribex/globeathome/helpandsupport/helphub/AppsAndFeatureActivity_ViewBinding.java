/*
 * Connects AppsAndFeatureActivity to its layout in the form ButterKnife expects. The constructor
 * looks up the title and list views by id, fails if either one is missing, and wires the back icon
 * to onClickBack. unbind later drops those references and the click listener, so the binding no
 * longer holds the view tree.
 */
package ph.com.talribex.globeathome.helpandsupport.helphub;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AppsAndFeatureActivity_ViewBinding implements Unbinder {
    private AppsAndFeatureActivity target;

    private View viewIcBack;

    public AppsAndFeatureActivity_ViewBinding(AppsAndFeatureActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public AppsAndFeatureActivity_ViewBinding(final AppsAndFeatureActivity target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ic_back, "method 'onClickBack'");
        viewIcBack = view;
        // The debouncing listener drops rapid repeat taps, so back is triggered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        AppsAndFeatureActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv_title = null;

        viewIcBack.setOnClickListener(null);
        viewIcBack = null;
    }
}
