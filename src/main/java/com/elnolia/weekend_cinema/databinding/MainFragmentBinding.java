/*
 * Binds R.layout.main_fragment: a root LinearLayout with two ImageViews, a NestedScrollView, a
 * ProgressBar, a DiscreteScrollView and two RecyclerViews. inflate builds the tree and hands it to
 * bind. bind checks the seven children in a fixed order and calls the private constructor only
 * when every one is present. A missing child throws NullPointerException naming the first missing
 * ID. A layout edit that drops or renames one of these IDs therefore fails at binding time rather
 * than at first use.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public final class MainFragmentBinding implements ViewBinding {
    public final ImageView ivProfile;
    public final ImageView ivSearch;
    public final NestedScrollView mainScroll;
    public final ProgressBar pagingProgress;
    /**
     * Picker from the discretescrollview library; this class only holds it and sets up none of its
     * adapter or transforms.
     */
    public final DiscreteScrollView picker;
    private final LinearLayout rootView;
    public final RecyclerView rvCats;
    public final RecyclerView rvMovies;

    private MainFragmentBinding(LinearLayout rootView, ImageView ivProfile, ImageView ivSearch, NestedScrollView mainScroll, ProgressBar pagingProgress, DiscreteScrollView picker, RecyclerView rvCats, RecyclerView rvMovies) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.ivSearch = ivSearch;
        this.mainScroll = mainScroll;
        this.pagingProgress = pagingProgress;
        this.picker = picker;
        this.rvCats = rvCats;
        this.rvMovies = rvMovies;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added with addView only when asked, so the bound view is
     * always the layout root.
     */
    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById returns its result through a generic type. If the layout gives one of
     * these IDs to a view of another class, the ClassCastException comes at the matching
     * assignment here.
     */
    public static MainFragmentBinding bind(View rootView) {
        // id advances as each lookup succeeds. Example: with ivProfile, ivSearch and mainScroll
        // present but pagingProgress absent, the throw reports pagingProgress, and picker, rvCats
        // and rvMovies are never searched.
        int id = R.id.ivProfile;
        ImageView ivProfile = ViewBindings.findChildViewById(rootView, R.id.ivProfile);
        if (ivProfile != null) {
            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.ivSearch);
            if (ivSearch != null) {
                id = R.id.mainScroll;
                NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, R.id.mainScroll);
                if (mainScroll != null) {
                    id = R.id.pagingProgress;
                    ProgressBar pagingProgress = ViewBindings.findChildViewById(rootView, R.id.pagingProgress);
                    if (pagingProgress != null) {
                        id = R.id.picker;
                        DiscreteScrollView picker = ViewBindings.findChildViewById(rootView, R.id.picker);
                        if (picker != null) {
                            id = R.id.rvCats;
                            RecyclerView rvCats = ViewBindings.findChildViewById(rootView, R.id.rvCats);
                            if (rvCats != null) {
                                id = R.id.rvMovies;
                                RecyclerView rvMovies = ViewBindings.findChildViewById(rootView, R.id.rvMovies);
                                if (rvMovies != null) {
                                    // The rootView cast is reached only here. A root that is not a
                                    // LinearLayout but has all seven IDs throws
                                    // ClassCastException, while one missing an ID throws the
                                    // NullPointerException below.
                                    return new MainFragmentBinding((LinearLayout) rootView, ivProfile, ivSearch, mainScroll, pagingProgress, picker, rvCats, rvMovies);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
