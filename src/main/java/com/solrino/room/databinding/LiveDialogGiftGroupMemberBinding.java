/*
 * Binds the live_dialog_gift_group_member layout to ten typed fields: five TextViews, two
 * ImageViews, an AvatarImageView, a RecyclerView and a plain View. The one-argument inflate
 * forwards to the three-argument one with no parent, which inflates the tree detached, attaches it
 * if asked and calls bind. bind resolves the ten ids one after another and constructs the binding
 * only after all are found, so callers can use every field without null checks. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveDialogGiftGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so the view with id btn_action may be any TextView subclass in the layout,
   * Button included.
   */
  @NonNull
  public final TextView btnAction;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNumber;

  @NonNull
  public final RecyclerView rvMemberList;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSelfName;

  @NonNull
  public final TextView tvSelfRank;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View, so only View-level calls such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View selfRankBgView;

  private LiveDialogGiftGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAction, @NonNull AvatarImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivNumber, @NonNull RecyclerView rvMemberList, @NonNull TextView tvDesc,
      @NonNull TextView tvSelfName, @NonNull TextView tvSelfRank, @NonNull TextView tvTitle,
      @NonNull View selfRankBgView) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivNumber = ivNumber;
    this.rvMemberList = rvMemberList;
    this.tvDesc = tvDesc;
    this.tvSelfName = tvSelfName;
    this.tvSelfRank = tvSelfRank;
    this.tvTitle = tvTitle;
    this.selfRankBgView = selfRankBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogGiftGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGiftGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_dialog_gift_group_member, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true,
    // since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGiftGroupMemberBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Because id is reassigned before every lookup, its value at the break is always the id of the
    // lookup that returned null.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_number;
      ImageView ivNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivNumber == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      RecyclerView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_self_name;
      TextView tvSelfName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfName == null) {
        break missingId;
      }

      id = R.id.tv_self_rank;
      TextView tvSelfRank = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_self_rank_bg;
      View selfRankBgView = ViewBindings.findChildViewById(rootView, id);
      if (selfRankBgView == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The ConstraintLayout cast requires the bound
      // tree's top view to be one, otherwise it throws ClassCastException.
      return new LiveDialogGiftGroupMemberBinding((ConstraintLayout) rootView, btnAction, ivAvatar,
          ivBack, ivNumber, rvMemberList, tvDesc, tvSelfName, tvSelfRank, tvTitle, selfRankBgView);
    }
    // Turns the failing id into its full resource name, so the message shows something like
    // package:id/view_self_rank_bg rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
