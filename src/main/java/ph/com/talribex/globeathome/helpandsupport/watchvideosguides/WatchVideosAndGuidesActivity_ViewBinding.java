/*
 * Connects the activity's annotated fields and back button to views in the layout. The constructor
 * looks up each required view by id, assigns it to the activity and sets the back click listener.
 * unbind clears them again. unbind may run only once, because target is nulled and a second call
 * throws IllegalStateException.
 */
package ph.com.talribex.globeathome.helpandsupport.watchvideosguides;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerView;

public class WatchVideosAndGuidesActivity_ViewBinding implements Unbinder {
    private WatchVideosAndGuidesActivity target;

    private View backButtonView;

    public WatchVideosAndGuidesActivity_ViewBinding(WatchVideosAndGuidesActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must have run before
        // this constructor.
        this(target, target.getWindow().getDecorView());
    }

    public WatchVideosAndGuidesActivity_ViewBinding(final WatchVideosAndGuidesActivity target, View source) {
        this.target = target;

        View view;
        target.grvVideosAndGuides = Utils.findRequiredViewAsType(source, R.id.grv_videos_and_guides, "field 'grvVideosAndGuides'", GroupedRecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        backButtonView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
        // onBackPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        WatchVideosAndGuidesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.grvVideosAndGuides = null;
            target.tvTitle = null;

            // The listener captures target, so it is removed here; backButtonView is kept only for
            // this step.
            backButtonView.setOnClickListener(null);
            backButtonView = null;
        }
    }
}
