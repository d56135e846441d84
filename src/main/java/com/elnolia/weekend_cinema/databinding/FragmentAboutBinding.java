package com.elnolia.weekend_cinema.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnolia.weekend_cinema.R;

/**
 * Binding for fragment_about, whose LinearLayout root must contain eight views: a Button, a
 * ConstraintLayout, two EditTexts, an ImageView, a LinearLayout and two TextViews. Each inflate
 * overload inflates the layout and delegates to bind, which resolves the children by ID in
 * declaration order. bind either returns a binding with every field set or throws, so a
 * successfully built instance never carries a null field.
 */
public final class FragmentAboutBinding implements ViewBinding {
    public final Button btnSend;
    public final ConstraintLayout constraintLayout;
    public final EditText editEmail;
    public final EditText editMessage;
    public final ImageView ivBack;
    public final LinearLayout linFaceBook;
    /**
     * Kept private. Callers reach the root through getRoot, which returns it typed as
     * LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView textView;
    public final TextView tvDesc;

    private FragmentAboutBinding(LinearLayout rootView, Button btnSend,
            ConstraintLayout constraintLayout, EditText editEmail, EditText editMessage,
            ImageView ivBack, LinearLayout linFaceBook, TextView textView, TextView tvDesc) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.constraintLayout = constraintLayout;
        this.editEmail = editEmail;
        this.editMessage = editMessage;
        this.ivBack = ivBack;
        this.linFaceBook = linFaceBook;
        this.textView = textView;
        this.tvDesc = tvDesc;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no container, so the root is neither attached nor given layout params from a
     * parent.
     */
    public static FragmentAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attach is always false here. Any attachment is done by the addView call below, which
        // only runs when attachToParent is true and then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAboutBinding bind(View rootView) {
        // Each lookup first overwrites id with the view it seeks. If editEmail is absent, for
        // example, the checks for btnSend and constraintLayout have passed, id equals
        // R.id.editEmail, and the remaining five views are never searched.
        int id = R.id.btnSend;
        Button btnSend = ViewBindings.findChildViewById(rootView, R.id.btnSend);
        if (btnSend != null) {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
            if (constraintLayout != null) {
                id = R.id.editEmail;
                EditText editEmail = ViewBindings.findChildViewById(rootView, R.id.editEmail);
                if (editEmail != null) {
                    id = R.id.editMessage;
                    EditText editMessage = ViewBindings.findChildViewById(rootView, R.id.editMessage);
                    if (editMessage != null) {
                        id = R.id.ivBack;
                        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
                        if (ivBack != null) {
                            id = R.id.linFaceBook;
                            // linFaceBook is a LinearLayout nested somewhere under the root. The
                            // search covers descendants, so it need not be a direct child.
                            LinearLayout linFaceBook = ViewBindings.findChildViewById(rootView, R.id.linFaceBook);
                            if (linFaceBook != null) {
                                id = R.id.textView;
                                TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
                                if (textView != null) {
                                    id = R.id.tvDesc;
                                    TextView tvDesc = ViewBindings.findChildViewById(rootView, R.id.tvDesc);
                                    if (tvDesc != null) {
                                        // Casting assumes the layout root is a LinearLayout. Any
                                        // other root type fails here with a ClassCastException
                                        // instead of the message below.
                                        return new FragmentAboutBinding((LinearLayout) rootView, btnSend, constraintLayout, editEmail, editMessage, ivBack, linFaceBook, textView, tvDesc);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of the last assigned id
        // makes a mismatch between the layout and this binding easy to identify.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
