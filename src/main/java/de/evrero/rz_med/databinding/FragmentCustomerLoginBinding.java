/*
 * Wraps the inflated fragment_customer_login layout and exposes its seven child views as typed
 * fields. Callers either call inflate, which inflates the layout and then calls bind on the new
 * root, or call bind directly on a root they already have. bind looks up each child by id in a
 * fixed order and stops at the first one that is absent, so a layout lacking any of these ids
 * never yields an instance. The binding holds no state beyond the final view references it stores.
 */
package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.evrero.rz_med.R;

/**
 * A view binding for the fragment_customer_login.xml
 */
@SuppressWarnings("WeakerAccess")
public final class FragmentCustomerLoginBinding implements ViewBinding {
    /**
     * The layout's top-level view, which getRoot hands out; bind casts the supplied root to
     * RelativeLayout before storing it here.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Like every public view field below, this is set once in the constructor and never null,
     * because bind throws before it constructs anything if a lookup fails.
     */
    @NonNull
    public final RelativeLayout mainAdChildLayout;

    @NonNull
    public final RelativeLayout mainBrowserLayout;

    @NonNull
    public final Button mainCloseButton;

    @NonNull
    public final LinearLayout mainLinearLayout;

    @NonNull
    public final TextView mainTitleText;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final WebView webview;

    /**
     * Private, so bind is the only place that builds a binding, and only after all seven lookups
     * succeed.
     */
    private FragmentCustomerLoginBinding(@NonNull RelativeLayout rootView,
                                         @NonNull RelativeLayout mainAdChildLayout,
                                         @NonNull RelativeLayout mainBrowserLayout,
                                         @NonNull Button mainCloseButton,
                                         @NonNull LinearLayout mainLinearLayout,
                                         @NonNull TextView mainTitleText,
                                         @NonNull ProgressBar pbLoading,
                                         @NonNull WebView webview) {
        this.rootView = rootView;
        this.mainAdChildLayout = mainAdChildLayout;
        this.mainBrowserLayout = mainBrowserLayout;
        this.mainCloseButton = mainCloseButton;
        this.mainLinearLayout = mainLinearLayout;
        this.mainTitleText = mainTitleText;
        this.pbLoading = pbLoading;
        this.webview = webview;
    }

    /**
     * Returns the RelativeLayout type rather than a plain View, so callers can use layout-specific
     * methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentCustomerLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root's layout params are resolved against
     * it. Attaching is done separately with addView, so bind always runs on the same
     * detached-then-attached root.
     */
    @NonNull
    public static FragmentCustomerLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_customer_login, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerLoginBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block, skipping the return and landing on
        // the error path below.
        missingId: {
            // id is updated before every lookup, so after a break it holds the id of the first
            // missing view. For example, if mainCloseButton is absent, id equals
            // R.id.mainCloseButton and the later views are never searched.
            id = R.id.mainAdChildLayout;
            RelativeLayout mainAdChildLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainAdChildLayout == null) {
                break missingId;
            }

            id = R.id.mainBrowserLayout;
            RelativeLayout mainBrowserLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainBrowserLayout == null) {
                break missingId;
            }

            id = R.id.mainCloseButton;
            Button mainCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (mainCloseButton == null) {
                break missingId;
            }

            id = R.id.mainLinearLayout;
            LinearLayout mainLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLinearLayout == null) {
                break missingId;
            }

            id = R.id.mainTitleText;
            TextView mainTitleText = ViewBindings.findChildViewById(rootView, id);
            if (mainTitleText == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new FragmentCustomerLoginBinding((RelativeLayout) rootView, mainAdChildLayout,
                    mainBrowserLayout, mainCloseButton, mainLinearLayout, mainTitleText, pbLoading,
                    webview);
        }
        // Turns the failing id into its full resource name, in the form package:id/entry, so the
        // exception names the exact missing view. An id with no matching resource makes
        // getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
