/*
 * Holds direct references to the seven views of the live_fragment_guard_group layout under a
 * RelativeLayout root. inflate builds the tree and hands its root to bind. bind checks each id in
 * order and builds the object only when every view is found; otherwise it throws with the first
 * missing id. The result is immutable.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.view.RoomGuardRankingBottomInfoView;
import com.solrino.room.view.RoomGuardRankingTaskView;
import com.solrino.room.view.RoomGuardRankingTopView;

public final class LiveFragmentGuardGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.roomGuardRankingBottomInfoView.
   */
  @NonNull
  public final RoomGuardRankingBottomInfoView bottomInfoView;

  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * Bound to R.id.roomGuardRankingTaskView. The same id name holds other view types in the daily
   * and weekly task layouts bound in this package.
   */
  @NonNull
  public final RoomGuardRankingTaskView taskView;

  @NonNull
  public final RoomGuardRankingTopView rankingTopView;

  @NonNull
  public final MelbeNixEntryCardView sealEntryCardView;

  @NonNull
  public final NestedScrollView slGuardGroup;

  @NonNull
  public final ViewStub vsGuardGiftCard;

  /**
   * Parameters follow the lookup order in bind, not the field order. emptyViewStub and
   * vsGuardGiftCard share the ViewStub type, so swapping those arguments would still compile but
   * bind the wrong stubs.
   */
  private LiveFragmentGuardGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub emptyViewStub, @NonNull RoomGuardRankingBottomInfoView bottomInfoView,
      @NonNull RoomGuardRankingTaskView taskView,
      @NonNull RoomGuardRankingTopView rankingTopView,
      @NonNull MelbeNixEntryCardView sealEntryCardView, @NonNull NestedScrollView slGuardGroup,
      @NonNull ViewStub vsGuardGiftCard) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
    this.bottomInfoView = bottomInfoView;
    this.taskView = taskView;
    this.rankingTopView = rankingTopView;
    this.sealEntryCardView = sealEntryCardView;
    this.slGuardGroup = slGuardGroup;
    this.vsGuardGiftCard = vsGuardGiftCard;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentGuardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are dropped, so the caller supplies layout
    // parameters when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentGuardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root. When attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.live_fragment_guard_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentGuardGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The first null lookup breaks out with id still holding that lookup's id. For example, a
      // layout lacking both the task and top views reports roomGuardRankingTaskView.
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

      id = R.id.sl_guard_group;
      NestedScrollView slGuardGroup = ViewBindings.findChildViewById(rootView, id);
      if (slGuardGroup == null) {
        break missingId;
      }

      id = R.id.vs_guard_gift_card;
      ViewStub vsGuardGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (vsGuardGiftCard == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if bind is handed a view other than this
      // layout's root.
      return new LiveFragmentGuardGroupBinding((RelativeLayout) rootView, emptyViewStub,
          bottomInfoView, taskView, rankingTopView, sealEntryCardView, slGuardGroup,
          vsGuardGiftCard);
    }
    // Converts the id to a readable package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
