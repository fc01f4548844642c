/*
 * Holds final typed references to the ten required children of the dialog_language layout, whose
 * root is a CardView: two CardViews, an ImageButton, two ImageViews, three layout containers and
 * two TextViews. Every inflate call leads to bind, which looks each id up once and throws on the
 * first absent one, so instances exist only for complete trees.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class DialogLanguageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnOk;

  /**
   * The only ImageButton in the binding. The view under close_dlg must be an ImageButton or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton closeDlg;

  @NonNull
  public final ImageView flagEn;

  @NonNull
  public final ImageView flagFa;

  /**
   * layoutEn and layoutFa are RelativeLayouts while layoutName is a LinearLayout; each field type
   * has to match the class used in the layout.
   */
  @NonNull
  public final RelativeLayout layoutEn;

  @NonNull
  public final RelativeLayout layoutFa;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtOk;

  /**
   * Private; bind calls it only after every one of the ten lookups succeeds.
   */
  private DialogLanguageBinding(@NonNull CardView rootView, @NonNull CardView btnCancel,
      @NonNull CardView btnOk, @NonNull ImageButton closeDlg, @NonNull ImageView flagEn,
      @NonNull ImageView flagFa, @NonNull RelativeLayout layoutEn,
      @NonNull RelativeLayout layoutFa, @NonNull LinearLayout layoutName,
      @NonNull TextView txtCancel, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.closeDlg = closeDlg;
    this.flagEn = flagEn;
    this.flagFa = flagFa;
    this.layoutEn = layoutEn;
    this.layoutFa = layoutFa;
    this.layoutName = layoutName;
    this.txtCancel = txtCancel;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. attachToParent true
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow alphabetical id order, btn_cancel through txt_ok. If flag_fa is missing, the
    // block exits with id equal to R.id.flag_fa and the remaining five ids are never searched.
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

      id = R.id.close_dlg;
      ImageButton closeDlg = ViewBindings.findChildViewById(rootView, id);
      if (closeDlg == null) {
        break missingId;
      }

      id = R.id.flag_en;
      ImageView flagEn = ViewBindings.findChildViewById(rootView, id);
      if (flagEn == null) {
        break missingId;
      }

      id = R.id.flag_fa;
      ImageView flagFa = ViewBindings.findChildViewById(rootView, id);
      if (flagFa == null) {
        break missingId;
      }

      id = R.id.layout_en;
      RelativeLayout layoutEn = ViewBindings.findChildViewById(rootView, id);
      if (layoutEn == null) {
        break missingId;
      }

      id = R.id.layout_fa;
      RelativeLayout layoutFa = ViewBindings.findChildViewById(rootView, id);
      if (layoutFa == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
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

      // The root cast to CardView runs after all ten children are found, so a root of another type
      // throws ClassCastException here.
      return new DialogLanguageBinding((CardView) rootView, btnCancel, btnOk, closeDlg, flagEn,
          flagFa, layoutEn, layoutFa, layoutName, txtCancel, txtOk);
    }
    // Reached only through a break. The message carries the id's package:type/entry name, so the
    // missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
