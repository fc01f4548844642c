/*
 * Binds the views of the activity_main layout to typed final fields, so callers reach each view
 * without their own lookups. The two inflate methods build the layout from a LayoutInflater, add
 * it to a parent when asked, and pass the new root to bind. bind can also be called directly on a
 * root that is already inflated. It looks up each required child by id in a fixed order and uses
 * the root itself as homeLayout. It builds the binding only when every lookup succeeds and
 * otherwise throws, naming the first absent id, so a caller never gets a partly filled binding.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Holds the root passed to bind; homeLayout holds this same object, so the two fields name one
     * view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView avatar;

    @NonNull
    public final ImageView avatarImg;

    @NonNull
    public final CardView btnStart;

    @NonNull
    public final CardView cardProgressbar;

    @NonNull
    public final ImageView charMain;

    @NonNull
    public final TextView essentialsTitle;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final TextView helloUser;

    @NonNull
    public final ConstraintLayout homeLayout;

    @NonNull
    public final ImageView icHandshake;

    @NonNull
    public final TextView levelsTitle;

    @NonNull
    public final RecyclerView levelsView;

    @NonNull
    public final Guideline line1;

    @NonNull
    public final TextView mainActName;

    @NonNull
    public final RecyclerView phrasesView;

    @NonNull
    public final CircularProgressBar progressMain;

    @NonNull
    public final TextView timeToPractice;

    @NonNull
    public final TextView timeTxt;

    @NonNull
    public final TextView txtBtn;

    /**
     * Private, so instances come only from bind, which has already checked every view for null;
     * the constructor stores its arguments without further checks.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull CardView avatar,
            @NonNull ImageView avatarImg, @NonNull CardView btnStart,
            @NonNull CardView cardProgressbar, @NonNull ImageView charMain,
            @NonNull TextView essentialsTitle, @NonNull ConstraintLayout header,
            @NonNull TextView helloUser, @NonNull ConstraintLayout homeLayout,
            @NonNull ImageView icHandshake, @NonNull TextView levelsTitle,
            @NonNull RecyclerView levelsView, @NonNull Guideline line1,
            @NonNull TextView mainActName, @NonNull RecyclerView phrasesView,
            @NonNull CircularProgressBar progressMain, @NonNull TextView timeToPractice,
            @NonNull TextView timeTxt, @NonNull TextView txtBtn) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarImg = avatarImg;
        this.btnStart = btnStart;
        this.cardProgressbar = cardProgressbar;
        this.charMain = charMain;
        this.essentialsTitle = essentialsTitle;
        this.header = header;
        this.helloUser = helloUser;
        this.homeLayout = homeLayout;
        this.icHandshake = icHandshake;
        this.levelsTitle = levelsTitle;
        this.levelsView = levelsView;
        this.line1 = line1;
        this.mainActName = mainActName;
        this.phrasesView = phrasesView;
        this.progressMain = progressMain;
        this.timeToPractice = timeToPractice;
        this.timeTxt = timeTxt;
        this.txtBtn = txtBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root is attached nowhere and its layout_ attributes have no parent
     * to resolve against; the caller has to place the root itself.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attachment it returns the parent
        // rather than the layout root, and bind needs the root. Passing parent still lets the
        // root's layout params be built for it.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any root whose subtree holds these ids, but the root itself must be a
     * ConstraintLayout or the casts throw ClassCastException. Each lookup takes its type from the
     * variable it is assigned to. A view with the right id but another class therefore fails with
     * ClassCastException, not with the missing-view error.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // The labeled block lets any failed lookup skip the constructor call and reach the shared
        // error path with a single break. Lookups run in field order, so if both avatar and
        // txt_btn are absent, only avatar is reported.
        missingId: {
            id = R.id.avatar;
            CardView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_img;
            ImageView avatarImg = ViewBindings.findChildViewById(rootView, id);
            if (avatarImg == null) {
                break missingId;
            }

            id = R.id.btn_start;
            CardView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = R.id.card_progressbar;
            CardView cardProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (cardProgressbar == null) {
                break missingId;
            }

            id = R.id.char_main;
            ImageView charMain = ViewBindings.findChildViewById(rootView, id);
            if (charMain == null) {
                break missingId;
            }

            id = R.id.essentials_title;
            TextView essentialsTitle = ViewBindings.findChildViewById(rootView, id);
            if (essentialsTitle == null) {
                break missingId;
            }

            id = R.id.header;
            ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.hello_user;
            TextView helloUser = ViewBindings.findChildViewById(rootView, id);
            if (helloUser == null) {
                break missingId;
            }

            // homeLayout is the root itself, not a child, so it needs no lookup and cannot be
            // missing; the cast fails here if the root is another class.
            ConstraintLayout homeLayout = (ConstraintLayout) rootView;

            id = R.id.ic_handshake;
            ImageView icHandshake = ViewBindings.findChildViewById(rootView, id);
            if (icHandshake == null) {
                break missingId;
            }

            id = R.id.levels_title;
            TextView levelsTitle = ViewBindings.findChildViewById(rootView, id);
            if (levelsTitle == null) {
                break missingId;
            }

            id = R.id.levels_view;
            RecyclerView levelsView = ViewBindings.findChildViewById(rootView, id);
            if (levelsView == null) {
                break missingId;
            }

            id = R.id.line_1;
            Guideline line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.mainAct_name;
            TextView mainActName = ViewBindings.findChildViewById(rootView, id);
            if (mainActName == null) {
                break missingId;
            }

            id = R.id.phrases_view;
            RecyclerView phrasesView = ViewBindings.findChildViewById(rootView, id);
            if (phrasesView == null) {
                break missingId;
            }

            id = R.id.progress_main;
            CircularProgressBar progressMain = ViewBindings.findChildViewById(rootView, id);
            if (progressMain == null) {
                break missingId;
            }

            id = R.id.time_to_practice;
            TextView timeToPractice = ViewBindings.findChildViewById(rootView, id);
            if (timeToPractice == null) {
                break missingId;
            }

            id = R.id.time_txt;
            TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
            if (timeTxt == null) {
                break missingId;
            }

            id = R.id.txt_btn;
            TextView txtBtn = ViewBindings.findChildViewById(rootView, id);
            if (txtBtn == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups found a view, so every argument is non-null.
            // Arguments must follow the constructor's parameter order, because same-typed views
            // can be swapped without a compile error.
            return new ActivityMainBinding((ConstraintLayout) rootView, avatar, avatarImg, btnStart,
                    cardProgressbar, charMain, essentialsTitle, header, helloUser, homeLayout,
                    icHandshake, levelsTitle, levelsView, line1, mainActName, phrasesView,
                    progressMain, timeToPractice, timeTxt, txtBtn);
        }
        // This is reached only through a break, so id is the first missing view. getResourceName
        // gives the full name, e.g. "com.welvanor.germanphrases:id/avatar" when avatar is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind from ever returning null despite its @NonNull result. The message is
        // the fixed prefix followed by the full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
