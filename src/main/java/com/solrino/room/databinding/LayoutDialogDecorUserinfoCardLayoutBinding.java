/*
 * Gives typed, final-field access to each id-bearing view that the user-info card layout must
 * contain, so callers avoid repeated lookups. Both inflate overloads turn the layout resource into
 * a view tree and pass it to bind. bind looks up every required id in a fixed order. It either
 * builds the object through the private constructor or throws, naming the first id it could not
 * find. Because the constructor is private, bind is the only way to get an instance, and that is
 * what keeps every non-null field annotation true.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.room.R;
import com.solrino.room.usercard.UserCardBannerView;
import com.solrino.sharedbox.attention.AttentionTextView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * Implementing ViewBinding lets code that only knows the interface still reach the root through
 * getRoot. The named views are public final fields, assigned once and never reassigned.
 */
public final class LayoutDialogDecorUserinfoCardLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given to
   * ConstraintLayout, so a tree whose root is any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView btnDecorInter;

  @NonNull
  public final View cardVerticalLine;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  /**
   * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
   * references, so one call shows or hides several views at once. mainGroup and msgGroup work the
   * same way.
   */
  @NonNull
  public final Group followGroup;

  @NonNull
  public final View followLine;

  @NonNull
  public final ImageView ivCardFrame;

  @NonNull
  public final ImageView ivTopDecor;

  @NonNull
  public final TextView libraryCardAuthInfo;

  @NonNull
  public final ImageView libraryCardClose;

  @NonNull
  public final AttentionTextView libraryCardFollowAnchor;

  @NonNull
  public final TextView libraryCardManage;

  @NonNull
  public final TextView libraryCardReport;

  @NonNull
  public final TextView libraryCardUserIntro;

  @NonNull
  public final TextView libraryCardUserNickname;

  @NonNull
  public final TextView libraryDiamondsNum;

  @NonNull
  public final TextView libraryFansNum;

  @NonNull
  public final TextView libraryFollowNum;

  @NonNull
  public final TextView libraryMainPager;

  @NonNull
  public final AvatarImageView libraryUserHeaderInfo;

  @NonNull
  public final LinearLayout llCardContent;

  @NonNull
  public final LinearLayout llCardLeftTop;

  /**
   * Declared with a project view class, so bind's generic lookup must find a view of this class
   * under ll_user_card_banner, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final UserCardBannerView llUserCardBanner;

  @NonNull
  public final LocalLottieAnimationView lvCardTop;

  @NonNull
  public final Group mainGroup;

  @NonNull
  public final Group msgGroup;

  @NonNull
  public final View msgLine;

  @NonNull
  public final LinearLayout rlCardContentBottom;

  @NonNull
  public final RelativeLayout rlCardContentTop;

  @NonNull
  public final TextView tvPersonalMsg;

  @NonNull
  public final TextView tvReplaceNickname;

  @NonNull
  public final TextView tvToRoom;

  @NonNull
  public final ScrollUserIdentificationInfoLayout uiilLibraryUserCard;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, and only after every lookup has returned non-null. The constructor
   * stores each argument unchecked and relies on that.
   */
  private LayoutDialogDecorUserinfoCardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull TextView btnDecorInter, @NonNull View cardVerticalLine,
      @NonNull ConstraintLayout clAbout, @NonNull FlowTagLayout flowTagLayout,
      @NonNull Group followGroup, @NonNull View followLine, @NonNull ImageView ivCardFrame,
      @NonNull ImageView ivTopDecor, @NonNull TextView libraryCardAuthInfo,
      @NonNull ImageView libraryCardClose, @NonNull AttentionTextView libraryCardFollowAnchor,
      @NonNull TextView libraryCardManage, @NonNull TextView libraryCardReport,
      @NonNull TextView libraryCardUserIntro, @NonNull TextView libraryCardUserNickname,
      @NonNull TextView libraryDiamondsNum, @NonNull TextView libraryFansNum,
      @NonNull TextView libraryFollowNum, @NonNull TextView libraryMainPager,
      @NonNull AvatarImageView libraryUserHeaderInfo, @NonNull LinearLayout llCardContent,
      @NonNull LinearLayout llCardLeftTop, @NonNull UserCardBannerView llUserCardBanner,
      @NonNull LocalLottieAnimationView lvCardTop, @NonNull Group mainGroup,
      @NonNull Group msgGroup, @NonNull View msgLine, @NonNull LinearLayout rlCardContentBottom,
      @NonNull RelativeLayout rlCardContentTop, @NonNull TextView tvPersonalMsg,
      @NonNull TextView tvReplaceNickname, @NonNull TextView tvToRoom,
      @NonNull ScrollUserIdentificationInfoLayout uiilLibraryUserCard, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnDecorInter = btnDecorInter;
    this.cardVerticalLine = cardVerticalLine;
    this.clAbout = clAbout;
    this.flowTagLayout = flowTagLayout;
    this.followGroup = followGroup;
    this.followLine = followLine;
    this.ivCardFrame = ivCardFrame;
    this.ivTopDecor = ivTopDecor;
    this.libraryCardAuthInfo = libraryCardAuthInfo;
    this.libraryCardClose = libraryCardClose;
    this.libraryCardFollowAnchor = libraryCardFollowAnchor;
    this.libraryCardManage = libraryCardManage;
    this.libraryCardReport = libraryCardReport;
    this.libraryCardUserIntro = libraryCardUserIntro;
    this.libraryCardUserNickname = libraryCardUserNickname;
    this.libraryDiamondsNum = libraryDiamondsNum;
    this.libraryFansNum = libraryFansNum;
    this.libraryFollowNum = libraryFollowNum;
    this.libraryMainPager = libraryMainPager;
    this.libraryUserHeaderInfo = libraryUserHeaderInfo;
    this.llCardContent = llCardContent;
    this.llCardLeftTop = llCardLeftTop;
    this.llUserCardBanner = llUserCardBanner;
    this.lvCardTop = lvCardTop;
    this.mainGroup = mainGroup;
    this.msgGroup = msgGroup;
    this.msgLine = msgLine;
    this.rlCardContentBottom = rlCardContentBottom;
    this.rlCardContentTop = rlCardContentTop;
    this.tvPersonalMsg = tvPersonalMsg;
    this.tvReplaceNickname = tvReplaceNickname;
    this.tvToRoom = tvToRoom;
    this.uiilLibraryUserCard = uiilLibraryUserCard;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same tree that was passed to bind, not a copy, so changes made through the
    // fields show up under this root.
    return rootView;
  }

  @NonNull
  public static LayoutDialogDecorUserinfoCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater gives the root no layout params from a container and
    // nothing is attached. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDecorUserinfoCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach set to false. The inflater can then derive
    // layout params from parent while this method decides about attachment itself.
    View root = inflater.inflate(R.layout.layout_dialog_decor_userinfo_card_layout, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and it calls a method on parent, so parent must
      // be non-null whenever the flag is set.
      parent.addView(root);
    }
    // Inflation and binding share the same checks, so a layout resource missing an id fails here
    // just as a direct bind call would.
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDecorUserinfoCardLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The block is left at the first null. A tree missing both flow_tag_layout and tv_to_room
    // therefore reports flow_tag_layout, the fifth lookup, and never checks tv_to_room.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed, and the
      // code after the block reads it.
      id = R.id.bottom_line;
      // findChildViewById searches rootView's children and their descendants. If rootView is not a
      // ViewGroup it returns null, so bind then fails on bottom_line.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_decor_inter;
      // The lookup is generic, so the type check happens at this assignment. A view with this id
      // that is not a TextView throws ClassCastException instead of failing the null check.
      TextView btnDecorInter = ViewBindings.findChildViewById(rootView, id);
      if (btnDecorInter == null) {
        break missingId;
      }

      id = R.id.card_vertical_line;
      View cardVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (cardVerticalLine == null) {
        break missingId;
      }

      id = R.id.cl_about;
      ConstraintLayout clAbout = ViewBindings.findChildViewById(rootView, id);
      if (clAbout == null) {
        break missingId;
      }

      id = R.id.flow_tag_layout;
      FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowTagLayout == null) {
        break missingId;
      }

      id = R.id.follow_group;
      // Group is a View subclass, so it is found by id like any other child even though it draws
      // nothing.
      Group followGroup = ViewBindings.findChildViewById(rootView, id);
      if (followGroup == null) {
        break missingId;
      }

      id = R.id.follow_line;
      View followLine = ViewBindings.findChildViewById(rootView, id);
      if (followLine == null) {
        break missingId;
      }

      id = R.id.iv_card_frame;
      ImageView ivCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivCardFrame == null) {
        break missingId;
      }

      id = R.id.iv_top_decor;
      ImageView ivTopDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDecor == null) {
        break missingId;
      }

      id = R.id.library_card_auth_info;
      TextView libraryCardAuthInfo = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardAuthInfo == null) {
        break missingId;
      }

      id = R.id.library_card_close;
      ImageView libraryCardClose = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardClose == null) {
        break missingId;
      }

      id = R.id.library_card_follow_anchor;
      AttentionTextView libraryCardFollowAnchor = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardFollowAnchor == null) {
        break missingId;
      }

      id = R.id.library_card_manage;
      TextView libraryCardManage = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardManage == null) {
        break missingId;
      }

      id = R.id.library_card_report;
      TextView libraryCardReport = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardReport == null) {
        break missingId;
      }

      id = R.id.library_card_user_intro;
      TextView libraryCardUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardUserIntro == null) {
        break missingId;
      }

      id = R.id.library_card_user_nickname;
      TextView libraryCardUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardUserNickname == null) {
        break missingId;
      }

      id = R.id.library_diamonds_num;
      TextView libraryDiamondsNum = ViewBindings.findChildViewById(rootView, id);
      if (libraryDiamondsNum == null) {
        break missingId;
      }

      id = R.id.library_fans_num;
      TextView libraryFansNum = ViewBindings.findChildViewById(rootView, id);
      if (libraryFansNum == null) {
        break missingId;
      }

      id = R.id.library_follow_num;
      TextView libraryFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (libraryFollowNum == null) {
        break missingId;
      }

      id = R.id.library_main_pager;
      TextView libraryMainPager = ViewBindings.findChildViewById(rootView, id);
      if (libraryMainPager == null) {
        break missingId;
      }

      id = R.id.library_user_header_info;
      AvatarImageView libraryUserHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (libraryUserHeaderInfo == null) {
        break missingId;
      }

      id = R.id.ll_card_content;
      LinearLayout llCardContent = ViewBindings.findChildViewById(rootView, id);
      if (llCardContent == null) {
        break missingId;
      }

      id = R.id.ll_card_left_top;
      LinearLayout llCardLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (llCardLeftTop == null) {
        break missingId;
      }

      id = R.id.ll_user_card_banner;
      // A custom view class works the same way here: matching the id is not enough, the found view
      // must also be a UserCardBannerView or its subclass.
      UserCardBannerView llUserCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (llUserCardBanner == null) {
        break missingId;
      }

      id = R.id.lv_card_top;
      LocalLottieAnimationView lvCardTop = ViewBindings.findChildViewById(rootView, id);
      if (lvCardTop == null) {
        break missingId;
      }

      id = R.id.main_group;
      Group mainGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainGroup == null) {
        break missingId;
      }

      id = R.id.msg_group;
      Group msgGroup = ViewBindings.findChildViewById(rootView, id);
      if (msgGroup == null) {
        break missingId;
      }

      id = R.id.msg_line;
      View msgLine = ViewBindings.findChildViewById(rootView, id);
      if (msgLine == null) {
        break missingId;
      }

      id = R.id.rl_card_content_bottom;
      LinearLayout rlCardContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContentBottom == null) {
        break missingId;
      }

      id = R.id.rl_card_content_top;
      RelativeLayout rlCardContentTop = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContentTop == null) {
        break missingId;
      }

      id = R.id.tv_personal_msg;
      TextView tvPersonalMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalMsg == null) {
        break missingId;
      }

      id = R.id.tv_replace_nickname;
      TextView tvReplaceNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvReplaceNickname == null) {
        break missingId;
      }

      id = R.id.tv_to_room;
      TextView tvToRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvToRoom == null) {
        break missingId;
      }

      id = R.id.uiil_library_user_card;
      ScrollUserIdentificationInfoLayout uiilLibraryUserCard = ViewBindings.findChildViewById(rootView, id);
      if (uiilLibraryUserCard == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Every lookup has succeeded. rootView is cast only here, after all lookups, so a missing id
      // is reported before a mismatched root type.
      return new LayoutDialogDecorUserinfoCardLayoutBinding((ConstraintLayout) rootView, bottomLine,
          btnDecorInter, cardVerticalLine, clAbout, flowTagLayout, followGroup, followLine,
          ivCardFrame, ivTopDecor, libraryCardAuthInfo, libraryCardClose, libraryCardFollowAnchor,
          libraryCardManage, libraryCardReport, libraryCardUserIntro, libraryCardUserNickname,
          libraryDiamondsNum, libraryFansNum, libraryFollowNum, libraryMainPager,
          libraryUserHeaderInfo, llCardContent, llCardLeftTop, llUserCardBanner, lvCardTop,
          mainGroup, msgGroup, msgLine, rlCardContentBottom, rlCardContentTop, tvPersonalMsg,
          tvReplaceNickname, tvToRoom, uiilLibraryUserCard, viewLine);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The only path here is a break from the labeled block, so this exception always names the
    // first required view that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
