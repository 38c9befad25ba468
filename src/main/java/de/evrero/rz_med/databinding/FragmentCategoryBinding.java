/*
 * Wraps the category fragment layout, a RelativeLayout root holding two LinearLayouts, two
 * RecyclerViews for catalogs and brochures, and two plain View dividers. inflate builds the tree
 * from R.layout.fragment_category, and bind looks up all six children in the order the constructor
 * takes them, so code can reach each part through its final public field. When a child is missing,
 * bind stops at the first absent id and throws, naming only that one.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llListing;

  @NonNull
  public final LinearLayout llMainCatalogContainer;

  @NonNull
  public final RecyclerView rvBrochures;

  @NonNull
  public final RecyclerView rvCatalogs;

  /**
   * Typed as plain View, so any view class carrying the id view_divider_1 is accepted.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  private FragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llListing, @NonNull LinearLayout llMainCatalogContainer,
      @NonNull RecyclerView rvBrochures, @NonNull RecyclerView rvCatalogs,
      @NonNull View viewDivider1, @NonNull View viewDivider2) {
    this.rootView = rootView;
    this.llListing = llListing;
    this.llMainCatalogContainer = llMainCatalogContainer;
    this.rvBrochures = rvBrochures;
    this.rvCatalogs = rvCatalogs;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in this order: ll_listing, llMainCatalogContainer, rv_brochures, rv_catalogs,
      // view_divider_1, view_divider_2. With rv_catalogs and view_divider_2 both absent, the block
      // exits at rv_catalogs and only that id is named. A child that has the right id but another
      // class fails with ClassCastException at the typed assignment instead of with the
      // missing-view message.
      LinearLayout llListing = ViewBindings.findChildViewById(rootView, R.id.ll_listing);
      if (llListing == null) {
        id = R.id.ll_listing;
        break missingId;
      }

      LinearLayout llMainCatalogContainer = ViewBindings.findChildViewById(rootView, R.id.llMainCatalogContainer);
      if (llMainCatalogContainer == null) {
        id = R.id.llMainCatalogContainer;
        break missingId;
      }

      RecyclerView rvBrochures = ViewBindings.findChildViewById(rootView, R.id.rv_brochures);
      if (rvBrochures == null) {
        id = R.id.rv_brochures;
        break missingId;
      }

      RecyclerView rvCatalogs = ViewBindings.findChildViewById(rootView, R.id.rv_catalogs);
      if (rvCatalogs == null) {
        id = R.id.rv_catalogs;
        break missingId;
      }

      // The dividers need no cast beyond View, so this lookup fails only when no descendant
      // carries the id, never because of the view's class.
      View viewDivider1 = ViewBindings.findChildViewById(rootView, R.id.view_divider_1);
      if (viewDivider1 == null) {
        id = R.id.view_divider_1;
        break missingId;
      }

      View viewDivider2 = ViewBindings.findChildViewById(rootView, R.id.view_divider_2);
      if (viewDivider2 == null) {
        id = R.id.view_divider_2;
        break missingId;
      }

      // Argument order must match the constructor. The two LinearLayouts, the two RecyclerViews
      // and the two dividers each share a type, so a swap would still compile but bind the fields
      // to the wrong views.
      return new FragmentCategoryBinding((RelativeLayout) rootView, llListing, llMainCatalogContainer,
          rvBrochures, rvCatalogs, viewDivider1, viewDivider2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
