/*
 * Turns the activity's support action bar into the custom bbapp_action_bar layout and removes the
 * toolbar's content insets so that layout spans the full bar width.
 */
package ph.com.talribex.globeathome.stockpile.recyclerview

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import ph.com.talribex.globeathome.R

public class RecyclerViewAdapterDemoActivity_AutoActionBarBinding {
  /**
   * Requires the activity to have a support action bar; a null one throws here.
   */
  public constructor(recyclerViewAdapterDemoActivity: RecyclerViewAdapterDemoActivity) : this(recyclerViewAdapterDemoActivity.getSupportActionBar()!!)

  public constructor(supportActionBar: ActionBar) {
    // 16 = ActionBar.DISPLAY_SHOW_CUSTOM
    supportActionBar.setDisplayOptions(16)
    supportActionBar.setDisplayShowCustomEnabled(true)
    supportActionBar.setCustomView(R.layout.bbapp_action_bar)
    val parent: android.view.View = supportActionBar.getCustomView() 
    (parent.getParent() as Toolbar).setContentInsetsAbsolute(0,0)
  }
}
