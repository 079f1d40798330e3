/*
 * Binds GetMoreDataActivity's back view to onClickBack with a debouncing listener and keeps that
 * view so unbind can remove the listener. The activity has no bound fields.
 */
package ph.com.talribex.globeathome.landing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GetMoreDataActivity_ViewBinding implements Unbinder {
  private GetMoreDataActivity target;

  private View viewBack;

  public GetMoreDataActivity_ViewBinding(GetMoreDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GetMoreDataActivity_ViewBinding(final GetMoreDataActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    GetMoreDataActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
