/*
 * Wraps the fragment_show_word layout so callers reach its 23 child views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up every required id under that root and calls the private constructor
 * only when all of them are found. A binding is therefore never partly filled: a missing id ends
 * in a NullPointerException, and getRoot returns the ConstraintLayout that the lookups ran under.
 */
package com.welvanor.germanphrases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvanor.germanphrases.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class FragmentShowWordBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object bind received, cast to ConstraintLayout,
   * so a layout whose root is another type fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bgBtn;

  @NonNull
  public final LinearLayout boxEn;

  @NonNull
  public final LinearLayout boxFa;

  @NonNull
  public final ImageView btnBookmark;

  @NonNull
  public final CardView btnPremium;

  @NonNull
  public final CardView btnRetry;

  @NonNull
  public final CardView cardExample;

  @NonNull
  public final CardView cardImage;

  @NonNull
  public final CardView cardWord;

  @NonNull
  public final RecyclerView exampleList;

  @NonNull
  public final ImageView icoPlay;

  @NonNull
  public final RelativeLayout imgContainer;

  @NonNull
  public final LinearLayout layoutPremium;

  @NonNull
  public final ShimmerFrameLayout loadingImg;

  @NonNull
  public final TextView meanEn;

  @NonNull
  public final TextView meanFa;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final ConstraintLayout soundLayout;

  @NonNull
  public final ImageView thumbnailImg;

  @NonNull
  public final LinearLayout titleExample;

  @NonNull
  public final TextView txtWord;

  @NonNull
  public final ImageView wordImage;

  @NonNull
  public final LinearLayout wordLayout;

  /**
   * Private, so bind is the only way to build an instance; it stores the arguments unchecked and
   * relies on bind having verified each one.
   */
  private FragmentShowWordBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout bgBtn,
      @NonNull LinearLayout boxEn, @NonNull LinearLayout boxFa, @NonNull ImageView btnBookmark,
      @NonNull CardView btnPremium, @NonNull CardView btnRetry, @NonNull CardView cardExample,
      @NonNull CardView cardImage, @NonNull CardView cardWord, @NonNull RecyclerView exampleList,
      @NonNull ImageView icoPlay, @NonNull RelativeLayout imgContainer,
      @NonNull LinearLayout layoutPremium, @NonNull ShimmerFrameLayout loadingImg,
      @NonNull TextView meanEn, @NonNull TextView meanFa, @NonNull ImageView shadow,
      @NonNull ConstraintLayout soundLayout, @NonNull ImageView thumbnailImg,
      @NonNull LinearLayout titleExample, @NonNull TextView txtWord, @NonNull ImageView wordImage,
      @NonNull LinearLayout wordLayout) {
    this.rootView = rootView;
    this.bgBtn = bgBtn;
    this.boxEn = boxEn;
    this.boxFa = boxFa;
    this.btnBookmark = btnBookmark;
    this.btnPremium = btnPremium;
    this.btnRetry = btnRetry;
    this.cardExample = cardExample;
    this.cardImage = cardImage;
    this.cardWord = cardWord;
    this.exampleList = exampleList;
    this.icoPlay = icoPlay;
    this.imgContainer = imgContainer;
    this.layoutPremium = layoutPremium;
    this.loadingImg = loadingImg;
    this.meanEn = meanEn;
    this.meanFa = meanFa;
    this.shadow = shadow;
    this.soundLayout = soundLayout;
    this.thumbnailImg = thumbnailImg;
    this.titleExample = titleExample;
    this.txtWord = txtWord;
    this.wordImage = wordImage;
    this.wordLayout = wordLayout;
  }

  /**
   * Returns the layout's own root, not any parent passed to inflate; a caller attaching the view
   * manually should add this object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attach, so the root gets no layout
   * params from a container and the caller must add it somewhere to show it.
   */
  @NonNull
  public static FragmentShowWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so this call always returns the layout's own root
    // rather than the parent; the parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_show_word, parent, false);
    // Attaching is done by hand with addView, so a true attachToParent needs a non-null parent, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, not only one made by inflate here.
   * Lookups run in a fixed order and stop at the first miss, so if both box_en and txt_word are
   * absent, only box_en is reported.
   */
  @NonNull
  public static FragmentShowWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit for every failed lookup; id always holds the last id
    // tried, so after a break it names the view that came back null.
    missingId: {
      id = R.id.bg_btn;
      // findChildViewById searches the root's descendants but not the root itself, and with
      // duplicate ids returns the first match in child order; a view of another class under this
      // id fails with a ClassCastException on assignment.
      RelativeLayout bgBtn = ViewBindings.findChildViewById(rootView, id);
      if (bgBtn == null) {
        break missingId;
      }

      id = R.id.box_en;
      LinearLayout boxEn = ViewBindings.findChildViewById(rootView, id);
      if (boxEn == null) {
        break missingId;
      }

      id = R.id.box_fa;
      LinearLayout boxFa = ViewBindings.findChildViewById(rootView, id);
      if (boxFa == null) {
        break missingId;
      }

      id = R.id.btn_bookmark;
      ImageView btnBookmark = ViewBindings.findChildViewById(rootView, id);
      if (btnBookmark == null) {
        break missingId;
      }

      id = R.id.btn_premium;
      CardView btnPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnPremium == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      CardView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.card_example;
      CardView cardExample = ViewBindings.findChildViewById(rootView, id);
      if (cardExample == null) {
        break missingId;
      }

      id = R.id.card_image;
      CardView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_word;
      CardView cardWord = ViewBindings.findChildViewById(rootView, id);
      if (cardWord == null) {
        break missingId;
      }

      id = R.id.example_list;
      RecyclerView exampleList = ViewBindings.findChildViewById(rootView, id);
      if (exampleList == null) {
        break missingId;
      }

      id = R.id.ico_play;
      ImageView icoPlay = ViewBindings.findChildViewById(rootView, id);
      if (icoPlay == null) {
        break missingId;
      }

      id = R.id.img_container;
      RelativeLayout imgContainer = ViewBindings.findChildViewById(rootView, id);
      if (imgContainer == null) {
        break missingId;
      }

      id = R.id.layout_premium;
      LinearLayout layoutPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremium == null) {
        break missingId;
      }

      id = R.id.loading_img;
      ShimmerFrameLayout loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.mean_en;
      TextView meanEn = ViewBindings.findChildViewById(rootView, id);
      if (meanEn == null) {
        break missingId;
      }

      id = R.id.mean_fa;
      TextView meanFa = ViewBindings.findChildViewById(rootView, id);
      if (meanFa == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.sound_layout;
      ConstraintLayout soundLayout = ViewBindings.findChildViewById(rootView, id);
      if (soundLayout == null) {
        break missingId;
      }

      id = R.id.thumbnail_img;
      ImageView thumbnailImg = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImg == null) {
        break missingId;
      }

      id = R.id.title_example;
      LinearLayout titleExample = ViewBindings.findChildViewById(rootView, id);
      if (titleExample == null) {
        break missingId;
      }

      id = R.id.txt_word;
      TextView txtWord = ViewBindings.findChildViewById(rootView, id);
      if (txtWord == null) {
        break missingId;
      }

      id = R.id.word_image;
      ImageView wordImage = ViewBindings.findChildViewById(rootView, id);
      if (wordImage == null) {
        break missingId;
      }

      id = R.id.word_layout;
      LinearLayout wordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wordLayout == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast still makes a root of any other type
      // fail here.
      return new FragmentShowWordBinding((ConstraintLayout) rootView, bgBtn, boxEn, boxFa,
          btnBookmark, btnPremium, btnRetry, cardExample, cardImage, cardWord, exampleList, icoPlay,
          imgContainer, layoutPremium, loadingImg, meanEn, meanFa, shadow, soundLayout, thumbnailImg,
          titleExample, txtWord, wordImage, wordLayout);
    }
    // Reached only through a break. getResourceName turns the int id into a readable name, e.g. a
    // missing word_layout is reported as "com.welvanor.germanphrases:id/word_layout" rather
    // than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise, so a caller never receives
    // a binding at all when an id is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
