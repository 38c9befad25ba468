/*
 * Binds fragment_memo_list, a LinearLayout root holding one RecyclerView looked up by id. Both
 * inflate overloads delegate to bind, which builds the binding only once that list is found and
 * otherwise throws with the id's resource name.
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
 * A view binding for the fragment_memo_list.xml
 */
@SuppressWarnings("WeakerAccess")
public final class FragmentMemoListBinding implements ViewBinding {
    /**
     * Root of the layout, cast to LinearLayout in bind and exposed via getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null whenever a binding exists, because bind throws before construction if the lookup
     * fails.
     */
    @NonNull
    public final RecyclerView rvMemoList;

    private FragmentMemoListBinding(@NonNull LinearLayout rootView,
                                    @NonNull RecyclerView rvMemoList) {
        this.rootView = rootView;
        this.rvMemoList = rvMemoList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMemoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only for layout params during inflation; it must be non-null when
     * attachToParent is true, because addView is then called on it.
     */
    @NonNull
    public static FragmentMemoListBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_memo_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMemoListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigned before the lookup so the error path can report which id was not found.
            id = R.id.rvMemoList;
            RecyclerView rvMemoList = ViewBindings.findChildViewById(rootView, id);
            if (rvMemoList == null) {
                break missingId;
            }

            // This throws ClassCastException if the root is not a LinearLayout.
            return new FragmentMemoListBinding((LinearLayout) rootView, rvMemoList);
        }
        // getResourceName gives the package:id/entry form of R.id.rvMemoList for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
