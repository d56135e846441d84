/*
 * Binds R.layout.row_cat, a FrameLayout root holding one TextView, catName. inflate builds the
 * row, and bind confirms catName exists before the private constructor runs, so every instance
 * holds a non-null text view.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;

public final class RowCatBinding implements ViewBinding {
    public final TextView catName;
    private final FrameLayout rootView;

    private RowCatBinding(FrameLayout rootView, TextView catName) {
        this.rootView = rootView;
        this.catName = catName;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static RowCatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * For list rows the parent is usually passed with false, so the root gets the parent's layout
     * params without being added; true adds it at once.
     */
    public static RowCatBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_cat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowCatBinding bind(View rootView) {
        int id = R.id.catName;
        TextView catName = ViewBindings.findChildViewById(rootView, R.id.catName);
        if (catName != null) {
            // The FrameLayout cast runs only after catName is found; a different root class fails
            // here rather than at the lookup.
            return new RowCatBinding((FrameLayout) rootView, catName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
