/*
 * Binds R.layout.row_new_movies: a root FrameLayout with an ImageView named image and a TextView
 * named tvDesc. inflate builds the row, and bind finds image and then tvDesc. bind calls the
 * private constructor only when both are present, and otherwise throws with the first missing ID.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;

public final class RowNewMoviesBinding implements ViewBinding {
    public final ImageView image;
    private final FrameLayout rootView;
    public final TextView tvDesc;

    private RowNewMoviesBinding(FrameLayout rootView, ImageView image, TextView tvDesc) {
        this.rootView = rootView;
        this.image = image;
        this.tvDesc = tvDesc;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static RowNewMoviesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowNewMoviesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Returns the inflated root, never the parent, since attaching is done here by addView and
        // only when requested.
        View root = inflater.inflate(R.layout.row_new_movies, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowNewMoviesBinding bind(View rootView) {
        int id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
        if (image != null) {
            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
            if (tvDesc != null) {
                // Reached only with both views found; a root that is not a FrameLayout fails this
                // cast.
                return new RowNewMoviesBinding((FrameLayout) rootView, image, tvDesc);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
