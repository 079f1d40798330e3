/*
 * Connects InstructionsPageActivity's pager and Next button to their fields, and sets debouncing
 * click listeners that call onClickNext and onClickBack. The Next button is both a field and a
 * click target, so it is looked up once and then cast to Button. unbind clears both fields and
 * both listeners, and a second call throws IllegalStateException.
 */
package ph.com.talribex.globeathome.login.verify.hack;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class InstructionsPageActivity_ViewBinding implements Unbinder {
    private InstructionsPageActivity target;

    private View view7f0900fd;
    private View view7f09033a;

    public InstructionsPageActivity_ViewBinding(InstructionsPageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InstructionsPageActivity_ViewBinding(final InstructionsPageActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
        // The view found for btn_next is cast to Button for the field, while the same view is kept
        // in view7f0900fd for its listener.
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f0900fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickBack'");
        view7f09033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        InstructionsPageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check above.
        this.target = null;

        target.mViewPager = null;
        target.btnNext = null;

        view7f0900fd.setOnClickListener(null);
        view7f0900fd = null;
        view7f09033a.setOnClickListener(null);
        view7f09033a = null;
    }
}
