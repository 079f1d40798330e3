/*
 * Binds InAppGCashBrowserActivity's title, web view and error container, and wires the reload and
 * root views to its handlers. It adds these to the bindings made by
 * InAppBrowserActivity_ViewBinding. The constructor lets the superclass bind first and then binds
 * this class's views. unbind releases this class's fields and listeners first and then calls
 * super.unbind.
 */
package ph.com.talribex.globeathome.postpaidpaymentgateway.presentation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity_ViewBinding;

public class InAppGCashBrowserActivity_ViewBinding extends InAppBrowserActivity_ViewBinding {
    /**
     * Kept apart from the superclass's reference, so this class can tell whether its own part was
     * already unbound.
     */
    private InAppGCashBrowserActivity target;

    private View btnReloadView;
    private View backButtonView;

    public InAppGCashBrowserActivity_ViewBinding(InAppGCashBrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InAppGCashBrowserActivity_ViewBinding(final InAppGCashBrowserActivity target, View source) {
        // Runs first with the same source view, so the base-class fields exist before this class's
        // bindings.
        super(target, source);
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorPage'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onReloadPage'");
        btnReloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReloadPage();
            }
        });
        // The view with id root is the click source for onClickBack.
        view = Utils.findRequiredView(source, R.id.root, "method 'onClickBack'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        InAppGCashBrowserActivity target = this.target;
        // A second unbind throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.webView = null;
        target.errorPage = null;

        btnReloadView.setOnClickListener(null);
        btnReloadView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;

        // Called last, so the base class releases its fields after this class's have been cleared.
        super.unbind();
    }
}
