/*
 * Binds R.layout.main_activity: a root LinearLayout holding an ad banner view and a
 * FragmentContainerView. inflate builds the view tree, and bind checks both children by ID, adView
 * first, before the private constructor runs. The binding therefore never holds a null child.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;
import com.google.android.gms.ads.AdView;

public final class MainActivityBinding implements ViewBinding {
    public final AdView adView;
    /**
     * Holds the container view itself, not any fragment placed inside it.
     */
    public final FragmentContainerView navHostFragment;
    private final LinearLayout rootView;

    private MainActivityBinding(LinearLayout rootView, AdView adView, FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.adView = adView;
        this.navHostFragment = navHostFragment;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Parent is used here only to build layout params; the attaching happens below, so the
        // root is what gets bound, not the parent.
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainActivityBinding bind(View rootView) {
        // If adView is missing, the throw names adView and nav_host_fragment is never looked up.
        int id = R.id.adView;
        AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
        if (adView != null) {
            id = R.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
            if (navHostFragment != null) {
                return new MainActivityBinding((LinearLayout) rootView, adView, navHostFragment);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
