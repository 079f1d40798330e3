package ph.com.talribex.globeathome.stockpile.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ph.com.talribex.globeathome.R

/**
 * One row per pet: its name, and its image looked up by drawable name (no image when the name is
 * unknown).
 */
class PetRecyclerViewAdapter_GeneratedClass : RecyclerView.Adapter<PetRecyclerViewAdapter_GeneratedClass.PetViewHolder>() {

    private val dataList = mutableListOf<Pet>()

    /**
     * Replaces every row with the given list.
     */
    fun updateDataList(pets: List<Pet>) {
        dataList.clear()
        dataList.addAll(pets)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PetViewHolder {
        return PetViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_pet, parent, false))
    }

    override fun onBindViewHolder(holder: PetViewHolder, position: Int) {
        val pet = dataList[position]
        holder.tvName.text = pet.name
        val context = holder.itemView.context
        holder.ivImage.setImageResource(context.resources.getIdentifier(pet.imageResource, "drawable", context.packageName))
    }

    override fun getItemCount(): Int = dataList.size

    class PetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tv_pet_name)
        val ivImage: ImageView = view.findViewById(R.id.iv_pet_image)
    }
}
