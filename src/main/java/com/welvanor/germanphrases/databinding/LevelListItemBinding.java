/*
 * Binds the level_list_item layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up each required child by id, then either builds the
 * holder or throws an exception naming the first id it could not find. The root must be a
 * CardView, and catCard is that same root object, so catCard and getRoot() return one view. All
 * fields are set once in the private constructor and never change, so the holder stays tied to the
 * view it was built from.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class LevelListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout catBg;

  @NonNull
  public final CardView catCard;

  @NonNull
  public final TextView catNameEn;

  @NonNull
  public final TextView catNameFa;

  @NonNull
  public final ImageView crownIc;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final Guideline line2;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LevelListItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout catBg,
      @NonNull CardView catCard, @NonNull TextView catNameEn, @NonNull TextView catNameFa,
      @NonNull ImageView crownIc, @NonNull LinearLayout layoutName, @NonNull Guideline line2) {
    this.rootView = rootView;
    this.catBg = catBg;
    this.catCard = catCard;
    this.catNameEn = catNameEn;
    this.catNameFa = catNameFa;
    this.crownIc = crownIc;
    this.layoutName = layoutName;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back unattached and its layout_ attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, because with true the inflater would return the parent instead of the
    // layout root, and bind needs the root. A given parent still supplies the layout params. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.level_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.cat_bg;
      ConstraintLayout catBg = ViewBindings.findChildViewById(rootView, id);
      if (catBg == null) {
        break missingId;
      }

      // The card is the root view itself rather than a child, so it is taken by a cast instead of
      // a lookup. A root of any other type throws a ClassCastException here, not the missing-view
      // error, and id still holds R.id.cat_bg.
      CardView catCard = (CardView) rootView;

      id = R.id.cat_name_en;
      TextView catNameEn = ViewBindings.findChildViewById(rootView, id);
      if (catNameEn == null) {
        break missingId;
      }

      id = R.id.cat_name_fa;
      TextView catNameFa = ViewBindings.findChildViewById(rootView, id);
      if (catNameFa == null) {
        break missingId;
      }

      id = R.id.crown_ic;
      ImageView crownIc = ViewBindings.findChildViewById(rootView, id);
      if (crownIc == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.line_2;
      Guideline line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // Every child lookup has passed, and the same cast root fills both rootView and catCard.
      return new LevelListItemBinding((CardView) rootView, catBg, catCard, catNameEn, catNameFa,
          crownIc, layoutName, line2);
    }
    // Gives the full name, such as "com.welvanor.germanphrases:id/cat_bg", so the message
    // names the layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
