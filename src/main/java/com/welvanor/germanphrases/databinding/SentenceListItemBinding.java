/*
 * Binds the sentence_list_item layout, whose root is a ConstraintLayout, to a holder of eight
 * child views. These are two text views, a play icon, a shadow image, two inner ConstraintLayouts,
 * a background layout and a plain view. inflate creates the tree and passes its root to bind. bind
 * finds each child by id in a fixed order and throws a NullPointerException naming the first
 * missing one, so a returned holder never has a null field.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class SentenceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bgBtn;

  @NonNull
  public final ImageView icoPlay;

  /**
   * Found among the root's children by id, so it is a separate view from the root even though both
   * are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  @NonNull
  public final View seprator;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ConstraintLayout soundLayout;

  @NonNull
  public final TextView txtFa;

  @NonNull
  public final TextView txtGr;

  /**
   * Private, so every instance has passed all eight lookups in bind.
   */
  private SentenceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bgBtn, @NonNull ImageView icoPlay, @NonNull ConstraintLayout layout,
      @NonNull View seprator, @NonNull ImageView shadow, @NonNull ConstraintLayout soundLayout,
      @NonNull TextView txtFa, @NonNull TextView txtGr) {
    this.rootView = rootView;
    this.bgBtn = bgBtn;
    this.icoPlay = icoPlay;
    this.layout = layout;
    this.seprator = seprator;
    this.shadow = shadow;
    this.soundLayout = soundLayout;
    this.txtFa = txtFa;
    this.txtGr = txtGr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SentenceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and its layout_ attributes are not turned
    // into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SentenceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root for bind. Attaching is left to
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sentence_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SentenceListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.bg_btn;
      RelativeLayout bgBtn = ViewBindings.findChildViewById(rootView, id);
      if (bgBtn == null) {
        break missingId;
      }

      id = R.id.ico_play;
      ImageView icoPlay = ViewBindings.findChildViewById(rootView, id);
      if (icoPlay == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.sound_layout;
      ConstraintLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.txt_fa;
      TextView txtFa = ViewBindings.findChildViewById(rootView, id);
      if (txtFa == null) {
        break missingId;
      }

      id = R.id.txt_gr;
      TextView txtGr = ViewBindings.findChildViewById(rootView, id);
      if (txtGr == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException, even
      // after all eight lookups have passed.
      return new SentenceListItemBinding((ConstraintLayout) rootView, bgBtn, icoPlay, layout,
          seprator, shadow, soundLayout, txtFa, txtGr);
    }
    // For example, "com.welvanor.germanphrases:id/seprator" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
