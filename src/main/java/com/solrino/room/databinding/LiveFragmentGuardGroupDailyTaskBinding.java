/*
 * Holds direct references to five views of the live_fragment_guard_group_daily_task layout, whose
 * root is a NestedScrollView. inflate creates the tree and passes it to bind. bind resolves each
 * id in order and either returns an immutable instance or throws, naming the first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.dynamic.view.OnlineChatView;
import com.solrino.room.R;
import com.solrino.room.view.RoomGuardRankingTaskDailyTaskView;

public final class LiveFragmentGuardGroupDailyTaskBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Space blankView;

  @NonNull
  public final ConstraintLayout clPiecesGiftBg;

  @NonNull
  public final ShapeableImageView ivPiecesGiftBg;

  @NonNull
  public final OnlineChatView ocvGuardChatRoom;

  /**
   * Bound to R.id.roomGuardRankingTaskView, an id name that other layouts in this package use for
   * different view types. In this layout it must be a RoomGuardRankingTaskDailyTaskView.
   */
  @NonNull
  public final RoomGuardRankingTaskDailyTaskView roomGuardRankingTaskView;

  private LiveFragmentGuardGroupDailyTaskBinding(@NonNull NestedScrollView rootView,
      @NonNull Space blankView, @NonNull ConstraintLayout clPiecesGiftBg,
      @NonNull ShapeableImageView ivPiecesGiftBg, @NonNull OnlineChatView ocvGuardChatRoom,
      @NonNull RoomGuardRankingTaskDailyTaskView roomGuardRankingTaskView) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.clPiecesGiftBg = clPiecesGiftBg;
    this.ivPiecesGiftBg = ivPiecesGiftBg;
    this.ocvGuardChatRoom = ocvGuardChatRoom;
    this.roomGuardRankingTaskView = roomGuardRankingTaskView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentGuardGroupDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not applied until a container
    // supplies parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentGuardGroupDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the NestedScrollView itself. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentGuardGroupDailyTaskBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.blank_view;
      Space blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.cl_pieces_gift_bg;
      ConstraintLayout clPiecesGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (clPiecesGiftBg == null) {
        break missingId;
      }

      id = R.id.iv_pieces_gift_bg;
      ShapeableImageView ivPiecesGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPiecesGiftBg == null) {
        break missingId;
      }

      id = R.id.ocv_guard_chat_room;
      OnlineChatView ocvGuardChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (ocvGuardChatRoom == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTaskView;
      // findChildViewById returns its generic type unchecked. A view of another class under this
      // id therefore throws ClassCastException at this assignment rather than yielding null.
      RoomGuardRankingTaskDailyTaskView roomGuardRankingTaskView = ViewBindings.findChildViewById(rootView, id);
      if (roomGuardRankingTaskView == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed. The root must be a NestedScrollView, or the cast
      // throws ClassCastException.
      return new LiveFragmentGuardGroupDailyTaskBinding((NestedScrollView) rootView, blankView,
          clPiecesGiftBg, ivPiecesGiftBg, ocvGuardChatRoom, roomGuardRankingTaskView);
    }
    // Resolves the failed id to its package:id/name form so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
