/*
 * Binds the dialog_payment layout to typed, non-null view references, so callers reach its views
 * through fields instead of repeated lookups. Control enters through either inflate overload,
 * which inflates the layout and hands the root to bind. A caller that already holds an inflated
 * tree can call bind directly. bind resolves every required child id in a fixed order and throws
 * at the first one that is absent; otherwise it passes all found views to the private constructor.
 * Every reference is fixed at construction, so a binding stays tied to the one view tree it was
 * built from.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

/**
 * Instances come only from bind, because the constructor is private, and none of the fields can be
 * reassigned afterwards.
 */
public final class DialogPaymentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout boxPrice;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CardView btnPurchase;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView dlgDesc;

  /**
   * g5 through g666 are required like every other child, so removing any of them from the layout
   * makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final Guideline g5;

  @NonNull
  public final Guideline g55;

  @NonNull
  public final Guideline g555;

  @NonNull
  public final Guideline g6;

  @NonNull
  public final Guideline g66;

  @NonNull
  public final Guideline g666;

  @NonNull
  public final LinearLayout layoutOptions;

  @NonNull
  public final TextView new2;

  @NonNull
  public final TextView newPrice;

  @NonNull
  public final TextView old2;

  @NonNull
  public final TextView oldPrice;

  /**
   * sep through sep5 and seprator are typed only as View, so callers get no widget-specific
   * methods on them; bind still requires each one.
   */
  @NonNull
  public final View sep;

  @NonNull
  public final View sep2;

  @NonNull
  public final View sep3;

  @NonNull
  public final View sep4;

  @NonNull
  public final View sep5;

  @NonNull
  public final View seprator;

  @NonNull
  public final LinearLayout timerContainer;

  @NonNull
  public final TextView timerReplace;

  @NonNull
  public final LinearLayout titleDlg;

  @NonNull
  public final TextView txtOff;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final LinearLayout warning;

  /**
   * bind passes the arguments by position, and many share the type TextView, View or Guideline. A
   * reordering here must be mirrored in the call at the end of bind, or views of the same type
   * would be swapped with no error.
   */
  private DialogPaymentBinding(@NonNull CardView rootView, @NonNull LinearLayout boxPrice,
      @NonNull ImageView btnClose, @NonNull CardView btnPurchase, @NonNull TextView dialogTitle,
      @NonNull TextView dlgDesc, @NonNull Guideline g5, @NonNull Guideline g55,
      @NonNull Guideline g555, @NonNull Guideline g6, @NonNull Guideline g66,
      @NonNull Guideline g666, @NonNull LinearLayout layoutOptions, @NonNull TextView new2,
      @NonNull TextView newPrice, @NonNull TextView old2, @NonNull TextView oldPrice,
      @NonNull View sep, @NonNull View sep2, @NonNull View sep3, @NonNull View sep4,
      @NonNull View sep5, @NonNull View seprator, @NonNull LinearLayout timerContainer,
      @NonNull TextView timerReplace, @NonNull LinearLayout titleDlg, @NonNull TextView txtOff,
      @NonNull TextView txtTimer, @NonNull LinearLayout warning) {
    this.rootView = rootView;
    this.boxPrice = boxPrice;
    this.btnClose = btnClose;
    this.btnPurchase = btnPurchase;
    this.dialogTitle = dialogTitle;
    this.dlgDesc = dlgDesc;
    this.g5 = g5;
    this.g55 = g55;
    this.g555 = g555;
    this.g6 = g6;
    this.g66 = g66;
    this.g666 = g666;
    this.layoutOptions = layoutOptions;
    this.new2 = new2;
    this.newPrice = newPrice;
    this.old2 = old2;
    this.oldPrice = oldPrice;
    this.sep = sep;
    this.sep2 = sep2;
    this.sep3 = sep3;
    this.sep4 = sep4;
    this.sep5 = sep5;
    this.seprator = seprator;
    this.timerContainer = timerContainer;
    this.timerReplace = timerReplace;
    this.titleDlg = titleDlg;
    this.txtOff = txtOff;
    this.txtTimer = txtTimer;
    this.warning = warning;
  }

  /**
   * Narrows the ViewBinding return type to CardView, so callers can use card methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is not
   * attached anywhere; the caller decides where it goes.
   */
  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches afterwards, because LayoutInflater.inflate returns the
    // parent rather than the new view when asked to attach, and bind needs the inflated root.
    // Passing parent still lets its layout parameters apply to root.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as a NullPointerException from bind, after root may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids, not only one produced by inflate.
   */
  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the constructor and lands on the error path, with
    // id still naming the lookup that failed.
    missingId: {
      // Each step assigns id before searching, so a failed search leaves its own id behind for the
      // message. The lookups run in this fixed order, so only the first absent view is reported
      // even when several are missing.
      id = R.id.box_price;
      LinearLayout boxPrice = ViewBindings.findChildViewById(rootView, id);
      if (boxPrice == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_purchase;
      CardView btnPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnPurchase == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.dlg_desc;
      TextView dlgDesc = ViewBindings.findChildViewById(rootView, id);
      if (dlgDesc == null) {
        break missingId;
      }

      id = R.id.g5;
      Guideline g5 = ViewBindings.findChildViewById(rootView, id);
      if (g5 == null) {
        break missingId;
      }

      id = R.id.g55;
      Guideline g55 = ViewBindings.findChildViewById(rootView, id);
      if (g55 == null) {
        break missingId;
      }

      id = R.id.g555;
      Guideline g555 = ViewBindings.findChildViewById(rootView, id);
      if (g555 == null) {
        break missingId;
      }

      id = R.id.g6;
      Guideline g6 = ViewBindings.findChildViewById(rootView, id);
      if (g6 == null) {
        break missingId;
      }

      id = R.id.g66;
      Guideline g66 = ViewBindings.findChildViewById(rootView, id);
      if (g66 == null) {
        break missingId;
      }

      id = R.id.g666;
      Guideline g666 = ViewBindings.findChildViewById(rootView, id);
      if (g666 == null) {
        break missingId;
      }

      id = R.id.layout_options;
      LinearLayout layoutOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptions == null) {
        break missingId;
      }

      id = R.id.new_2;
      TextView new2 = ViewBindings.findChildViewById(rootView, id);
      if (new2 == null) {
        break missingId;
      }

      id = R.id.new_price;
      TextView newPrice = ViewBindings.findChildViewById(rootView, id);
      if (newPrice == null) {
        break missingId;
      }

      id = R.id.old_2;
      TextView old2 = ViewBindings.findChildViewById(rootView, id);
      if (old2 == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.sep4;
      View sep4 = ViewBindings.findChildViewById(rootView, id);
      if (sep4 == null) {
        break missingId;
      }

      id = R.id.sep5;
      View sep5 = ViewBindings.findChildViewById(rootView, id);
      if (sep5 == null) {
        break missingId;
      }

      id = R.id.seprator;
      View seprator = ViewBindings.findChildViewById(rootView, id);
      if (seprator == null) {
        break missingId;
      }

      id = R.id.timer_container;
      LinearLayout timerContainer = ViewBindings.findChildViewById(rootView, id);
      if (timerContainer == null) {
        break missingId;
      }

      id = R.id.timer_replace;
      TextView timerReplace = ViewBindings.findChildViewById(rootView, id);
      if (timerReplace == null) {
        break missingId;
      }

      id = R.id.title_dlg;
      LinearLayout titleDlg = ViewBindings.findChildViewById(rootView, id);
      if (titleDlg == null) {
        break missingId;
      }

      id = R.id.txt_off;
      TextView txtOff = ViewBindings.findChildViewById(rootView, id);
      if (txtOff == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.warning;
      LinearLayout warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed. The cast of rootView happens here, after the
      // searches, so a root that is not a CardView is detected only once every child was found, as
      // a ClassCastException.
      return new DialogPaymentBinding((CardView) rootView, boxPrice, btnClose, btnPurchase,
          dialogTitle, dlgDesc, g5, g55, g555, g6, g66, g666, layoutOptions, new2, newPrice, old2,
          oldPrice, sep, sep2, sep3, sep4, sep5, seprator, timerContainer, timerReplace, titleDlg,
          txtOff, txtTimer, warning);
    }
    // getResourceName turns the integer id into its full resource name. For example, if btn_close
    // is absent, the name has the form "com.welvanor.germanphrases:id/btn_close" rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller can ever hold a binding with a null
    // field, which the @NonNull annotations on the fields depend on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
