/*
 * Turns the activity_word layout into typed view references. inflate loads the layout and passes
 * its root to bind, which looks up eleven child views by id in a fixed order and gives them, with
 * the root, to the private constructor. The first absent view stops the search and is named in a
 * NullPointerException, so a finished binding holds only non-null final fields. wordLayout is the
 * root view cast again rather than a child.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class ActivityWordBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as wordLayout.
   */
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

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final TextView lessonTitle;

  @NonNull
  public final Toolbar tbWord;

  @NonNull
  public final ProgressBar testProgress;

  @NonNull
  public final TextView txtBtn;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final ConstraintLayout wordLayout;

  /**
   * Private, so instances exist only after bind has found every view passed in.
   */
  private ActivityWordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgShape,
      @NonNull ImageView btnBack, @NonNull CardView btnStart, @NonNull TextView catTitle,
      @NonNull FrameLayout contentFrame, @NonNull ImageView icArrow,
      @NonNull TextView lessonTitle, @NonNull Toolbar tbWord, @NonNull ProgressBar testProgress,
      @NonNull TextView txtBtn, @NonNull TextView txtCount,
      @NonNull ConstraintLayout wordLayout) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.btnBack = btnBack;
    this.btnStart = btnStart;
    this.catTitle = catTitle;
    this.contentFrame = contentFrame;
    this.icArrow = icArrow;
    this.lessonTitle = lessonTitle;
    this.tbWord = tbWord;
    this.testProgress = testProgress;
    this.txtBtn = txtBtn;
    this.txtCount = txtCount;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. A parent, when given, is used only to build layout
    // params for the root.
    View root = inflater.inflate(R.layout.activity_word, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so the throw below runs only after a break, with id set to the
    // first view not found. For example, a missing test_progress leaves id as R.id.test_progress,
    // and txt_btn and txt_count are not looked up.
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

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.lesson_title;
      TextView lessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (lessonTitle == null) {
        break missingId;
      }

      id = R.id.tb_word;
      Toolbar tbWord = ViewBindings.findChildViewById(rootView, id);
      if (tbWord == null) {
        break missingId;
      }

      id = R.id.test_progress;
      ProgressBar testProgress = ViewBindings.findChildViewById(rootView, id);
      if (testProgress == null) {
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

      // Casts the root instead of searching for a child. A root of another type fails with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout wordLayout = (ConstraintLayout) rootView;

      return new ActivityWordBinding((ConstraintLayout) rootView, bgShape, btnBack, btnStart,
          catTitle, contentFrame, icArrow, lessonTitle, tbWord, testProgress, txtBtn, txtCount,
          wordLayout);
    }
    // getResourceName maps the numeric id to its package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
