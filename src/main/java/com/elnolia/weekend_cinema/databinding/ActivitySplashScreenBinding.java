/*
 * Binds the activity_splash_screen layout, whose root holds a LottieAnimationView and a TextView.
 * Both inflate overloads end in bind, which resolves each child by ID and returns a binding
 * exposing them as final fields next to the root.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.elnolia.weekend_cinema.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    private final ConstraintLayout rootView;
    public final TextView textView2;

    private ActivitySplashScreenBinding(ConstraintLayout rootView,
            LottieAnimationView animationView, TextView textView2) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.textView2 = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        // Uses a null parent with attach false, so the root gets no layout params from any
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashScreenBinding bind(View rootView) {
        // Lookups run in order and stop at the first null. id is reassigned before each one, so
        // the thrown message names the exact view the layout lacks: for example, animation_view
        // when the Lottie view is absent, and textView2 when only the text is absent.
        int id = R.id.animation_view;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view);
        if (animationView != null) {
            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
            if (textView2 != null) {
                // Casting requires the inflated root to be a ConstraintLayout, matching getRoot's
                // return type.
                return new ActivitySplashScreenBinding((ConstraintLayout) rootView, animationView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
