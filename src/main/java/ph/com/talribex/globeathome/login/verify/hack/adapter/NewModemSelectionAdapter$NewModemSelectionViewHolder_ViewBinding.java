/*
 * Binds and releases the image view of a modem list row. The constructor finds the required view
 * in the row and assigns it to the holder's field, and unbind clears it again. A second unbind
 * throws IllegalStateException because target is already null.
 */
package ph.com.talribex.globeathome.login.verify.hack.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class NewModemSelectionAdapter$NewModemSelectionViewHolder_ViewBinding implements Unbinder {
  private NewModemSelectionAdapter.NewModemSelectionViewHolder target;

  public NewModemSelectionAdapter$NewModemSelectionViewHolder_ViewBinding(
      NewModemSelectionAdapter.NewModemSelectionViewHolder target, View source) {
    this.target = target;

    target.ivModem = Utils.findRequiredViewAsType(source, R.id.iv_modem, "field 'ivModem'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewModemSelectionAdapter.NewModemSelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivModem = null;
  }
}
