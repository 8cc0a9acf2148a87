/*
 * Gives typed access to the views of the person_widget_user_card layout, a ConstraintLayout
 * holding an avatar, a follow button, text counters, dividers, a live-cover area and layout
 * helpers. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each child by id in a fixed order, and either builds the binding from all 25 views or throws on
 * the first one it cannot find. Instances are created only through bind, so every public field
 * refers to a view that was present when the binding was made.
 */
package com.solrino.person.databinding;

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
 * @see com.solrino.person.R.layout#person_widget_user_card
 */
public final class PersonWidgetUserCardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; its type is ConstraintLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the descendant that bind found under the matching layout id. All
   * are final and checked for null before construction, so callers can use them without null
   * checks.
   */
  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final AttentionButton followButton;

  @NonNull
  public final View fansDivider;

  @NonNull
  public final View followDivider;

  @NonNull
  public final TextView editorText;

  @NonNull
  public final FrameLayout livingContainer;

  /**
   * A ConstraintLayout Group only references other views by id and draws nothing itself. Changing
   * its visibility applies to every view it references.
   */
  @NonNull
  public final Group guestGroup;

  /**
   * Guideline is a positioning anchor for constraints with no visible content, yet bind still
   * requires it to be present.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView editorRedPoint;

  @NonNull
  public final ImageView livingCover;

  @NonNull
  public final ImageView remarksIcon;

  @NonNull
  public final ScrollUserIdentificationInfoLayout levelLayout;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final TextView diamondText;

  @NonNull
  public final TextView diamondNumText;

  @NonNull
  public final TextView fansText;

  @NonNull
  public final TextView fansNumText;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView followsNumText;

  @NonNull
  public final TextView memberDescText;

  @NonNull
  public final TextView personalMsgText;

  @NonNull
  public final TextView userDescText;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView vipText;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that none of
   * these arguments is null.
   */
  private PersonWidgetUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarView, @NonNull AttentionButton followButton,
      @NonNull View fansDivider, @NonNull View followDivider, @NonNull TextView editorText,
      @NonNull FrameLayout livingContainer, @NonNull Group guestGroup,
      @NonNull Guideline guideLine, @NonNull ImageView editorRedPoint,
      @NonNull ImageView livingCover, @NonNull ImageView remarksIcon,
      @NonNull ScrollUserIdentificationInfoLayout levelLayout, @NonNull Space spaceView,
      @NonNull TextView diamondText, @NonNull TextView diamondNumText, @NonNull TextView fansText,
      @NonNull TextView fansNumText, @NonNull TextView followText,
      @NonNull TextView followsNumText, @NonNull TextView memberDescText,
      @NonNull TextView personalMsgText, @NonNull TextView userDescText,
      @NonNull TextView userNameText, @NonNull TextView vipText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.followButton = followButton;
    this.fansDivider = fansDivider;
    this.followDivider = followDivider;
    this.editorText = editorText;
    this.livingContainer = livingContainer;
    this.guestGroup = guestGroup;
    this.guideLine = guideLine;
    this.editorRedPoint = editorRedPoint;
    this.livingCover = livingCover;
    this.remarksIcon = remarksIcon;
    this.levelLayout = levelLayout;
    this.spaceView = spaceView;
    this.diamondText = diamondText;
    this.diamondNumText = diamondNumText;
    this.fansText = fansText;
    this.fansNumText = fansNumText;
    this.followText = followText;
    this.followsNumText = followsNumText;
    this.memberDescText = memberDescText;
    this.personalMsgText = personalMsgText;
    this.userDescText = userDescText;
    this.userNameText = userNameText;
    this.vipText = vipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that was handed to bind; no lookup happens here.
    return rootView;
  }

  @NonNull
  public static PersonWidgetUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the inflater has no container to build layout params from. The
    // root's layout_* attributes therefore take effect only once some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attachment is
    // always done by hand just below, so that the inflated root, not the parent, is what reaches
    // bind.
    View root = inflater.inflate(R.layout.person_widget_user_card, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any layout id missing from the inflated tree makes bind throw, so a bad layout fails here
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * Works on any already-inflated view, for example one obtained from an item view or an include,
   * as long as every required id exists beneath it.
   */
  @NonNull
  public static PersonWidgetUserCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Every path that finds all views returns from inside this block. Control reaches the code
    // after it only through a break, and then id still holds the id of the view that was not
    // found.
    missingId: {
      // The order of these checks decides which id gets reported when several views are missing.
      // The first absent one in this sequence wins.
      id = R.id.avatar_view;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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
      TextView editorText = ViewBindings.findChildViewById(rootView, id);
      if (editorText == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout livingContainer = ViewBindings.findChildViewById(rootView, id);
      if (livingContainer == null) {
        break missingId;
      }

      id = R.id.guest_group;
      Group guestGroup = ViewBindings.findChildViewById(rootView, id);
      if (guestGroup == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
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
      TextView diamondText = ViewBindings.findChildViewById(rootView, id);
      if (diamondText == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView diamondNumText = ViewBindings.findChildViewById(rootView, id);
      if (diamondNumText == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView fansText = ViewBindings.findChildViewById(rootView, id);
      if (fansText == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView fansNumText = ViewBindings.findChildViewById(rootView, id);
      if (fansNumText == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_follows_num;
      TextView followsNumText = ViewBindings.findChildViewById(rootView, id);
      if (followsNumText == null) {
        break missingId;
      }

      id = R.id.tv_member_desc;
      TextView memberDescText = ViewBindings.findChildViewById(rootView, id);
      if (memberDescText == null) {
        break missingId;
      }

      id = R.id.tv_personal_msg;
      TextView personalMsgText = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgText == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView userDescText = ViewBindings.findChildViewById(rootView, id);
      if (userDescText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.vip_tv;
      TextView vipText = ViewBindings.findChildViewById(rootView, id);
      if (vipText == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root of another type raises a
      // ClassCastException instead of the missing-view message.
      return new PersonWidgetUserCardBinding((ConstraintLayout) rootView, avatarView, followButton,
          fansDivider, followDivider, editorText, livingContainer, guestGroup, guideLine,
          editorRedPoint, livingCover, remarksIcon, levelLayout, spaceView, diamondText,
          diamondNumText, fansText, fansNumText, followText, followsNumText, memberDescText,
          personalMsgText, userDescText, userNameText, vipText);
    }
    // getResourceName returns the "package:type/entry" form. For example, if avatar_view is found
    // but btn_follow is not, id holds R.id.btn_follow and the message ends in "id/btn_follow".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so callers that catch it must catch that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
