/*
 * Wires EmailPromptActivity's views to its fields and its two buttons to its click handlers, then
 * undoes all of it in unbind. The one-argument constructor binds against the activity window's
 * decor view, so it must run after the content view is set. The two-argument constructor looks
 * each view up by id in the given root and throws if one is missing or of the wrong type. The two
 * button views are kept in fields only so that unbind can detach their listeners.
 */
package ph.com.talribex.globeathome.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class EmailPromptActivity_ViewBinding implements Unbinder {
  private EmailPromptActivity target;

  private View view7f0900fc;

  private View view7f090107;

  public EmailPromptActivity_ViewBinding(EmailPromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmailPromptActivity_ViewBinding(final EmailPromptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_negative, "field 'btnNegative' and method 'onClickNegative'");
    target.btnNegative = Utils.castView(view, R.id.btn_negative, "field 'btnNegative'", Button.class);
    view7f0900fc = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onClickNegative once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNegative();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive' and method 'onClickPositive'");
    target.btnPositive = Utils.castView(view, R.id.btn_positive, "field 'btnPositive'", Button.class);
    view7f090107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPositive();
      }
    });
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EmailPromptActivity target = this.target;
    // A second unbind throws, because the first call already cleared target before touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNegative = null;
    target.btnPositive = null;
    target.etEmail = null;
    target.tvTitle = null;

    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f090107.setOnClickListener(null);
    view7f090107 = null;
  }
}
