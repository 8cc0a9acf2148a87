/*
 * Holds direct references to nine views of the live_fragment_guard_group_personal layout under a
 * RelativeLayout root, including a tab layout and a ViewPager that this class leaves unlinked.
 * inflate builds the tree and hands the root to bind. bind checks each id in declaration order and
 * builds an immutable instance only when all are present; otherwise it throws with the first
 * missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.view.RoomGuardRankingBottomInfoView;
import com.solrino.room.view.RoomGuardRankingTaskView;
import com.solrino.room.view.RoomGuardRankingTopView;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class LiveFragmentGuardGroupPersonalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout clGuardGroup;

  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * Bound to R.id.roomGuardRankingBottomInfoView, the same id and type as in
   * LiveFragmentGuardGroupBinding.
   */
  @NonNull
  public final RoomGuardRankingBottomInfoView bottomInfoView;

  /**
   * Bound to R.id.roomGuardRankingTaskView.
   */
  @NonNull
  public final RoomGuardRankingTaskView taskView;

  @NonNull
  public final RoomGuardRankingTopView rankingTopView;

  @NonNull
  public final MelbeNixEntryCardView sealEntryCardView;

  /**
   * Only references are held here. Connecting tabLayout to viewPager and giving the pager an
   * adapter is left to the caller.
   */
  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * This is a ViewStub, so once inflated it is no longer in the hierarchy. Keep the inflated view
   * instead of re-reading this field.
   */
  @NonNull
  public final ViewStub vsGuardGiftCard;

  private LiveFragmentGuardGroupPersonalBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout clGuardGroup, @NonNull ViewStub emptyViewStub,
      @NonNull RoomGuardRankingBottomInfoView bottomInfoView,
      @NonNull RoomGuardRankingTaskView taskView,
      @NonNull RoomGuardRankingTopView rankingTopView,
      @NonNull MelbeNixEntryCardView sealEntryCardView, @NonNull KilaTabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull ViewStub vsGuardGiftCard) {
    this.rootView = rootView;
    this.clGuardGroup = clGuardGroup;
    this.emptyViewStub = emptyViewStub;
    this.bottomInfoView = bottomInfoView;
    this.taskView = taskView;
    this.rankingTopView = rankingTopView;
    this.sealEntryCardView = sealEntryCardView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.vsGuardGiftCard = vsGuardGiftCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentGuardGroupPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from its XML attributes until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentGuardGroupPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attach returns the layout root that bind expects. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentGuardGroupPersonalBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // clGuardGroup is checked first, so a missing cl_guard_group is reported even when later
      // views are also absent.
      id = R.id.cl_guard_group;
      CoordinatorLayout clGuardGroup = ViewBindings.findChildViewById(rootView, id);
      if (clGuardGroup == null) {
        break missingId;
      }

      id = R.id.empty_view_for_all;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingBottomInfoView;
      RoomGuardRankingBottomInfoView bottomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTaskView;
      RoomGuardRankingTaskView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTopView;
      RoomGuardRankingTopView rankingTopView = ViewBindings.findChildViewById(rootView, id);
      if (rankingTopView == null) {
        break missingId;
      }

      id = R.id.seal_entry_card_view;
      MelbeNixEntryCardView sealEntryCardView = ViewBindings.findChildViewById(rootView, id);
      if (sealEntryCardView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vs_guard_gift_card;
      ViewStub vsGuardGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (vsGuardGiftCard == null) {
        break missingId;
      }

      // Reached after all nine lookups succeed. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new LiveFragmentGuardGroupPersonalBinding((RelativeLayout) rootView, clGuardGroup,
          emptyViewStub, bottomInfoView, taskView, rankingTopView, sealEntryCardView, tabLayout,
          viewPager, vsGuardGiftCard);
    }
    // Produces the package:id/name form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
