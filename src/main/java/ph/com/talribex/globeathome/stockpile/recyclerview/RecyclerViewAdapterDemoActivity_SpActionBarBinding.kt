/*
 * Sets up the same custom bbapp_action_bar layout with zero toolbar insets, then keeps its
 * txt_navbr_title text in step with the presenter's actionBarTitle LiveData.
 */
package ph.com.talribex.globeathome.stockpile.recyclerview

import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import ph.com.talribex.globeathome.R

public class RecyclerViewAdapterDemoActivity_SpActionBarBinding {
  /**
   * Delegation runs the ActionBar constructor first, so the title view exists before any update
   * arrives; updates follow the activity's lifecycle.
   */
  public constructor(recyclerViewAdapterDemoActivity: RecyclerViewAdapterDemoActivity, recyclerViewAdapterDemoPresenter: RecyclerViewAdapterDemoPresenter) : this(recyclerViewAdapterDemoActivity.getSupportActionBar()!!){
    recyclerViewAdapterDemoPresenter.actionBarTitle.observe(recyclerViewAdapterDemoActivity, Observer<String> {
      recyclerViewAdapterDemoActivity.findViewById<TextView>(R.id.txt_navbr_title).setText(it)
    })
  }

  public constructor(actionBar: ActionBar) {
    // 16 = ActionBar.DISPLAY_SHOW_CUSTOM
    actionBar.setDisplayOptions(16)
    actionBar.setDisplayShowCustomEnabled(true)
    actionBar.setCustomView(R.layout.bbapp_action_bar)
    val parent: android.view.View = actionBar.getCustomView() 
    (parent.getParent() as Toolbar).setContentInsetsAbsolute(0,0)
  }
}
