/*
 * Binding for activity_video_player, a FrameLayout root with six required children: an AdView, a
 * ConstraintLayout, two ImageViews, a TextView and a WebView. inflate creates the tree and
 * delegates to bind, which checks the children in a fixed order and throws on the first absent
 * one. Otherwise the binding holds direct references so callers can use the ad, web view and icons
 * without further lookups.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;
import com.google.android.gms.ads.AdView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
    public final AdView adView;
    public final ConstraintLayout constraintLayout;
    public final ImageView ivClose;
    public final ImageView ivSearch;
    private final FrameLayout rootView;
    public final TextView textView;
    public final WebView webView;

    private ActivityVideoPlayerBinding(FrameLayout rootView, AdView adView,
            ConstraintLayout constraintLayout, ImageView ivClose, ImageView ivSearch,
            TextView textView, WebView webView) {
        this.rootView = rootView;
        this.adView = adView;
        this.constraintLayout = constraintLayout;
        this.ivClose = ivClose;
        this.ivSearch = ivSearch;
        this.textView = textView;
        this.webView = webView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null. The root is inflated detached and then
     * added, so it keeps the params generated from parent.
     */
    public static ActivityVideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches the descendants of rootView rather than only its direct children,
     * and never matches rootView itself.
     */
    public static ActivityVideoPlayerBinding bind(View rootView) {
        int id = R.id.adView;
        AdView adView = ViewBindings.findChildViewById(rootView, R.id.adView);
        if (adView != null) {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
            if (constraintLayout != null) {
                id = R.id.ivClose;
                ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
                if (ivClose != null) {
                    id = R.id.ivSearch;
                    ImageView ivSearch = ViewBindings.findChildViewById(rootView, R.id.ivSearch);
                    if (ivSearch != null) {
                        // The lookups nest six deep. If, say, ivSearch is missing, id was just set
                        // to R.id.ivSearch, so the message names ivSearch and textView and webView
                        // are never searched.
                        id = R.id.textView;
                        TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
                        if (textView != null) {
                            id = R.id.webView;
                            WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
                            if (webView != null) {
                                // The cast requires the inflated root to be a FrameLayout,
                                // matching getRoot's declared type.
                                return new ActivityVideoPlayerBinding((FrameLayout) rootView, adView, constraintLayout, ivClose, ivSearch, textView, webView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/entry name. The
        // NullPointerException signals a layout that does not match this binding, not a null
        // argument.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
