/*
 * Wires VoucherLearnMoreActivity to its layout. The constructor fills the error container, title
 * and WebView fields by id, and attaches debounced click listeners that send reload to
 * onClickReloadPage and the three close controls to onClickBack. It also sets the default title
 * string from resources. unbind clears the view fields and all four listeners, and it may run only
 * once.
 */
package ph.com.talribex.globeathome.vouchers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VoucherLearnMoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private VoucherLearnMoreActivity target;

    /**
     * Click targets are kept so unbind can detach their listeners.
     */
    private View reloadPageView;
    private View backView;
    private View closeImageButtonView;
    private View cancelView;

    public VoucherLearnMoreActivity_ViewBinding(VoucherLearnMoreActivity target) {
        // The window's decor view serves as the root, so every id must be present somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    public VoucherLearnMoreActivity_ViewBinding(final VoucherLearnMoreActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field or method when its id is
        // missing.
        target.errorContainer = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorContainer'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.reload_page, "method 'onClickReloadPage'");
        reloadPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReloadPage();
            }
        });
        // The back, close and cancel controls each get their own listener, and all three call
        // onClickBack.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgbtn_x, "method 'onClickBack'");
        closeImageButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onClickBack'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        Context context = source.getContext();
        Resources res = context.getResources();
        // This title is only a default, because onCreate replaces it with the sponsor name
        // whenever a voucher extra is present.
        target.mTitle = res.getString(R.string.how_to_use);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoucherLearnMoreActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.errorContainer = null;
        target.tvTitle = null;
        target.webView = null;

        // Each listener is removed before its reference is dropped; mTitle is left as it is.
        reloadPageView.setOnClickListener(null);
        reloadPageView = null;
        backView.setOnClickListener(null);
        backView = null;
        closeImageButtonView.setOnClickListener(null);
        closeImageButtonView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
