/*
 * Fills the eleven keypad button fields of a NumberKeyboard by id from a source view and clears
 * them on unbind. No click handlers are wired here, because the keypad registers itself as the
 * listener of each button after binding. The one-argument constructor searches the keypad itself,
 * so the layout must already be attached to it.
 */
package ph.com.talribex.globeathome.custom.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class NumberKeyboard_ViewBinding implements Unbinder {
  private NumberKeyboard target;

  public NumberKeyboard_ViewBinding(NumberKeyboard target) {
    this(target, target);
  }

  public NumberKeyboard_ViewBinding(NumberKeyboard target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source or the view is not a Button; the
    // quoted text names the field in that error.
    target.btn0 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_0, "field 'btn0'", android.widget.Button.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_1, "field 'btn1'", android.widget.Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_2, "field 'btn2'", android.widget.Button.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_3, "field 'btn3'", android.widget.Button.class);
    target.btn4 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_4, "field 'btn4'", android.widget.Button.class);
    target.btn5 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_5, "field 'btn5'", android.widget.Button.class);
    target.btn6 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_6, "field 'btn6'", android.widget.Button.class);
    target.btn7 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_7, "field 'btn7'", android.widget.Button.class);
    target.btn8 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_8, "field 'btn8'", android.widget.Button.class);
    target.btn9 = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_9, "field 'btn9'", android.widget.Button.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.spbtn_pin_key_clear, "field 'btnClear'", android.widget.Button.class);
  }

  @Override
  public void unbind() {
    NumberKeyboard target = this.target;
    // Target is cleared before the fields, so a repeated unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btnClear = null;
  }
}
