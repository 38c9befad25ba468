/*
 * Wraps the company introduction fragment layout, a RelativeLayout root holding a ProgressBar and
 * a PDFView from the barteksc PDF viewer library. inflate builds the tree from
 * R.layout.fragment_company_introduction, and bind resolves the progress bar first and the PDF
 * view second, storing both in final fields. A missing child makes bind throw a
 * NullPointerException that names the first absent id.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import de.evrero.rz_med.R;

public final class FragmentCompanyIntroductionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final PDFView pdfView;

  private FragmentCompanyIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar pbLoading, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.pbLoading = pbLoading;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompanyIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompanyIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_company_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompanyIntroductionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // FragmentCreditCardBinding uses the id pbLoading as well. The constant is shared, but each
      // lookup searches only below its own root, so the two layouts never pick up each other's
      // views.
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, R.id.pbLoading);
      if (pbLoading == null) {
        id = R.id.pbLoading;
        break missingId;
      }

      // If both children are missing, only pbLoading is reported, because its check runs first.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, R.id.pdfView);
      if (pdfView == null) {
        id = R.id.pdfView;
        break missingId;
      }

      // Both children are known to be non-null here; the cast requires a RelativeLayout root.
      return new FragmentCompanyIntroductionBinding((RelativeLayout) rootView, pbLoading, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
