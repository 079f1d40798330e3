/*
 * Connects TipsAndRemindersActivity's fields and back button to views looked up under a source
 * view, and undoes this on unbind. The single-argument constructor searches from the window's
 * decor view. Each lookup is required, so a missing id fails at bind time. The back button's
 * listener calls onBackPressed through a debouncing wrapper, and the button is kept in a field so
 * unbind can remove that listener.
 */
package ph.com.talribex.globeathome.helpandsupport.tipsandreminders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview.GroupedRecyclerView;

public class TipsAndRemindersActivity_ViewBinding implements Unbinder {
    private TipsAndRemindersActivity target;

    /**
     * Held only so unbind can detach the click listener from the same view.
     */
    private View backPressedView;

    public TipsAndRemindersActivity_ViewBinding(TipsAndRemindersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TipsAndRemindersActivity_ViewBinding(final TipsAndRemindersActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.grvTipsAndReminders = Utils.findRequiredViewAsType(source, R.id.grv_tips_and_reminders, "field 'grvTipsAndReminders'", GroupedRecyclerView.class);

        View backPressedBtn = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
        backPressedView = backPressedBtn;
        backPressedBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    public void unbind() {
        TipsAndRemindersActivity target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.grvTipsAndReminders = null;

        // The listener is removed before the reference is dropped; otherwise the button would keep
        // calling into the activity.
        backPressedView.setOnClickListener(null);
        backPressedView = null;
    }
}
