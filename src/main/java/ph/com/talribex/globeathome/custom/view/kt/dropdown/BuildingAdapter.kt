/*
 * Shows BuildingMappingData items as dropdown rows that display each building's text, with an
 * indicator on the row whose building equals prevSubject's building. updateSubjectsList is the
 * only way rows get in. It replaces the adapter's own list and redraws every row. The same
 * prevSubject goes to every ViewHolder so that binding can compare against it. A click sends the
 * tapped item, prevSubject and its position to the listener.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ph.com.talribex.globeathome.R
import ph.com.talribex.globeathome.serviceability.domain.entity.BuildingMappingData

class BuildingAdapter(
    private val onItemClickListener: OnItemClickListener,
    private val prevSubject: BuildingMappingData?
) : RecyclerView.Adapter<BuildingAdapter.ViewHolder>() {

    private val subjectsList = arrayListOf<BuildingMappingData>()

    override fun getItemCount(): Int = subjectsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subject = subjectsList[position]
        holder.bindData(subject.building)
        holder.itemView.setOnClickListener {
            // Reads adapterPosition at click time rather than capturing position at bind time, so
            // the reported item matches the row's current place.
            val data = subjectsList[holder.adapterPosition]
            onItemClickListener.onItemClick(data, prevSubject, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val binder = LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_view_drop_down_item_1, parent, false)
        return ViewHolder(binder, prevSubject)
    }

    fun updateSubjectsList(subjectsList: List<BuildingMappingData>) {
        // Copies elements into the adapter's own list, so later edits to the caller's list do not
        // show until this method is called again.
        this.subjectsList.clear()
        this.subjectsList.addAll(subjectsList)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, private val prevSubject: BuildingMappingData?) : RecyclerView.ViewHolder(itemView) {

        val tvOption: TextView = itemView.findViewById(R.id.tv_spn_option)
        val ivIndicator: ImageView = itemView.findViewById(R.id.ivIndicator)

        /**
         * The indicator is hidden when prevSubject is null or its building is null or empty; with
         * data "Tower A" and prevSubject building "Tower A" it is shown.
         */
        fun bindData(data: String?) {
            tvOption.text = data
            // The indicator marks the previously chosen building
            ivIndicator.visibility = if (prevSubject?.building.isNullOrEmpty()) View.GONE
            else if (data == prevSubject?.building) View.VISIBLE else View.GONE
        }
    }

    interface OnItemClickListener{
        fun onItemClick(data: BuildingMappingData, prevSubject: BuildingMappingData? = null, position:Int)
    }
}
