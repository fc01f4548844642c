/*
 * Binds the test_list_item layout, a CardView around a background RelativeLayout and an option
 * text view, to a holder of those views. inflate creates the tree and passes its root to bind.
 * bind looks up the two children and throws a NullPointerException naming the first absent one.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class TestListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bg;

  /**
   * The root card itself, the same object that getRoot() returns.
   */
  @NonNull
  public final CardView optCard;

  @NonNull
  public final TextView optText;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private TestListItemBinding(@NonNull CardView rootView, @NonNull RelativeLayout bg,
      @NonNull CardView optCard, @NonNull TextView optText) {
    this.rootView = rootView;
    this.bg = bg;
    this.optCard = optCard;
    this.optText = optText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root. addView then attaches it, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.test_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.bg;
      RelativeLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // Cast rather than looked up, because the card is the root. A root of another type throws a
      // ClassCastException here.
      CardView optCard = (CardView) rootView;

      id = R.id.opt_text;
      TextView optText = ViewBindings.findChildViewById(rootView, id);
      if (optText == null) {
        break missingId;
      }

      return new TestListItemBinding((CardView) rootView, bg, optCard, optText);
    }
    // If bg is present but opt_text is absent, id was last set to R.id.opt_text, so that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
