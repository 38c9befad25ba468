/*
 * Plays one video full-screen. The URL comes from the launching intent's video_url extra and feeds
 * a builder on fullscreenVideoView that starts playback on its own, with 5-second seek buttons and
 * custom fullscreen icons.
 */
package de.evrero.rz_med

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import de.evrero.rz_med.databinding.ActivityVideoPlayerBinding

class VideoPlayerActivity : AppCompatActivity() {

    private var _binding: ActivityVideoPlayerBinding? = null
    /**
     * Throws NullPointerException if read before onCreate inflates _binding.
     */
    private val binding get() = _binding!!

    private var videoURL = ""
    private var thumbnail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required: a missing video_url or thumbnail throws NullPointerException
        // here.
        videoURL = intent.getStringExtra("video_url")!!
        thumbnail = intent.getStringExtra("thumbnail")!!

        binding.fullscreenVideoView.videoUrl(videoURL)
            .enableAutoStart()
            .addSeekBackwardButton()
            .addSeekForwardButton()
            .fastForwardSeconds(5)
            .rewindSeconds(5)
            .enterFullscreenDrawable(R.drawable.ic_full_screen_white)
            .exitFullscreenDrawable(R.drawable.ic_fullscreen_exit_white)
            .play()
    }
}
