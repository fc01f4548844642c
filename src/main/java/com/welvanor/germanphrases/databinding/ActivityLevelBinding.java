/*
 * Binds the activity_level layout: the inflate overloads inflate it without attaching and
 * optionally add it to a parent, then hand the root to bind. bind looks up seven child views,
 * takes the root itself by cast as homeLayout, and constructs the binding only after every lookup
 * returned a view, so its fields are never null. Otherwise it throws a NullPointerException naming
 * the first missing ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class ActivityLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgShape;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView catTitle;

  /**
   * Same object as rootView; only the root is obtained by cast rather than by child lookup.
   */
  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final RecyclerView lessonList;

  @NonNull
  public final Toolbar tbCat;

  /**
   * A ConstraintLayout nested under the root and found by its own ID, unlike homeLayout, which is
   * the root.
   */
  @NonNull
  public final ConstraintLayout tbContent;

  @NonNull
  public final TextView txtCount;

  private ActivityLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgShape,
      @NonNull ImageView btnBack, @NonNull TextView catTitle,
      @NonNull ConstraintLayout homeLayout, @NonNull RecyclerView lessonList,
      @NonNull Toolbar tbCat, @NonNull ConstraintLayout tbContent, @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.bgShape = bgShape;
    this.btnBack = btnBack;
    this.catTitle = catTitle;
    this.homeLayout = homeLayout;
    this.lessonList = lessonList;
    this.tbCat = tbCat;
    this.tbContent = tbContent;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so one path serves both cases; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the seven lookups so that a break leaves it naming the view
    // that was missing.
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

      id = R.id.cat_title;
      TextView catTitle = ViewBindings.findChildViewById(rootView, id);
      if (catTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-ID exception, if the root is some
      // other view type.
      ConstraintLayout homeLayout = (ConstraintLayout) rootView;

      id = R.id.lesson_list;
      RecyclerView lessonList = ViewBindings.findChildViewById(rootView, id);
      if (lessonList == null) {
        break missingId;
      }

      id = R.id.tb_cat;
      Toolbar tbCat = ViewBindings.findChildViewById(rootView, id);
      if (tbCat == null) {
        break missingId;
      }

      id = R.id.tb_content;
      ConstraintLayout tbContent = ViewBindings.findChildViewById(rootView, id);
      if (tbContent == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      return new ActivityLevelBinding((ConstraintLayout) rootView, bgShape, btnBack, catTitle,
          homeLayout, lessonList, tbCat, tbContent, txtCount);
    }
    // Builds the message from the resource name of the failing ID, for example one ending in
    // id/tb_cat when the toolbar lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
