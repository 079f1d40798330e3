/*
 * Binds ContentFragment's annotated view fields and the get-add-ons click handler to views found
 * in the inflated layout, and clears them again on unbind. ButterKnife.bind in the fragment
 * produces this binder. Each required lookup throws if the id is missing or the view has the wrong
 * type, so a layout change surfaces as soon as the view is created.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View viewTvGetAddons;

  public ContentFragment_ViewBinding(final ContentFragment target, View source) {
    this.target = target;

    View view;
    target.cvAddonsContainer = Utils.findRequiredViewAsType(source, R.id.cv_addons_container, "field 'cvAddonsContainer'", CardView.class);
    target.cvFreebiesContainer = Utils.findRequiredViewAsType(source, R.id.cv_freebies_container, "field 'cvFreebiesContainer'", CardView.class);
    target.tvFreebiesTitle = Utils.findRequiredViewAsType(source, R.id.tv_freebies_title, "field 'tvFreebiesTitle'", TextView.class);
    target.tvAddonsTitle = Utils.findRequiredViewAsType(source, R.id.tv_addons_title, "field 'tvAddonsTitle'", TextView.class);
    target.rvAddons = Utils.findRequiredViewAsType(source, R.id.rv_postpaid_content_addons, "field 'rvAddons'", RecyclerView.class);
    target.rvFreebies = Utils.findRequiredViewAsType(source, R.id.rv_postpaid_content_freebies, "field 'rvFreebies'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_addons, "method 'onClickGetAddons'");
    viewTvGetAddons = view;
    // A DebouncingOnClickListener ignores a rapid second click, so one tap cannot open the add-ons
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickGetAddons();
      }
    });
  }

  @Override
  public void unbind() {
    ContentFragment target = this.target;
    // Unbinding is allowed only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvAddonsContainer = null;
    target.cvFreebiesContainer = null;
    target.tvFreebiesTitle = null;
    target.tvAddonsTitle = null;
    target.rvAddons = null;
    target.rvFreebies = null;

    viewTvGetAddons.setOnClickListener(null);
    viewTvGetAddons = null;
  }
}
