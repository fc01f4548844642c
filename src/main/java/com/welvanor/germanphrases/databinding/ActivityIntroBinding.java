/*
 * Wraps the view tree of the activity_intro layout in one object whose public final fields hold
 * each view the code requires. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated root to bind. Both routes end in bind, which looks up
 * twenty-five child views by ID, casts the root itself to ConstraintLayout, and only then calls
 * the private constructor. An instance therefore exists only when every lookup succeeded, so no
 * field is ever null. A missing view instead aborts with a NullPointerException naming the first
 * absent ID.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

/**
 * Holds no state beyond the references captured at construction; the fields are final and never
 * reassigned, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityIntroBinding implements ViewBinding {
  /**
   * The inflated root; the same object is also exposed as splashLayout, because bind assigns both
   * from a cast of one rootView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnSkip;

  @NonNull
  public final CardView btnStart;

  @NonNull
  public final TextView desc1;

  @NonNull
  public final TextView desc11;

  @NonNull
  public final TextView desc2;

  @NonNull
  public final TextView desc22;

  @NonNull
  public final EditText edtAutofill;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final EditText et0;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final EditText et3;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final LinearLayout intro1;

  @NonNull
  public final LinearLayout intro2;

  @NonNull
  public final Guideline line7;

  @NonNull
  public final ImageView logoIntro;

  @NonNull
  public final ProgressBar pgLoading;

  @NonNull
  public final ConstraintLayout splashLayout;

  @NonNull
  public final TextView txtBtn;

  @NonNull
  public final TextView txtChange;

  @NonNull
  public final TextView txtResend;

  @NonNull
  public final TextView txtSkip;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtWelcome;

  /**
   * Private so that bind is the only way to build an instance, which is what guarantees every
   * argument has already been checked for null.
   */
  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull CardView btnSkip,
      @NonNull CardView btnStart, @NonNull TextView desc1, @NonNull TextView desc11,
      @NonNull TextView desc2, @NonNull TextView desc22, @NonNull EditText edtAutofill,
      @NonNull EditText edtNumber, @NonNull EditText et0, @NonNull EditText et1, @NonNull EditText et2,
      @NonNull EditText et3, @NonNull ImageView icArrow, @NonNull ImageView iconArrow,
      @NonNull LinearLayout intro1, @NonNull LinearLayout intro2, @NonNull Guideline line7,
      @NonNull ImageView logoIntro, @NonNull ProgressBar pgLoading,
      @NonNull ConstraintLayout splashLayout, @NonNull TextView txtBtn, @NonNull TextView txtChange,
      @NonNull TextView txtResend, @NonNull TextView txtSkip, @NonNull TextView txtTimer,
      @NonNull TextView txtWelcome) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnStart = btnStart;
    this.desc1 = desc1;
    this.desc11 = desc11;
    this.desc2 = desc2;
    this.desc22 = desc22;
    this.edtAutofill = edtAutofill;
    this.edtNumber = edtNumber;
    this.et0 = et0;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.icArrow = icArrow;
    this.iconArrow = iconArrow;
    this.intro1 = intro1;
    this.intro2 = intro2;
    this.line7 = line7;
    this.logoIntro = logoIntro;
    this.pgLoading = pgLoading;
    this.splashLayout = splashLayout;
    this.txtBtn = txtBtn;
    this.txtChange = txtChange;
    this.txtResend = txtResend;
    this.txtSkip = txtSkip;
    this.txtTimer = txtTimer;
    this.txtWelcome = txtWelcome;
  }

  /**
   * Returns the stored root narrowed to ConstraintLayout, which the ViewBinding interface permits
   * since its getRoot is declared to return View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the layout is inflated without parent layout params and is
   * never attached, leaving the caller to place the returned root.
   */
  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root from it;
    // attaching is always left to the explicit addView below, so this call never attaches
    // anything.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly; with a null parent this branch throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required child of an already inflated root and builds the binding; the root
   * must be a ConstraintLayout, otherwise the cast further down throws ClassCastException.
   */
  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and set just before each lookup, so that after a break
    // it still holds the ID of the view that was not found.
    int id;
    // Breaking out of this block skips the return at its end and falls through to the throw, so
    // the first missing view stops the method. Lookups run in field order: if both desc_2 and
    // txt_timer were absent, only desc_2 would be reported.
    missingId: {
      id = R.id.btn_skip;
      // ViewBindings.findChildViewById searches beneath the root, not the root itself, and returns
      // null when nothing matches, which is what each check tests.
      CardView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_start;
      CardView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.desc_1;
      TextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc_11;
      TextView desc11 = ViewBindings.findChildViewById(rootView, id);
      if (desc11 == null) {
        break missingId;
      }

      id = R.id.desc_2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.desc_22;
      TextView desc22 = ViewBindings.findChildViewById(rootView, id);
      if (desc22 == null) {
        break missingId;
      }

      id = R.id.edt_autofill;
      EditText edtAutofill = ViewBindings.findChildViewById(rootView, id);
      if (edtAutofill == null) {
        break missingId;
      }

      id = R.id.edt_number;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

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

      id = R.id.ic_arrow;
      ImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.icon_arrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.intro_1;
      LinearLayout intro1 = ViewBindings.findChildViewById(rootView, id);
      if (intro1 == null) {
        break missingId;
      }

      id = R.id.intro_2;
      LinearLayout intro2 = ViewBindings.findChildViewById(rootView, id);
      if (intro2 == null) {
        break missingId;
      }

      id = R.id.line_7;
      Guideline line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.logo_intro;
      ImageView logoIntro = ViewBindings.findChildViewById(rootView, id);
      if (logoIntro == null) {
        break missingId;
      }

      id = R.id.pg_loading;
      ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLoading == null) {
        break missingId;
      }

      // splashLayout is the root itself; since the child search never matches the root, it is
      // obtained by cast instead of lookup and needs no null check.
      ConstraintLayout splashLayout = (ConstraintLayout) rootView;

      id = R.id.txt_btn;
      TextView txtBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtBtn == null) {
        break missingId;
      }

      id = R.id.txt_change;
      TextView txtChange = ViewBindings.findChildViewById(rootView, id);
      if (txtChange == null) {
        break missingId;
      }

      id = R.id.txt_resend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.txt_skip;
      TextView txtSkip = ViewBindings.findChildViewById(rootView, id);
      if (txtSkip == null) {
        break missingId;
      }

      id = R.id.txt_timer;
      TextView txtTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtTimer == null) {
        break missingId;
      }

      id = R.id.txt_welcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned a view; rootView is cast again here for
      // the root field, so root and splashLayout end up as the same object.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnSkip, btnStart, desc1,
          desc11, desc2, desc22, edtAutofill, edtNumber, et0, et1, et2, et3, icArrow, iconArrow,
          intro1, intro2, line7, logoIntro, pgLoading, splashLayout, txtBtn, txtChange, txtResend,
          txtSkip, txtTimer, txtWelcome);
    }
    // Turns the numeric ID left in id into its full resource name, of the form package:id/entry,
    // so the message names the view, for example ending in id/txt_timer if that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
