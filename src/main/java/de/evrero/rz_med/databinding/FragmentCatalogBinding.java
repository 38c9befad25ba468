/*
 * Wraps the catalog fragment layout, a RelativeLayout root with one RecyclerView, rv_brochures.
 * The two inflate overloads share one path: they inflate R.layout.fragment_catalog without
 * attaching it, add it to the parent only when asked, and then call bind to resolve the list.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

public final class FragmentCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvBrochures;

  private FragmentCatalogBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvBrochures) {
    this.rootView = rootView;
    this.rvBrochures = rvBrochures;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // FragmentCategoryBinding looks up rv_brochures as well. Resource ids are shared across
      // layouts, so both classes use the same constant, but each one searches only under its own
      // root.
      RecyclerView rvBrochures = ViewBindings.findChildViewById(rootView, R.id.rv_brochures);
      if (rvBrochures == null) {
        id = R.id.rv_brochures;
        break missingId;
      }

      return new FragmentCatalogBinding((RelativeLayout) rootView, rvBrochures);
    }
    // The numeric id is turned back into its resource name, so the message ends in
    // ":id/rv_brochures" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
