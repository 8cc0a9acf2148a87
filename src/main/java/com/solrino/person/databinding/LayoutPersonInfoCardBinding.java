/*
 * Holds typed references to the thirty-seven views of the person info card layout, which is added
 * straight into a caller-supplied parent. inflate adds the layout's children to the parent and
 * passes the parent to bind, so the parent is the binding's root. bind looks up every child by id
 * in a fixed order and builds the binding only if none is missing; otherwise it throws a
 * NullPointerException that names the first missing id. The fields are final, set once by the
 * private constructor, and typed to match each view's class, including several custom views from
 * other packages.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.decor.view.PackTagView;
import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalInfoCardInteractiveBannerView;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;

/**
 * <p>Binds Java code to the various {@link android.view.View}s used in the
 * person info card layout.</p>
 */
public final class LayoutPersonInfoCardBinding implements ViewBinding {
  
  /**
   * After inflate this is the caller's parent, which holds the card's views alongside any children
   * it already had.
   */
  @NonNull
  private final View rootView;
  
  /**
   * Found by id avatar_view; the field name drops the suffix, so the id, not the field name, is
   * what the layout must declare.
   */
  @NonNull
  public final AvatarImageView avatar;
  
  /**
   * A plain View, so any view class under bg_card satisfies the lookup.
   */
  @NonNull
  public final View bgCard;
  
  @NonNull
  public final AttentionButton btnFollow;
  
  @NonNull
  public final ConstraintLayout clDiamond;
  
  @NonNull
  public final ConstraintLayout clFans;
  
  @NonNull
  public final ConstraintLayout clFollows;
  
  /**
   * Looked up by diamond_group here, whereas the earnings binding's diamondGroup comes from
   * group_diamond; the two fields share a name but not an id.
   */
  @NonNull
  public final Group diamondGroup;
  
  @NonNull
  public final View divFans;
  
  @NonNull
  public final View divFollow;
  
  @NonNull
  public final TextView editorTv;
  
  @NonNull
  public final FrameLayout flLivingContainer;
  
  @NonNull
  public final Group groupDramaMaster;
  
  /**
   * Declared as a Space, so guide_line must be a Space element or a subclass; another view class
   * there fails the typed assignment in bind.
   */
  @NonNull
  public final Space guideLine;
  
  @NonNull
  public final ImageView ivCardDownRedPoint;
  
  /**
   * Typed as AppCompatImageView rather than ImageView, so the layout element must be of that class
   * or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView ivDramaMaster;
  
  @NonNull
  public final ImageView ivEditorRedPoint;
  
  @NonNull
  public final ImageView ivLivingCover;
  
  @NonNull
  public final ImageView ivMemberDesc;
  
  @NonNull
  public final AppCompatImageView ivMusicIcon;
  
  @NonNull
  public final ImageView ivRemarks;
  
  @NonNull
  public final ScrollUserIdentificationInfoLayout levelLayout;
  
  @NonNull
  public final PersonalInfoCardInteractiveBannerView liveGuide;
  
  @NonNull
  public final Group memberDescGroup;
  
  @NonNull
  public final PackTagView packTag;
  
  @NonNull
  public final TextView tvCardDown;
  
  @NonNull
  public final TextView tvClickLogin;
  
  @NonNull
  public final TextView tvDiamond;
  
  @NonNull
  public final TextView tvDiamondNum;
  
  @NonNull
  public final TextView tvFans;
  
  @NonNull
  public final TextView tvFansNum;
  
  @NonNull
  public final TextView tvFollow;
  
  @NonNull
  public final TextView tvFollowsNum;
  
  @NonNull
  public final TextView tvMemberDesc;
  
  @NonNull
  public final AppCompatTextView tvMusicInfo;
  
  @NonNull
  public final AppCompatTextView tvNameDramaMaster;
  
  @NonNull
  public final TextView tvPersonalMsg;
  
  @NonNull
  public final TextView tvUserName;
  
  /**
   * Takes the views in the same order as the fields and as bind looks them up; bind is the only
   * caller.
   */
  private LayoutPersonInfoCardBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull View bgCard, @NonNull AttentionButton btnFollow,
      @NonNull ConstraintLayout clDiamond, @NonNull ConstraintLayout clFans,
      @NonNull ConstraintLayout clFollows, @NonNull Group diamondGroup, @NonNull View divFans,
      @NonNull View divFollow, @NonNull TextView editorTv,
      @NonNull FrameLayout flLivingContainer, @NonNull Group groupDramaMaster,
      @NonNull Space guideLine, @NonNull ImageView ivCardDownRedPoint,
      @NonNull AppCompatImageView ivDramaMaster, @NonNull ImageView ivEditorRedPoint,
      @NonNull ImageView ivLivingCover, @NonNull ImageView ivMemberDesc,
      @NonNull AppCompatImageView ivMusicIcon, @NonNull ImageView ivRemarks,
      @NonNull ScrollUserIdentificationInfoLayout levelLayout,
      @NonNull PersonalInfoCardInteractiveBannerView liveGuide, @NonNull Group memberDescGroup,
      @NonNull PackTagView packTag, @NonNull TextView tvCardDown, @NonNull TextView tvClickLogin,
      @NonNull TextView tvDiamond, @NonNull TextView tvDiamondNum, @NonNull TextView tvFans,
      @NonNull TextView tvFansNum, @NonNull TextView tvFollow, @NonNull TextView tvFollowsNum,
      @NonNull TextView tvMemberDesc, @NonNull AppCompatTextView tvMusicInfo,
      @NonNull AppCompatTextView tvNameDramaMaster, @NonNull TextView tvPersonalMsg,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgCard = bgCard;
    this.btnFollow = btnFollow;
    this.clDiamond = clDiamond;
    this.clFans = clFans;
    this.clFollows = clFollows;
    this.diamondGroup = diamondGroup;
    this.divFans = divFans;
    this.divFollow = divFollow;
    this.editorTv = editorTv;
    this.flLivingContainer = flLivingContainer;
    this.groupDramaMaster = groupDramaMaster;
    this.guideLine = guideLine;
    this.ivCardDownRedPoint = ivCardDownRedPoint;
    this.ivDramaMaster = ivDramaMaster;
    this.ivEditorRedPoint = ivEditorRedPoint;
    this.ivLivingCover = ivLivingCover;
    this.ivMemberDesc = ivMemberDesc;
    this.ivMusicIcon = ivMusicIcon;
    this.ivRemarks = ivRemarks;
    this.levelLayout = levelLayout;
    this.liveGuide = liveGuide;
    this.memberDescGroup = memberDescGroup;
    this.packTag = packTag;
    this.tvCardDown = tvCardDown;
    this.tvClickLogin = tvClickLogin;
    this.tvDiamond = tvDiamond;
    this.tvDiamondNum = tvDiamondNum;
    this.tvFans = tvFans;
    this.tvFansNum = tvFansNum;
    this.tvFollow = tvFollow;
    this.tvFollowsNum = tvFollowsNum;
    this.tvMemberDesc = tvMemberDesc;
    this.tvMusicInfo = tvMusicInfo;
    this.tvNameDramaMaster = tvNameDramaMaster;
    this.tvPersonalMsg = tvPersonalMsg;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout's children are added to it directly and it becomes the
   * root; no overload here returns a detached view.
   */
  @NonNull
  public static LayoutPersonInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Uses the overload that attaches to parent; the returned view is ignored because bind works
    // from parent.
    inflater.inflate(R.layout.layout_person_info_card, parent);
    return bind(parent);
  }

  /**
   * Works on any view whose descendants carry all thirty-seven ids, not only one filled by
   * inflate. Example: if the layout lacks tv_click_login, the first twenty-five lookups succeed,
   * id is left at R.id.tv_click_login, and the exception names that resource.
   */
  @NonNull
  public static LayoutPersonInfoCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call and reaching the
    // exception code after it.
    missingId: {
      id = R.id.avatar_view;
      // findChildViewById is generic, so a view with the right id but an incompatible class throws
      // ClassCastException at this assignment instead of the missing-view exception.
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bg_card;
      View bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      AttentionButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.cl_diamond;
      ConstraintLayout clDiamond = ViewBindings.findChildViewById(rootView, id);
      if (clDiamond == null) {
        break missingId;
      }

      id = R.id.cl_fans;
      ConstraintLayout clFans = ViewBindings.findChildViewById(rootView, id);
      if (clFans == null) {
        break missingId;
      }

      id = R.id.cl_follows;
      ConstraintLayout clFollows = ViewBindings.findChildViewById(rootView, id);
      if (clFollows == null) {
        break missingId;
      }

      id = R.id.diamond_group;
      Group diamondGroup = ViewBindings.findChildViewById(rootView, id);
      if (diamondGroup == null) {
        break missingId;
      }

      id = R.id.div_fans;
      View divFans = ViewBindings.findChildViewById(rootView, id);
      if (divFans == null) {
        break missingId;
      }

      id = R.id.div_follow;
      View divFollow = ViewBindings.findChildViewById(rootView, id);
      if (divFollow == null) {
        break missingId;
      }

      id = R.id.editor_tv;
      TextView editorTv = ViewBindings.findChildViewById(rootView, id);
      if (editorTv == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout flLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLivingContainer == null) {
        break missingId;
      }

      id = R.id.group_drama_master;
      Group groupDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (groupDramaMaster == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Space guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_card_down_red_point;
      ImageView ivCardDownRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivCardDownRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_drama_master;
      AppCompatImageView ivDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (ivDramaMaster == null) {
        break missingId;
      }

      id = R.id.iv_editor_red_point;
      ImageView ivEditorRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivEditorRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingCover == null) {
        break missingId;
      }

      id = R.id.iv_member_desc;
      ImageView ivMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberDesc == null) {
        break missingId;
      }

      id = R.id.iv_music_icon;
      AppCompatImageView ivMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicIcon == null) {
        break missingId;
      }

      id = R.id.iv_remarks;
      ImageView ivRemarks = ViewBindings.findChildViewById(rootView, id);
      if (ivRemarks == null) {
        break missingId;
      }

      id = R.id.level_layout;
      // Custom view types are matched the same way: the id must exist and the view must be a
      // ScrollUserIdentificationInfoLayout or a subclass of it.
      ScrollUserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.live_guide;
      PersonalInfoCardInteractiveBannerView liveGuide = ViewBindings.findChildViewById(rootView, id);
      if (liveGuide == null) {
        break missingId;
      }

      // Like diamondGroup and groupDramaMaster, this is a ConstraintLayout Group; only its own id
      // is checked here, not the views it references.
      id = R.id.member_desc_group;
      Group memberDescGroup = ViewBindings.findChildViewById(rootView, id);
      if (memberDescGroup == null) {
        break missingId;
      }

      id = R.id.pack_tag;
      PackTagView packTag = ViewBindings.findChildViewById(rootView, id);
      if (packTag == null) {
        break missingId;
      }

      id = R.id.tv_card_down;
      TextView tvCardDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDown == null) {
        break missingId;
      }

      id = R.id.tv_click_login;
      TextView tvClickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLogin == null) {
        break missingId;
      }

      id = R.id.tv_diamond;
      TextView tvDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamond == null) {
        break missingId;
      }

      id = R.id.tv_diamond_num;
      TextView tvDiamondNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondNum == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follows_num;
      TextView tvFollowsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowsNum == null) {
        break missingId;
      }

      id = R.id.tv_member_desc;
      TextView tvMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberDesc == null) {
        break missingId;
      }

      id = R.id.tv_music_info;
      // AppCompatTextView is required here, as for tv_name_drama_master below; a plain TextView
      // under this id would fail the cast.
      AppCompatTextView tvMusicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicInfo == null) {
        break missingId;
      }

      id = R.id.tv_name_drama_master;
      AppCompatTextView tvNameDramaMaster = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDramaMaster == null) {
        break missingId;
      }

      id = R.id.tv_personal_msg;
      TextView tvPersonalMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMsg == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only once all thirty-seven lookups returned non-null; the arguments follow the
      // constructor's parameter order, which must match field by field because many share a type
      // and a swap would still compile.
      return new LayoutPersonInfoCardBinding(rootView, avatar, bgCard, btnFollow, clDiamond, clFans,
          clFollows, diamondGroup, divFans, divFollow, editorTv, flLivingContainer,
          groupDramaMaster, guideLine, ivCardDownRedPoint, ivDramaMaster, ivEditorRedPoint,
          ivLivingCover, ivMemberDesc, ivMusicIcon, ivRemarks, levelLayout, liveGuide,
          memberDescGroup, packTag, tvCardDown, tvClickLogin, tvDiamond, tvDiamondNum, tvFans,
          tvFansNum, tvFollow, tvFollowsNum, tvMemberDesc, tvMusicInfo, tvNameDramaMaster,
          tvPersonalMsg, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; it
    // relies on rootView's resources knowing the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
