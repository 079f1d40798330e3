/*
 * Binds ContentTermsAndConditionsActivity to its layout. It fills the tvContent field and routes
 * debounced taps on the back view to onClickGotoHome. unbind clears both and throws if it runs
 * twice.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ContentTermsAndConditionsActivity_ViewBinding implements Unbinder {

    private ContentTermsAndConditionsActivity target;

    private View backView;

    public ContentTermsAndConditionsActivity_ViewBinding(ContentTermsAndConditionsActivity target) {
        // Searching from the decor view requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public ContentTermsAndConditionsActivity_ViewBinding(final ContentTermsAndConditionsActivity target, View source) {
        this.target = target;

        // Throws if the layout has no TextView with this id.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);

        backView = Utils.findRequiredView(source, R.id.back, "method 'onClickGotoHome'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGotoHome();
            }
        });
    }

    @Override
    public void unbind() {
        ContentTermsAndConditionsActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;

        // Clearing the listener releases the activity reference captured by the anonymous
        // listener.
        backView.setOnClickListener(null);
        backView = null;
    }
}
