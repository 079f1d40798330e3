/*
 * Shows a list of subject strings in a RecyclerView, inflating one row layout per item and marking
 * the row that equals the previously chosen subject. Callers replace the whole list through
 * updateSubjectsList, which redraws every row; a row tap reports its subject, the earlier subject
 * and its position to the supplied listener.
 */
package ph.com.talribex.globeathome.custom.view.kt.dropdown

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ph.com.talribex.globeathome.R

class SubjectsAdapter(private val onItemClickListener: OnItemClickListener, private val prevSubject: String): RecyclerView.Adapter<SubjectsAdapter.ViewHolder>() {

    /**
     * Owned copy of the rows; filled only by updateSubjectsList, so the adapter shows nothing
     * until that is called.
     */
    private val subjectsList = ArrayList<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.custom_view_drop_down_item_1, parent, false)
        return ViewHolder(view, prevSubject)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindData(subjectsList[position])
        holder.itemView.setOnClickListener {
            // Reads holder.adapterPosition at tap time, not the bound position, so the reported
            // subject follows the row's current place.
            onItemClickListener.onItemClick(subjectsList[holder.adapterPosition], prevSubject, holder.adapterPosition)
        }
    }

    override fun getItemCount() = subjectsList.size

    fun updateSubjectsList(subjectsList: List<String>) {
        this.subjectsList.clear()
        this.subjectsList.addAll(subjectsList)
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View, private val prevSubject: String): RecyclerView.ViewHolder(itemView)  {
        val tvOption: TextView = itemView.findViewById(R.id.tv_option)
        val ivIndicator: ImageView = itemView.findViewById(R.id.iv_indicator)

        fun bindData(subject: String) {
            tvOption.text = subject
            // The indicator marks only the previously chosen subject
            ivIndicator.visibility = if (prevSubject.isEmpty() || subject != prevSubject) View.GONE else View.VISIBLE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(subject: String, prevSubject: String? = null, position: Int)
    }
}
