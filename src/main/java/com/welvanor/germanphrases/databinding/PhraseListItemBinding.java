/*
 * Binds the phrase_list_item layout to a holder of eleven child views plus its CardView root,
 * which also fills cardWord. Most child views come in pairs named fa and gr: play icons, shadow
 * images, sound layouts and text views, together with two background layouts and one word layout.
 * inflate builds the tree and hands the root to bind. bind looks up the eleven child ids in a
 * fixed order and throws on the first one missing, so the holder is built only when every view
 * exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class PhraseListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout bgBtn;

  @NonNull
  public final RelativeLayout bgBtnFa;

  /**
   * The same object that getRoot() returns; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final CardView cardWord;

  @NonNull
  public final ImageView icoPlayFa;

  @NonNull
  public final ImageView icoPlayGr;

  @NonNull
  public final ImageView shadowFa;

  @NonNull
  public final ImageView shadowGr;

  @NonNull
  public final ConstraintLayout soundLyFa;

  @NonNull
  public final ConstraintLayout soundLyGr;

  @NonNull
  public final TextView txtFa;

  @NonNull
  public final TextView txtGr;

  @NonNull
  public final LinearLayout wordLayout;

  /**
   * Private, so a holder can only come from bind, after all eleven children have been found.
   */
  private PhraseListItemBinding(@NonNull CardView rootView, @NonNull RelativeLayout bgBtn,
      @NonNull RelativeLayout bgBtnFa, @NonNull CardView cardWord, @NonNull ImageView icoPlayFa,
      @NonNull ImageView icoPlayGr, @NonNull ImageView shadowFa, @NonNull ImageView shadowGr,
      @NonNull ConstraintLayout soundLyFa, @NonNull ConstraintLayout soundLyGr,
      @NonNull TextView txtFa, @NonNull TextView txtGr, @NonNull LinearLayout wordLayout) {
    this.rootView = rootView;
    this.bgBtn = bgBtn;
    this.bgBtnFa = bgBtnFa;
    this.cardWord = cardWord;
    this.icoPlayFa = icoPlayFa;
    this.icoPlayGr = icoPlayGr;
    this.shadowFa = shadowFa;
    this.shadowGr = shadowGr;
    this.soundLyFa = soundLyFa;
    this.soundLyGr = soundLyGr;
    this.txtFa = txtFa;
    this.txtGr = txtGr;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhraseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned unattached, and any layout_ attributes on it are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhraseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, while a
    // non-null parent still lends its layout params. With attachToParent true and parent null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.phrase_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhraseListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.bg_btn;
      RelativeLayout bgBtn = ViewBindings.findChildViewById(rootView, id);
      if (bgBtn == null) {
        break missingId;
      }

      id = R.id.bg_btn_fa;
      RelativeLayout bgBtnFa = ViewBindings.findChildViewById(rootView, id);
      if (bgBtnFa == null) {
        break missingId;
      }

      // The card is the root, not a child, so it is cast rather than looked up. A root of another
      // type throws a ClassCastException here, while id still holds R.id.bg_btn_fa.
      CardView cardWord = (CardView) rootView;

      id = R.id.ico_play_fa;
      ImageView icoPlayFa = ViewBindings.findChildViewById(rootView, id);
      if (icoPlayFa == null) {
        break missingId;
      }

      id = R.id.ico_play_gr;
      ImageView icoPlayGr = ViewBindings.findChildViewById(rootView, id);
      if (icoPlayGr == null) {
        break missingId;
      }

      id = R.id.shadow_fa;
      ImageView shadowFa = ViewBindings.findChildViewById(rootView, id);
      if (shadowFa == null) {
        break missingId;
      }

      id = R.id.shadow_gr;
      ImageView shadowGr = ViewBindings.findChildViewById(rootView, id);
      if (shadowGr == null) {
        break missingId;
      }

      id = R.id.sound_ly_fa;
      ConstraintLayout soundLyFa = ViewBindings.findChildViewById(rootView, id);
      if (soundLyFa == null) {
        break missingId;
      }

      id = R.id.sound_ly_gr;
      ConstraintLayout soundLyGr = ViewBindings.findChildViewById(rootView, id);
      if (soundLyGr == null) {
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

      id = R.id.word_layout;
      LinearLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views.
      return new PhraseListItemBinding((CardView) rootView, bgBtn, bgBtnFa, cardWord, icoPlayFa,
          icoPlayGr, shadowFa, shadowGr, soundLyFa, soundLyGr, txtFa, txtGr, wordLayout);
    }
    // Names the failed id out of the eleven looked up, for example
    // "com.welvanor.germanphrases:id/word_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
