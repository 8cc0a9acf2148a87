/*
 * Inflates or wraps the user info card layout and exposes its RelativeLayout root plus 32 named
 * descendant views as final fields. Both inflate overloads end in bind. bind looks each id up
 * under the root in a fixed order and calls the private constructor only once every lookup has
 * succeeded. Otherwise it throws, naming the first id that was not found. Apart from these view
 * references the object holds no state, and no field can be null.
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

import com.solrino.room.R;
import com.solrino.room.usercard.UserCardBannerView;
import com.solrino.sharedbox.attention.AttentionTextView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * All 32 public views are required. A layout that lacks any one of these ids cannot be bound,
 * because bind has no optional lookups and never returns a partial binding.
 */
public final class LibraryDialogUserinfoCardLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind supplies it by casting the view it was given to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View cardVerticalLine;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  /**
   * A ConstraintLayout Group. Setting its visibility applies that visibility to the views it
   * references, not to a drawn view of its own.
   */
  @NonNull
  public final Group followGroup;

  @NonNull
  public final View followLine;

  @NonNull
  public final TextView libraryCardAuthInfo;

  @NonNull
  public final ImageView libraryCardClose;

  @NonNull
  public final AttentionTextView libraryCardFollowAnchor;

  @NonNull
  public final ImageView libraryCardFrame;

  @NonNull
  public final TextView libraryCardManage;

  @NonNull
  public final TextView libraryCardReport;

  @NonNull
  public final ImageView libraryCardTop;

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
   * Typed as UserCardBannerView, not LinearLayout, whatever the ll prefix suggests. bind needs the
   * view under this id to be that class or a subclass.
   */
  @NonNull
  public final UserCardBannerView llUserCardBanner;

  /**
   * Like followGroup, a Group whose visibility is passed on to its referenced views; msgGroup
   * below works the same way.
   */
  @NonNull
  public final Group mainGroup;

  @NonNull
  public final Group msgGroup;

  @NonNull
  public final View msgLine;

  /**
   * Declared as a LinearLayout, while rlCardContentTop below is a RelativeLayout. Code reading it
   * must treat it as a LinearLayout despite the shared prefix.
   */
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

  /**
   * Private, so instances come only from bind after every view has been found. It does no lookups
   * or checks and just stores references. Many parameters share a type (TextView appears fifteen
   * times), so a reordered argument in bind would still compile and silently wire the wrong view
   * to a field.
   */
  private LibraryDialogUserinfoCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomLine, @NonNull View cardVerticalLine, @NonNull ConstraintLayout clAbout,
      @NonNull FlowTagLayout flowTagLayout, @NonNull Group followGroup, @NonNull View followLine,
      @NonNull TextView libraryCardAuthInfo, @NonNull ImageView libraryCardClose,
      @NonNull AttentionTextView libraryCardFollowAnchor, @NonNull ImageView libraryCardFrame,
      @NonNull TextView libraryCardManage, @NonNull TextView libraryCardReport,
      @NonNull ImageView libraryCardTop, @NonNull TextView libraryCardUserIntro,
      @NonNull TextView libraryCardUserNickname, @NonNull TextView libraryDiamondsNum,
      @NonNull TextView libraryFansNum, @NonNull TextView libraryFollowNum,
      @NonNull TextView libraryMainPager, @NonNull AvatarImageView libraryUserHeaderInfo,
      @NonNull LinearLayout llCardContent, @NonNull LinearLayout llCardLeftTop,
      @NonNull UserCardBannerView llUserCardBanner, @NonNull Group mainGroup,
      @NonNull Group msgGroup, @NonNull View msgLine, @NonNull LinearLayout rlCardContentBottom,
      @NonNull RelativeLayout rlCardContentTop, @NonNull TextView tvPersonalMsg,
      @NonNull TextView tvReplaceNickname, @NonNull TextView tvToRoom,
      @NonNull ScrollUserIdentificationInfoLayout uiilLibraryUserCard) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.cardVerticalLine = cardVerticalLine;
    this.clAbout = clAbout;
    this.flowTagLayout = flowTagLayout;
    this.followGroup = followGroup;
    this.followLine = followLine;
    this.libraryCardAuthInfo = libraryCardAuthInfo;
    this.libraryCardClose = libraryCardClose;
    this.libraryCardFollowAnchor = libraryCardFollowAnchor;
    this.libraryCardFrame = libraryCardFrame;
    this.libraryCardManage = libraryCardManage;
    this.libraryCardReport = libraryCardReport;
    this.libraryCardTop = libraryCardTop;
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
    this.mainGroup = mainGroup;
    this.msgGroup = msgGroup;
    this.msgLine = msgLine;
    this.rlCardContentBottom = rlCardContentBottom;
    this.rlCardContentTop = rlCardContentTop;
    this.tvPersonalMsg = tvPersonalMsg;
    this.tvReplaceNickname = tvReplaceNickname;
    this.tvToRoom = tvToRoom;
    this.uiilLibraryUserCard = uiilLibraryUserCard;
  }

  /**
   * Narrows the ViewBinding.getRoot return type to RelativeLayout, so callers need no cast. This
   * is the top of the inflated hierarchy, and every public field refers to a view below it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. LayoutInflater then has no parent to build LayoutParams from, so
   * layout_ attributes on the layout's root are not applied. Use the three-argument form when the
   * container is known.
   */
  @NonNull
  public static LibraryDialogUserinfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static LibraryDialogUserinfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed with attachToRoot false so the inflater can create LayoutParams
    // for the root from it. Attaching is done by hand afterwards so that bind always receives the
    // inflated root; inflate would return the parent instead if asked to attach.
    View root = inflater.inflate(R.layout.library_dialog_userinfo_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated instance of this layout, not only one produced by inflate above.
   */
  @NonNull
  public static LibraryDialogUserinfoCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // exception code below. The block can only be left by break, because its last statement
    // returns.
    missingId: {
      id = R.id.bottom_line;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // If rootView is not a ViewGroup it returns null, so this first lookup, bottom_line, is the
      // id that gets reported.
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.card_vertical_line;
      View cardVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (cardVerticalLine == null) {
        break missingId;
      }

      id = R.id.cl_about;
      // The generic lookup result is cast to the declared type on assignment. A view under
      // cl_about of a different class therefore throws ClassCastException here instead of taking
      // the null path.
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
      // A Group extends View, so it is found by id like any other view in the hierarchy.
      Group followGroup = ViewBindings.findChildViewById(rootView, id);
      if (followGroup == null) {
        break missingId;
      }

      id = R.id.follow_line;
      View followLine = ViewBindings.findChildViewById(rootView, id);
      if (followLine == null) {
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

      id = R.id.library_card_frame;
      ImageView libraryCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardFrame == null) {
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

      id = R.id.library_card_top;
      ImageView libraryCardTop = ViewBindings.findChildViewById(rootView, id);
      if (libraryCardTop == null) {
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
      // The assignment requires the view under ll_user_card_banner to be a UserCardBannerView. A
      // plain LinearLayout with this id would fail the cast here.
      UserCardBannerView llUserCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (llUserCardBanner == null) {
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
      // Last lookup. Getting past it means all 32 ids were found, in exactly the order of the
      // fields.
      ScrollUserIdentificationInfoLayout uiilLibraryUserCard = ViewBindings.findChildViewById(rootView, id);
      if (uiilLibraryUserCard == null) {
        break missingId;
      }

      // The root cast happens only after every lookup. A root that is not a RelativeLayout but
      // contains all the ids fails here with ClassCastException, not with the missing-view
      // exception.
      return new LibraryDialogUserinfoCardLayoutBinding((RelativeLayout) rootView, bottomLine,
          cardVerticalLine, clAbout, flowTagLayout, followGroup, followLine, libraryCardAuthInfo,
          libraryCardClose, libraryCardFollowAnchor, libraryCardFrame, libraryCardManage,
          libraryCardReport, libraryCardTop, libraryCardUserIntro, libraryCardUserNickname,
          libraryDiamondsNum, libraryFansNum, libraryFollowNum, libraryMainPager,
          libraryUserHeaderInfo, llCardContent, llCardLeftTop, llUserCardBanner, mainGroup,
          msgGroup, msgLine, rlCardContentBottom, rlCardContentTop, tvPersonalMsg,
          tvReplaceNickname, tvToRoom, uiilLibraryUserCard);
    }
    // Reached only through a break, so id still holds the first failed lookup. For example, if
    // bottom_line is found but card_vertical_line is not, id was last set to
    // R.id.card_vertical_line. The remaining 30 lookups are skipped, and getResourceName returns
    // that id's name in package:type/entry form, ending in id/card_vertical_line.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one missing id is reported per call. If several are absent, the next one shows up after
    // the first is added to the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
