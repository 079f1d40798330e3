/*
 * Binds the lockout screen's five views to the activity's fields and sends taps on the OK button
 * and the back icon to their handlers. The decor-view constructor needs the content view to be set
 * already. unbind clears the fields and listeners once and throws on a second call.
 */
package ph.com.talribex.globeathome.dashboard.content;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class TransactionVerificationExhaustActivity_ViewBinding implements Unbinder {
  private TransactionVerificationExhaustActivity target;

  /**
   * Stored only so unbind can remove their click listeners.
   */
  private View okView;
  private View backView;

  public TransactionVerificationExhaustActivity_ViewBinding(TransactionVerificationExhaustActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransactionVerificationExhaustActivity_ViewBinding(final TransactionVerificationExhaustActivity target, View source) {
    this.target = target;

    View view;
    target.txtPleaseTryAgainAfter = Utils.findRequiredViewAsType(source, R.id.txt_please_try_again_after, "field 'txtPleaseTryAgainAfter'", TextView.class);
    target.txtExhaustionMessage = Utils.findRequiredViewAsType(source, R.id.sptxt_exhaustion_message, "field 'txtExhaustionMessage'", TextView.class);
    target.tvTitleExhaust = Utils.findRequiredViewAsType(source, R.id.tvTitleExhaust, "field 'tvTitleExhaust'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The OK button is found once and serves both as the btnOk field and as the click source.
    view = Utils.findRequiredView(source, R.id.pb_ok, "field 'btnOk' and method 'onBtnOkClick'");
    target.btnOk = Utils.castView(view, R.id.pb_ok, "field 'btnOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOkClick();
      }
    });
    // The back icon is bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    TransactionVerificationExhaustActivity target = this.target;
    // A null target means unbind has already run, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPleaseTryAgainAfter = null;
    target.txtExhaustionMessage = null;
    target.tvTitleExhaust = null;
    target.tvTitle = null;
    target.btnOk = null;

    // Detaching the listeners drops the references to the activity that these views held through
    // the anonymous listeners.
    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
