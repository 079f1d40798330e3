/*
 * Binds the text and image views of a CommonFixesAdapter group row into its holder's fields, and
 * clears them again in unbind(). Each lookup is required, so a layout lacking either id fails at
 * construction.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class CommonFixesAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private CommonFixesAdapter.ParentViewHolder target;

  public CommonFixesAdapter$ParentViewHolder_ViewBinding(CommonFixesAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", AppCompatTextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CommonFixesAdapter.ParentViewHolder target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.iv_image = null;
  }
}
