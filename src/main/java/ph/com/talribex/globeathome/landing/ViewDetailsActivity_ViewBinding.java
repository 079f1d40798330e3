/*
 * Connects ViewDetailsActivity to its layout. It finds the data usage group, the amount due view
 * and the get_more_data text, and assigns them to the activity's fields. It also sends debounced
 * clicks on get_more_data and iv_back to onClickGetMoreData and onClickBack. A missing id or a
 * view of the wrong type throws an exception that names the field or method. unbind nulls the
 * fields and removes the listeners; a second call throws IllegalStateException.
 */
package ph.com.talribex.globeathome.landing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.AmountDueView;

public class ViewDetailsActivity_ViewBinding implements Unbinder {
  private ViewDetailsActivity target;

  private View view2131296965;

  private View view2131296353;

  public ViewDetailsActivity_ViewBinding(ViewDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ViewDetailsActivity_ViewBinding(final ViewDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.mDataUsageGgroup = Utils.findRequiredViewAsType(source, R.id.data_usage_group, "field 'mDataUsageGgroup'", LinearLayout.class);
    target.mAmountDueView = Utils.findRequiredViewAsType(source, R.id.dashboard_amount_due_view, "field 'mAmountDueView'", AmountDueView.class);
    // One view both fills a field and gets a click handler, so it is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.get_more_data, "field 'get_more_data' and method 'onClickGetMoreData'");
    target.get_more_data = Utils.castView(view, R.id.get_more_data, "field 'get_more_data'", TextView.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam casts the clicked view to TextView to match the handler's parameter type.
        target.onClickGetMoreData(Utils.castParam(clicked, "doClick", 0, "onClickGetMoreData", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack(Utils.castParam(clicked, "doClick", 0, "onClickBack", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    ViewDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataUsageGgroup = null;
    target.mAmountDueView = null;
    target.get_more_data = null;

    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
  }
}
