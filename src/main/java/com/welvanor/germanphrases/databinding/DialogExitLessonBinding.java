/*
 * Holds typed references to the three required children of the dialog_exit_lesson layout under its
 * CardView root. Both inflate overloads inflate without attaching, optionally add the root to the
 * parent, then call bind, which checks all three ids before building the instance.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class DialogExitLessonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Bound as a TextView, while btnKeep is a CardView, so the view under btn_exit must be a
   * TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnExit;

  @NonNull
  public final CardView btnKeep;

  @NonNull
  public final TextView msgUpdate;

  private DialogExitLessonBinding(@NonNull CardView rootView, @NonNull TextView btnExit,
      @NonNull CardView btnKeep, @NonNull TextView msgUpdate) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.btnKeep = btnKeep;
    this.msgUpdate = msgUpdate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit_lesson, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run btn_exit, btn_keep, msg_update. If btn_keep is missing, id stays R.id.btn_keep
      // and msg_update is never searched.
      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_keep;
      CardView btnKeep = ViewBindings.findChildViewById(rootView, id);
      if (btnKeep == null) {
        break missingId;
      }

      id = R.id.msg_update;
      TextView msgUpdate = ViewBindings.findChildViewById(rootView, id);
      if (msgUpdate == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three children are found.
      return new DialogExitLessonBinding((CardView) rootView, btnExit, btnKeep, msgUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
