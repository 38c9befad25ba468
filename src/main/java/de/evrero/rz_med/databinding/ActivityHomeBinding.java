package de.evrero.rz_med.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;

import de.evrero.rz_med.R;

/**
 * A view binding for the activity_home.xml
 */
@SuppressWarnings("WeakerAccess")
public final class ActivityHomeBinding implements ViewBinding {
    /**
     * Root of the layout. bind requires the passed view to be a DrawerLayout.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Binding of the included app_bar_home layout, found by the include's id.
     */
    @NonNull
    public final AppBarHomeBinding appBarHome;

    /**
     * The layout's root carries the id drawer_layout, so rootView and drawerLayout hold the same
     * object.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final NavigationView navView;

    private ActivityHomeBinding(@NonNull DrawerLayout rootView,
                                @NonNull AppBarHomeBinding appBarHome,
                                @NonNull DrawerLayout drawerLayout,
                                @NonNull NavigationView navView) {
        this.rootView = rootView;
        this.appBarHome = appBarHome;
        this.drawerLayout = drawerLayout;
        this.navView = navView;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated unattached; with attachToParent true, parent must not be null or addView
        // throws.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it naming the missing view.
        missingId: {
            id = R.id.app_bar_home;
            View appBarHome = ViewBindings.findChildViewById(rootView, id);
            if (appBarHome == null) {
                break missingId;
            }
            // The include's root is bound by its own binding, which checks its own views.
            AppBarHomeBinding binding_appBarHome = AppBarHomeBinding.bind(appBarHome);

            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.nav_view;
            NavigationView navView = ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            return new ActivityHomeBinding((DrawerLayout) rootView, binding_appBarHome,
                    drawerLayout, navView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
