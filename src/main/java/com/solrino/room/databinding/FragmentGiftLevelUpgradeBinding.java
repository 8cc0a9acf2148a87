/*
 * Binds the fragment_gift_level_upgrade tree to fields: its ConstraintLayout root, exposed both
 * through getRoot and the container field, plus a Button, a GiftGradeStarView, an ImageView and
 * two TextViews found by ID. inflate builds the tree from the layout resource and delegates to
 * bind. bind looks up the five children in order and throws NullPointerException naming the first
 * missing ID, so a binding exists only when every lookup succeeded.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.room.R;

public final class FragmentGiftLevelUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, filled by casting the root rather than by an ID lookup. No
   * missing-ID error can therefore come from this field.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button btnIKnow;

  @NonNull
  public final GiftGradeStarView giftLevelStar;

  @NonNull
  public final ImageView giftPic;

  @NonNull
  public final TextView nextLevelTv;

  @NonNull
  public final TextView tvUpgrade;

  private FragmentGiftLevelUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button btnIKnow,
      @NonNull GiftGradeStarView giftLevelStar, @NonNull ImageView giftPic,
      @NonNull TextView nextLevelTv, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.container = container;
    this.btnIKnow = btnIKnow;
    this.giftLevelStar = giftLevelStar;
    this.giftPic = giftPic;
    this.nextLevelTv = nextLevelTv;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent's layout params. addView
    // then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_gift_level_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftLevelUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is also exposed as the container
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The container cast above sets no id, and each break follows an assignment, so id is always
      // set when the throw reads it. With btn_i_know missing, the message names btn_i_know.
      id = R.id.btn_i_know;
      Button btnIKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnIKnow == null) {
        break missingId;
      }

      id = R.id.gift_level_star;
      GiftGradeStarView giftLevelStar = ViewBindings.findChildViewById(rootView, id);
      if (giftLevelStar == null) {
        break missingId;
      }

      id = R.id.gift_pic;
      ImageView giftPic = ViewBindings.findChildViewById(rootView, id);
      if (giftPic == null) {
        break missingId;
      }

      id = R.id.next_level_tv;
      TextView nextLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (nextLevelTv == null) {
        break missingId;
      }

      id = R.id.tv_upgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as container, so both fields hold the same
      // ConstraintLayout.
      return new FragmentGiftLevelUpgradeBinding((ConstraintLayout) rootView, container, btnIKnow,
          giftLevelStar, giftPic, nextLevelTv, tvUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
