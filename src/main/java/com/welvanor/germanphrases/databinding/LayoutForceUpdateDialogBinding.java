/*
 * Binds the layout_force_update_dialog layout, exposing its seven child views, one CardView, two
 * LinearLayouts and four TextViews, as typed final fields. inflate builds the tree and hands the
 * root to bind. bind resolves each id in a fixed order and builds the binding through the private
 * constructor only if all were found. A missing id ends in a NullPointerException, so no instance
 * holds a null field, and the root itself must be a LinearLayout.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class LayoutForceUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnSave;

  @NonNull
  public final TextView descAutoUpdate;

  @NonNull
  public final LinearLayout lCancelForceUpdate;

  @NonNull
  public final LinearLayout lUpdateForce;

  @NonNull
  public final TextView titleAutoUpdate;

  @NonNull
  public final TextView titleBtnCancelAutoUpdate;

  @NonNull
  public final TextView titleBtnOkAutoUpdate;

  /**
   * Private, so instances come only from bind, which has checked every argument before this stores
   * them.
   */
  private LayoutForceUpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull CardView btnSave,
      @NonNull TextView descAutoUpdate, @NonNull LinearLayout lCancelForceUpdate,
      @NonNull LinearLayout lUpdateForce, @NonNull TextView titleAutoUpdate,
      @NonNull TextView titleBtnCancelAutoUpdate, @NonNull TextView titleBtnOkAutoUpdate) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.descAutoUpdate = descAutoUpdate;
    this.lCancelForceUpdate = lCancelForceUpdate;
    this.lUpdateForce = lUpdateForce;
    this.titleAutoUpdate = titleAutoUpdate;
    this.titleBtnCancelAutoUpdate = titleBtnCancelAutoUpdate;
    this.titleBtnOkAutoUpdate = titleBtnOkAutoUpdate;
  }

  /**
   * Returns the inflated layout's root LinearLayout, never the parent given to inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root has no container layout params until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForceUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; the parent only shapes
    // layout params, and a true attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.layout_force_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForceUpdateDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups start with btn_save and end with title_btn_ok_auto_update. For example, if
    // desc_auto_update and lUpdate_force are both missing, the block stops at desc_auto_update and
    // never tries lUpdate_force.
    missingId: {
      id = R.id.btn_save;
      // Only the root's descendants are searched; a view under this id that is not a CardView
      // throws ClassCastException on assignment.
      CardView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.desc_auto_update;
      TextView descAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (descAutoUpdate == null) {
        break missingId;
      }

      id = R.id.lCancel_force_update;
      LinearLayout lCancelForceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lCancelForceUpdate == null) {
        break missingId;
      }

      id = R.id.lUpdate_force;
      LinearLayout lUpdateForce = ViewBindings.findChildViewById(rootView, id);
      if (lUpdateForce == null) {
        break missingId;
      }

      id = R.id.title_auto_update;
      TextView titleAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (titleAutoUpdate == null) {
        break missingId;
      }

      id = R.id.title_btn_cancel_auto_update;
      TextView titleBtnCancelAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnCancelAutoUpdate == null) {
        break missingId;
      }

      id = R.id.title_btn_ok_auto_update;
      TextView titleBtnOkAutoUpdate = ViewBindings.findChildViewById(rootView, id);
      if (titleBtnOkAutoUpdate == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast rejects a root that is not a
      // LinearLayout.
      return new LayoutForceUpdateDialogBinding((LinearLayout) rootView, btnSave, descAutoUpdate,
          lCancelForceUpdate, lUpdateForce, titleAutoUpdate, titleBtnCancelAutoUpdate,
          titleBtnOkAutoUpdate);
    }
    // The message carries the resource name, e.g.
    // "com.welvanor.germanphrases:id/lUpdate_force", not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps bind's @NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
