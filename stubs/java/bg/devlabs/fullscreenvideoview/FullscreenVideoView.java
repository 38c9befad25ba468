// Stand-in for FullscreenVideoView (bg.devlabs.fullscreenvideoview), written for this app: only the
// members VideoPlayerActivity calls, over Android's VideoView. Not the real library.
package bg.devlabs.fullscreenvideoview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

/**
 * A VideoView with a bottom bar: optional "-Ns" / "+Ns" seek buttons and a fullscreen toggle
 * (its drawable and a word for what a tap does) that sets or clears the activity window's
 * FLAG_FULLSCREEN.
 */
public class FullscreenVideoView extends FrameLayout {
    private final VideoView videoView;
    private final LinearLayout controls;
    private final Button fullscreenButton;
    private Button backwardButton;
    private Button forwardButton;
    private String url;
    private boolean autoStart;
    private int fastForwardSeconds = 10;
    private int rewindSeconds = 10;
    private int enterDrawable;
    private int exitDrawable;
    private boolean fullscreen;

    public FullscreenVideoView(Context context) {
        this(context, null);
    }

    public FullscreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
        controls = new LinearLayout(context);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        fullscreenButton = new Button(context);
        fullscreenButton.setOnClickListener(v -> toggleFullscreen());
        updateFullscreenButton();
        controls.addView(fullscreenButton);
    }

    public FullscreenVideoView videoUrl(String url) {
        this.url = url;
        return this;
    }

    public FullscreenVideoView enableAutoStart() {
        autoStart = true;
        return this;
    }

    public FullscreenVideoView addSeekBackwardButton() {
        backwardButton = new Button(getContext());
        backwardButton.setOnClickListener(v -> seekBy(-rewindSeconds));
        controls.addView(backwardButton, 0);
        updateLabels();
        return this;
    }

    public FullscreenVideoView addSeekForwardButton() {
        forwardButton = new Button(getContext());
        forwardButton.setOnClickListener(v -> seekBy(fastForwardSeconds));
        controls.addView(forwardButton, controls.indexOfChild(fullscreenButton));
        updateLabels();
        return this;
    }

    public FullscreenVideoView fastForwardSeconds(int seconds) {
        fastForwardSeconds = seconds;
        updateLabels();
        return this;
    }

    public FullscreenVideoView rewindSeconds(int seconds) {
        rewindSeconds = seconds;
        updateLabels();
        return this;
    }

    public FullscreenVideoView enterFullscreenDrawable(int drawableRes) {
        enterDrawable = drawableRes;
        updateFullscreenButton();
        return this;
    }

    public FullscreenVideoView exitFullscreenDrawable(int drawableRes) {
        exitDrawable = drawableRes;
        updateFullscreenButton();
        return this;
    }

    /** Opens the video; with auto start it also starts playing. */
    public void play() {
        videoView.setVideoPath(url);
        if (autoStart) {
            videoView.start();
        }
    }

    private void seekBy(int seconds) {
        int position = Math.max(0, videoView.getCurrentPosition() + seconds * 1000);
        int duration = videoView.getDuration();
        videoView.seekTo(duration > 0 ? Math.min(position, duration) : position);
    }

    private void toggleFullscreen() {
        fullscreen = !fullscreen;
        if (getContext() instanceof Activity) {
            if (fullscreen) {
                ((Activity) getContext()).getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                ((Activity) getContext()).getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        updateFullscreenButton();
    }

    private void updateFullscreenButton() {
        fullscreenButton.setText(fullscreen ? "Exit full screen" : "Full screen");
        fullscreenButton.setCompoundDrawablesWithIntrinsicBounds(
                fullscreen ? exitDrawable : enterDrawable, 0, 0, 0);
    }

    private void updateLabels() {
        if (backwardButton != null) {
            backwardButton.setText("-" + rewindSeconds + "s");
        }
        if (forwardButton != null) {
            forwardButton.setText("+" + fastForwardSeconds + "s");
        }
    }
}
