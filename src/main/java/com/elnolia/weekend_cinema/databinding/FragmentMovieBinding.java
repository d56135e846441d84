/*
 * Inflates R.layout.fragment_movie, or takes a view that is already inflated, and holds typed
 * references to its root FrameLayout and eleven child views found by ID. Both inflate overloads
 * end in bind. bind is the only caller of the private constructor, so an instance exists only once
 * every lookup has found its view, and no field is null. bind looks the views up one at a time in
 * a fixed order and stops at the first miss, throwing with that view's resource name. Callers read
 * the public fields directly and use getRoot as the screen's view.
 */
package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentMovieBinding implements ViewBinding {
    public final Button btmWatchNow;
    public final ImageView imageView3;
    public final ImageView ivBack;
    public final ImageView ivPosterImage;
    /**
     * Private and reached only through getRoot, whose FrameLayout return type narrows the
     * interface's View so callers need no cast.
     */
    private final FrameLayout rootView;
    public final RecyclerView rvMoreMovies;
    public final RecyclerView rvMovieCats;
    public final TextView tvDesc;
    public final TextView tvMovieName;
    public final TextView tvMovieRate;
    public final TextView tvMovieYear;
    /**
     * Player view from the androidyoutubeplayer library; nothing in this class starts, stops or
     * releases it, so that work falls to whoever holds the binding.
     */
    public final YouTubePlayerView youTubePlayerView;

    /**
     * Private, so bind is the sole creator, and it passes only views it has already checked for
     * null.
     */
    private FragmentMovieBinding(FrameLayout rootView, Button btmWatchNow, ImageView imageView3, ImageView ivBack, ImageView ivPosterImage, RecyclerView rvMoreMovies, RecyclerView rvMovieCats, TextView tvDesc, TextView tvMovieName, TextView tvMovieRate, TextView tvMovieYear, YouTubePlayerView youTubePlayerView) {
        this.rootView = rootView;
        this.btmWatchNow = btmWatchNow;
        this.imageView3 = imageView3;
        this.ivBack = ivBack;
        this.ivPosterImage = ivPosterImage;
        this.rvMoreMovies = rvMoreMovies;
        this.rvMovieCats = rvMovieCats;
        this.tvDesc = tvDesc;
        this.tvMovieName = tvMovieName;
        this.tvMovieRate = tvMovieRate;
        this.tvMovieYear = tvMovieYear;
        this.youTubePlayerView = youTubePlayerView;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent; without a parent the inflater cannot build layout params, so the
     * root's layout_ attributes in the XML are dropped.
     */
    public static FragmentMovieBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, so the inflater returns the layout root and uses
     * parent only to build its layout params. Attaching afterwards with addView keeps the returned
     * view as the root rather than the parent. Passing true with a null parent throws
     * NullPointerException at addView.
     */
    public static FragmentMovieBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_movie, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that holds these IDs. rootView must be a FrameLayout, or the cast at
     * the end throws ClassCastException.
     */
    public static FragmentMovieBinding bind(View rootView) {
        // id moves to each view's ID just before that view is looked up, so a failed lookup leaves
        // id naming the missing view. Example: if btmWatchNow and imageView3 are found but ivBack
        // is not, id is R.id.ivBack when control falls to the throw, and the later views are never
        // searched.
        int id = R.id.btmWatchNow;
        Button btmWatchNow = ViewBindings.findChildViewById(rootView, R.id.btmWatchNow);
        if (btmWatchNow != null) {
            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
            if (imageView3 != null) {
                id = R.id.ivBack;
                ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
                if (ivBack != null) {
                    id = R.id.ivPosterImage;
                    ImageView ivPosterImage = ViewBindings.findChildViewById(rootView, R.id.ivPosterImage);
                    if (ivPosterImage != null) {
                        id = R.id.rvMoreMovies;
                        RecyclerView rvMoreMovies = ViewBindings.findChildViewById(rootView, R.id.rvMoreMovies);
                        if (rvMoreMovies != null) {
                            id = R.id.rvMovieCats;
                            RecyclerView rvMovieCats = ViewBindings.findChildViewById(rootView, R.id.rvMovieCats);
                            if (rvMovieCats != null) {
                                id = R.id.tvDesc;
                                TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
                                if (tvDesc != null) {
                                    id = R.id.tvMovieName;
                                    TextView tvMovieName = ViewBindings.findChildViewById(rootView, R.id.tvMovieName);
                                    if (tvMovieName != null) {
                                        id = R.id.tvMovieRate;
                                        TextView tvMovieRate = ViewBindings.findChildViewById(rootView, R.id.tvMovieRate);
                                        if (tvMovieRate != null) {
                                            id = R.id.tvMovieYear;
                                            TextView tvMovieYear = ViewBindings.findChildViewById(rootView, R.id.tvMovieYear);
                                            if (tvMovieYear != null) {
                                                id = R.id.youTubePlayerView;
                                                YouTubePlayerView youTubePlayerView = ViewBindings.findChildViewById(rootView, R.id.youTubePlayerView);
                                                if (youTubePlayerView != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the FrameLayout cast is not checked until this
                                                    // point.
                                                    return new FragmentMovieBinding((FrameLayout) rootView, btmWatchNow, imageView3, ivBack, ivPosterImage, rvMoreMovies, rvMovieCats, tvDesc, tvMovieName, tvMovieRate, tvMovieYear, youTubePlayerView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup; getResourceName turns the int ID into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
