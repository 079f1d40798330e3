/*
 * Connects GradPrepaidActivity's annotated fields and handlers to the views of its layout. The
 * constructor finds each view under the given root, assigns the fields, and wires the checkbox and
 * both buttons to the activity's methods. unbind reverses all of this. The one-argument
 * constructor uses the window's decor view as the root.
 */
package ph.com.talribex.globeathome.campaign.graduation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class GradPrepaidActivity_ViewBinding implements Unbinder {
  private GradPrepaidActivity target;

  private View cbTncView;

  private View btnSubmitView;

  private View backView;

  public GradPrepaidActivity_ViewBinding(GradPrepaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GradPrepaidActivity_ViewBinding(final GradPrepaidActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, and the message
    // names the field.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cb_tnc, "field 'cbTnc' and method 'onTnCCheckChanged'");
    target.cbTnc = Utils.castView(view, R.id.cb_tnc, "field 'cbTnc'", CheckBox.class);
    // Any check change calls onTnCCheckChanged, which reads the current checked state itself.
    cbTncView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onTnCCheckChanged();
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    target.tvErrorNote = Utils.findRequiredViewAsType(source, R.id.tv_error_note, "field 'tvErrorNote'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the earlier one has finished,
    // guarding against double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    GradPrepaidActivity target = this.target;
    // A second unbind fails here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so that neither the views nor this binding keep the
    // activity reachable.
    target.etMobile = null;
    target.etEmail = null;
    target.cbTnc = null;
    target.tvPrivacy = null;
    target.tvErrorNote = null;
    target.tvNote = null;
    target.btnSubmit = null;

    ((CompoundButton) cbTncView).setOnCheckedChangeListener(null);
    cbTncView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
