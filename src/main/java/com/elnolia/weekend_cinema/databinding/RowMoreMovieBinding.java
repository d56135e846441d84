/*
 * Binds R.layout.row_more_movie: a root LinearLayout with an ImageView and three TextViews.
 * inflate builds the row, and bind checks imageView, tvMovieName, tvMovieRate and tvViews in that
 * order. The binding is created through the private constructor only when all four exist. Its
 * fields and lookup order match RowMovieBinding, but it reads a different layout resource, so the
 * two break apart if either XML changes.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;

public final class RowMoreMovieBinding implements ViewBinding {
    public final ImageView imageView;
    private final LinearLayout rootView;
    public final TextView tvMovieName;
    public final TextView tvMovieRate;
    public final TextView tvViews;

    private RowMoreMovieBinding(LinearLayout rootView, ImageView imageView, TextView tvMovieName, TextView tvMovieRate, TextView tvViews) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tvMovieName = tvMovieName;
        this.tvMovieRate = tvMovieRate;
        this.tvViews = tvViews;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RowMoreMovieBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowMoreMovieBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with false and attached by hand, so the return value stays the row root; true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.row_more_movie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowMoreMovieBinding bind(View rootView) {
        // id trails the lookups. If tvMovieRate is missing, id has already been set to
        // R.id.tvMovieRate, so the exception names it and tvViews is never searched.
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
            id = R.id.tvMovieName;
            TextView tvMovieName = ViewBindings.findChildViewById(rootView, R.id.tvMovieName);
            if (tvMovieName != null) {
                id = R.id.tvMovieRate;
                TextView tvMovieRate = ViewBindings.findChildViewById(rootView, R.id.tvMovieRate);
                if (tvMovieRate != null) {
                    id = R.id.tvViews;
                    TextView tvViews = ViewBindings.findChildViewById(rootView, R.id.tvViews);
                    if (tvViews != null) {
                        // The LinearLayout cast happens only once all four views are found.
                        return new RowMoreMovieBinding((LinearLayout) rootView, imageView, tvMovieName, tvMovieRate, tvViews);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
