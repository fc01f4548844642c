/*
 * Binds the activity_lesson layout the same way: both inflate overloads feed the inflated root
 * into bind, which looks up ten child views by ID and casts the root to ConstraintLayout before
 * calling the private constructor. Because construction happens only after every lookup returned a
 * view, each public field is non-null for the life of the instance. The first missing ID ends bind
 * with a NullPointerException carrying that ID's resource name.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class ActivityLessonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final TextView catTitle;

  /**
   * The root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final RelativeLayout layoutButton;

  @NonNull
  public final Toolbar tbLesson;

  @NonNull
  public final TextView txtBtn;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final RecyclerView wordList;

  /**
   * Private so that every instance comes from bind and has passed all null checks.
   */
  private ActivityLessonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgShape,
      @NonNull ImageView btnBack, @NonNull CardView btnStart, @NonNull TextView catTitle,
      @NonNull ConstraintLayout homeLayout, @NonNull ImageView icArrow,
      @NonNull RelativeLayout layoutButton, @NonNull Toolbar tbLesson, @NonNull TextView txtBtn,
      @NonNull TextView txtCount, @NonNull RecyclerView wordList) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.catTitle = catTitle;
    this.homeLayout = homeLayout;
    this.icArrow = icArrow;
    this.layoutButton = layoutButton;
    this.tbLesson = tbLesson;
    this.txtBtn = txtBtn;
    this.txtCount = txtCount;
    this.wordList = wordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back unattached and inflated without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here; when attachToParent is true the root is added by addView below
    // instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this labelled block skips the return and reaches the throw below, with id
    // still holding the ID of the lookup that failed; later lookups are not tried.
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

      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.cat_title;
      TextView catTitle = ViewBindings.findChildViewById(rootView, id);
      if (catTitle == null) {
        break missingId;
      }

      // The child lookup searches only beneath the root, so the root's own field comes from a
      // cast; this throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout homeLayout = (ConstraintLayout) rootView;

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.layout_button;
      RelativeLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tb_lesson;
      Toolbar tbLesson = ViewBindings.findChildViewById(rootView, id);
      if (tbLesson == null) {
        break missingId;
      }

      id = R.id.txt_btn;
      TextView txtBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtBtn == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      id = R.id.word_list;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast again for rootView, making
      // rootView and homeLayout one object.
      return new ActivityLessonBinding((ConstraintLayout) rootView, bgShape, btnBack, btnStart,
          catTitle, homeLayout, icArrow, layoutButton, tbLesson, txtBtn, txtCount, wordList);
    }
    // Converts the failing numeric ID to its package:id/entry name, so a missing word_list, for
    // example, is reported by name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
