/*
 * Attaches the container, two icons and the title of an IssueSelectionAdapter row to its holder's
 * fields, and clears them on unbind(). The constructor fails as soon as one of the four ids is
 * absent from the row, so the item layout must declare all of them.
 */
package ph.com.talribex.globeathome.helpandsupport.basictroubleshooting.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class IssueSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IssueSelectionAdapter.ViewHolder target;

  public IssueSelectionAdapter$ViewHolder_ViewBinding(IssueSelectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", AppCompatImageView.class);
    target.mLblTitle = Utils.findRequiredViewAsType(source, R.id.mLblTitle, "field 'mLblTitle'", AppCompatTextView.class);
    target.imgIcon1 = Utils.findRequiredViewAsType(source, R.id.imgIcon1, "field 'imgIcon1'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    IssueSelectionAdapter.ViewHolder target = this.target;
    // Target is nulled below, so calling unbind() a second time throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.imgIcon = null;
    target.mLblTitle = null;
    target.imgIcon1 = null;
  }
}
