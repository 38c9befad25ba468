/*
 * Gives typed access to the views of fragment_incident. inflate produces the layout root and
 * passes it to bind, while callers that already hold an inflated root call bind themselves. bind
 * resolves seven children by id and fails fast, throwing NullPointerException with the resource
 * name of the first view it cannot find. The finished object holds only final references to the
 * root and those children.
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
 * A view binding for the fragment_incident.xml
 */
@SuppressWarnings("WeakerAccess")
public final class FragmentIncidentBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot and cast to RelativeLayout in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view reference from here on is final and non-null: bind only calls the
     * constructor after every lookup has returned a view.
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
     * Callers cannot construct a binding directly; they must go through bind, which checks every
     * child first.
     */
    private FragmentIncidentBinding(@NonNull RelativeLayout rootView,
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
     * Overrides getRoot with the concrete RelativeLayout type, which spares callers a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates standalone with no parent, so the root has no container-derived layout params and
     * stays detached.
     */
    @NonNull
    public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater receives the parent only for layout params, and attachment happens afterwards
     * through addView. As a result, bind always gets the layout's own root view.
     */
    @NonNull
    public static FragmentIncidentBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_incident, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent ends in NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentIncidentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the error path that follows it.
        missingId: {
            // Because id is reassigned ahead of each lookup, it names the failing view after a
            // break. If mainTitleText is absent, id is R.id.mainTitleText and pbLoading and
            // webview are skipped.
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

            // If the root is not a RelativeLayout, this cast throws ClassCastException.
            return new FragmentIncidentBinding((RelativeLayout) rootView, mainAdChildLayout,
                    mainBrowserLayout, mainCloseButton, mainLinearLayout, mainTitleText, pbLoading,
                    webview);
        }
        // Converts the id to a package:id/entry name so the message identifies the view. An id
        // with no resource behind it makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
