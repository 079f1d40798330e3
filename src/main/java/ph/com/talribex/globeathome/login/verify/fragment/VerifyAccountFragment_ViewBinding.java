/*
 * Looks up the fragment's three option rows and two text views in the inflated layout and sends
 * row clicks to the fragment's click handlers. The fragment keeps the returned Unbinder and calls
 * unbind in onDestroyView, which clears the fields and click listeners so they no longer point at
 * the destroyed view.
 */
package ph.com.talribex.globeathome.login.verify.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class VerifyAccountFragment_ViewBinding implements Unbinder {
  private VerifyAccountFragment target;

  private View emailLayoutView;
  private View mobileLayoutView;
  private View securityQuestionsLayoutView;

  /**
   * findRequiredView throws if an id is missing, so the layout must contain all five views.
   */
  public VerifyAccountFragment_ViewBinding(final VerifyAccountFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_verify_email, "field 'llSendViaEmail' and method 'onClickVerifyViaEmail'");
    target.llSendViaEmail = Utils.castView(view, R.id.ll_verify_email, "field 'llSendViaEmail'", LinearLayout.class);
    emailLayoutView = view;
    // DebouncingOnClickListener drops quick repeat clicks, which keeps a double tap from starting
    // two sends or two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyViaEmail();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_verify_mobile_number, "field 'llSendViaMobile' and method 'onClickVerifyViaMobile'");
    target.llSendViaMobile = Utils.castView(view, R.id.ll_verify_mobile_number, "field 'llSendViaMobile'", LinearLayout.class);
    mobileLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVerifyViaMobile();
      }
    });
    target.sptxtEmail = Utils.findRequiredViewAsType(source, R.id.sptxt_verify_account_email, "field 'sptxtEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_verify_security_questions, "field 'llSecurityQuestions' and method 'onClickSecurityQuestions'");
    target.llSecurityQuestions = Utils.castView(view, R.id.ll_verify_security_questions, "field 'llSecurityQuestions'", LinearLayout.class);
    securityQuestionsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSecurityQuestions();
      }
    });
    target.sptxtMobile = Utils.findRequiredViewAsType(source, R.id.sptxt_verify_account_mobile_no, "field 'sptxtMobile'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyAccountFragment target = this.target;
    // Unbinding is allowed once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSendViaEmail = null;
    target.llSendViaMobile = null;
    target.sptxtEmail = null;
    target.llSecurityQuestions = null;
    target.sptxtMobile = null;

    // The row views are kept as fields only so their click listeners can be removed here.
    emailLayoutView.setOnClickListener(null);
    emailLayoutView = null;
    mobileLayoutView.setOnClickListener(null);
    mobileLayoutView = null;
    securityQuestionsLayoutView.setOnClickListener(null);
    securityQuestionsLayoutView = null;
  }
}
