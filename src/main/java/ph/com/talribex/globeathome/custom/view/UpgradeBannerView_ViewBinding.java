/*
 * Connects UpgradeBannerView to its two image views and its two click handlers. The constructor
 * finds ivBanner and btnExit in the source view, writes them into the target's public fields and
 * installs debouncing click listeners that call onBannerImageClickListener and
 * onBtnCloseClickListener. It keeps both views so that unbind() can detach the listeners and clear
 * the fields. The one-argument constructor uses the target as its own source view. unbind() may
 * run only once per binding.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class UpgradeBannerView_ViewBinding implements Unbinder {
  private UpgradeBannerView target;

  private View bannerClickView;
  private View exitClickView;

  public UpgradeBannerView_ViewBinding(UpgradeBannerView target) {
    this(target, target);
  }

  public UpgradeBannerView_ViewBinding(UpgradeBannerView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.ivBanner, "field 'ivBanner' and method 'onBannerImageClickListener'");
    target.ivBanner = Utils.castView(view, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    bannerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBannerImageClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "field 'btnExit' and method 'onBtnCloseClickListener'");
    target.btnExit = Utils.castView(view, R.id.btnExit, "field 'btnExit'", ImageView.class);
    exitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnCloseClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    UpgradeBannerView target = this.target;
    // A null target means unbind() already ran, so a second call fails instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.btnExit = null;

    // Listeners are cleared before the saved views are dropped, so the views stop calling into the
    // old target.
    bannerClickView.setOnClickListener(null);
    bannerClickView = null;
    exitClickView.setOnClickListener(null);
    exitClickView = null;
  }
}
