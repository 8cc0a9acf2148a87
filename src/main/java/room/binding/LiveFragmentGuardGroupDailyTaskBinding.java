/*
 * Ties a fragment layout rooted at a NestedScrollView to five typed children: a Space, a
 * ConstraintLayout, a ShapeableImageView, an OnlineChatView and a
 * RoomGuardRankingTaskDailyTaskView. The inflate overloads create the tree without attaching it,
 * add it to the parent only on request, and then delegate to bind. bind can also be called alone
 * on a tree inflated elsewhere, as long as its root is a NestedScrollView. The private constructor
 * is reached only after all five lookups succeed, so the public fields are never null.
 */
package room.binding;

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
  private final NestedScrollView root;

  @NonNull
  public final Space blankView;

  @NonNull
  public final ConstraintLayout clPiecesGiftBg;

  @NonNull
  public final ShapeableImageView ivPiecesGiftBg;

  @NonNull
  public final OnlineChatView ocvGuardChatRoom;

  @NonNull
  public final RoomGuardRankingTaskDailyTaskView roomGuardRankingTaskView;

  private LiveFragmentGuardGroupDailyTaskBinding(@NonNull NestedScrollView root,
      @NonNull Space blankView, @NonNull ConstraintLayout clPiecesGiftBg,
      @NonNull ShapeableImageView ivPiecesGiftBg, @NonNull OnlineChatView ocvGuardChatRoom,
      @NonNull RoomGuardRankingTaskDailyTaskView roomGuardRankingTaskView) {
    this.root = root;
    this.blankView = blankView;
    this.clPiecesGiftBg = clPiecesGiftBg;
    this.ivPiecesGiftBg = ivPiecesGiftBg;
    this.ocvGuardChatRoom = ocvGuardChatRoom;
    this.roomGuardRankingTaskView = roomGuardRankingTaskView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static LiveFragmentGuardGroupDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so the
    // caller supplies them when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentGuardGroupDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so that the new root, not the parent, is always
    // what reaches bind.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentGuardGroupDailyTaskBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The check order decides which id is reported when several are absent. If blank_view and
    // roomGuardRankingTaskView are both missing, the block breaks at blank_view and only that name
    // appears in the message.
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
      RoomGuardRankingTaskDailyTaskView roomGuardRankingTaskView =
          ViewBindings.findChildViewById(rootView, id);
      if (roomGuardRankingTaskView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a layout whose top element is not a
      // NestedScrollView fails here with ClassCastException.
      return new LiveFragmentGuardGroupDailyTaskBinding((NestedScrollView) rootView, blankView,
          clPiecesGiftBg, ivPiecesGiftBg, ocvGuardChatRoom, roomGuardRankingTaskView);
    }
    // getResourceName gives the package-qualified type/entry form, so the message shows a readable
    // id name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
