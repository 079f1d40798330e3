/*
 * Connects the activity's view fields and click methods to views found under a root view, and
 * undoes it on unbind. Each lookup is required, so a layout missing one of the ids fails during
 * construction. Clicks go through debouncing listeners that forward to the activity's handlers.
 * unbind may run once; it nulls the fields and detaches the listeners.
 */
package ph.com.talribex.globeathome.emailmobileupdate;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AccountVerificationExhaustActivity_ViewBinding implements Unbinder {

  private AccountVerificationExhaustActivity target;

  /**
   * Kept only so unbind can detach their listeners; backView has no matching field in the
   * activity.
   */
  private View txtNominateAnotherView;
  private View btnOkView;
  private View backView;

  public AccountVerificationExhaustActivity_ViewBinding(AccountVerificationExhaustActivity target) {
    // Uses the window's decor view as the root, so the whole window is searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public AccountVerificationExhaustActivity_ViewBinding(AccountVerificationExhaustActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and its click handler.
    view = Utils.findRequiredView(source, R.id.txt_nominate_another, "field 'txtNominateAnother' and method 'onClickNominateAnother'");
    target.txtNominateAnother = Utils.castView(view, R.id.txt_nominate_another, "field 'txtNominateAnother'", TextView.class);
    txtNominateAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNominateAnother();
      }
    });
    target.txtPleaseTryAgainAfter = Utils.findRequiredViewAsType(source, R.id.txt_please_try_again_after, "field 'txtPleaseTryAgainAfter'", TextView.class);
    target.txtExhaustionMessage = Utils.findRequiredViewAsType(source, R.id.sptxt_exhaustion_message, "field 'txtExhaustionMessage'", TextView.class);
    target.tvTitleExhaust = Utils.findRequiredViewAsType(source, R.id.tvTitleExhaust, "field 'tvTitleExhaust'", TextView.class);
    target.tvAppBarTitle = Utils.findRequiredViewAsType(source, R.id.tvAppBarTitle, "field 'tvAppBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pb_ok, "field 'btnOk' and method 'onBtnOkClick'");
    target.btnOk = Utils.castView(view, R.id.pb_ok, "field 'btnOk'", Button.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnOkClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backLayout, "method 'onClickBack'");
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
    AccountVerificationExhaustActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtNominateAnother = null;
    target.txtPleaseTryAgainAfter = null;
    target.txtExhaustionMessage = null;
    target.tvTitleExhaust = null;
    target.tvAppBarTitle = null;
    target.btnOk = null;

    // Detaching listeners drops the anonymous classes' references to the activity after unbind.
    txtNominateAnotherView.setOnClickListener(null);
    txtNominateAnotherView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
