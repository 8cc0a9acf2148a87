/*
 * Binds the views of the person_fragment_gift_handbook layout into one object whose final fields
 * give typed access to eleven views found by id, plus the root. Callers either use an inflate
 * overload, which inflates the layout and passes the result to bind, or call bind directly on a
 * view they already hold. bind looks the ids up in a fixed order and either builds the binding
 * through the private constructor or throws on the first id it cannot find. Every field is final,
 * so a binding keeps the same views for its whole lifetime.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.collect.prinolia.GiftBigCardView;
import com.solrino.person.R;
import com.solrino.person.prinolia.view.GiftSmallCardView;
import com.solrino.sharedbox.person.view.GiftArcHeaderView;

public final class PersonFragmentGiftHandbookBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind passes the same root object for this field and
   * for the public constraintLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View allContent;

  @NonNull
  public final RecyclerView cardRecycler;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so it and
   * getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RelativeLayout layoutRotateView;

  @NonNull
  public final RelativeLayout layoutShadow;

  @NonNull
  public final RelativeLayout layoutTranslateView;

  @NonNull
  public final GiftArcHeaderView viewArcHeader;

  @NonNull
  public final GiftBigCardView viewBigCardRotate;

  @NonNull
  public final LottieAnimationView viewLottie;

  @NonNull
  public final ImageView viewRotatecardBackground;

  @NonNull
  public final GiftSmallCardView viewSmallCardRotate;

  @NonNull
  public final GiftSmallCardView viewSmallCardTranslate;

  /**
   * Private so that instances come from bind, which checks every argument for null before calling
   * it.
   */
  private PersonFragmentGiftHandbookBinding(@NonNull ConstraintLayout rootView,
      @NonNull View allContent, @NonNull RecyclerView cardRecycler,
      @NonNull ConstraintLayout constraintLayout, @NonNull RelativeLayout layoutRotateView,
      @NonNull RelativeLayout layoutShadow, @NonNull RelativeLayout layoutTranslateView,
      @NonNull GiftArcHeaderView viewArcHeader, @NonNull GiftBigCardView viewBigCardRotate,
      @NonNull LottieAnimationView viewLottie, @NonNull ImageView viewRotatecardBackground,
      @NonNull GiftSmallCardView viewSmallCardRotate,
      @NonNull GiftSmallCardView viewSmallCardTranslate) {
    this.rootView = rootView;
    this.allContent = allContent;
    this.cardRecycler = cardRecycler;
    this.constraintLayout = constraintLayout;
    this.layoutRotateView = layoutRotateView;
    this.layoutShadow = layoutShadow;
    this.layoutTranslateView = layoutTranslateView;
    this.viewArcHeader = viewArcHeader;
    this.viewBigCardRotate = viewBigCardRotate;
    this.viewLottie = viewLottie;
    this.viewRotatecardBackground = viewRotatecardBackground;
    this.viewSmallCardRotate = viewSmallCardRotate;
    this.viewSmallCardTranslate = viewSmallCardTranslate;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root's
   * constraint layout methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller adds it to a hierarchy itself.
   */
  @NonNull
  public static PersonFragmentGiftHandbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentGiftHandbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot stays
    // false so the call returns the layout's own root rather than the parent; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.person_fragment_gift_handbook, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentGiftHandbookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each id is assigned before its lookup so the message can name the failing view: if
    // card_recycler is absent, id still holds R.id.card_recycler at the break, every later lookup
    // is skipped, and the exception names that resource.
    missingId: {
      id = R.id.all_content;
      View allContent = ViewBindings.findChildViewById(rootView, id);
      if (allContent == null) {
        break missingId;
      }

      id = R.id.card_recycler;
      RecyclerView cardRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cardRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; this happens only
      // after all_content and card_recycler have been found.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.layout_rotate_view;
      RelativeLayout layoutRotateView = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotateView == null) {
        break missingId;
      }

      id = R.id.layout_shadow;
      RelativeLayout layoutShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutShadow == null) {
        break missingId;
      }

      id = R.id.layout_translate_view;
      RelativeLayout layoutTranslateView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslateView == null) {
        break missingId;
      }

      id = R.id.view_arc_header;
      GiftArcHeaderView viewArcHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewArcHeader == null) {
        break missingId;
      }

      id = R.id.view_big_card_rotate;
      GiftBigCardView viewBigCardRotate = ViewBindings.findChildViewById(rootView, id);
      if (viewBigCardRotate == null) {
        break missingId;
      }

      id = R.id.view_lottie;
      LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewLottie == null) {
        break missingId;
      }

      id = R.id.view_rotatecard_background;
      ImageView viewRotatecardBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewRotatecardBackground == null) {
        break missingId;
      }

      id = R.id.view_small_card_rotate;
      GiftSmallCardView viewSmallCardRotate = ViewBindings.findChildViewById(rootView, id);
      if (viewSmallCardRotate == null) {
        break missingId;
      }

      id = R.id.view_small_card_translate;
      GiftSmallCardView viewSmallCardTranslate = ViewBindings.findChildViewById(rootView, id);
      if (viewSmallCardTranslate == null) {
        break missingId;
      }

      return new PersonFragmentGiftHandbookBinding((ConstraintLayout) rootView, allContent,
          cardRecycler, constraintLayout, layoutRotateView, layoutShadow, layoutTranslateView,
          viewArcHeader, viewBigCardRotate, viewLottie, viewRotatecardBackground,
          viewSmallCardRotate, viewSmallCardTranslate);
    }
    // getResourceName turns the int id into its full resource name in package:type/entry form,
    // which is more readable in the message than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends the call with an exception instead of a null result, so a caller never
    // receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
