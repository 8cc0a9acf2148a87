/*
 * Holds typed references to every child view of the live_dialog_noble_card layout, whose root is a
 * ConstraintLayout. Callers get an instance in one of two ways: inflate builds the view tree and
 * passes it to bind, or bind is called on a tree that is already inflated. bind looks up each
 * child id in a fixed order and builds the instance only when every lookup succeeds. All fields
 * are final and set once in the private constructor, so an instance stays tied to the one view
 * tree it was bound from. If an id is missing, binding stops with a NullPointerException that
 * names that id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.solrino.sharedbox.identify.identify.ScrollUserIdentificationInfoLayout;
import com.solrino.ui.round.RCFrameLayout;
import com.solrino.ui.taglist.FlowTagLayout;

/**
 * Instances can only come from bind, because the constructor is private; inflate also ends in
 * bind, so every path goes through the same id checks.
 */
public final class LiveDialogNobleCardBinding implements ViewBinding {
  /**
   * Root of the bound tree, handed out by getRoot. bind casts the view it receives to
   * ConstraintLayout, so the layout's root element must be one.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * 底部背景
   */
  @NonNull
  public final View bottomBg;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View cardVerticalLine;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  /**
   * A ConstraintLayout Group: changing its visibility also changes the visibility of every view it
   * references. Setting one of those views' visibility directly can therefore be overridden by the
   * group.
   */
  @NonNull
  public final Group followGroup;

  @NonNull
  public final View followLine;

  /**
   * A plain View reference; bind only checks that a view with this id exists, not its position.
   */
  @NonNull
  public final View guideLineHead;

  @NonNull
  public final View guideLineNobleIcon;

  @NonNull
  public final HorizontalScrollView hsUserCardBanner;

  /**
   * Despite the iv prefix, this is an RCFrameLayout container and not an ImageView, so ImageView
   * calls do not apply to it.
   */
  @NonNull
  public final RCFrameLayout ivBg;

  @NonNull
  public final View ivContainer;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView libraryCardAuthInfo;

  /**
   * 关闭按钮
   */
  @NonNull
  public final ImageView libraryCardClose;

  @NonNull
  public final AttentionTextView libraryCardFollowAnchor;

  /**
   * One of two LocalLottieAnimationView fields, together with libraryCardTop; each is looked up
   * and held on its own.
   */
  @NonNull
  public final LocalLottieAnimationView libraryCardFrame;

  @NonNull
  public final TextView libraryCardManage;

  @NonNull
  public final TextView libraryCardReport;

  @NonNull
  public final LocalLottieAnimationView libraryCardTop;

  @NonNull
  public final TextView libraryCardUserIntro;

  /**
   * 用户昵称
   */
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
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llCardLeftTop;

  /**
   * Typed as UserCardBannerView even though the ll prefix suggests a LinearLayout; this view and
   * hsUserCardBanner are separate ids, each checked on its own in bind.
   */
  @NonNull
  public final UserCardBannerView llUserCardBanner;

  /**
   * Another Group, like followGroup and msgGroup; each one's visibility changes the visibility of
   * the views it references.
   */
  @NonNull
  public final Group mainGroup;

  @NonNull
  public final View mainLine;

  @NonNull
  public final Group msgGroup;

  @NonNull
  public final View msgLine;

  @NonNull
  public final TextView tvAboutNoble;

  @NonNull
  public final TextView tvDiamondsNumTxt;

  @NonNull
  public final TextView tvFansNumTxt;

  @NonNull
  public final TextView tvFollowNumTxt;

  @NonNull
  public final TextView tvPersonalMsg;

  @NonNull
  public final TextView tvReplaceNickname;

  @NonNull
  public final TextView tvToRoom;

  /**
   * 用户身份标识布局
   */
  @NonNull
  public final ScrollUserIdentificationInfoLayout uiilLibraryUserCard;

  /**
   * The parameters must come in exactly the order bind passes its local variables. Many of them
   * share the type TextView or View, so swapping two would still compile but would bind the wrong
   * view to a field.
   */
  private LiveDialogNobleCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull View bottomBg,
      @NonNull View cardVerticalLine, @NonNull ConstraintLayout clAbout,
      @NonNull FlowTagLayout flowTagLayout, @NonNull Group followGroup, @NonNull View followLine,
      @NonNull View guideLineHead, @NonNull View guideLineNobleIcon,
      @NonNull HorizontalScrollView hsUserCardBanner, @NonNull RCFrameLayout ivBg,
      @NonNull View ivContainer, @NonNull ImageView ivHead, @NonNull TextView libraryCardAuthInfo,
      @NonNull ImageView libraryCardClose, @NonNull AttentionTextView libraryCardFollowAnchor,
      @NonNull LocalLottieAnimationView libraryCardFrame, @NonNull TextView libraryCardManage,
      @NonNull TextView libraryCardReport, @NonNull LocalLottieAnimationView libraryCardTop,
      @NonNull TextView libraryCardUserIntro, @NonNull TextView libraryCardUserNickname,
      @NonNull TextView libraryDiamondsNum, @NonNull TextView libraryFansNum,
      @NonNull TextView libraryFollowNum, @NonNull TextView libraryMainPager, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout llCardLeftTop,
      @NonNull UserCardBannerView llUserCardBanner, @NonNull Group mainGroup,
      @NonNull View mainLine, @NonNull Group msgGroup, @NonNull View msgLine,
      @NonNull TextView tvAboutNoble, @NonNull TextView tvDiamondsNumTxt,
      @NonNull TextView tvFansNumTxt, @NonNull TextView tvFollowNumTxt,
      @NonNull TextView tvPersonalMsg, @NonNull TextView tvReplaceNickname,
      @NonNull TextView tvToRoom, @NonNull ScrollUserIdentificationInfoLayout uiilLibraryUserCard) {
    this.rootLayout = rootLayout;
    this.bottomBg = bottomBg;
    this.cardVerticalLine = cardVerticalLine;
    this.clAbout = clAbout;
    this.flowTagLayout = flowTagLayout;
    this.followGroup = followGroup;
    this.followLine = followLine;
    this.guideLineHead = guideLineHead;
    this.guideLineNobleIcon = guideLineNobleIcon;
    this.hsUserCardBanner = hsUserCardBanner;
    this.ivBg = ivBg;
    this.ivContainer = ivContainer;
    this.ivHead = ivHead;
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
    this.line1 = line1;
    this.line2 = line2;
    this.llCardLeftTop = llCardLeftTop;
    this.llUserCardBanner = llUserCardBanner;
    this.mainGroup = mainGroup;
    this.mainLine = mainLine;
    this.msgGroup = msgGroup;
    this.msgLine = msgLine;
    this.tvAboutNoble = tvAboutNoble;
    this.tvDiamondsNumTxt = tvDiamondsNumTxt;
    this.tvFansNumTxt = tvFansNumTxt;
    this.tvFollowNumTxt = tvFollowNumTxt;
    this.tvPersonalMsg = tvPersonalMsg;
    this.tvReplaceNickname = tvReplaceNickname;
    this.tvToRoom = tvToRoom;
    this.uiilLibraryUserCard = uiilLibraryUserCard;
  }

  /**
   * Returns the same ConstraintLayout that bind received, not a copy or a wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent. The root's layout_* attributes therefore have no container to resolve
   * against, and the caller must attach the root itself.
   */
  @NonNull
  public static LiveDialogNobleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogNobleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given, so the parent only supplies layout
    // params. With attachToRoot set to true, the inflater would return the parent, and bind would
    // then search the wrong root.
    View root = inflater.inflate(R.layout.live_dialog_noble_card, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind reaches inflate's caller as the same NullPointerException.
    return bind(root);
  }

  /**
   * Searches beneath rootView for each child id and returns a fully filled instance. Failing that,
   * it throws on the first id it cannot find. Later ids are not looked up at all, so fixing one
   * missing view can reveal the next one.
   */
  @NonNull
  public static LiveDialogNobleCardBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id just tried,
    // which is how the code after the block knows what to report. Example: if cl_about is absent,
    // the bottom_bg and card_vertical_line lookups succeed, id is set to cl_about, the break
    // happens, and the exception names cl_about.
    missingId: {
      // id must be assigned before each lookup. If this order were reversed, a failure would
      // report the previous view's id instead.
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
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
      Group followGroup = ViewBindings.findChildViewById(rootView, id);
      if (followGroup == null) {
        break missingId;
      }

      id = R.id.follow_line;
      View followLine = ViewBindings.findChildViewById(rootView, id);
      if (followLine == null) {
        break missingId;
      }

      id = R.id.guide_line_head;
      View guideLineHead = ViewBindings.findChildViewById(rootView, id);
      if (guideLineHead == null) {
        break missingId;
      }

      id = R.id.guide_line_noble_icon;
      View guideLineNobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (guideLineNobleIcon == null) {
        break missingId;
      }

      id = R.id.hs_user_card_banner;
      HorizontalScrollView hsUserCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (hsUserCardBanner == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RCFrameLayout ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_container;
      View ivContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivContainer == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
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
      LocalLottieAnimationView libraryCardFrame = ViewBindings.findChildViewById(rootView, id);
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
      LocalLottieAnimationView libraryCardTop = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.ll_card_left_top;
      LinearLayout llCardLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (llCardLeftTop == null) {
        break missingId;
      }

      id = R.id.ll_user_card_banner;
      UserCardBannerView llUserCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (llUserCardBanner == null) {
        break missingId;
      }

      id = R.id.main_group;
      Group mainGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainGroup == null) {
        break missingId;
      }

      id = R.id.main_line;
      View mainLine = ViewBindings.findChildViewById(rootView, id);
      if (mainLine == null) {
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

      id = R.id.tv_about_noble;
      TextView tvAboutNoble = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutNoble == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_num_txt;
      TextView tvDiamondsNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsNumTxt == null) {
        break missingId;
      }

      id = R.id.tv_fans_num_txt;
      TextView tvFansNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNumTxt == null) {
        break missingId;
      }

      id = R.id.tv_follow_num_txt;
      TextView tvFollowNumTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNumTxt == null) {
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

      // Reached only when all lookups succeed. If rootView is not a ConstraintLayout, the cast
      // throws ClassCastException here even though every child id was found.
      return new LiveDialogNobleCardBinding((ConstraintLayout) rootView, bottomBg, cardVerticalLine,
          clAbout, flowTagLayout, followGroup, followLine, guideLineHead, guideLineNobleIcon,
          hsUserCardBanner, ivBg, ivContainer, ivHead, libraryCardAuthInfo, libraryCardClose,
          libraryCardFollowAnchor, libraryCardFrame, libraryCardManage, libraryCardReport,
          libraryCardTop, libraryCardUserIntro, libraryCardUserNickname, libraryDiamondsNum,
          libraryFansNum, libraryFollowNum, libraryMainPager, line1, line2, llCardLeftTop,
          llUserCardBanner, mainGroup, mainLine, msgGroup, msgLine, tvAboutNoble, tvDiamondsNumTxt,
          tvFansNumTxt, tvFollowNumTxt, tvPersonalMsg, tvReplaceNickname, tvToRoom,
          uiilLibraryUserCard);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing is dereferenced; it marks a
    // view that the layout does not provide.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
