/*
 * Wraps the certificate fragment layout, a RelativeLayout root with the RecyclerView
 * rvCertificateList. inflate produces the tree from R.layout.fragment_certificate, and bind
 * resolves the list once and keeps it in a final field next to the root.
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

public final class FragmentCertificateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvCertificateList;

  private FragmentCertificateBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvCertificateList) {
    this.rootView = rootView;
    this.rvCertificateList = rvCertificateList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument overload inflates with no parent and no attachment, so the root gets no
   * layout params from a container; the three-argument form supplies them when the parent is
   * known.
   */
  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCertificateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The only required child; if it is missing, the block exits and the exception names
      // rvCertificateList.
      RecyclerView rvCertificateList = ViewBindings.findChildViewById(rootView, R.id.rvCertificateList);
      if (rvCertificateList == null) {
        id = R.id.rvCertificateList;
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentCertificateBinding((RelativeLayout) rootView, rvCertificateList);
    }
    // getResourceName gives the full package:id/name form for the message, and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
