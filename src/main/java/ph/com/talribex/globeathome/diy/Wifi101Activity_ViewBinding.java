/*
 * ButterKnife binding for Wifi101Activity. It finds the pager and the next button, assigns them to
 * the activity's fields and routes taps through a debouncing listener to onClickNext. unbind
 * clears the fields and the listener, and may run only once.
 */
package ph.com.talribex.globeathome.diy;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class Wifi101Activity_ViewBinding implements Unbinder {
    private Wifi101Activity target;

    private View viewBtnNext;

    public Wifi101Activity_ViewBinding(Wifi101Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public Wifi101Activity_ViewBinding(final Wifi101Activity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
    }

    @Override
    public void unbind() {
        Wifi101Activity target = this.target;
        // Throws if called again after the first unbind set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.btnNext = null;

        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
    }
}
