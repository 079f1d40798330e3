/*
 * Wires RequestReconnectionActivity to its layout. The constructor stores a required TextView in
 * the activity's overdueBalanceSpiel field and attaches debounced click listeners that forward to
 * onClickBack, onClickPayNow and onClickAlreadyPaid. The clicked views are kept so that unbind can
 * detach their listeners and drop the references; after that the binding cannot be used again.
 */
package ph.com.talribex.globeathome.forms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class RequestReconnectionActivity_ViewBinding implements Unbinder {
  private RequestReconnectionActivity target;

  private View viewBack;

  private View viewPayNow;

  private View viewAlreadyPaid;

  public RequestReconnectionActivity_ViewBinding(RequestReconnectionActivity target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public RequestReconnectionActivity_ViewBinding(final RequestReconnectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.overdueBalanceSpiel = Utils.findRequiredViewAsType(source, R.id.overdue_balance_spiel, "field 'overdueBalanceSpiel'", TextView.class);
    // The back view is looked up by a literal numeric id instead of an R.id constant, and the
    // lookup throws if no view in source has that id.
    view = Utils.findRequiredView(source, 2131297082, "method 'onClickBack'");
    viewBack = view;
    // DebouncingOnClickListener drops repeat taps that come in quick succession, so a double tap
    // runs onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_now, "method 'onClickPayNow'");
    viewPayNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPayNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.already_paid, "method 'onClickAlreadyPaid'");
    viewAlreadyPaid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAlreadyPaid();
      }
    });
  }

  @Override
  public void unbind() {
    RequestReconnectionActivity target = this.target;
    // A second call to unbind fails here, before it can touch views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.overdueBalanceSpiel = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the anonymous listener that captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewAlreadyPaid.setOnClickListener(null);
    viewAlreadyPaid = null;
  }
}
