/*
 * Builds the video list screen. It inflates the binding, renames the activity toolbar, and fills a
 * vertical RecyclerView from PayloadDatabase.videos. Tapping an item starts VideoPlayerActivity
 * with the absolute paths of that video's file and thumbnail as string extras.
 */
package de.evrero.rz_med.views.videos

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.evrero.rz_med.R
import de.evrero.rz_med.VideoPlayerActivity
import de.evrero.rz_med.data.Payload
import de.evrero.rz_med.data.PayloadDatabase
import de.evrero.rz_med.databinding.FragmentVideosBinding
import de.evrero.rz_med.models.VideosModel
import de.evrero.rz_med.onClickListener.onVideoListItemClick

class VideosFragment : Fragment() {

    private var _binding: FragmentVideosBinding? = null

    /**
     * Throws if read while _binding is null, so it may only be used after onCreateView assigns it.
     */
    private val binding get() = _binding!!
    /**
     * Holds the activity title as it stood before this fragment renamed the toolbar.
     */
    private var previousTitle = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentVideosBinding.inflate(inflater, container, false)
        val root: RecyclerView = binding.root
        previousTitle = requireActivity().title.toString()
        // Guards activities whose layout has no view with this id; without the check, setting the
        // title would fail on null.
        if (requireActivity().findViewById<Toolbar>(R.id.toolbar) != null) {
            requireActivity().findViewById<Toolbar>(R.id.toolbar).title = "Videos"
        }

        val videosModels = PayloadDatabase.videos

        // With no videos the list is hidden and no adapter or layout manager is attached.
        if (videosModels.isEmpty()) {
            binding.rvVideos.visibility = View.GONE
        } else {
            binding.rvVideos.layoutManager =
                LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            binding.rvVideos.adapter = VideosAdapter(
                requireActivity(),
                videosModels,
                object : onVideoListItemClick {
                    override fun onVideoListItemClick(videosModel: VideosModel) {
                        val intent = Intent(requireActivity(),VideoPlayerActivity::class.java)
                        // The stored names go through Payload.getFile, so the player receives full
                        // file paths under the keys "video_url" and "thumbnail".
                        intent.putExtra("video_url", Payload.getFile(videosModel.file).absolutePath)
                        intent.putExtra("thumbnail", Payload.getFile(videosModel.thumbnail).absolutePath)
                        startActivity(intent)
                    }
                })
        }
        return root
    }

}
