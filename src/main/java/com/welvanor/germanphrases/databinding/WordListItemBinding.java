/*
 * Binds the word_list_item layout, a CardView with two images, three text views and a text layout,
 * to a holder of those views. inflate builds the tree from the layout and hands its root to bind.
 * bind looks up the six children by id in a fixed order and throws a NullPointerException naming
 * the first absent one, so callers get either a fully set holder or an exception. No field holds
 * the root card; it is reached only through getRoot().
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;

public final class WordListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icoArrow;

  @NonNull
  public final ImageView icoBookmark;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final TextView txtEnglish;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtPersian;

  /**
   * Private, so a holder exists only after bind has found all six children.
   */
  private WordListItemBinding(@NonNull CardView rootView, @NonNull ImageView icoArrow,
      @NonNull ImageView icoBookmark, @NonNull LinearLayout layoutText,
      @NonNull TextView txtEnglish, @NonNull TextView txtIndex, @NonNull TextView txtPersian) {
    this.rootView = rootView;
    this.icoArrow = icoArrow;
    this.icoBookmark = icoBookmark;
    this.layoutText = layoutText;
    this.txtEnglish = txtEnglish;
    this.txtIndex = txtIndex;
    this.txtPersian = txtPersian;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WordListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is unattached and its layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the layout root. A given parent only supplies layout params
    // until addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.word_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it.
    int id;
    missingId: {
      id = R.id.ico_arrow;
      ImageView icoArrow = ViewBindings.findChildViewById(rootView, id);
      if (icoArrow == null) {
        break missingId;
      }

      id = R.id.ico_bookmark;
      ImageView icoBookmark = ViewBindings.findChildViewById(rootView, id);
      if (icoBookmark == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.txt_english;
      TextView txtEnglish = ViewBindings.findChildViewById(rootView, id);
      if (txtEnglish == null) {
        break missingId;
      }

      id = R.id.txt_index;
      TextView txtIndex = ViewBindings.findChildViewById(rootView, id);
      if (txtIndex == null) {
        break missingId;
      }

      id = R.id.txt_persian;
      TextView txtPersian = ViewBindings.findChildViewById(rootView, id);
      if (txtPersian == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a CardView, even after all six
      // lookups succeed.
      return new WordListItemBinding((CardView) rootView, icoArrow, icoBookmark, layoutText,
          txtEnglish, txtIndex, txtPersian);
    }
    // For example, "com.welvanor.germanphrases:id/txt_index" when that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
