/*
 * Hosts an in-app browser screen that loads a URL and title given as intent extras and shows an
 * error when the page has not loaded and the device is offline. onProvideRootView inflates the
 * layout; onInject wires an AppBrowserComponent behind a ViewMethod, reads the extras and
 * registers a connectivity receiver; afterInject starts loading with the stored url and title. The
 * receiver stays registered from onInject or onStart until onStop, and receiverRegistered prevents
 * registering it twice. onStop also destroys the loader, and onreloadClick repeats the load.
 */
package ph.com.talribex.globeathome.migration.appbrowser;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIActivity;
import ph.com.talribex.globeathome.campaign.cms.base.AbstractDIFragment;
import ph.com.talribex.globeathome.utils.NetworkUtils;

public final class AppBrowserActivity extends AbstractDIActivity<HasAppBrowser.ViewMethod, AbstractDIFragment.NoPresenter> implements HasAppBrowser.Event {
   public static final AppBrowserActivity.Companion Companion;
   /**
    * Intent extra keys; getStringExtra returns null for an absent key, and that null is passed on
    * to loadUrl unchanged.
    */
   public static String EXTRA_URL;
   public static String EXTRA_TITLE;
   private String url;
   private String title;
   private AppBrowserActivity.NetworkErrorBroadcastReceiver networkErrorBroadcastReceiver;
   /**
    * True from a registerReceiver call until the next onStop, so onStart can skip registering when
    * onInject already did.
    */
   private boolean receiverRegistered;

   @Override
   public void afterInject() {
      // Relies on onInject having already set url, title and the view method.
      HasAppBrowser.ViewMethod viewMethod = this.getViewMethod();
      viewMethod.loadUrl(url, title);
   }

   @Override
   public void onInject(View rootView) {
      Intrinsics.checkParameterIsNotNull(rootView, "rootView");
      this.setContentView(rootView);
      AppBrowserComponent component = new AppBrowserComponent(rootView, this, this);
      this.setViewMethod(new AppBrowserComponentImpl(this, component));
      this.url = this.getIntent().getStringExtra(EXTRA_URL);
      this.title = this.getIntent().getStringExtra(EXTRA_TITLE);
      this.networkErrorBroadcastReceiver = new AppBrowserActivity.NetworkErrorBroadcastReceiver();
      // The receiver is registered here, unregistered in onStop and registered again in onStart,
      // so connectivity changes are watched while the activity is visible.
      registerNetworkErrorReceiver();
   }

   @Override
   public void onStart() {
      super.onStart();
      // On the first start onInject has already registered the receiver, so this only registers
      // again after an onStop.
      if (this.networkErrorBroadcastReceiver != null && !this.receiverRegistered) {
         registerNetworkErrorReceiver();
      }
   }

   private void registerNetworkErrorReceiver() {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      this.registerReceiver(this.networkErrorBroadcastReceiver, intentFilter);
      this.receiverRegistered = true;
   }

   @Override
   @SuppressLint({"InflateParams"})
   public View onProvideRootView() {
      View view = this.getLayoutInflater().inflate(R.layout.activity_migration_terms, null);
      Intrinsics.checkExpressionValueIsNotNull(view, "layoutInflater.inflate(R…ity_migration_terms,null)");
      return view;
   }

   @Override
   public void onStop() {
      super.onStop();
      HasAppBrowser.ViewMethod viewMethod = this.getViewMethod();
      // The loader is torn down every time the activity stops, before the receiver is removed.
      viewMethod.destroyLoader();
      if(this.networkErrorBroadcastReceiver != null) {
         try {
            this.unregisterReceiver(this.networkErrorBroadcastReceiver);
         }
         catch (IllegalArgumentException ignored) {
            // Receiver is not registered.
         }
         // Reset even when unregistering threw, so the next onStart registers again.
         this.receiverRegistered = false;
      }

   }

   @Override
   public void onreloadClick() {
      HasAppBrowser.ViewMethod viewMethod = this.getViewMethod();
      viewMethod.loadUrl(url, title);
   }

   static {
      EXTRA_TITLE = "EXTRA_TITLE";
      EXTRA_URL = "EXTRA_URL";
      Companion = new AppBrowserActivity.Companion(null);
      EXTRA_URL = "EXTRA_URL";
      EXTRA_TITLE = "EXTRA_TITLE";
   }

   /**
    * Static accessors returning the same extra keys as the public fields.
    */
   public static final class Companion {
      public final String getEXTRA_TITLE() {
         return AppBrowserActivity.EXTRA_TITLE;
      }

      public final String getEXTRA_URL() {
         return AppBrowserActivity.EXTRA_URL;
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   public final class NetworkErrorBroadcastReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(intent, "intent");
         // The error appears only when both hold: the page has not loaded and no network is
         // connected or connecting; a broadcast for a restored network changes nothing here, so
         // recovery goes through onreloadClick.
         if (!AppBrowserActivity.this.getViewMethod().isSuccessfullyLoaded()
                 && !NetworkUtils.isNetworkConnectedOrConnecting(AppBrowserActivity.this)) {
            AppBrowserActivity.this.getViewMethod().hideLoader();
            AppBrowserActivity.this.getViewMethod().showError(title);
         }
      }
   }
}
