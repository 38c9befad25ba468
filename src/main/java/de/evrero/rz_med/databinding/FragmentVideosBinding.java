/*
 * Binds the fragment_videos layout, whose root is the RecyclerView itself: inflate creates it and
 * bind casts it, with no child lookups and so no missing-id message.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.evrero.rz_med.R;

/**
 * A view binding for the fragment_videos.xml
 */
@SuppressWarnings("WeakerAccess")
public final class FragmentVideosBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView rvVideos;

    /**
     * The layout's root is itself the RecyclerView, so rootView and rvVideos hold the same object.
     */
    private FragmentVideosBinding(@NonNull RecyclerView rootView,
                                  @NonNull RecyclerView rvVideos) {
        this.rootView = rootView;
        this.rvVideos = rvVideos;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // parent only supplies layout params here; addView below attaches the root and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideosBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with a
        // NullPointerException named after the parameter, before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is cast rather than searched for; any other view type throws ClassCastException
        // here.
        RecyclerView rvVideos = (RecyclerView) rootView;

        return new FragmentVideosBinding((RecyclerView) rootView, rvVideos);
    }
}
