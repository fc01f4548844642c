/*
 * Binds the dialog_rate layout to typed references. inflate produces the root and passes it to
 * bind. bind finds four required children and pairs them with the root in one immutable object,
 * throwing if any child is absent.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final CardView btnSubmit;

  /**
   * Not looked up: bind sets this to the root view itself, so this field and getRoot return the
   * same CardView.
   */
  @NonNull
  public final CardView cardviewRateDialog;

  @NonNull
  public final RatingBar ratingbar;

  @NonNull
  public final TextView txtDescToRateDialog;

  private DialogRateBinding(@NonNull CardView rootView, @NonNull RelativeLayout adView,
      @NonNull CardView btnSubmit, @NonNull CardView cardviewRateDialog,
      @NonNull RatingBar ratingbar, @NonNull TextView txtDescToRateDialog) {
    this.rootView = rootView;
    this.adView = adView;
    this.btnSubmit = btnSubmit;
    this.cardviewRateDialog = cardviewRateDialog;
    this.ratingbar = ratingbar;
    this.txtDescToRateDialog = txtDescToRateDialog;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the new root as the return value for bind, and the later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in the order adView, btn_submit, ratingbar, txtDescToRateDialog, and the
    // first null breaks out with id still naming it.
    missingId: {
      id = R.id.adView;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      CardView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast needs no lookup and cannot yield null. It throws ClassCastException if the root
      // is not a CardView, and it does so before ratingbar and txtDescToRateDialog are searched.
      CardView cardviewRateDialog = (CardView) rootView;

      id = R.id.ratingbar;
      RatingBar ratingbar = ViewBindings.findChildViewById(rootView, id);
      if (ratingbar == null) {
        break missingId;
      }

      id = R.id.txtDescToRateDialog;
      TextView txtDescToRateDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtDescToRateDialog == null) {
        break missingId;
      }

      return new DialogRateBinding((CardView) rootView, adView, btnSubmit, cardviewRateDialog,
          ratingbar, txtDescToRateDialog);
    }
    // The message names the id left by the failed step, for example ratingbar when only that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
