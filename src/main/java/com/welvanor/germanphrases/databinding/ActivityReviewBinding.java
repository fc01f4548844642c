/*
 * Turns the activity_review layout into typed view references. Callers either use inflate, which
 * loads the layout and passes its root to bind, or call bind on a root they already have. bind
 * finds twelve child views by id in a fixed order and hands them, with the root, to the private
 * constructor. The first view not found stops the search and is reported by resource name in a
 * NullPointerException, so a built binding holds only non-null final fields. wordLayout is not a
 * child; it is the root view cast again.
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

public final class ActivityReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as wordLayout, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CardView btnNext;

  @NonNull
  public final CardView btnPre;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView icArrowLeft;

  @NonNull
  public final ImageView icArrowRight;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reviewTitle;

  @NonNull
  public final Toolbar tbWord;

  @NonNull
  public final TextView txtBtnNext;

  @NonNull
  public final TextView txtBtnPre;

  @NonNull
  public final ConstraintLayout wordLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * was found.
   */
  private ActivityReviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgShape,
      @NonNull ImageView btnBack, @NonNull CardView btnNext, @NonNull CardView btnPre,
      @NonNull FrameLayout contentFrame, @NonNull ImageView icArrowLeft,
      @NonNull ImageView icArrowRight, @NonNull ProgressBar progressBar,
      @NonNull TextView reviewTitle, @NonNull Toolbar tbWord, @NonNull TextView txtBtnNext,
      @NonNull TextView txtBtnPre, @NonNull ConstraintLayout wordLayout) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnPre = btnPre;
    this.contentFrame = contentFrame;
    this.icArrowLeft = icArrowLeft;
    this.icArrowRight = icArrowRight;
    this.progressBar = progressBar;
    this.reviewTitle = reviewTitle;
    this.tbWord = tbWord;
    this.txtBtnNext = txtBtnNext;
    this.txtBtnPre = txtBtnPre;
    this.wordLayout = wordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so it can supply
    // layout params for the root, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_review, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends with a return, so the code after it is reached only through a break, and at
    // that point id names the first absent view. For example, if btn_next is missing, id is
    // R.id.btn_next and the nine later lookups never run.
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

      id = R.id.btn_next;
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_pre;
      CardView btnPre = ViewBindings.findChildViewById(rootView, id);
      if (btnPre == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.ic_arrow_left;
      ImageView icArrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (icArrowLeft == null) {
        break missingId;
      }

      id = R.id.ic_arrow_right;
      ImageView icArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (icArrowRight == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.review_title;
      TextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.tb_word;
      Toolbar tbWord = ViewBindings.findChildViewById(rootView, id);
      if (tbWord == null) {
        break missingId;
      }

      id = R.id.txt_btn_next;
      TextView txtBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnNext == null) {
        break missingId;
      }

      id = R.id.txt_btn_pre;
      TextView txtBtnPre = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnPre == null) {
        break missingId;
      }

      // No lookup here: the root is reused. A root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view message.
      ConstraintLayout wordLayout = (ConstraintLayout) rootView;

      return new ActivityReviewBinding((ConstraintLayout) rootView, bgShape, btnBack, btnNext,
          btnPre, contentFrame, icArrowLeft, icArrowRight, progressBar, reviewTitle, tbWord,
          txtBtnNext, txtBtnPre, wordLayout);
    }
    // getResourceName converts the numeric id into its full package:type/entry name, so the
    // message names the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
