/*
 * Wraps the external header item layout, whose root is itself a TextView, so there are no child
 * views to look up. Both inflate overloads end in bind, which checks for null and casts the root.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.evrero.rz_med.R;

public final class ExternalHeaderLayoutItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ExternalHeaderLayoutItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalHeaderLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExternalHeaderLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.external_header_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalHeaderLayoutItemBinding bind(@NonNull View rootView) {
    // With no children to find, this null check is the only validation before the cast, and a null
    // root fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException at this cast.
    return new ExternalHeaderLayoutItemBinding((TextView) rootView);
  }
}
