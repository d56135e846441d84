/*
 * Binds R.layout.row_cats: a root LinearLayout with two TextViews, tvCatName and tvLine. inflate
 * builds the view, and bind finds both children, tvCatName first. The children reach the private
 * constructor only when both exist; otherwise bind throws naming the first one not found.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;

public final class RowCatsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvCatName;
    public final TextView tvLine;

    private RowCatsBinding(LinearLayout rootView, TextView tvCatName, TextView tvLine) {
        this.rootView = rootView;
        this.tvCatName = tvCatName;
        this.tvLine = tvLine;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static RowCatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowCatsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated with false and attached only on request, so the returned view is always the row
        // root.
        View root = inflater.inflate(R.layout.row_cats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowCatsBinding bind(View rootView) {
        // id starts at tvCatName and moves to tvLine only after tvCatName is found, so the message
        // names the child that was missing.
        int id = R.id.tvCatName;
        TextView tvCatName = ViewBindings.findChildViewById(rootView, R.id.tvCatName);
        if (tvCatName != null) {
            id = R.id.tvLine;
            TextView tvLine = ViewBindings.findChildViewById(rootView, R.id.tvLine);
            if (tvLine != null) {
                return new RowCatsBinding((LinearLayout) rootView, tvCatName, tvLine);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
