/*
 * Holds typed references to the thirty-four child views of the card layout
 * library_dialog_userinfo_card_layout, plus its RelativeLayout root, so callers use fields instead
 * of repeated id lookups. Either inflate overload inflates the layout and passes its root to bind.
 * bind looks up each child by id in a fixed order and hands them all to the private constructor.
 * bind can also be called on its own for a view tree inflated elsewhere. If any id is missing, the
 * whole call fails with an exception naming that id, so an instance never exists with a null
 * field; the fields are final and set once.
 */
package room.binding;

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

public final class LibraryUserCardBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * view it receives to RelativeLayout before storing it, so it is always that type.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View cardVerticalLine;

  @NonNull
  public final ConstraintLayout clAbout;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  /**
   * A ConstraintLayout Group helper: changing its visibility applies to every view it references,
   * and the group's visibility is reapplied to those members, so a visibility set directly on a
   * member can be overwritten by the group's.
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
  public final View lineDiamond;

  @NonNull
  public final LinearLayout llCardContent;

  @NonNull
  public final LinearLayout llCardLeftTop;

  @NonNull
  public final UserCardBannerView llUserCardBanner;

  /**
   * Another Group helper; toggle the group rather than its members, for the same reason as
   * followGroup.
   */
  @NonNull
  public final Group mainGroup;

  /**
   * Group helper whose visibility governs the views it references in the layout, like the other
   * two groups.
   */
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
  public final RelativeLayout viewDiamond;

  /**
   * Private, so instances come only from bind, which has already checked that every argument found
   * a view; parameters follow the same order as the lookups in bind.
   */
  private LibraryUserCardBinding(@NonNull RelativeLayout root, @NonNull View bottomLine,
      @NonNull View cardVerticalLine, @NonNull ConstraintLayout clAbout,
      @NonNull FlowTagLayout flowTagLayout, @NonNull Group followGroup, @NonNull View followLine,
      @NonNull TextView libraryCardAuthInfo, @NonNull ImageView libraryCardClose,
      @NonNull AttentionTextView libraryCardFollowAnchor, @NonNull ImageView libraryCardFrame,
      @NonNull TextView libraryCardManage, @NonNull TextView libraryCardReport,
      @NonNull ImageView libraryCardTop, @NonNull TextView libraryCardUserIntro,
      @NonNull TextView libraryCardUserNickname, @NonNull TextView libraryDiamondsNum,
      @NonNull TextView libraryFansNum, @NonNull TextView libraryFollowNum,
      @NonNull TextView libraryMainPager, @NonNull AvatarImageView libraryUserHeaderInfo,
      @NonNull View lineDiamond, @NonNull LinearLayout llCardContent,
      @NonNull LinearLayout llCardLeftTop, @NonNull UserCardBannerView llUserCardBanner,
      @NonNull Group mainGroup, @NonNull Group msgGroup, @NonNull View msgLine,
      @NonNull LinearLayout rlCardContentBottom, @NonNull RelativeLayout rlCardContentTop,
      @NonNull TextView tvPersonalMsg, @NonNull TextView tvReplaceNickname,
      @NonNull TextView tvToRoom, @NonNull ScrollUserIdentificationInfoLayout uiilLibraryUserCard,
      @NonNull RelativeLayout viewDiamond) {
    this.root = root;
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
    this.lineDiamond = lineDiamond;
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
    this.viewDiamond = viewDiamond;
  }

  /**
   * Returns the RelativeLayout that bind received, which is the view a caller attaches when
   * inflate was not asked to attach it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * parent and the caller must attach the returned root itself.
   */
  @NonNull
  public static LibraryUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when the caller asked to attach: the parent is still used
    // to build layout parameters, and inflate then returns the layout's own root rather than the
    // parent, so bind receives the right view.
    View root = inflater.inflate(R.layout.library_dialog_userinfo_card_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned binding's views are already in the parent's
    // hierarchy when the caller gets it.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all the required ids; the lookups below run in order and
   * stop at the first id that has no view.
   */
  @NonNull
  public static LibraryUserCardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message at the end reports.
    int id;
    // The labeled block stands in for a chain of nested ifs: each failed lookup breaks out to the
    // throw below the block, and only a run where all thirty-four lookups succeed reaches the
    // return inside it.
    missingId: {
      // Each step stores the id before looking it up, and the error path depends on that order.
      // For example, if card_vertical_line is absent, id equals R.id.card_vertical_line when the
      // break runs, so the exception names it rather than bottom_line.
      id = R.id.bottom_line;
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
      // findChildViewById is generic in its return type, so this assignment is a checked cast: a
      // view with this id but another type fails here with ClassCastException, not with the
      // missing-view error.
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
      // Group is a ConstraintLayout helper view, so it is found by id like any other child and
      // must be present in the XML.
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
      // AvatarImageView is a custom type, so the view declared under this id must be that class or
      // a subclass, or the implicit cast throws.
      AvatarImageView libraryUserHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (libraryUserHeaderInfo == null) {
        break missingId;
      }

      id = R.id.line_diamond;
      View lineDiamond = ViewBindings.findChildViewById(rootView, id);
      if (lineDiamond == null) {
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
      ScrollUserIdentificationInfoLayout uiilLibraryUserCard =
          ViewBindings.findChildViewById(rootView, id);
      if (uiilLibraryUserCard == null) {
        break missingId;
      }

      id = R.id.view_diamond;
      RelativeLayout viewDiamond = ViewBindings.findChildViewById(rootView, id);
      // Last lookup; passing it means every local above holds a view, so the constructor call
      // below receives no null argument.
      if (viewDiamond == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other root type throws
      // ClassCastException even when all children were found.
      return new LibraryUserCardBinding((RelativeLayout) rootView, bottomLine, cardVerticalLine,
          clAbout, flowTagLayout, followGroup, followLine, libraryCardAuthInfo, libraryCardClose,
          libraryCardFollowAnchor, libraryCardFrame, libraryCardManage, libraryCardReport,
          libraryCardTop, libraryCardUserIntro, libraryCardUserNickname, libraryDiamondsNum,
          libraryFansNum, libraryFollowNum, libraryMainPager, libraryUserHeaderInfo, lineDiamond,
          llCardContent, llCardLeftTop, llUserCardBanner, mainGroup, msgGroup, msgLine,
          rlCardContentBottom, rlCardContentTop, tvPersonalMsg, tvReplaceNickname, tvToRoom,
          uiilLibraryUserCard, viewDiamond);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:type/name
    // form, for example a name ending in id/view_diamond when that was the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object; a
    // mismatch between this class and the XML surfaces on the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
