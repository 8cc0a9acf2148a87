/*
 * Binds a user card layout: a ConstraintLayout root with twenty-four children, among them text
 * labels, image views, an AvatarImageView, an AttentionButton and a
 * ScrollUserIdentificationInfoLayout. There are also ConstraintLayout helpers, a Group and a
 * Guideline, and a Space. inflate creates the layout and passes its root to bind. bind looks up
 * every child by id in a fixed sequence and either returns an instance with all of them set or
 * throws naming the first missing id. The instance only exposes what bind found and does no
 * further work.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;

/**
 * 用户资料卡布局
 */
public final class UserCardBinding implements ViewBinding {
  /**
   * The view given to bind; getRoot returns it so callers can attach or show the card.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AttentionButton followButton;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for followDivider.
   */
  @NonNull
  public final View fansDivider;

  @NonNull
  public final View followDivider;

  @NonNull
  public final TextView editor;

  @NonNull
  public final FrameLayout livingContainer;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * changing this one view can show or hide several others at once.
   */
  @NonNull
  public final Group guestGroup;

  /**
   * A Guideline draws nothing but positions constrained siblings; it is still a child view and so
   * must be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView editorRedPoint;

  @NonNull
  public final ImageView livingCover;

  @NonNull
  public final ImageView remarksIcon;

  @NonNull
  public final ScrollUserIdentificationInfoLayout levelLayout;

  /**
   * An empty Space view that only takes up room in the layout.
   */
  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView diamond;

  @NonNull
  public final TextView diamondNum;

  @NonNull
  public final TextView fans;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView followsNum;

  @NonNull
  public final TextView memberDesc;

  @NonNull
  public final TextView personalMsg;

  @NonNull
  public final TextView userDesc;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView vipTv;

  /**
   * Private, so bind is the only constructor caller; parameters arrive in the same order as the
   * field declarations above.
   */
  private UserCardBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarImageView avatar,
      @NonNull AttentionButton followButton, @NonNull View fansDivider,
      @NonNull View followDivider, @NonNull TextView editor,
      @NonNull FrameLayout livingContainer, @NonNull Group guestGroup,
      @NonNull Guideline guideline, @NonNull ImageView editorRedPoint,
      @NonNull ImageView livingCover, @NonNull ImageView remarksIcon,
      @NonNull ScrollUserIdentificationInfoLayout levelLayout, @NonNull Space spaceView,
      @NonNull TextView diamond, @NonNull TextView diamondNum, @NonNull TextView fans,
      @NonNull TextView fansNum, @NonNull TextView follow, @NonNull TextView followsNum,
      @NonNull TextView memberDesc, @NonNull TextView personalMsg, @NonNull TextView userDesc,
      @NonNull TextView userName, @NonNull TextView vipTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.followButton = followButton;
    this.fansDivider = fansDivider;
    this.followDivider = followDivider;
    this.editor = editor;
    this.livingContainer = livingContainer;
    this.guestGroup = guestGroup;
    this.guideline = guideline;
    this.editorRedPoint = editorRedPoint;
    this.livingCover = livingCover;
    this.remarksIcon = remarksIcon;
    this.levelLayout = levelLayout;
    this.spaceView = spaceView;
    this.diamond = diamond;
    this.diamondNum = diamondNum;
    this.fans = fans;
    this.fansNum = fansNum;
    this.follow = follow;
    this.followsNum = followsNum;
    this.memberDesc = memberDesc;
    this.personalMsg = personalMsg;
    this.userDesc = userDesc;
    this.userName = userName;
    this.vipTv = vipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the call returns this layout's root rather than the
    // parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.person_widget_user_card, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged by a failed one, so the failure branch reports the
    // exact id that was not found.
    int id;
    missingId: {
      // The sequence decides which id is named when several are missing: with tv_fans and vip_tv
      // both absent, the check on tv_fans breaks out first and vip_tv is never tried.
      id = R.id.avatar_view;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AttentionButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.div_fans;
      View fansDivider = ViewBindings.findChildViewById(rootView, id);
      if (fansDivider == null) {
        break missingId;
      }

      id = R.id.div_follow;
      View followDivider = ViewBindings.findChildViewById(rootView, id);
      if (followDivider == null) {
        break missingId;
      }

      id = R.id.editor_tv;
      TextView editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout livingContainer = ViewBindings.findChildViewById(rootView, id);
      if (livingContainer == null) {
        break missingId;
      }

      id = R.id.guest_group;
      // A Group is a View subclass in the tree, so it is found by id like any other child.
      Group guestGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestGroup == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_editor_red_point;
      ImageView editorRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (editorRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView livingCover = ViewBindings.findChildViewById(rootView, id);
      if (livingCover == null) {
        break missingId;
      }

      id = R.id.iv_remarks;
      ImageView remarksIcon = ViewBindings.findChildViewById(rootView, id);
      if (remarksIcon == null) {
        break missingId;
      }

      id = R.id.level_layout;
      // The lookup type must match the layout's view with this id, or a ClassCastException is
      // thrown here.
      ScrollUserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.space_view;
      Space spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.tv_follows_num;
      TextView followsNum = ViewBindings.findChildViewById(rootView, id);
      if (followsNum == null) {
        break missingId;
      }

      id = R.id.tv_member_desc;
      TextView memberDesc = ViewBindings.findChildViewById(rootView, id);
      if (memberDesc == null) {
        break missingId;
      }

      id = R.id.tv_personal_msg;
      TextView personalMsg = ViewBindings.findChildViewById(rootView, id);
      if (personalMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView userDesc = ViewBindings.findChildViewById(rootView, id);
      if (userDesc == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      TextView vipTv = ViewBindings.findChildViewById(rootView, id);
      if (vipTv == null) {
        break missingId;
      }

      // Runs only when all twenty-four lookups returned non-null. Arguments are matched by
      // position, and many share the TextView type, so swapping two of them still compiles but
      // binds the wrong view. The cast requires a ConstraintLayout root.
      return new UserCardBinding((ConstraintLayout) rootView, avatar, followButton, fansDivider,
          followDivider, editor, livingContainer, guestGroup, guideline, editorRedPoint,
          livingCover, remarksIcon, levelLayout, spaceView, diamond, diamondNum, fans, fansNum,
          follow, followsNum, memberDesc, personalMsg, userDesc, userName, vipTv);
    }
    // getResourceName yields the id's package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
