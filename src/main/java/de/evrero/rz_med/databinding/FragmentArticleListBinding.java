/*
 * Wraps the article list fragment layout, a LinearLayout root with a search EditText and a
 * RecyclerView for the articles. inflate builds the tree from R.layout.fragment_article_list and
 * passes it to bind, which resolves the search field and then the list, storing each in a final
 * field. A missing child ends bind with a NullPointerException naming its resource id, so a layout
 * that drops or renames either view fails as soon as the binding is created.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

public final class FragmentArticleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvArticleList;

  private FragmentArticleListBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull RecyclerView rvArticleList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvArticleList = rvArticleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // et_search is checked first, so a layout missing both children reports et_search, and
      // rvArticleList is reported only when the search field exists.
      EditText etSearch = ViewBindings.findChildViewById(rootView, R.id.et_search);
      if (etSearch == null) {
        id = R.id.et_search;
        break missingId;
      }

      RecyclerView rvArticleList = ViewBindings.findChildViewById(rootView, R.id.rvArticleList);
      if (rvArticleList == null) {
        id = R.id.rvArticleList;
        break missingId;
      }

      // All lookups have succeeded here; the cast requires a LinearLayout root and throws
      // ClassCastException for any other root type.
      return new FragmentArticleListBinding((LinearLayout) rootView, etSearch, rvArticleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
