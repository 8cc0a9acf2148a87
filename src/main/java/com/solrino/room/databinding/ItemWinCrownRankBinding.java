/*
 * Binds the item_win_crown_rank layout to typed fields: one RankAvatarImageView and three
 * AppCompatTextView children of a ConstraintLayout root. Callers either inflate the layout, which
 * passes the new root to bind, or call bind on an existing root. bind finds the four children in a
 * fixed order and fails on the first one missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.room.R;

public final class ItemWinCrownRankBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull
  public final RankAvatarImageView ivAnchorAvatar;

  @NonNull
  public final AppCompatTextView tvHoldingTime;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvRankNum;

  private ItemWinCrownRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull RankAvatarImageView ivAnchorAvatar, @NonNull AppCompatTextView tvHoldingTime,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvRankNum) {
    this.rootView = rootView;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.tvHoldingTime = tvHoldingTime;
    this.tvName = tvName;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWinCrownRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWinCrownRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params; attaching happens below, so the inflated root, not
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_win_crown_rank, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWinCrownRankBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each miss breaks out with id set to the failed id, so with tv_name and tv_rank_num both
    // missing only tv_name is reported.
    missingId: {
      id = R.id.iv_anchor_avatar;
      RankAvatarImageView ivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.tv_holding_time;
      AppCompatTextView tvHoldingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldingTime == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      AppCompatTextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type getRoot
      // returns.
      return new ItemWinCrownRankBinding((ConstraintLayout) rootView, ivAnchorAvatar,
          tvHoldingTime, tvName, tvRankNum);
    }
    // Builds the error text from the resource name of the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
