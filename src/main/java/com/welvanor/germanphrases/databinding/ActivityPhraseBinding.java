/*
 * Binds the views of the activity_phrase layout to typed final fields. The inflate methods create
 * the layout, add it to the given parent when asked, and hand the root to bind. bind finds each
 * required child by id, reuses the root as homeLayout and builds the binding. If any child is
 * absent, it throws and names the first absent id instead of returning a partial binding.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class ActivityPhraseBinding implements ViewBinding {
    /**
     * The root given to bind; homeLayout holds this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgShape;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ConstraintLayout homeLayout;

    @NonNull
    public final RecyclerView phrasesList;

    @NonNull
    public final Toolbar tbLesson;

    @NonNull
    public final TextView txtTitle;

    private ActivityPhraseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgShape,
            @NonNull ImageView btnBack, @NonNull ConstraintLayout homeLayout,
            @NonNull RecyclerView phrasesList, @NonNull Toolbar tbLesson,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.bgShape = bgShape;
        this.btnBack = btnBack;
        this.homeLayout = homeLayout;
        this.phrasesList = phrasesList;
        this.tbLesson = tbLesson;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhraseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhraseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView after inflation, never by the inflater, so root stays the
        // inflated layout that bind expects rather than the parent. With attachToParent true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.activity_phrase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run through bg_shape, btn_back, phrases_list, tb_lesson and txt_title in that order.
     * The first null stops the block, so ids after it are neither checked nor reported.
     */
    @NonNull
    public static ActivityPhraseBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            id = R.id.bg_shape;
            ImageView bgShape = ViewBindings.findChildViewById(rootView, id);
            if (bgShape == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // homeLayout is not looked up, so it cannot be missing; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout homeLayout = (ConstraintLayout) rootView;

            id = R.id.phrases_list;
            RecyclerView phrasesList = ViewBindings.findChildViewById(rootView, id);
            if (phrasesList == null) {
                break missingId;
            }

            id = R.id.tb_lesson;
            Toolbar tbLesson = ViewBindings.findChildViewById(rootView, id);
            if (tbLesson == null) {
                break missingId;
            }

            id = R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ActivityPhraseBinding((ConstraintLayout) rootView, bgShape, btnBack,
                    homeLayout, phrasesList, tbLesson, txtTitle);
        }
        // Only a break reaches here. If, say, tb_lesson is absent, id holds that resource, and the
        // message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
