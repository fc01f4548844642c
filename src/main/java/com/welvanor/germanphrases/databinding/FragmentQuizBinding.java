/*
 * Binds the fragment_quiz layout, whose root is a ConstraintLayout, to seven required child views.
 * Callers either inflate, which creates the tree and calls bind, or call bind on a tree they
 * already hold. bind searches the children in a fixed order and throws on the first missing one.
 * Otherwise it hands every view to the private constructor, which stores them in final fields.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class FragmentQuizBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns it without a cast; bind narrows the view it
   * receives to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only finds this view and sets nothing on it; with no adapter attached by a caller, the
   * list stays empty.
   */
  @NonNull
  public final RecyclerView options;

  @NonNull
  public final TextView quizTitle;

  @NonNull
  public final CardView timerDefault;

  @NonNull
  public final ProgressBar timerProgress;

  /**
   * Uses the same txt_timer id as the payment binding, but each binding searches only its own
   * tree, so the two never pick up each other's view.
   */
  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtWord;

  @NonNull
  public final CardView wordCard;

  private FragmentQuizBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView options,
      @NonNull TextView quizTitle, @NonNull CardView timerDefault,
      @NonNull ProgressBar timerProgress, @NonNull TextView txtTimer, @NonNull TextView txtWord,
      @NonNull CardView wordCard) {
    this.rootView = rootView;
    this.options = options;
    this.quizTitle = quizTitle;
    this.timerDefault = timerDefault;
    this.timerProgress = timerProgress;
    this.txtTimer = txtTimer;
    this.txtWord = txtWord;
    this.wordCard = wordCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, is what bind must receive, which is why attaching is done by
    // hand afterwards with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out at once. The later ids are never searched, and the message
    // reports only the first gap in the order options to word_card.
    missingId: {
      id = R.id.options;
      RecyclerView options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.quiz_title;
      TextView quizTitle = ViewBindings.findChildViewById(rootView, id);
      if (quizTitle == null) {
        break missingId;
      }

      id = R.id.timer_default;
      CardView timerDefault = ViewBindings.findChildViewById(rootView, id);
      if (timerDefault == null) {
        break missingId;
      }

      id = R.id.timer_progress;
      ProgressBar timerProgress = ViewBindings.findChildViewById(rootView, id);
      if (timerProgress == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txt_word;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      id = R.id.word_card;
      CardView wordCard = ViewBindings.findChildViewById(rootView, id);
      if (wordCard == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new FragmentQuizBinding((ConstraintLayout) rootView, options, quizTitle, timerDefault,
          timerProgress, txtTimer, txtWord, wordCard);
    }
    // Converts the numeric id left by the failed step into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
