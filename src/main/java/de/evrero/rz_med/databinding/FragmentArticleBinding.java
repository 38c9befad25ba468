/*
 * Wraps the article fragment layout, a NestedScrollView root that holds two language icons, two
 * description text views and a RecyclerView. inflate builds the tree from
 * R.layout.fragment_article, and bind fetches all five children in a fixed order, so a fragment
 * can reach each of them through a final public field after one call. If children are missing,
 * bind names only the first one it fails to find.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivDEIcon;

  @NonNull
  public final ImageView ivENIcon;

  @NonNull
  public final RecyclerView rvBrocures;

  @NonNull
  public final TextView tvDescriptionDE;

  @NonNull
  public final TextView tvDescriptionEN;

  private FragmentArticleBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivDEIcon,
      @NonNull ImageView ivENIcon, @NonNull RecyclerView rvBrocures,
      @NonNull TextView tvDescriptionDE, @NonNull TextView tvDescriptionEN) {
    this.rootView = rootView;
    this.ivDEIcon = ivDEIcon;
    this.ivENIcon = ivENIcon;
    this.rvBrocures = rvBrocures;
    this.tvDescriptionDE = tvDescriptionDE;
    this.tvDescriptionEN = tvDescriptionEN;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater and calling addView separately lets the root get the parent's
   * layout params while being attached exactly once.
   */
  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in constructor order: ivDEIcon, ivENIcon, rv_brocures, tv_descriptionDE,
      // tv_descriptionEN. If, for example, both ivENIcon and tv_descriptionEN are absent, the
      // block exits at ivENIcon and only that id appears in the exception.
      ImageView ivDEIcon = ViewBindings.findChildViewById(rootView, R.id.ivDEIcon);
      if (ivDEIcon == null) {
        id = R.id.ivDEIcon;
        break missingId;
      }

      ImageView ivENIcon = ViewBindings.findChildViewById(rootView, R.id.ivENIcon);
      if (ivENIcon == null) {
        id = R.id.ivENIcon;
        break missingId;
      }

      RecyclerView rvBrocures = ViewBindings.findChildViewById(rootView, R.id.rv_brocures);
      if (rvBrocures == null) {
        id = R.id.rv_brocures;
        break missingId;
      }

      TextView tvDescriptionDE = ViewBindings.findChildViewById(rootView, R.id.tv_descriptionDE);
      if (tvDescriptionDE == null) {
        id = R.id.tv_descriptionDE;
        break missingId;
      }

      TextView tvDescriptionEN = ViewBindings.findChildViewById(rootView, R.id.tv_descriptionEN);
      if (tvDescriptionEN == null) {
        id = R.id.tv_descriptionEN;
        break missingId;
      }

      // Reached only after all five lookups succeed, so none of the arguments is null. The cast
      // requires the layout's root to be a NestedScrollView.
      return new FragmentArticleBinding((NestedScrollView) rootView, ivDEIcon, ivENIcon, rvBrocures,
          tvDescriptionDE, tvDescriptionEN);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
