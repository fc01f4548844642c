/*
 * Binds the phrase_cat_item layout to a holder with one final field per view: a CardView holding
 * two images, a text view, a background layout and three guidelines. inflate creates the views
 * from the layout and passes the root to bind. bind checks the seven children in a fixed order and
 * stops at the first absent one, so only one missing id is reported even if several are gone.
 * catCard and getRoot() return the same root card.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class PhraseCatItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ConstraintLayout catBg;

  @NonNull
  public final CardView catCard;

  @NonNull
  public final ImageView catIcon;

  @NonNull
  public final Guideline line4;

  @NonNull
  public final Guideline line5;

  @NonNull
  public final Guideline line6;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so every instance has passed all seven lookups in bind.
   */
  private PhraseCatItemBinding(@NonNull CardView rootView, @NonNull ImageView arrowIcon,
      @NonNull ConstraintLayout catBg, @NonNull CardView catCard, @NonNull ImageView catIcon,
      @NonNull Guideline line4, @NonNull Guideline line5, @NonNull Guideline line6,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.catBg = catBg;
    this.catCard = catCard;
    this.catIcon = catIcon;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseCatItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and the layout_ attributes on it are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhraseCatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout root. addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.phrase_cat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseCatItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.cat_bg;
      ConstraintLayout catBg = ViewBindings.findChildViewById(rootView, id);
      if (catBg == null) {
        break missingId;
      }

      // No lookup here: the card is the root itself, so it is cast. A root of another type throws
      // a ClassCastException rather than the missing-view error.
      CardView catCard = (CardView) rootView;

      id = R.id.cat_icon;
      ImageView catIcon = ViewBindings.findChildViewById(rootView, id);
      if (catIcon == null) {
        break missingId;
      }

      id = R.id.line4;
      Guideline line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      Guideline line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      Guideline line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Both rootView and catCard receive the same cast root.
      return new PhraseCatItemBinding((CardView) rootView, arrowIcon, catBg, catCard, catIcon,
          line4, line5, line6, txtName);
    }
    // The resource name, such as "com.welvanor.germanphrases:id/txt_name", shows which of
    // the seven lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
