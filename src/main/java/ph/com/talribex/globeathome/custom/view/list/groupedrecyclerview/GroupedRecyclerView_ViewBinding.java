/*
 * Links GroupedRecyclerView's rvItems field to the RecyclerView with id rv_items in a source view.
 * The one-argument constructor searches the target view itself. unbind() clears the field and may
 * run only once.
 */
package ph.com.talribex.globeathome.custom.view.list.groupedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GroupedRecyclerView_ViewBinding implements Unbinder {
  private GroupedRecyclerView target;

  public GroupedRecyclerView_ViewBinding(GroupedRecyclerView target) {
    this(target, target);
  }

  public GroupedRecyclerView_ViewBinding(GroupedRecyclerView target, View source) {
    this.target = target;

    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupedRecyclerView target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
  }
}
