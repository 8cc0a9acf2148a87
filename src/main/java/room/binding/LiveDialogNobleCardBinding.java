/*
 * Holds typed references to the views of the R.layout.live_dialog_noble_card tree, so callers
 * reach each view through a field instead of looking it up by id. Both inflate overloads build the
 * tree and pass its root to bind. bind looks up forty-two child ids in a fixed order and stops at
 * the first one that is absent. It then either returns a binding in which every field is set, or
 * throws a NullPointerException that names the missing id; there is no partly filled binding. An
 * instance is only a set of final references and keeps no other state.
 */
package room.binding;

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
 * Only bind can create instances, because the constructor is private; every field is final and is
 * assigned once from the views that bind found.
 */
public final class LiveDialogNobleCardBinding implements ViewBinding {
  /**
   * Root of the card layout, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout, so this is always the root it was handed and never one of the child views
   * below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, like cardVerticalLine, followLine, the two guide lines, ivContainer,
   * line1, line2, mainLine and msgLine. Only View methods are available on these without a cast.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final View cardVerticalLine;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view the layout lists in it,
   * so callers show or hide that whole set through this one field.
   */
  @NonNull
  public final Group followGroup;

  @NonNull
  public final View followLine;

  @NonNull
  public final View guideLineHead;

  @NonNull
  public final View guideLineNobleIcon;

  /**
   * Looked up by R.id.hs_user_card_banner, while userCardBanner below uses
   * R.id.ll_user_card_banner. Field names here do not always follow the ids, so match fields to
   * the layout by the id used in bind.
   */
  @NonNull
  public final HorizontalScrollView userCardBannerScroll;

  @NonNull
  public final RCFrameLayout ivBg;

  @NonNull
  public final View ivContainer;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView libraryCardAuthInfo;

  @NonNull
  public final ImageView libraryCardClose;

  @NonNull
  public final AttentionTextView libraryCardFollowAnchor;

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

  /**
   * Found under R.id.ll_card_left_top, not an id spelled like the field name.
   */
  @NonNull
  public final LinearLayout cardLeftTopLayout;

  @NonNull
  public final UserCardBannerView userCardBanner;

  /**
   * Another Group, separate from followGroup; changing its visibility changes every view it
   * references in the layout.
   */
  @NonNull
  public final Group mainGroup;

  @NonNull
  public final View mainLine;

  /**
   * Group like mainGroup; its visibility is applied to its own referenced views independently of
   * the other groups.
   */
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
   * Found under R.id.uiil_library_user_card; the field name does not echo that id.
   */
  @NonNull
  public final ScrollUserIdentificationInfoLayout userCardInfoLayout;

  /**
   * Group found under R.id.view_diamond; like the other Group fields, its visibility setting
   * applies to all the views it references.
   */
  @NonNull
  public final Group diamondGroup;

  /**
   * Performs no checks and only assigns. bind calls it with the views in exactly this parameter
   * order, so adding or reordering a parameter must be mirrored in the call at the end of bind.
   */
  private LiveDialogNobleCardBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull View cardVerticalLine, @NonNull ConstraintLayout clAbout,
      @NonNull FlowTagLayout flowTagLayout, @NonNull Group followGroup, @NonNull View followLine,
      @NonNull View guideLineHead, @NonNull View guideLineNobleIcon,
      @NonNull HorizontalScrollView userCardBannerScroll, @NonNull RCFrameLayout ivBg,
      @NonNull View ivContainer, @NonNull ImageView ivHead, @NonNull TextView libraryCardAuthInfo,
      @NonNull ImageView libraryCardClose, @NonNull AttentionTextView libraryCardFollowAnchor,
      @NonNull LocalLottieAnimationView libraryCardFrame, @NonNull TextView libraryCardManage,
      @NonNull TextView libraryCardReport, @NonNull LocalLottieAnimationView libraryCardTop,
      @NonNull TextView libraryCardUserIntro, @NonNull TextView libraryCardUserNickname,
      @NonNull TextView libraryDiamondsNum, @NonNull TextView libraryFansNum,
      @NonNull TextView libraryFollowNum, @NonNull TextView libraryMainPager,
      @NonNull View line1, @NonNull View line2, @NonNull LinearLayout cardLeftTopLayout,
      @NonNull UserCardBannerView userCardBanner, @NonNull Group mainGroup,
      @NonNull View mainLine, @NonNull Group msgGroup, @NonNull View msgLine,
      @NonNull TextView tvAboutNoble, @NonNull TextView tvDiamondsNumTxt,
      @NonNull TextView tvFansNumTxt, @NonNull TextView tvFollowNumTxt,
      @NonNull TextView tvPersonalMsg, @NonNull TextView tvReplaceNickname,
      @NonNull TextView tvToRoom, @NonNull ScrollUserIdentificationInfoLayout userCardInfoLayout,
      @NonNull Group diamondGroup) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.cardVerticalLine = cardVerticalLine;
    this.clAbout = clAbout;
    this.flowTagLayout = flowTagLayout;
    this.followGroup = followGroup;
    this.followLine = followLine;
    this.guideLineHead = guideLineHead;
    this.guideLineNobleIcon = guideLineNobleIcon;
    this.userCardBannerScroll = userCardBannerScroll;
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
    this.cardLeftTopLayout = cardLeftTopLayout;
    this.userCardBanner = userCardBanner;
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
    this.userCardInfoLayout = userCardInfoLayout;
    this.diamondGroup = diamondGroup;
  }

  /**
   * Return type narrowed to ConstraintLayout, so callers can use the root as a ConstraintLayout
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater cannot apply
   * the root element's layout_ attributes, so whoever adds the returned root to a container
   * supplies its layout parameters.
   */
  @NonNull
  public static LiveDialogNobleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogNobleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent.
    // Attaching is done by hand below. Passing true would make inflate return the parent, and the
    // ConstraintLayout cast in bind would then be applied to the wrong view.
    View root = inflater.inflate(R.layout.live_dialog_noble_card, parent, false);
    // When attachToParent is true, parent must be non-null, since the root is added to it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of a live_dialog_noble_card tree. Each id is looked up under rootView in the
   * order below, and the first one not found ends the search.
   */
  @NonNull
  public static LiveDialogNobleCardBinding bind(@NonNull View rootView) {
    // Always holds the id most recently tried, so after a break it is exactly the id that was not
    // found.
    int id;
    // Labelled block: any break jumps past the return to the throw after the block, so reaching
    // the return means all forty-two lookups succeeded. Example: if bottom_bg and
    // card_vertical_line are found but cl_about is not, the third check breaks with id equal to
    // R.id.cl_about, and none of the later ids is searched.
    missingId: {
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
      HorizontalScrollView userCardBannerScroll = ViewBindings.findChildViewById(rootView, id);
      if (userCardBannerScroll == null) {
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
      LinearLayout cardLeftTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLeftTopLayout == null) {
        break missingId;
      }

      id = R.id.ll_user_card_banner;
      UserCardBannerView userCardBanner = ViewBindings.findChildViewById(rootView, id);
      if (userCardBanner == null) {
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
      ScrollUserIdentificationInfoLayout userCardInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userCardInfoLayout == null) {
        break missingId;
      }

      id = R.id.view_diamond;
      Group diamondGroup = ViewBindings.findChildViewById(rootView, id);
      if (diamondGroup == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout. A root of another type that contains
      // all the ids gets through every lookup and then fails here with ClassCastException, not
      // with the missing-view message.
      return new LiveDialogNobleCardBinding((ConstraintLayout) rootView, bottomBg,
          cardVerticalLine, clAbout, flowTagLayout, followGroup, followLine, guideLineHead,
          guideLineNobleIcon, userCardBannerScroll, ivBg, ivContainer, ivHead, libraryCardAuthInfo,
          libraryCardClose, libraryCardFollowAnchor, libraryCardFrame, libraryCardManage,
          libraryCardReport, libraryCardTop, libraryCardUserIntro, libraryCardUserNickname,
          libraryDiamondsNum, libraryFansNum, libraryFollowNum, libraryMainPager, line1, line2,
          cardLeftTopLayout, userCardBanner, mainGroup, mainLine, msgGroup, msgLine, tvAboutNoble,
          tvDiamondsNumTxt, tvFansNumTxt, tvFollowNumTxt, tvPersonalMsg, tvReplaceNickname,
          tvToRoom, userCardInfoLayout, diamondGroup);
    }
    // getResourceName gives the full package:type/entry form of the id, so a missing cl_about is
    // reported as the app package followed by id/cl_about.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked NullPointerException, so callers need no throws clause. A layout that lacks a
    // required view fails when bind runs, before any field can be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
