/*
 * Binds live_pk_gift_rank_mvp_anonymous_item, a ConstraintLayout row holding avatar, name, level,
 * award, count and bean views, plus a constraint Group. Both inflate overloads go through bind,
 * which checks thirteen ids in the order of the constructor's parameters and throws on the first
 * missing one. The constructor order differs from the field declaration order, with groupMvpInfo
 * first, so arguments follow that parameter list rather than the order of the field listing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class PkGiftRankMvpAnonymousItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivBgMvp;

  @NonNull
  public final ImageView ivMvpAward;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references. Showing or
   * hiding one of those views individually can therefore be overridden when the group's visibility
   * changes.
   */
  @NonNull
  public final Group groupMvpInfo;

  /**
   * Bound to the id live_pk_gift_rank_bean; the Bottom suffix exists only in the field name.
   */
  @NonNull
  public final TextView livePkGiftRankBeanBottom;

  @NonNull
  public final LinearLayout livePkGiftRankBeanContainer;

  /**
   * Declared as a plain View, so any view type under live_pk_gift_rank_item_seperator binds
   * without a cast failure.
   */
  @NonNull
  public final View livePkGiftRankItemSeperator;

  @NonNull
  public final ImageView livePkGiftRankMvp;

  @NonNull
  public final TextView tvMvpAward;

  @NonNull
  public final TextView tvMvpAwardName;

  @NonNull
  public final TextView tvMvpCount;

  @NonNull
  public final TextView tvName;

  private PkGiftRankMvpAnonymousItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupMvpInfo, @NonNull AvatarImageView ivAvatar,
      @NonNull ImageView ivBgMvp, @NonNull ImageView ivMvpAward,
      @NonNull UserIdentificationInfoLayout levelLayout, @NonNull TextView livePkGiftRankBeanBottom,
      @NonNull LinearLayout livePkGiftRankBeanContainer, @NonNull View livePkGiftRankItemSeperator,
      @NonNull ImageView livePkGiftRankMvp, @NonNull TextView tvMvpAward,
      @NonNull TextView tvMvpAwardName, @NonNull TextView tvMvpCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.groupMvpInfo = groupMvpInfo;
    this.ivAvatar = ivAvatar;
    this.ivBgMvp = ivBgMvp;
    this.ivMvpAward = ivMvpAward;
    this.levelLayout = levelLayout;
    this.livePkGiftRankBeanBottom = livePkGiftRankBeanBottom;
    this.livePkGiftRankBeanContainer = livePkGiftRankBeanContainer;
    this.livePkGiftRankItemSeperator = livePkGiftRankItemSeperator;
    this.livePkGiftRankMvp = livePkGiftRankMvp;
    this.tvMvpAward = tvMvpAward;
    this.tvMvpAwardName = tvMvpAwardName;
    this.tvMvpCount = tvMvpCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkGiftRankMvpAnonymousItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkGiftRankMvpAnonymousItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attachment is done below and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_pk_gift_rank_mvp_anonymous_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkGiftRankMvpAnonymousItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.group_mvp_info;
      // findChildViewById returns an unchecked generic type. A view under this id with a different
      // class therefore fails with ClassCastException at this assignment rather than being
      // reported as missing.
      Group groupMvpInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupMvpInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_mvp;
      ImageView ivBgMvp = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMvp == null) {
        break missingId;
      }

      id = R.id.iv_mvp_award;
      ImageView ivMvpAward = ViewBindings.findChildViewById(rootView, id);
      if (ivMvpAward == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_bean;
      TextView livePkGiftRankBeanBottom = ViewBindings.findChildViewById(rootView, id);
      if (livePkGiftRankBeanBottom == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_bean_container;
      LinearLayout livePkGiftRankBeanContainer = ViewBindings.findChildViewById(rootView, id);
      if (livePkGiftRankBeanContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_item_seperator;
      // Assigned to View, so this lookup never fails on type; only absence stops it.
      View livePkGiftRankItemSeperator = ViewBindings.findChildViewById(rootView, id);
      if (livePkGiftRankItemSeperator == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_mvp;
      ImageView livePkGiftRankMvp = ViewBindings.findChildViewById(rootView, id);
      if (livePkGiftRankMvp == null) {
        break missingId;
      }

      id = R.id.tv_mvp_award;
      TextView tvMvpAward = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpAward == null) {
        break missingId;
      }

      id = R.id.tv_mvp_award_name;
      TextView tvMvpAwardName = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpAwardName == null) {
        break missingId;
      }

      id = R.id.tv_mvp_count;
      TextView tvMvpCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMvpCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Example: the root cast plus thirteen found views make fourteen constructor arguments,
      // listed in the same order as the lookups above.
      return new PkGiftRankMvpAnonymousItemBinding((ConstraintLayout) rootView, groupMvpInfo,
          ivAvatar, ivBgMvp, ivMvpAward, levelLayout, livePkGiftRankBeanBottom,
          livePkGiftRankBeanContainer, livePkGiftRankItemSeperator, livePkGiftRankMvp, tvMvpAward,
          tvMvpAwardName, tvMvpCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking only tv_mvp_count passes the first eleven checks and stops at the
    // twelfth. It throws naming tv_mvp_count, so tv_name is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
