/*
 * Shows a row of document thumbnails, one per pair of a search hit and the brochure or catalogue
 * it came from. The adapter works out each pair's thumbnail file while binding. The view holder
 * loads that file with Glide and, on a tap, hands the whole pair back to the supplied callback, so
 * the caller decides where to go.
 */
package de.evrero.rz_med.views.articles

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
import de.evrero.rz_med.models.CatalogueModel
import de.evrero.rz_med.models.SearchIndexModel
import de.evrero.rz_med.onClickListener.onPairSearchIndexModelClick
import java.io.File

class ArticleBottomImagesAdapter(private val activity : Activity , private val list  : ArrayList<Pair<SearchIndexModel,Any>>,private val callback : onPairSearchIndexModelClick): RecyclerView.Adapter<ArticleBottomImagesAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : ArticleBottomImagesAdapter.ViewHolder {
        val itemView : View = LayoutInflater.from(parent.context).inflate(R.layout.brochures_item, parent, false)
        return ViewHolder(activity,itemView)
    }

    /**
     * Only BrochureModel and CatalogueModel supply a thumbnail_210 name here; for any other second
     * element, an empty string is passed to Payload.getFile.
     */
    override fun onBindViewHolder(holder : ArticleBottomImagesAdapter.ViewHolder, position : Int) {
        holder.bind(activity,list[position], Payload.getFile(when(val obj = list[position].second){
            is BrochureModel -> obj.thumbnail_210
            is CatalogueModel -> obj.thumbnail_210
            else -> ""
        }),callback)
    }

    override fun getItemCount() = list.size

   class ViewHolder(activity : Activity, itemView : View) : RecyclerView.ViewHolder(itemView){
        private val ivBrochureImage : ImageView = itemView.findViewById(R.id.ivBrochureImage)
        private val tvBrochure : TextView = itemView.findViewById(R.id.tv_brochure)
        private val cvIvBrochureImage : CardView = itemView.findViewById(R.id.cvIvBrochureImage)

        /**
         * The shared brochures_item layout has a caption that nothing here fills, so it is hidden
         * once per holder and stays hidden across rebinds.
         */
        init {
            tvBrochure.visibility = View.GONE
        }

        fun bind(activity : Activity, searchItem : Pair<SearchIndexModel,Any>,thumbnailFile : File, callback : onPairSearchIndexModelClick){
            Glide.with(activity).load(thumbnailFile).into(ivBrochureImage)
            // The listener is replaced on every bind, so a recycled holder reports the pair for
            // its current position.
            ivBrochureImage.setOnClickListener {
                callback.onPairSearchIndexModelClick(searchItem)
            }
        }
    }


}
