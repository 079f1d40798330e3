/*
 * Connects ExhaustVerifPrepaidActivity's four view fields to the views found under a root view and
 * routes clicks on the back arrow and the OK button to onClickOk. The one-argument constructor
 * uses the activity's window decor view as that root. Each required lookup checks that the view
 * exists and has the declared type. The two clickable views are kept here so that unbind can
 * detach their listeners, and unbind may run only once.
 */
package ph.com.talribex.globeathome.login.exhaust;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ExhaustVerifPrepaidActivity_ViewBinding implements Unbinder {
  private ExhaustVerifPrepaidActivity target;

  private View view7f0900af;

  private View view7f0904f0;

  public ExhaustVerifPrepaidActivity_ViewBinding(ExhaustVerifPrepaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExhaustVerifPrepaidActivity_ViewBinding(final ExhaustVerifPrepaidActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_arrow_back, "field 'btnArrowBack' and method 'onClickOk'");
    target.btnArrowBack = Utils.castView(view, R.id.btn_arrow_back, "field 'btnArrowBack'", ImageView.class);
    view7f0900af = view;
    // ButterKnife's debouncing listener filters repeated clicks that arrive in quick succession,
    // so a burst of taps does not run onClickOk several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    target.tvGreeting = Utils.findRequiredViewAsType(source, R.id.tv_greeting, "field 'tvGreeting'", TextView.class);
    target.sptxtExhaustAcct = Utils.findRequiredViewAsType(source, R.id.sptxt_exhaustion_prepaid_placeholder, "field 'sptxtExhaustAcct'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pb_ok, "field 'btnOk' and method 'onClickOk'");
    target.btnOk = Utils.castView(view, R.id.pb_ok, "field 'btnOk'", Button.class);
    view7f0904f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
  }

  @Override
  public void unbind() {
    ExhaustVerifPrepaidActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnArrowBack = null;
    target.tvGreeting = null;
    target.sptxtExhaustAcct = null;
    target.btnOk = null;

    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f0904f0.setOnClickListener(null);
    view7f0904f0 = null;
  }
}
