/*
 * Wraps an inflated article_list_item layout so callers reach its two TextViews as typed fields.
 * inflate builds the view tree and hands it to bind, which finds tv_name and tv_name2 under the
 * root, casts the root to LinearLayout and returns the binding; a missing id ends in a
 * NullPointerException that names it.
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

/**
 * A view binding for the article_list_item.xml
 */
@SuppressWarnings("WeakerAccess")
public final class ArticleListItemBinding implements ViewBinding {
    /**
     * The view bind received, cast to LinearLayout; getRoot returns it, so a root of any other
     * type fails in bind with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvName2;

    private ArticleListItemBinding(@NonNull LinearLayout rootView,
                                   @NonNull TextView tvName,
                                   @NonNull TextView tvName2) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvName2 = tvName2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ArticleListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflated against parent for its layout params but never attached there; with
        // attachToParent true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.article_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArticleListItemBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it naming the missing view.
        missingId: {
            // Lookups run in field order, so if both views are missing the message names tv_name,
            // the first one checked.
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_name2;
            TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvName2 == null) {
                break missingId;
            }

            // Reached only after both lookups found a view; the cast is the last check and fails
            // for a root that is not a LinearLayout.
            return new ArticleListItemBinding((LinearLayout) rootView, tvName, tvName2);
        }
        // getResourceName gives the id's full name, of the form package:id/tv_name2 when the
        // second lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
