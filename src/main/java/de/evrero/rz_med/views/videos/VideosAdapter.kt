/*
 * Shows each video in a list as a row with its thumbnail image and reports taps back to the
 * caller. The adapter hands each position's model to its ViewHolder. The ViewHolder loads the
 * thumbnail through Payload.getFile and Glide, then forwards a click on the row to the listener
 * given at construction.
 */
package de.evrero.rz_med.views.videos

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import de.evrero.rz_med.R
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.models.VideosModel
import de.evrero.rz_med.onClickListener.onVideoListItemClick

/**
 * Glide requests started with this activity follow the activity's lifecycle, not that of any
 * fragment hosting the list.
 */
class VideosAdapter(private val activity: Activity, private val videoList: ArrayList<VideosModel>,private val monVideoListItemClick: onVideoListItemClick) : RecyclerView.Adapter<VideosAdapter.ViewHolder>() {



    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivVideoImage: ImageView = itemView.findViewById(R.id.ivVideoImage)

        /**
         * Runs again each time the holder is reused, so the image and the click listener are both
         * replaced and a row never keeps the previous video's thumbnail or callback.
         */
        fun bind(activity: Activity, videosModel: VideosModel, monVideoListItemClick: onVideoListItemClick) {

                Glide.with(activity)
                    .load(Payload.getFile(videosModel.thumbnail))
                    .into(ivVideoImage)


            itemView.setOnClickListener {
                monVideoListItemClick.onVideoListItemClick(videosModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.video_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(activity,videoList[position],monVideoListItemClick)
    }

    /**
     * The row count comes straight from the list's current size.
     */
    override fun getItemCount(): Int = videoList.size
}
