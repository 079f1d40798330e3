/*
 * Wires the four child-row views of CommonFixesAdapter's child holder to their layout ids, and
 * clears them again later. The constructor looks up each id in the inflated row and assigns the
 * typed view to the holder's public field, failing if a view is missing. unbind() nulls the same
 * fields and may run only once.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class CommonFixesAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private CommonFixesAdapter.ChildViewHolder target;

  public CommonFixesAdapter$ChildViewHolder_ViewBinding(CommonFixesAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.ll_instructions = Utils.findRequiredViewAsType(source, R.id.ll_instructions, "field 'll_instructions'", LinearLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", AppCompatImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", AppCompatTextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CommonFixesAdapter.ChildViewHolder target = this.target;
    // A second unbind() throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_instructions = null;
    target.iv_icon = null;
    target.tv_text = null;
    target.iv_image = null;
  }
}
