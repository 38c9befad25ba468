/*
 * Single-method listener that receives the VideosModel of a video list item.
 */
package de.evrero.rz_med.onClickListener

import de.evrero.rz_med.models.VideosModel

interface onVideoListItemClick {
    fun onVideoListItemClick(videosModel: VideosModel)
}
