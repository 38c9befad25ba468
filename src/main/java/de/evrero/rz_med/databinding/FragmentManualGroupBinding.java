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
 * A view binding for the fragment_manual_group.xml
 */
@SuppressWarnings("WeakerAccess")
public final class FragmentManualGroupBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the passed view to RelativeLayout, so only that root
     * type is accepted.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Every public view field is non-null after construction, because bind throws before
     * constructing if one is missing.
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

    private FragmentManualGroupBinding(@NonNull RelativeLayout rootView,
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
    public static FragmentManualGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and the root's layout_* attributes are not applied as
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManualGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater does not attach; the parent only supplies layout params. With
        // attachToParent true, parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.fragment_manual_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManualGroupBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to that view's ID. A failed lookup breaks with id naming
        // the missing view. Lookups follow field order, so only the first missing view is
        // reported.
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

            id = R.id.webview;
            WebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, even with all
            // children present.
            return new FragmentManualGroupBinding((RelativeLayout) rootView, mainAdChildLayout,
                    mainBrowserLayout, mainCloseButton, mainLinearLayout, mainTitleText, pbLoading,
                    webview);
        }
        // Reached only through a break. The ID becomes its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
