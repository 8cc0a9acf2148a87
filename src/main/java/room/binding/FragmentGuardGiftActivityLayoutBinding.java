/*
 * Exposes the fragment_guard_gift_activity_layout tree, rooted at a ConstraintLayout, as
 * twenty-five typed public fields plus the root. The fields cover image and text views, three
 * LinearLayout areas, a FrameLayout, a ViewPager2, a constraint Barrier and three custom view
 * types. The inflate overloads build the tree and always finish in bind, which resolves each child
 * ID in a fixed order and constructs the binding only when none is missing. Because the
 * constructor is private and every field is final, a returned binding holds a non-null view in
 * each field for its whole lifetime.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.collect.dynamic.view.OverlayView;
import com.solrino.room.R;
import com.solrino.room.guard.gift.widget.GroupGiftJoinBottomView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class FragmentGuardGiftActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final GroupGiftJoinBottomView groupGiftJoinBottomView;

  @NonNull
  public final AvatarImageView ivAnchorAvatar;

  @NonNull
  public final AppCompatImageView ivBackBtn;

  @NonNull
  public final AppCompatImageView ivBgTimer;

  @NonNull
  public final AppCompatImageView ivGuardGiftBg;

  @NonNull
  public final AppCompatImageView ivGuardGiftTopBg;

  @NonNull
  public final AppCompatImageView ivQuestionBtn;

  @NonNull
  public final AppCompatImageView ivReceiveUserMore;

  @NonNull
  public final AppCompatImageView ivTimer;

  @NonNull
  public final LinearLayout llAnchorArea;

  @NonNull
  public final LinearLayout llGuardBottomArea;

  @NonNull
  public final LinearLayout llReceiveArea;

  @NonNull
  public final OverlayView ovReceiveAvatar;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing itself; it is bound like any other
   * view because findChildViewById matches on ID alone.
   */
  @NonNull
  public final Barrier topBarrierBottom;

  @NonNull
  public final AppCompatTextView tvAnchorName;

  @NonNull
  public final AppCompatTextView tvCountDownTimes;

  @NonNull
  public final AppCompatTextView tvDateCycle;

  @NonNull
  public final AppCompatTextView tvGuardValue;

  @NonNull
  public final AppCompatTextView tvReceiveEmpty;

  @NonNull
  public final AppCompatTextView tvReceiveGiftBtn;

  @NonNull
  public final AppCompatTextView tvReceiveUser;

  /**
   * Typed as an image view, so the view carrying tv_title in the layout must be an
   * AppCompatImageView or a subclass for bind to succeed.
   */
  @NonNull
  public final AppCompatImageView tvTitle;

  @NonNull
  public final AppCompatTextView tvValueRecord;

  @NonNull
  public final ViewPager2 vp2GuardGiftDetail;

  /**
   * Receives views that bind has already checked; nothing here validates them again, which is why
   * construction is limited to bind.
   */
  private FragmentGuardGiftActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull GroupGiftJoinBottomView groupGiftJoinBottomView,
      @NonNull AvatarImageView ivAnchorAvatar, @NonNull AppCompatImageView ivBackBtn,
      @NonNull AppCompatImageView ivBgTimer, @NonNull AppCompatImageView ivGuardGiftBg,
      @NonNull AppCompatImageView ivGuardGiftTopBg, @NonNull AppCompatImageView ivQuestionBtn,
      @NonNull AppCompatImageView ivReceiveUserMore, @NonNull AppCompatImageView ivTimer,
      @NonNull LinearLayout llAnchorArea, @NonNull LinearLayout llGuardBottomArea,
      @NonNull LinearLayout llReceiveArea, @NonNull OverlayView ovReceiveAvatar,
      @NonNull Barrier topBarrierBottom, @NonNull AppCompatTextView tvAnchorName,
      @NonNull AppCompatTextView tvCountDownTimes, @NonNull AppCompatTextView tvDateCycle,
      @NonNull AppCompatTextView tvGuardValue, @NonNull AppCompatTextView tvReceiveEmpty,
      @NonNull AppCompatTextView tvReceiveGiftBtn, @NonNull AppCompatTextView tvReceiveUser,
      @NonNull AppCompatImageView tvTitle, @NonNull AppCompatTextView tvValueRecord,
      @NonNull ViewPager2 vp2GuardGiftDetail) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.groupGiftJoinBottomView = groupGiftJoinBottomView;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivBackBtn = ivBackBtn;
    this.ivBgTimer = ivBgTimer;
    this.ivGuardGiftBg = ivGuardGiftBg;
    this.ivGuardGiftTopBg = ivGuardGiftTopBg;
    this.ivQuestionBtn = ivQuestionBtn;
    this.ivReceiveUserMore = ivReceiveUserMore;
    this.ivTimer = ivTimer;
    this.llAnchorArea = llAnchorArea;
    this.llGuardBottomArea = llGuardBottomArea;
    this.llReceiveArea = llReceiveArea;
    this.ovReceiveAvatar = ovReceiveAvatar;
    this.topBarrierBottom = topBarrierBottom;
    this.tvAnchorName = tvAnchorName;
    this.tvCountDownTimes = tvCountDownTimes;
    this.tvDateCycle = tvDateCycle;
    this.tvGuardValue = tvGuardValue;
    this.tvReceiveEmpty = tvReceiveEmpty;
    this.tvReceiveGiftBtn = tvReceiveGiftBtn;
    this.tvReceiveUser = tvReceiveUser;
    this.tvTitle = tvTitle;
    this.tvValueRecord = tvValueRecord;
    this.vp2GuardGiftDetail = vp2GuardGiftDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, narrowed to ConstraintLayout by the cast at
    // construction.
    return rootView;
  }

  @NonNull
  public static FragmentGuardGiftActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means layout params declared on the XML root are not applied
    // until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuardGiftActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, which bind
    // needs; parent is still used to generate the root's layout params. Attaching happens
    // afterwards through addView, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_guard_gift_activity_layout, parent, false);
    if (attachToParent) {
      // addView with no index appends the root as the parent's last child.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGuardGiftActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error path. id
    // is updated before each lookup, so at the jump it names the view that was not found. For
    // example, if iv_timer were absent, the nine lookups before it would succeed, the break would
    // leave id equal to R.id.iv_timer, and the fifteen later IDs would never be examined.
    missingId: {
      id = R.id.fl_container;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches; that null is what sends control to the error path.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.groupGiftJoinBottomView;
      // The result is cast to the declared variable type at assignment. A view with the right ID
      // but an incompatible class therefore throws ClassCastException here instead of being
      // reported as missing.
      GroupGiftJoinBottomView groupGiftJoinBottomView = ViewBindings.findChildViewById(rootView, id);
      if (groupGiftJoinBottomView == null) {
        break missingId;
      }

      id = R.id.iv_anchor_avatar;
      AvatarImageView ivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back_btn;
      AppCompatImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.iv_bg_timer;
      AppCompatImageView ivBgTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTimer == null) {
        break missingId;
      }

      id = R.id.iv_guard_gift_bg;
      AppCompatImageView ivGuardGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardGiftBg == null) {
        break missingId;
      }

      id = R.id.iv_guard_gift_top_bg;
      AppCompatImageView ivGuardGiftTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuardGiftTopBg == null) {
        break missingId;
      }

      id = R.id.iv_question_btn;
      AppCompatImageView ivQuestionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionBtn == null) {
        break missingId;
      }

      id = R.id.iv_receive_user_more;
      AppCompatImageView ivReceiveUserMore = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiveUserMore == null) {
        break missingId;
      }

      id = R.id.iv_timer;
      AppCompatImageView ivTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivTimer == null) {
        break missingId;
      }

      id = R.id.ll_anchor_area;
      LinearLayout llAnchorArea = ViewBindings.findChildViewById(rootView, id);
      if (llAnchorArea == null) {
        break missingId;
      }

      id = R.id.ll_guard_bottom_area;
      LinearLayout llGuardBottomArea = ViewBindings.findChildViewById(rootView, id);
      if (llGuardBottomArea == null) {
        break missingId;
      }

      id = R.id.ll_receive_area;
      LinearLayout llReceiveArea = ViewBindings.findChildViewById(rootView, id);
      if (llReceiveArea == null) {
        break missingId;
      }

      id = R.id.ov_receive_avatar;
      OverlayView ovReceiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ovReceiveAvatar == null) {
        break missingId;
      }

      id = R.id.top_barrier_bottom;
      Barrier topBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (topBarrierBottom == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      AppCompatTextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_count_down_times;
      AppCompatTextView tvCountDownTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDownTimes == null) {
        break missingId;
      }

      id = R.id.tv_date_cycle;
      AppCompatTextView tvDateCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateCycle == null) {
        break missingId;
      }

      id = R.id.tv_guard_value;
      AppCompatTextView tvGuardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardValue == null) {
        break missingId;
      }

      id = R.id.tv_receive_empty;
      AppCompatTextView tvReceiveEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveEmpty == null) {
        break missingId;
      }

      id = R.id.tv_receive_gift_btn;
      AppCompatTextView tvReceiveGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveGiftBtn == null) {
        break missingId;
      }

      id = R.id.tv_receive_user;
      AppCompatTextView tvReceiveUser = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveUser == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value_record;
      AppCompatTextView tvValueRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvValueRecord == null) {
        break missingId;
      }

      id = R.id.vp2_guard_gift_detail;
      // This is the last required child; reaching the return below means all twenty-five lookups
      // succeeded.
      ViewPager2 vp2GuardGiftDetail = ViewBindings.findChildViewById(rootView, id);
      if (vp2GuardGiftDetail == null) {
        break missingId;
      }

      // This cast is the only check on the root's own type. A root that is not a ConstraintLayout
      // throws ClassCastException here, even after every child was found.
      return new FragmentGuardGiftActivityLayoutBinding((ConstraintLayout) rootView, flContainer,
          groupGiftJoinBottomView, ivAnchorAvatar, ivBackBtn, ivBgTimer, ivGuardGiftBg,
          ivGuardGiftTopBg, ivQuestionBtn, ivReceiveUserMore, ivTimer, llAnchorArea,
          llGuardBottomArea, llReceiveArea, ovReceiveAvatar, topBarrierBottom, tvAnchorName,
          tvCountDownTimes, tvDateCycle, tvGuardValue, tvReceiveEmpty, tvReceiveGiftBtn,
          tvReceiveUser, tvTitle, tvValueRecord, vp2GuardGiftDetail);
    }
    // The exception message uses the resource name rather than the raw integer, so the absent view
    // can be matched to its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
