/*
 * Connects the activity's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view by ID, casts it into the matching public field and attaches
 * debounced click listeners for submit and back, and unbind reverses all of it. Lookups are
 * required, so a missing or mistyped view fails during binding rather than later.
 */
package ph.com.talribex.globeathome.login.verify;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;
import ph.com.talribex.globeathome.custom.view.SecondaryButton;
import ph.com.talribex.globeathome.widgets.EmailComplaintsSelector;

public class SecurityQuestionsActivity_ViewBinding implements Unbinder {
  private SecurityQuestionsActivity target;

  private View viewSubmit;
  private View viewBack;

  public SecurityQuestionsActivity_ViewBinding(SecurityQuestionsActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SecurityQuestionsActivity_ViewBinding(final SecurityQuestionsActivity target, View source) {
    this.target = target;

    View view;
    target.selectorMsf = Utils.findRequiredViewAsType(source, R.id.selectorMSF, "field 'selectorMsf'", EmailComplaintsSelector.class);
    target.selectorBillingCycle = Utils.findRequiredViewAsType(source, R.id.selectorBillingCycle, "field 'selectorBillingCycle'", EmailComplaintsSelector.class);
    target.selectorBirthday = Utils.findRequiredViewAsType(source, R.id.selectorBirthday, "field 'selectorBirthday'", ConstraintLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.selectorMiddleName = Utils.findRequiredViewAsType(source, R.id.selectorMiddleName, "field 'selectorMiddleName'", EmailComplaintsSelector.class);
    view = Utils.findRequiredView(source, R.id.pbtnSubmit, "field 'pbtnSubmit' and method 'onClickSubmit'");
    target.pbtnSubmit = Utils.castView(view, R.id.pbtnSubmit, "field 'pbtnSubmit'", SecondaryButton.class);
    viewSubmit = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap starts a single
    // submit and a single progress dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    SecurityQuestionsActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectorMsf = null;
    target.selectorBillingCycle = null;
    target.selectorBirthday = null;
    target.tvDate = null;
    target.selectorMiddleName = null;
    target.pbtnSubmit = null;

    // Removing the listeners stops the detached views from calling back into the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
