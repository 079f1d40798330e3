package ph.com.talribex.globeathome.login.verify.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

/**
 * Looks up each holder view by id. A missing view, or one of another type, throws instead of
 * leaving the field null.
 */
public class ModemSelectionAdapter$ModemSelectionViewHolder_ViewBinding implements Unbinder {
   private ModemSelectionAdapter.ModemSelectionViewHolder target;

   public ModemSelectionAdapter$ModemSelectionViewHolder_ViewBinding(ModemSelectionAdapter.ModemSelectionViewHolder target, View source) {
      this.target = target;
      target.ivModem = Utils.findRequiredViewAsType(source, R.id.iv_modem, "field 'ivModem'", ImageView.class);
      target.tvModem = Utils.findRequiredViewAsType(source, R.id.tv_modem_name, "field 'tvModem'", TextView.class);
      target.btnInstructions = Utils.findRequiredViewAsType(source, R.id.btn_viewinstructions, "field 'btnInstructions'", Button.class);
   }

   @Override
   public void unbind() {
      ModemSelectionAdapter.ModemSelectionViewHolder target = this.target;
      if(target == null) {
         // Unbinding is one-shot: the first call clears target, so a second call throws.
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ivModem = null;
         target.tvModem = null;
         target.btnInstructions = null;
      }
   }
}
