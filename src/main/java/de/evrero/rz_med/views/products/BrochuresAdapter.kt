/*
 * Shows brochures in a RecyclerView, each row inflated from brochures_item with a Glide-loaded
 * thumbnail and the brochure name. onCreateViewHolder builds a ViewHolder, and onBindViewHolder
 * passes it the brochure at that position plus the shared click callback. bind wires a row tap
 * that hands the BrochureModel back to whoever created the adapter.
 */
package de.evrero.rz_med.views.products

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.evrero.rz_med.R
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.models.BrochureModel
import de.evrero.rz_med.onClickListener.onModelItemClick

/**
 * The list is only read by index and size here, so a changed list must come with a new adapter or
 * a notify call before rows reflect it.
 */
class BrochuresAdapter(
    private val activity: Activity,
    private val brochures: List<BrochureModel>,
    private val monModelItemClick: onModelItemClick
) :
    RecyclerView.Adapter<BrochuresAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.brochures_item, parent, false)
        return ViewHolder(activity, v)
    }

    class ViewHolder(activity: Activity, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivBrochureImage: ImageView = itemView.findViewById(R.id.ivBrochureImage)
        private val tvBrochure: TextView = itemView.findViewById(R.id.tv_brochure)
        private val cvIvBrochureImage: CardView = itemView.findViewById(R.id.cvIvBrochureImage)

        fun bind(
            activity: Activity,
            brochure: BrochureModel,
            monModelItemClick: onModelItemClick
        ) {
            //set image to glide
            Glide.with(activity).load(Payload.getFile(brochure.thumbnail_210)).into(this.ivBrochureImage)
            tvBrochure.text = brochure.name
            // The listener is replaced on every bind, so a recycled row always reports the
            // brochure it currently shows, not one it showed earlier.
            itemView.setOnClickListener {
                monModelItemClick.onModelItemClick(brochure)
            }
        }
    }

    /**
     * position always lies in 0 until brochures.size because getItemCount reports that size.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(activity, brochures[position], monModelItemClick)
    }

    override fun getItemCount(): Int {
        return brochures.size
    }
}
