/*
 * Finds the five views of FullscreenDialog in its inflated layout and stores them in its fields,
 * then clears them on unbind. ButterKnife.bind in FullscreenDialog.onCreateView creates this
 * binding.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class FullscreenDialog_ViewBinding implements Unbinder {
  private FullscreenDialog target;

  @UiThread
  public FullscreenDialog_ViewBinding(FullscreenDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name goes into that error message.
    target.ivPending = Utils.findRequiredViewAsType(source, R.id.iv_pending, "field 'ivPending'", ImageView.class);
    target.ivFail = Utils.findRequiredViewAsType(source, R.id.iv_fail, "field 'ivFail'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.btnHome = Utils.findRequiredViewAsType(source, R.id.btn_home, "field 'btnHome'", Button.class);
  }

  @Override
  public void unbind() {
    FullscreenDialog target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the target no longer refers to the inflated views.
    target.ivPending = null;
    target.ivFail = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.btnHome = null;
  }
}
