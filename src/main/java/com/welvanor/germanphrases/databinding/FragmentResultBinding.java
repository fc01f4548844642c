/*
 * Binds the fragment_result layout, whose root is a ConstraintLayout, to eight required child
 * views. inflate builds the tree and passes its root to bind. bind resolves each id in turn, and
 * either throws on the first missing view or constructs the binding with all of them. The fields
 * are final and non-null, so a binding always refers to one complete tree.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class FragmentResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnNext;

  @NonNull
  public final CardView btnStop;

  @NonNull
  public final ImageView gifResult;

  @NonNull
  public final ImageView icArrow2;

  @NonNull
  public final TextView message1;

  @NonNull
  public final TextView message2;

  @NonNull
  public final TextView txtBtn;

  @NonNull
  public final TextView txtStop;

  /**
   * message1, message2, txtBtn and txtStop are all TextView, and btnNext and btnStop are both
   * CardView. The arguments are matched by position only, so swapping two of them here or in bind
   * would compile and bind the wrong views.
   */
  private FragmentResultBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnNext,
      @NonNull CardView btnStop, @NonNull ImageView gifResult, @NonNull ImageView icArrow2,
      @NonNull TextView message1, @NonNull TextView message2, @NonNull TextView txtBtn,
      @NonNull TextView txtStop) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnStop = btnStop;
    this.gifResult = gifResult;
    this.icArrow2 = icArrow2;
    this.message1 = message1;
    this.message2 = message2;
    this.txtBtn = txtBtn;
    this.txtStop = txtStop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling inflate with a null parent and false, so the root gets no layout
   * parameters from a container.
   */
  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, because attaching would make inflate return parent. When
    // attachToParent is true, addView is called on parent, which must therefore be non-null.
    View root = inflater.inflate(R.layout.fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the view that was not found, and the error path after the block
    // relies on that.
    missingId: {
      id = R.id.btn_next;
      CardView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      CardView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.gif_result;
      ImageView gifResult = ViewBindings.findChildViewById(rootView, id);
      if (gifResult == null) {
        break missingId;
      }

      id = R.id.ic_arrow2;
      ImageView icArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (icArrow2 == null) {
        break missingId;
      }

      id = R.id.message_1;
      TextView message1 = ViewBindings.findChildViewById(rootView, id);
      if (message1 == null) {
        break missingId;
      }

      // If message_1 is present but message_2 is absent, the search stops here, and the exception
      // names message_2 even if txt_btn and txt_stop are also missing.
      id = R.id.message_2;
      TextView message2 = ViewBindings.findChildViewById(rootView, id);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.txt_btn;
      TextView txtBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtBtn == null) {
        break missingId;
      }

      id = R.id.txt_stop;
      TextView txtStop = ViewBindings.findChildViewById(rootView, id);
      if (txtStop == null) {
        break missingId;
      }

      // Runs only after all eight lookups returned views; the root cast throws ClassCastException
      // if the layout's root is not a ConstraintLayout.
      return new FragmentResultBinding((ConstraintLayout) rootView, btnNext, btnStop, gifResult,
          icArrow2, message1, message2, txtBtn, txtStop);
    }
    // getResourceName makes the message show the id's name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
