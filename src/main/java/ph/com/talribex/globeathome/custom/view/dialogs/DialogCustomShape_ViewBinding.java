/*
 * Generated ButterKnife binder for DialogCustomShape that fills five view fields using that
 * dialog's camel-case layout ids; unlike the V2 binder it has no icon container. unbind nulls the
 * same fields and can run only once.
 */
package ph.com.talribex.globeathome.custom.view.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ph.com.talribex.globeathome.R;

import butterknife.internal.Utils;

public class DialogCustomShape_ViewBinding implements Unbinder {
  private DialogCustomShape target;

  /**
   * Every id is required; a missing or wrongly typed view makes binding throw instead of leaving
   * the field null.
   */
  public DialogCustomShape_ViewBinding(DialogCustomShape target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.tvMessage, "field 'tvMessage'", TextView.class);
    target.btnsContainer = Utils.findRequiredViewAsType(source, ph.com.talribex.globeathome.R.id.btnsContainer, "field 'btnsContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogCustomShape target = this.target;
    // A second call throws because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.btnsContainer = null;
  }
}
