/*
 * Wraps an inflated fragment_privacy_policy layout so callers get its WebView, ProgressBar,
 * Button, TextView, LinearLayout and two RelativeLayouts as typed fields. inflate creates the tree
 * and passes it to bind, which looks up seven ids under the root in a fixed order and builds the
 * binding only when all are present. The first id not found stops the search and becomes the
 * message of a NullPointerException.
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
 * A view binding for the fragment_privacy_policy.xml
 */
@SuppressWarnings("WeakerAccess")
public final class FragmentPrivacyPolicyBinding implements ViewBinding {
    /**
     * The view bind received, cast to RelativeLayout; getRoot returns this one object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout mainAdChildLayout;

    @NonNull
    public final RelativeLayout mainBrowserLayout;

    @NonNull
    public final Button mainCloseButton;

    /**
     * MyWebChromeClient lays its child WebView out BELOW the view with this id, and that rule only
     * takes effect in a RelativeLayout that also holds this LinearLayout.
     */
    @NonNull
    public final LinearLayout mainLinearLayout;

    @NonNull
    public final TextView mainTitleText;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final WebView webview;

    /**
     * Only bind calls this, after every lookup succeeded, so no argument is null.
     */
    private FragmentPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // parent only lends layout params to the inflated root; attaching is done by addView
        // below, which throws on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so a break at any check leaves id naming the view that
        // was missing, and views after it are not searched.
        missingId: {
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

            // findChildViewById searches among the root's children, not the root itself, so the
            // webview id has to sit on a view below the root.
            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the cast throws ClassCastException if
            // the root is not a RelativeLayout.
            return new FragmentPrivacyPolicyBinding((RelativeLayout) rootView, mainAdChildLayout,
                    mainBrowserLayout, mainCloseButton, mainLinearLayout, mainTitleText, pbLoading,
                    webview);
        }
        // For example, with mainCloseButton absent the search stops after two successes and the
        // message ends in the package:id/mainCloseButton name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
