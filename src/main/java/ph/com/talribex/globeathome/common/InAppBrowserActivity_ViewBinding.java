/*
 * Connects InAppBrowserActivity's view fields and click methods to the views of its layout, and
 * undoes this in unbind. The one-argument constructor uses the activity window's decor view as the
 * root to search. Each lookup fails with an exception when the id is missing or the view has
 * another type. The back and reload views get debouncing click listeners that call onClickBack and
 * onReloadPage, and they are kept so that unbind can remove those listeners.
 */
package ph.com.talribex.globeathome.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class InAppBrowserActivity_ViewBinding implements Unbinder {
    private InAppBrowserActivity target;

    /**
     * Held only so unbind can detach the click listener.
     */
    private View viewBtnBack;

    private View viewBtnReload;

    public InAppBrowserActivity_ViewBinding(InAppBrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InAppBrowserActivity_ViewBinding(final InAppBrowserActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field \'tvTitle\'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field \'webView\'", WebView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_container, "field \'errorPage\'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.toolbar_image_icon, "field \'btnBack\' and method \'onClickBack\'");
        target.btnBack = Utils.castView(view, R.id.toolbar_image_icon, "field \'btnBack\'", ImageButton.class);
        viewBtnBack = view;
        // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers one
        // back action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBack();
            }
        });
        // Only the click is bound for the reload button; no activity field holds it.
        view = Utils.findRequiredView(source, R.id.btn_reload, "method \'onReloadPage\'");
        viewBtnReload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReloadPage();
            }
        });
    }

    @Override
    public void unbind() {
        InAppBrowserActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.webView = null;
        target.errorPage = null;
        target.btnBack = null;

        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnReload.setOnClickListener(null);
        viewBtnReload = null;
    }
}
