/*
 * Binds the lesson_list_item layout, whose root CardView backs ten typed fields. One of them,
 * lessonCard, is the root itself; the other nine are found under it. inflate builds the tree and
 * passes its root to bind, which looks up the child ids in order and calls the private constructor
 * only once all are present. Any missing id throws a NullPointerException naming it.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class LessonListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardNum;

  @NonNull
  public final ImageView crownIc;

  /**
   * Same object as the private rootView and getRoot(), so changes made through either reference
   * affect the one card.
   */
  @NonNull
  public final CardView lessonCard;

  @NonNull
  public final LinearLayout levelBg;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtPercent;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtWords;

  /**
   * Private and unchecked; bind supplies the root twice, once as rootView and once as lessonCard.
   */
  private LessonListItemBinding(@NonNull CardView rootView, @NonNull CardView cardNum,
      @NonNull ImageView crownIc, @NonNull CardView lessonCard, @NonNull LinearLayout levelBg,
      @NonNull SeekBar seekBar, @NonNull TextView txtName, @NonNull TextView txtNum,
      @NonNull TextView txtPercent, @NonNull TextView txtTime, @NonNull TextView txtWords) {
    this.rootView = rootView;
    this.cardNum = cardNum;
    this.crownIc = crownIc;
    this.lessonCard = lessonCard;
    this.levelBg = levelBg;
    this.seekBar = seekBar;
    this.txtName = txtName;
    this.txtNum = txtNum;
    this.txtPercent = txtPercent;
    this.txtTime = txtTime;
    this.txtWords = txtWords;
  }

  /**
   * Returns the item's root card, which is also exposed as lessonCard.
   */
  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LessonListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LessonListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card is returned, not the parent; the parent only supplies
    // layout params, and a requested attach needs it non-null for addView.
    View root = inflater.inflate(R.layout.lesson_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LessonListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss; for example, if seek_bar is missing,
    // card_num, crown_ic and level_bg are resolved first and the message names seek_bar.
    missingId: {
      id = R.id.card_num;
      CardView cardNum = ViewBindings.findChildViewById(rootView, id);
      if (cardNum == null) {
        break missingId;
      }

      id = R.id.crown_ic;
      ImageView crownIc = ViewBindings.findChildViewById(rootView, id);
      if (crownIc == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only below the root. id is
      // not updated here, so a later failure still reports the child actually missing. A root that
      // is not a CardView throws ClassCastException at this point, before the remaining lookups.
      CardView lessonCard = (CardView) rootView;

      id = R.id.level_bg;
      LinearLayout levelBg = ViewBindings.findChildViewById(rootView, id);
      if (levelBg == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // Only descendants are searched; a view under seek_bar that is not a SeekBar throws
      // ClassCastException on assignment.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = R.id.txt_percent;
      TextView txtPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtPercent == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_words;
      TextView txtWords = ViewBindings.findChildViewById(rootView, id);
      if (txtWords == null) {
        break missingId;
      }

      // Reached only after all nine child lookups succeeded; the root was already cast once above,
      // so this cast cannot fail.
      return new LessonListItemBinding((CardView) rootView, cardNum, crownIc, lessonCard, levelBg,
          seekBar, txtName, txtNum, txtPercent, txtTime, txtWords);
    }
    // Reached only through a break, with id holding the child id that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
