/*
 * Binds the layout_custom_dialog layout, giving typed access to four TextViews and two
 * LinearLayouts under its LinearLayout root. inflate produces the root and passes it to bind,
 * which resolves the six child ids in order and only then calls the private constructor. Any
 * missing id stops the lookup and throws a NullPointerException naming that id, so every field of
 * a returned binding is non-null.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class LayoutCustomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descCustomDialog;

  @NonNull
  public final LinearLayout lCancelCustomDialog;

  @NonNull
  public final LinearLayout lOkCustomDialog;

  @NonNull
  public final TextView titleBtnCancelCustomDialog;

  @NonNull
  public final TextView titleBtnOkCustomDialog;

  @NonNull
  public final TextView titleCustomDialog;

  /**
   * Private and unchecked; bind is the only caller and has already confirmed each argument is
   * non-null.
   */
  private LayoutCustomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descCustomDialog, @NonNull LinearLayout lCancelCustomDialog,
      @NonNull LinearLayout lOkCustomDialog, @NonNull TextView titleBtnCancelCustomDialog,
      @NonNull TextView titleBtnOkCustomDialog, @NonNull TextView titleCustomDialog) {
    this.rootView = rootView;
    this.descCustomDialog = descCustomDialog;
    this.lCancelCustomDialog = lCancelCustomDialog;
    this.lOkCustomDialog = lOkCustomDialog;
    this.titleBtnCancelCustomDialog = titleBtnCancelCustomDialog;
    this.titleBtnOkCustomDialog = titleBtnOkCustomDialog;
    this.titleCustomDialog = titleCustomDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attaching; the caller adds the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout's own root; a requested attach happens
    // below through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_custom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first id that resolves to null breaks out with id still set to it, so with both
    // lOk_custom_dialog and title_custom_dialog missing, the message names lOk_custom_dialog.
    missingId: {
      id = R.id.desc_custom_dialog;
      // The lookup covers the root's descendants but not the root; a view under this id that is
      // not a TextView fails with a ClassCastException.
      TextView descCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (descCustomDialog == null) {
        break missingId;
      }

      id = R.id.lCancel_custom_dialog;
      LinearLayout lCancelCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (lCancelCustomDialog == null) {
        break missingId;
      }

      id = R.id.lOk_custom_dialog;
      LinearLayout lOkCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (lOkCustomDialog == null) {
        break missingId;
      }

      id = R.id.title_btn_cancel_custom_dialog;
      TextView titleBtnCancelCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnCancelCustomDialog == null) {
        break missingId;
      }

      id = R.id.title_btn_ok_custom_dialog;
      TextView titleBtnOkCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnOkCustomDialog == null) {
        break missingId;
      }

      id = R.id.title_custom_dialog;
      TextView titleCustomDialog = ViewBindings.findChildViewById(rootView, id);
      if (titleCustomDialog == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type fails here even though every
      // child was found.
      return new LayoutCustomDialogBinding((LinearLayout) rootView, descCustomDialog,
          lCancelCustomDialog, lOkCustomDialog, titleBtnCancelCustomDialog, titleBtnOkCustomDialog,
          titleCustomDialog);
    }
    // Reached only through a break, with id holding the child id that was null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
