/*
 * Wraps the external item layout, a LinearLayout root that contains a TextView with id tvNumber.
 * The root is exposed twice, through getRoot and through the public llInsBunContainer field, so
 * both refer to the same object. inflate builds the tree from R.layout.external_layout_item and
 * passes it to bind, which finds the number text view and throws an exception naming the id if it
 * is absent.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

public final class ExternalLayoutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInsBunContainer;

  @NonNull
  public final TextView tvNumber;

  private ExternalLayoutItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llInsBunContainer, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.llInsBunContainer = llInsBunContainer;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.external_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalLayoutItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // llInsBunContainer is not looked up by id; it is the root view itself, cast to
      // LinearLayout.
      LinearLayout llInsBunContainer = (LinearLayout) rootView;
      // The id is assigned before the lookup so that, if tvNumber is missing, the break below
      // leaves it ready for the error message without a separate assignment.
      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ExternalLayoutItemBinding((LinearLayout) rootView, llInsBunContainer, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
