/*
 * Fills the fragment's RecyclerView field from the inflated fragment layout and clears it on
 * unbind. Unbind works once per binding, and the fragment calls it in onDestroyView.
 */
package ph.com.talribex.globeathome.helpandsupport.inappfaq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class AccordionFragment_ViewBinding implements Unbinder {
  private AccordionFragment target;

  public AccordionFragment_ViewBinding(AccordionFragment target, View source) {
    this.target = target;

    target.rvAccordion = Utils.findRequiredViewAsType(source, R.id.rv_accordion, "field 'rvAccordion'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccordionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccordion = null;
  }
}
