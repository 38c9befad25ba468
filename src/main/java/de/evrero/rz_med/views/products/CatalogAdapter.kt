/*
 * Lists catalogues as image-only rows from catalogs_item, loading each catalogue's appIcon through
 * Payload.getFile into Glide. Rows carry no text, and a tap anywhere on a row passes its
 * CatalogueModel to the onModelItemClick callback, which receives it as Any and must cast it back.
 */
package de.evrero.rz_med.views.products

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.evrero.rz_med.R
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.models.CatalogueModel
import de.evrero.rz_med.onClickListener.onModelItemClick

class CatalogAdapter(
    private val activity: Activity,
    private val catalogs: List<CatalogueModel>,
    private val onImageItemClick: onModelItemClick
) : RecyclerView.Adapter<CatalogAdapter.ViewHolder>() {

    // ViewHolder class
    class ViewHolder(activity: Activity, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val ivCatalogImage: ImageView =
            itemView.findViewById(R.id.ivCatalogImage)

        fun bind(
            activity: Activity,
            catalog: CatalogueModel,
            onImageItemClick: onModelItemClick
        ) {
            //set image to glide
            Glide.with(activity)
                .load(
                    Payload.getFile(catalog.appIcon)
                ).into(this.ivCatalogImage)

            // Set again on each bind so that a reused holder reports the catalogue of its current
            // position instead of the one it showed before.
            this.itemView.setOnClickListener {
                onImageItemClick.onModelItemClick(catalog)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            activity,
            LayoutInflater.from(parent.context)
                .inflate(R.layout.catalogs_item, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Every row shares the same callback object; only the catalogue passed along differs per
        // position.
        holder.bind(activity, catalogs[position], onImageItemClick)
    }

    override fun getItemCount(): Int {
        return catalogs.size
    }

}
