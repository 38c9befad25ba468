package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bg.devlabs.fullscreenvideoview.FullscreenVideoView;

import de.evrero.rz_med.R;

/**
 * A view binding for the activity_video_player.xml
 */
@SuppressWarnings("WeakerAccess")
public final class ActivityVideoPlayerBinding implements ViewBinding {
    /**
     * Root of the layout. bind requires the passed view to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FullscreenVideoView fullscreenVideoView;

    private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
                                       @NonNull FullscreenVideoView fullscreenVideoView) {
        this.rootView = rootView;
        this.fullscreenVideoView = fullscreenVideoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflated unattached; with attachToParent true, parent must not be null or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the lookup, so a break leaves it naming the missing view.
        missingId: {
            id = R.id.fullscreenVideoView;
            FullscreenVideoView fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenVideoView == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a FrameLayout.
            return new ActivityVideoPlayerBinding((FrameLayout) rootView, fullscreenVideoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
