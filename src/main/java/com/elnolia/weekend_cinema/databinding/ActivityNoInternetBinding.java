/*
 * View binding for the activity_no_internet layout. Both inflate overloads build the view tree and
 * pass it to bind, which finds the two required children by ID and wraps them, with the root, in a
 * binding whose fields replace repeated findViewById calls.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;

public final class ActivityNoInternetBinding implements ViewBinding {
    public final ImageView imageView11;
    private final ConstraintLayout rootView;
    public final TextView textView11;

    private ActivityNoInternetBinding(ConstraintLayout rootView, ImageView imageView11,
            TextView textView11) {
        this.rootView = rootView;
        this.imageView11 = imageView11;
        this.textView11 = textView11;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNoInternetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNoInternetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach false still gives the root the parent's layout
        // params. Attaching happens separately below, so passing attachToParent true with a null
        // parent throws.
        View root = inflater.inflate(R.layout.activity_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNoInternetBinding bind(View rootView) {
        // id always holds the view currently being looked up, so the exception below names the
        // first missing one.
        int id = R.id.imageView11;
        ImageView imageView11 = ViewBindings.findChildViewById(rootView, R.id.imageView11);
        if (imageView11 != null) {
            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11);
            if (textView11 != null) {
                // The cast assumes the layout's root is a ConstraintLayout.
                return new ActivityNoInternetBinding((ConstraintLayout) rootView, imageView11, textView11);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
