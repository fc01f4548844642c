/*
 * Binds the dialog_recovery layout, whose root is a CardView, to nine required child views.
 * inflate creates the tree and forwards its root to bind. bind looks up each child by id and
 * builds the binding only when all are present. If any is absent, bind throws a
 * NullPointerException naming the first missing id. The fields are final, so each binding serves
 * exactly one inflated tree.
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

public final class DialogRecoveryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnOk;

  @NonNull
  public final TextView dialogTitle;

  /**
   * The only EditText among the bound views, so callers can read and change its text here without
   * a cast.
   */
  @NonNull
  public final EditText edtNum;

  @NonNull
  public final LinearLayout layoutBtns;

  @NonNull
  public final RelativeLayout layoutNum;

  @NonNull
  public final TextView numberMsg;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  /**
   * Only stores references; nothing is checked here, because bind has already rejected every null
   * child before calling.
   */
  private DialogRecoveryBinding(@NonNull CardView rootView, @NonNull CardView btnCancel,
      @NonNull CardView btnOk, @NonNull TextView dialogTitle, @NonNull EditText edtNum,
      @NonNull LinearLayout layoutBtns, @NonNull RelativeLayout layoutNum,
      @NonNull TextView numberMsg, @NonNull TextView txtCancel, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogTitle = dialogTitle;
    this.edtNum = edtNum;
    this.layoutBtns = layoutBtns;
    this.layoutNum = layoutNum;
    this.numberMsg = numberMsg;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The result is detached and carries no parent layout parameters until the caller adds getRoot
   * somewhere.
   */
  @NonNull
  public static DialogRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attaching manually keeps root as the inflated view for bind; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecoveryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order runs from btn_cancel to txt_ok. If both edt_num and txt_ok are absent, the
    // message names only edt_num, because the search stops there.
    missingId: {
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

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.edt_num;
      EditText edtNum = ViewBindings.findChildViewById(rootView, id);
      if (edtNum == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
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

      // The root is cast only after all nine children were found, so a root of another type fails
      // here with ClassCastException instead of the missing-view message.
      return new DialogRecoveryBinding((CardView) rootView, btnCancel, btnOk, dialogTitle, edtNum,
          layoutBtns, layoutNum, numberMsg, txtCancel, txtOk);
    }
    // The error path is reached only by a break, so id always holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
