/*
 * Binds fragment_instrument_sets, a LinearLayout root that contains one RecyclerView found by id.
 * inflate inflates the layout and calls bind, and bind either returns a binding holding both views
 * or throws, naming the missing id.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

/**
 * A view binding for the fragment_instrument_sets.xml
 */
@SuppressWarnings("WeakerAccess")
public final class FragmentInstrumentSetsBinding implements ViewBinding {
    /**
     * The layout root, cast to LinearLayout in bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvInstrumentSets;

    private FragmentInstrumentSetsBinding(@NonNull LinearLayout rootView,
                                          @NonNull RecyclerView rvInstrumentSets) {
        this.rootView = rootView;
        this.rvInstrumentSets = rvInstrumentSets;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInstrumentSetsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Here the parent only resolves layout params; when attachToParent is true it must be non-null
     * or addView throws.
     */
    @NonNull
    public static FragmentInstrumentSetsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_instrument_sets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInstrumentSetsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set first so that the error path can name it if the lookup fails.
            id = R.id.rvInstrumentSets;
            RecyclerView rvInstrumentSets = ViewBindings.findChildViewById(rootView, id);
            if (rvInstrumentSets == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, even though the
            // list was found.
            return new FragmentInstrumentSetsBinding((LinearLayout) rootView, rvInstrumentSets);
        }
        // The message carries the full resource name of R.id.rvInstrumentSets, in the form
        // package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
