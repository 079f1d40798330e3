/*
 * Wires the rv_pets list to the presenter's pets LiveData: it gives the list a vertical linear
 * layout, a divider drawn with the list_divider drawable, and a fresh
 * PetRecyclerViewAdapter_GeneratedClass, then pushes every emitted list into that adapter while
 * the activity's lifecycle allows.
 */
package ph.com.talribex.globeathome.stockpile.recyclerview

import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ph.com.talribex.globeathome.R

public class RecyclerViewDemo_ReactiveViewBinding {
  /**
   * Searches the window's decor view, so the layout containing rv_pets must already be set.
   */
  public constructor(
    recyclerViewAdapterDemoActivity: RecyclerViewAdapterDemoActivity,
  ) : this(recyclerViewAdapterDemoActivity, recyclerViewAdapterDemoActivity.getWindow().getDecorView())

  public constructor(recyclerViewAdapterDemoActivity: RecyclerViewAdapterDemoActivity, view: View) {
    val rvPets: RecyclerView = view.findViewById(R.id.rv_pets)
    val myLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(recyclerViewAdapterDemoActivity)
    rvPets.setLayoutManager(myLinearLayoutManager)
    val divider: DividerItemDecoration = DividerItemDecoration(recyclerViewAdapterDemoActivity, 
        myLinearLayoutManager.getOrientation())
    // The drawable is looked up by name at runtime in the app's own package rather than through R.
    val dividerDrawable: Drawable = ContextCompat.getDrawable(recyclerViewAdapterDemoActivity, 
        recyclerViewAdapterDemoActivity.getResources().getIdentifier("list_divider", "drawable", recyclerViewAdapterDemoActivity.getPackageName()))!!
    divider.setDrawable(dividerDrawable)
    rvPets.addItemDecoration(divider)
    rvPets.setAdapter(PetRecyclerViewAdapter_GeneratedClass())
    // Each emitted list must be non-null.
    recyclerViewAdapterDemoActivity.presenter.pets.observe(recyclerViewAdapterDemoActivity, Observer<List<Pet>> {
      (rvPets.getAdapter() as PetRecyclerViewAdapter_GeneratedClass).updateDataList(it!!)
    })
  }
}
