/*
 * Wraps an inflated dialog_get_otp view tree, rooted at a CardView, in an object holding final
 * typed references to its fourteen required children, among them four separate EditTexts named et0
 * to et3. Both inflate overloads inflate without attaching, add the root to the parent only on
 * request, and then pass the tree to bind. bind looks up every id once in alphabetical order and
 * throws on the first one absent, so a constructed binding never holds a null view. Because the
 * fields are final, a re-inflated layout needs a new binding.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class DialogGetOtpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnOk;

  @NonNull
  public final TextView dialogTitle;

  /**
   * et0 to et3 are four distinct EditTexts, each found under its own id; nothing in this class
   * links their content or focus.
   */
  @NonNull
  public final EditText et0;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final EditText et3;

  @NonNull
  public final LinearLayout layoutBtns;

  @NonNull
  public final LinearLayout layoutCode;

  @NonNull
  public final TextView numberMsg;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  /**
   * txtResend and txtTimer are plain TextViews; the binding only holds them and sets no text,
   * timer or listener.
   */
  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtTimer;

  /**
   * Private, so the only way to get an instance is bind, which has already found all fourteen
   * views.
   */
  private DialogGetOtpBinding(@NonNull CardView rootView, @NonNull CardView btnCancel,
      @NonNull CardView btnOk, @NonNull TextView dialogTitle, @NonNull EditText et0,
      @NonNull EditText et1, @NonNull EditText et2, @NonNull EditText et3,
      @NonNull LinearLayout layoutBtns, @NonNull LinearLayout layoutCode,
      @NonNull TextView numberMsg, @NonNull TextView txtCancel, @NonNull TextView txtOk,
      @NonNull TextView txtResend, @NonNull TextView txtTimer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dialogTitle = dialogTitle;
    this.et0 = et0;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.layoutBtns = layoutBtns;
    this.layoutCode = layoutCode;
    this.numberMsg = numberMsg;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
    this.txtResend = txtResend;
    this.txtTimer = txtTimer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. parent is passed only so the inflater can give the root layout
    // params that match that container.
    View root = inflater.inflate(R.layout.dialog_get_otp, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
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

      // The four code fields are searched in order et0, et1, et2, et3. If et2 is absent, id holds
      // R.id.et2 at the break, and et3 and the later ids are never looked up.
      id = R.id.et0;
      EditText et0 = ViewBindings.findChildViewById(rootView, id);
      if (et0 == null) {
        break missingId;
      }

      id = R.id.et1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et2;
      EditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et3;
      EditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      LinearLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layout_code;
      LinearLayout layoutCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCode == null) {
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

      id = R.id.txt_resend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      // The root is cast to CardView only after all fourteen children are found, so a root of
      // another type throws ClassCastException here.
      return new DialogGetOtpBinding((CardView) rootView, btnCancel, btnOk, dialogTitle, et0, et1,
          et2, et3, layoutBtns, layoutCode, numberMsg, txtCancel, txtOk, txtResend, txtTimer);
    }
    // getResourceName gives the package:type/entry form of the id that caused the break, so the
    // message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
