/*
 * Binds R.layout.fragment_search to typed fields for its root LinearLayout, an EditText, an
 * ImageView and a RecyclerView. Both inflate overloads end in bind, and bind is the only caller of
 * the private constructor. A binding therefore exists only when all three child views were found.
 * A failed lookup throws at the first missing ID, checked in the order editSearchMovies, ivBack,
 * rvMovies.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;

public final class FragmentSearchBinding implements ViewBinding {
    public final EditText editSearchMovies;
    public final ImageView ivBack;
    private final LinearLayout rootView;
    public final RecyclerView rvMovies;

    private FragmentSearchBinding(LinearLayout rootView, EditText editSearchMovies, ImageView ivBack, RecyclerView rvMovies) {
        this.rootView = rootView;
        this.editSearchMovies = editSearchMovies;
        this.ivBack = ivBack;
        this.rvMovies = rvMovies;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaches by hand after inflating with false, so the returned view is always the layout
        // root; true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.fragment_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchBinding bind(View rootView) {
        // id tracks the view about to be looked up: if editSearchMovies is found but ivBack is
        // not, the exception names ivBack and rvMovies is never searched.
        int id = R.id.editSearchMovies;
        EditText editSearchMovies = ViewBindings.findChildViewById(rootView, R.id.editSearchMovies);
        if (editSearchMovies != null) {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
            if (ivBack != null) {
                id = R.id.rvMovies;
                RecyclerView rvMovies = ViewBindings.findChildViewById(rootView, R.id.rvMovies);
                if (rvMovies != null) {
                    return new FragmentSearchBinding((LinearLayout) rootView, editSearchMovies, ivBack, rvMovies);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
