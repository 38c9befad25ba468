/*
 * Binds the fragment_forceps_configurator layout: it inflates the XML, or takes an existing root,
 * and then resolves seven child views by id into final public fields. Both inflate overloads end
 * in bind, which is the single place where lookups happen. The lookups run in declaration order,
 * and the first absent view aborts binding with an exception naming that view's id. Once
 * constructed, the object only hands out the stored references and shares no other state.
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
 * A view binding for the fragment_forceps_configurator.xml
 */
@SuppressWarnings("WeakerAccess")
public final class FragmentForcepsConfiguratorBinding implements ViewBinding {
    /**
     * Root view of the layout, exposed through getRoot. It is typed as RelativeLayout because bind
     * casts the given root to that class.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public fields starting here are assigned once in the constructor. Because bind refuses
     * to construct a binding with any missing view, none of them is ever null.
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
     * The constructor stays private, so every instance comes through bind with all views already
     * resolved.
     */
    private FragmentForcepsConfiguratorBinding(@NonNull RelativeLayout rootView,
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
     * Narrows the ViewBinding return type to RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a container: the parent is null and nothing is attached.
     */
    @NonNull
    public static FragmentForcepsConfiguratorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to the inflater only to resolve layout params, with attachment deferred to
     * addView. That way bind receives the layout root itself in both cases, rather than the
     * parent.
     */
    @NonNull
    public static FragmentForcepsConfiguratorBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_forceps_configurator, parent, false);
        if (attachToParent) {
            // This throws NullPointerException when attachToParent is true but parent is null, so
            // callers must supply a container whenever they ask for attachment.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForcepsConfiguratorBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the return statement and falls through to
        // building the error message.
        missingId: {
            // Setting id before each search means that after a break, id holds exactly the view
            // that was not found. If pbLoading is missing, for example, the error names
            // R.id.pbLoading and webview is never looked up.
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

            // A root that is not a RelativeLayout fails here with ClassCastException, even when
            // all seven children were found.
            return new FragmentForcepsConfiguratorBinding((RelativeLayout) rootView,
                    mainAdChildLayout, mainBrowserLayout, mainCloseButton, mainLinearLayout,
                    mainTitleText, pbLoading, webview);
        }
        // Resolves the numeric id to its package:id/entry name for the message. getResourceName
        // itself throws if the id maps to no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
