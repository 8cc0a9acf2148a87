/*
 * Wraps a spacer and two custom week-task views inside the live_fragment_guard_group_week_task
 * layout, whose root is a NestedScrollView. inflate creates the tree, adds it to a parent if
 * asked, then hands the root to bind. bind resolves blank_view, roomGuardRankingTaskTopView and
 * roomGuardRankingTaskView in that order. Any missing id aborts binding with a
 * NullPointerException naming it, so a partly filled binding is never returned.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.RoomGuardRankingTaskWeekTaskTopView;
import com.solrino.room.view.RoomGuardRankingTaskWeekTaskView;

public final class GuardWeekTaskBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Space blankView;

  @NonNull
  public final RoomGuardRankingTaskWeekTaskTopView roomGuardRankingTaskTopView;

  @NonNull
  public final RoomGuardRankingTaskWeekTaskView roomGuardRankingTaskView;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private GuardWeekTaskBinding(@NonNull NestedScrollView rootView, @NonNull Space blankView,
      @NonNull RoomGuardRankingTaskWeekTaskTopView roomGuardRankingTaskTopView,
      @NonNull RoomGuardRankingTaskWeekTaskView roomGuardRankingTaskView) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.roomGuardRankingTaskTopView = roomGuardRankingTaskTopView;
    this.roomGuardRankingTaskView = roomGuardRankingTaskView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardWeekTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardWeekTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below. A null parent is
    // therefore allowed when attachToParent is false, but throws at addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_week_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardWeekTaskBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.blank_view;
      Space blankView = ViewBindings.findChildViewById(rootView, id);
      if (blankView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTaskTopView;
      RoomGuardRankingTaskWeekTaskTopView roomGuardRankingTaskTopView = ViewBindings.findChildViewById(rootView, id);
      if (roomGuardRankingTaskTopView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTaskView;
      RoomGuardRankingTaskWeekTaskView roomGuardRankingTaskView = ViewBindings.findChildViewById(rootView, id);
      if (roomGuardRankingTaskView == null) {
        break missingId;
      }

      // The root passed to bind must be a NestedScrollView; otherwise this cast throws
      // ClassCastException after the lookups have succeeded.
      return new GuardWeekTaskBinding((NestedScrollView) rootView, blankView,
          roomGuardRankingTaskTopView, roomGuardRankingTaskView);
    }
    // The message uses the resource entry name of the missing id. For example, if only
    // roomGuardRankingTaskView is absent, it names roomGuardRankingTaskView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
