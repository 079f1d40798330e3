/*
 * Connects the payment screen's title, web view and error container fields to views in the layout
 * and routes the reload and back buttons to onReloadPage and onClickBack. The parent binding
 * handles the inherited fields, and unbind undoes everything in reverse.
 */
package ph.com.talribex.globeathome.landing.paymentoptions;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.common.InAppBrowserActivity_ViewBinding;

public class GCashTransactionInAppActivity_ViewBinding extends InAppBrowserActivity_ViewBinding {

   private GCashTransactionInAppActivity target;

   private View reloadButtonView;
   private View backButtonView;

   public GCashTransactionInAppActivity_ViewBinding(GCashTransactionInAppActivity inAppActivity) {
      // Uses the window's decor view as root, so the activity's content must already be set.
      this(inAppActivity, inAppActivity.getWindow().getDecorView());
   }

   public GCashTransactionInAppActivity_ViewBinding(final GCashTransactionInAppActivity target,
                                            View source) {
      super(target, source);
      this.target = target;

      // Each lookup throws when the id is missing or the view has another type; the quoted text
      // names the field in that error.
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
      target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_container, "field 'errorPage'", LinearLayout.class);

      reloadButtonView = Utils.findRequiredView(source, R.id.btn_reload, "method 'onReloadPage'");
      // The debouncing listener drops further taps until the first one has been handled, so a
      // quick double tap reloads only once.
      reloadButtonView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onReloadPage();
         }
      });

      backButtonView = Utils.findRequiredView(source, R.id.img_back, "method 'onClickBack'");
      backButtonView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClickBack();
         }
      });
   }

   @Override
   public void unbind() {
      // The target is cleared first, so a second unbind throws instead of running twice.
      GCashTransactionInAppActivity target = this.target;
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tvTitle = null;
      target.webView = null;
      target.errorPage = null;

      // Removing the listeners stops the buttons from holding on to the activity after unbind.
      reloadButtonView.setOnClickListener(null);
      reloadButtonView = null;
      backButtonView.setOnClickListener(null);
      backButtonView = null;

      super.unbind();
   }
}
