/*
 * Wraps the inflated certificate list item layout, whose root is a CardView, and holds a reference
 * to the zoomable PhotoView inside it so callers need not look it up by id. Both inflate overloads
 * build the tree from R.layout.certificate_list_item and hand it to bind, which does the single id
 * lookup and constructs the instance. bind can also be called directly on a view that is already
 * inflated.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import de.evrero.rz_med.R;

public final class CertificateListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final PhotoView ivCertificateImage;

  private CertificateListItemBinding(@NonNull CardView rootView,
      @NonNull PhotoView ivCertificateImage) {
    this.rootView = rootView;
    this.ivCertificateImage = ivCertificateImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params that suit it; attaching
    // is left to the addView call below, so the root is added once at most.
    View root = inflater.inflate(R.layout.certificate_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      PhotoView ivCertificateImage = ViewBindings.findChildViewById(rootView, R.id.ivCertificateImage);
      if (ivCertificateImage == null) {
        id = R.id.ivCertificateImage;
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here.
      return new CertificateListItemBinding((CardView) rootView, ivCertificateImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
