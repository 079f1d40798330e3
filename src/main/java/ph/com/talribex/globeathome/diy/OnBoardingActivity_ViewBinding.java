/*
 * ButterKnife binding for OnBoardingActivity. The constructor finds the pager and the done button,
 * stores them in the activity's public fields and routes button taps to onClickDone. unbind
 * reverses this and may run only once.
 */
package ph.com.talribex.globeathome.diy;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
    private OnBoardingActivity target;

    private View viewBtnDone;

    public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
        // Uses the window's decor view as the search root, which covers the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public OnBoardingActivity_ViewBinding(final OnBoardingActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // findRequiredView throws, using this description, if the inflated layout has no view with
        // this id.
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClickDone'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDone();
            }
        });
    }

    @Override
    public void unbind() {
        OnBoardingActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.btnDone = null;

        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
    }
}
