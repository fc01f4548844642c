/*
 * Wraps the custom_snackbar layout. inflate loads it and passes the root to bind, which requires
 * one TextView, snackbar_text, and casts the root to RelativeLayout.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

/**
 * A view binding for the custom snackbar resource.
 * This class generates and manages a view binding for a view of type 
 * {@link RelativeLayout}.
 */
@SuppressWarnings("unused")
public final class CustomSnackbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView snackbarText;

    private CustomSnackbarBinding(@NonNull RelativeLayout rootView,
                                  @NonNull TextView snackbarText
    ) {
        this.rootView = rootView;
        this.snackbarText = snackbarText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root is not attached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSnackbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done separately below. A true attachToParent requires a non-null parent,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.custom_snackbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSnackbarBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.snackbar_text;
        // This is the only lookup, so a plain if check is enough in place of a labeled block with
        // breaks, and the missing id is known without tracking.
        TextView snackbarText = ViewBindings.findChildViewById(rootView, id);
        if (snackbarText == null) {
            String missingId = rootView.getResources().getResourceName(R.id.snackbar_text);
            throw new NullPointerException("Missing required view with ID: "
                    .concat(missingId));
        }

        // A root that is not a RelativeLayout fails here with ClassCastException, after the text
        // view has already been found.
        return new CustomSnackbarBinding((RelativeLayout) rootView, snackbarText);
    }
}
