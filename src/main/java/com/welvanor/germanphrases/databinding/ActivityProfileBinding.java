/*
 * Binds the views of the activity_profile layout to typed final fields, so callers reach them
 * without repeated lookups. The inflate methods inflate the layout, add the result to a parent
 * only when asked, and pass the root to bind. bind looks up every required child by id in a fixed
 * order and stores the root itself as main. It calls the private constructor only when all lookups
 * succeed. A missing view ends the lookups at once, and bind throws with the name of that id, so
 * no binding ever holds a null view.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class ActivityProfileBinding implements ViewBinding {
    /**
     * The root passed to bind; main refers to this same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView avatar;

    @NonNull
    public final ImageView avatarImg;

    @NonNull
    public final CardView boxPremium;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CardView btnPurchase;

    @NonNull
    public final CardView cardUserId;

    @NonNull
    public final Guideline g1;

    @NonNull
    public final ImageView icHandshake;

    @NonNull
    public final ImageView icoNotice;

    @NonNull
    public final ImageView icoPencil;

    @NonNull
    public final ImageView imgFlag;

    @NonNull
    public final ImageView imgPremium;

    @NonNull
    public final LinearLayout infoReminder;

    @NonNull
    public final RelativeLayout layoutEdit;

    @NonNull
    public final LinearLayout layoutLang;

    @NonNull
    public final LinearLayout layoutPrivacy;

    @NonNull
    public final LinearLayout layoutRate;

    @NonNull
    public final LinearLayout layoutRecovery;

    @NonNull
    public final LinearLayout layoutSaved;

    @NonNull
    public final LinearLayout layoutSupport;

    /**
     * Declared as plain View, so any view class carrying the line3 id is accepted without a type
     * mismatch; line4 and seprator are declared the same way.
     */
    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    /**
     * Not a child view: bind assigns the root itself here.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final LinearLayout menu;

    @NonNull
    public final TextView newPrice;

    @NonNull
    public final TextView oldPrice;

    @NonNull
    public final LinearLayout options;

    @NonNull
    public final TextView profileHello;

    @NonNull
    public final TextView profileName;

    @NonNull
    public final View seprator;

    @NonNull
    public final ConstraintLayout tbProfile;

    @NonNull
    public final TextView txtUserId;

    /**
     * Private; bind is its only caller and checks each view for null first, so the thirty-three
     * arguments are stored without further checks.
     */
    private ActivityProfileBinding(@NonNull ConstraintLayout rootView, @NonNull CardView avatar,
            @NonNull ImageView avatarImg, @NonNull CardView boxPremium, @NonNull ImageView btnBack,
            @NonNull CardView btnPurchase, @NonNull CardView cardUserId, @NonNull Guideline g1,
            @NonNull ImageView icHandshake, @NonNull ImageView icoNotice,
            @NonNull ImageView icoPencil, @NonNull ImageView imgFlag, @NonNull ImageView imgPremium,
            @NonNull LinearLayout infoReminder, @NonNull RelativeLayout layoutEdit,
            @NonNull LinearLayout layoutLang, @NonNull LinearLayout layoutPrivacy,
            @NonNull LinearLayout layoutRate, @NonNull LinearLayout layoutRecovery,
            @NonNull LinearLayout layoutSaved, @NonNull LinearLayout layoutSupport,
            @NonNull View line3, @NonNull View line4, @NonNull ConstraintLayout main,
            @NonNull LinearLayout menu, @NonNull TextView newPrice, @NonNull TextView oldPrice,
            @NonNull LinearLayout options, @NonNull TextView profileHello,
            @NonNull TextView profileName, @NonNull View seprator,
            @NonNull ConstraintLayout tbProfile, @NonNull TextView txtUserId) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarImg = avatarImg;
        this.boxPremium = boxPremium;
        this.btnBack = btnBack;
        this.btnPurchase = btnPurchase;
        this.cardUserId = cardUserId;
        this.g1 = g1;
        this.icHandshake = icHandshake;
        this.icoNotice = icoNotice;
        this.icoPencil = icoPencil;
        this.imgFlag = imgFlag;
        this.imgPremium = imgPremium;
        this.infoReminder = infoReminder;
        this.layoutEdit = layoutEdit;
        this.layoutLang = layoutLang;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutRate = layoutRate;
        this.layoutRecovery = layoutRecovery;
        this.layoutSaved = layoutSaved;
        this.layoutSupport = layoutSupport;
        this.line3 = line3;
        this.line4 = line4;
        this.main = main;
        this.menu = menu;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.options = options;
        this.profileHello = profileHello;
        this.profileName = profileName;
        this.seprator = seprator;
        this.tbProfile = tbProfile;
        this.txtUserId = txtUserId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to bind, the same object as main; it is never the parent passed
        // to inflate.
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and its layout_ attributes have no
     * parent to resolve against; the caller must place it.
     */
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root rather than the
        // parent. Adding the root afterwards gives the same tree, while bind still receives the
        // root.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any root whose subtree contains these ids, but the root itself must be a
     * ConstraintLayout, or the cast for main throws. Each lookup takes its type from the assigned
     * variable, so an id found on a view of another class fails with ClassCastException rather
     * than the missing-view error.
     */
    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds its resource id.
        int id;
        // Every lookup follows one pattern: set id, find the child, break on null. A new required
        // view needs all three steps; without the id assignment, a failure would report the
        // previous view's name.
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

            id = R.id.box_premium;
            CardView boxPremium = ViewBindings.findChildViewById(rootView, id);
            if (boxPremium == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_purchase;
            CardView btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.card_user_id;
            CardView cardUserId = ViewBindings.findChildViewById(rootView, id);
            if (cardUserId == null) {
                break missingId;
            }

            id = R.id.g1;
            Guideline g1 = ViewBindings.findChildViewById(rootView, id);
            if (g1 == null) {
                break missingId;
            }

            id = R.id.ic_handshake;
            ImageView icHandshake = ViewBindings.findChildViewById(rootView, id);
            if (icHandshake == null) {
                break missingId;
            }

            id = R.id.ico_notice;
            ImageView icoNotice = ViewBindings.findChildViewById(rootView, id);
            if (icoNotice == null) {
                break missingId;
            }

            id = R.id.ico_pencil;
            ImageView icoPencil = ViewBindings.findChildViewById(rootView, id);
            if (icoPencil == null) {
                break missingId;
            }

            id = R.id.img_flag;
            ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
            if (imgFlag == null) {
                break missingId;
            }

            id = R.id.img_premium;
            ImageView imgPremium = ViewBindings.findChildViewById(rootView, id);
            if (imgPremium == null) {
                break missingId;
            }

            id = R.id.info_reminder;
            LinearLayout infoReminder = ViewBindings.findChildViewById(rootView, id);
            if (infoReminder == null) {
                break missingId;
            }

            id = R.id.layout_edit;
            RelativeLayout layoutEdit = ViewBindings.findChildViewById(rootView, id);
            if (layoutEdit == null) {
                break missingId;
            }

            id = R.id.layout_lang;
            LinearLayout layoutLang = ViewBindings.findChildViewById(rootView, id);
            if (layoutLang == null) {
                break missingId;
            }

            id = R.id.layout_privacy;
            LinearLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrivacy == null) {
                break missingId;
            }

            id = R.id.layout_rate;
            LinearLayout layoutRate = ViewBindings.findChildViewById(rootView, id);
            if (layoutRate == null) {
                break missingId;
            }

            id = R.id.layout_recovery;
            LinearLayout layoutRecovery = ViewBindings.findChildViewById(rootView, id);
            if (layoutRecovery == null) {
                break missingId;
            }

            id = R.id.layout_saved;
            LinearLayout layoutSaved = ViewBindings.findChildViewById(rootView, id);
            if (layoutSaved == null) {
                break missingId;
            }

            id = R.id.layout_support;
            LinearLayout layoutSupport = ViewBindings.findChildViewById(rootView, id);
            if (layoutSupport == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            // main needs no lookup and cannot be missing, because it is the root itself.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.menu;
            LinearLayout menu = ViewBindings.findChildViewById(rootView, id);
            if (menu == null) {
                break missingId;
            }

            id = R.id.new_price;
            TextView newPrice = ViewBindings.findChildViewById(rootView, id);
            if (newPrice == null) {
                break missingId;
            }

            id = R.id.old_price;
            TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
            if (oldPrice == null) {
                break missingId;
            }

            id = R.id.options;
            LinearLayout options = ViewBindings.findChildViewById(rootView, id);
            if (options == null) {
                break missingId;
            }

            id = R.id.profile_hello;
            TextView profileHello = ViewBindings.findChildViewById(rootView, id);
            if (profileHello == null) {
                break missingId;
            }

            id = R.id.profile_name;
            TextView profileName = ViewBindings.findChildViewById(rootView, id);
            if (profileName == null) {
                break missingId;
            }

            id = R.id.seprator;
            View seprator = ViewBindings.findChildViewById(rootView, id);
            if (seprator == null) {
                break missingId;
            }

            id = R.id.tb_profile;
            // tb_profile is a ConstraintLayout found as a child, separate from the root stored in
            // main.
            ConstraintLayout tbProfile = ViewBindings.findChildViewById(rootView, id);
            if (tbProfile == null) {
                break missingId;
            }

            id = R.id.txt_user_id;
            TextView txtUserId = ViewBindings.findChildViewById(rootView, id);
            if (txtUserId == null) {
                break missingId;
            }

            // Reached only when all thirty-one lookups succeeded. Arguments follow the
            // constructor's parameter order. Several share a type, such as the LinearLayouts
            // layoutLang through layoutSupport, so swapping two of them compiles yet binds views
            // to the wrong fields.
            return new ActivityProfileBinding((ConstraintLayout) rootView, avatar, avatarImg,
                    boxPremium, btnBack, btnPurchase, cardUserId, g1, icHandshake, icoNotice,
                    icoPencil, imgFlag, imgPremium, infoReminder, layoutEdit, layoutLang,
                    layoutPrivacy, layoutRate, layoutRecovery, layoutSaved, layoutSupport, line3,
                    line4, main, menu, newPrice, oldPrice, options, profileHello, profileName,
                    seprator, tbProfile, txtUserId);
        }
        // This is reached only through a break, so id names the missing view, e.g.
        // "com.welvanor.germanphrases:id/menu".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here keeps bind from returning null despite its @NonNull result. The message is
        // the fixed prefix followed by the full resource name of the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
