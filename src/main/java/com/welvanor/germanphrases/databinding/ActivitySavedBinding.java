/*
 * Turns the activity_saved layout into typed view references. inflate loads the layout and passes
 * the root to bind, which looks up ten child views by id in a fixed order and gives them, with the
 * root, to the private constructor. The first view not found ends the search and is reported by
 * resource name in a NullPointerException. homeLayout is the root itself rather than a child.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ActivitySavedBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as homeLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnReview;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final Toolbar tbLesson;

  @NonNull
  public final TextView txtBtn;

  @NonNull
  public final TextView txtCount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RecyclerView wordList;

  /**
   * Private, so every instance passes through the presence checks in bind first.
   */
  private ActivitySavedBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgShape,
      @NonNull ImageView btnBack, @NonNull CardView btnReview, @NonNull TextView emptyMessage,
      @NonNull ConstraintLayout homeLayout, @NonNull ImageView icArrow, @NonNull Toolbar tbLesson,
      @NonNull TextView txtBtn, @NonNull TextView txtCount, @NonNull TextView txtTitle,
      @NonNull RecyclerView wordList) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.btnBack = btnBack;
    this.btnReview = btnReview;
    this.emptyMessage = emptyMessage;
    this.homeLayout = homeLayout;
    this.icArrow = icArrow;
    this.tbLesson = tbLesson;
    this.txtBtn = txtBtn;
    this.txtCount = txtCount;
    this.txtTitle = txtTitle;
    this.wordList = wordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent, when given, only supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_saved, parent, false);
    // Needs a non-null parent whenever attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so the code after it is reached only through a break. id then
    // holds the first absent view's id: for example, R.id.tb_lesson if that toolbar is missing,
    // with the four lookups after it skipped.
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

      id = R.id.btn_review;
      CardView btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      // Sits between lookups but cannot break out: it only casts the root, and throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout homeLayout = (ConstraintLayout) rootView;

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.word_list;
      RecyclerView wordList = ViewBindings.findChildViewById(rootView, id);
      if (wordList == null) {
        break missingId;
      }

      return new ActivitySavedBinding((ConstraintLayout) rootView, bgShape, btnBack, btnReview,
          emptyMessage, homeLayout, icArrow, tbLesson, txtBtn, txtCount, txtTitle, wordList);
    }
    // Converts the numeric id to its package:type/entry resource name, so the exception message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
