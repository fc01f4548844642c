/*
 * Wraps an inflated dialog_edit_profile view tree, whose root is a CardView, in an object that
 * holds a final, typed reference to each of its sixteen required child views, so callers read
 * fields instead of searching by id. Both inflate overloads end in bind, the only place views are
 * looked up and checked, and getRoot hands back the card for display. Every lookup happens once,
 * when the binding is built. If any required id is absent, bind throws, so an instance is never
 * created with a missing view.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class DialogEditProfileBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A CardView rather than a Button. txtCancel is a separate TextView found under its own id, and
   * btnOk with txtOk follows the same split.
   */
  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnOk;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogQ;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtNum;

  @NonNull
  public final LinearLayout layoutBoy;

  @NonNull
  public final LinearLayout layoutBtns;

  @NonNull
  public final LinearLayout layoutGirl;

  @NonNull
  public final LinearLayout layoutImgs;

  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final RelativeLayout layoutNum;

  @NonNull
  public final TextView numberMsg;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  /**
   * Private, so instances come only from bind, which has already found every view; the constructor
   * only assigns.
   */
  private DialogEditProfileBinding(@NonNull CardView rootView, @NonNull CardView btnCancel,
      @NonNull CardView btnOk, @NonNull TextView dialogMsg, @NonNull TextView dialogQ,
      @NonNull TextView dialogTitle, @NonNull EditText edtName, @NonNull EditText edtNum,
      @NonNull LinearLayout layoutBoy, @NonNull LinearLayout layoutBtns,
      @NonNull LinearLayout layoutGirl, @NonNull LinearLayout layoutImgs,
      @NonNull RelativeLayout layoutName, @NonNull RelativeLayout layoutNum,
      @NonNull TextView numberMsg, @NonNull TextView txtCancel, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogMsg = dialogMsg;
    this.dialogQ = dialogQ;
    this.dialogTitle = dialogTitle;
    this.edtName = edtName;
    this.edtNum = edtNum;
    this.layoutBoy = layoutBoy;
    this.layoutBtns = layoutBtns;
    this.layoutGirl = layoutGirl;
    this.layoutImgs = layoutImgs;
    this.layoutName = layoutName;
    this.layoutNum = layoutNum;
    this.numberMsg = numberMsg;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  /**
   * The covariant CardView return type spares callers a cast when they need card methods on the
   * root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container
   * until the caller places it.
   */
  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build layout
    // params for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_edit_profile, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView for each required id in alphabetical order of id name, and builds the
   * binding only when all sixteen are found.
   */
  @NonNull
  public static DialogEditProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that at a break it names the view just found missing. For
      // example, with btn_cancel present and btn_ok absent, the block exits with id equal to
      // R.id.btn_ok and no later id is searched.
      id = R.id.btn_cancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CardView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.dialog_msg;
      TextView dialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_q;
      TextView dialogQ = ViewBindings.findChildViewById(rootView, id);
      if (dialogQ == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_num;
      EditText edtNum = ViewBindings.findChildViewById(rootView, id);
      if (edtNum == null) {
        break missingId;
      }

      id = R.id.layout_boy;
      LinearLayout layoutBoy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoy == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layout_girl;
      LinearLayout layoutGirl = ViewBindings.findChildViewById(rootView, id);
      if (layoutGirl == null) {
        break missingId;
      }

      id = R.id.layout_imgs;
      LinearLayout layoutImgs = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgs == null) {
        break missingId;
      }

      id = R.id.layout_name;
      RelativeLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layout_num;
      RelativeLayout layoutNum = ViewBindings.findChildViewById(rootView, id);
      if (layoutNum == null) {
        break missingId;
      }

      id = R.id.number_msg;
      TextView numberMsg = ViewBindings.findChildViewById(rootView, id);
      if (numberMsg == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_ok;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found, so a root of another type
      // throws ClassCastException here rather than a missing-view error.
      return new DialogEditProfileBinding((CardView) rootView, btnCancel, btnOk, dialogMsg, dialogQ,
          dialogTitle, edtName, edtNum, layoutBoy, layoutBtns, layoutGirl, layoutImgs, layoutName,
          layoutNum, numberMsg, txtCancel, txtOk);
    }
    // Reached only by a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
