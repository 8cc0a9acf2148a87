/*
 * Holds direct references to the eight image and layout views of base_feed_guide_layout under a
 * RelativeLayout root. Both inflate overloads funnel into bind, and callers may also call bind on
 * an existing tree. bind resolves each id in a fixed order and builds the instance only when all
 * eight are present; otherwise it throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class BaseFeedGuideBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is private so callers reach it through the
   * ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView guideLine;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final ImageView ivFingerText;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivHandSecond;

  @NonNull
  public final ImageView ivPariseContent;

  @NonNull
  public final RelativeLayout rlPraise;

  @NonNull
  public final RelativeLayout rlPull;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BaseFeedGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView guideLine,
      @NonNull ImageView ivFinger, @NonNull ImageView ivFingerText, @NonNull ImageView ivHand,
      @NonNull ImageView ivHandSecond, @NonNull ImageView ivPariseContent,
      @NonNull RelativeLayout rlPraise, @NonNull RelativeLayout rlPull) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivFinger = ivFinger;
    this.ivFingerText = ivFingerText;
    this.ivHand = ivHand;
    this.ivHandSecond = ivHandSecond;
    this.ivPariseContent = ivPariseContent;
    this.rlPraise = rlPraise;
    this.rlPull = rlPull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseFeedGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseFeedGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the returned view is the layout's own root rather
    // than parent. Parent, when given, only shapes the layout params, and attaching happens
    // through addView.
    View root = inflater.inflate(R.layout.base_feed_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseFeedGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, if iv_hand is absent after guide_line, iv_finger and iv_finger_text were
    // found, the remaining three are never searched and the message names iv_hand.
    missingId: {
      id = R.id.guide_line;
      ImageView guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      ImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.iv_finger_text;
      ImageView ivFingerText = ViewBindings.findChildViewById(rootView, id);
      if (ivFingerText == null) {
        break missingId;
      }

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_hand_second;
      ImageView ivHandSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivHandSecond == null) {
        break missingId;
      }

      id = R.id.iv_parise_content;
      ImageView ivPariseContent = ViewBindings.findChildViewById(rootView, id);
      if (ivPariseContent == null) {
        break missingId;
      }

      id = R.id.rl_praise;
      RelativeLayout rlPraise = ViewBindings.findChildViewById(rootView, id);
      if (rlPraise == null) {
        break missingId;
      }

      id = R.id.rl_pull;
      RelativeLayout rlPull = ViewBindings.findChildViewById(rootView, id);
      if (rlPull == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new BaseFeedGuideBinding((RelativeLayout) rootView, guideLine, ivFinger, ivFingerText,
          ivHand, ivHandSecond, ivPariseContent, rlPraise, rlPull);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
