/*
 * Ties a layout to a caller-supplied parent by inflating it straight into that parent; the parent
 * itself then becomes the binding's root and is what getRoot returns. Ten children are looked up:
 * two FrameLayouts, a ConstraintLayout Group, three ImageViews and four TextViews. inflate adds
 * the content to the parent and then calls bind on the parent. bind also accepts any view whose
 * descendants carry these ids. A missing id ends in a NullPointerException naming it, and the
 * private constructor runs only after every lookup succeeds.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveGuardRankingTaskTitleBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever parent inflate was given or whatever view bind
   * received, not a fixed layout class.
   */
  @NonNull
  private final View root;

  @NonNull
  public final FrameLayout flSay;

  @NonNull
  public final FrameLayout groupTaskContainer;

  /**
   * A Group is a ConstraintLayout helper that sets the visibility of the views it references
   * together; it is still found by id like any child.
   */
  @NonNull
  public final Group groupTaskGroup;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final ImageView ivSay;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvDailyTabTaskProgress;

  @NonNull
  public final TextView tvTaskDetails;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeekTabTaskProgress;

  private LiveGuardRankingTaskTitleBinding(@NonNull View root, @NonNull FrameLayout flSay,
      @NonNull FrameLayout groupTaskContainer, @NonNull Group groupTaskGroup,
      @NonNull ImageView ivRedPoint, @NonNull ImageView ivSay, @NonNull ImageView ivTask,
      @NonNull TextView tvDailyTabTaskProgress, @NonNull TextView tvTaskDetails,
      @NonNull TextView tvTitle, @NonNull TextView tvWeekTabTaskProgress) {
    this.root = root;
    this.flSay = flSay;
    this.groupTaskContainer = groupTaskContainer;
    this.groupTaskGroup = groupTaskGroup;
    this.ivRedPoint = ivRedPoint;
    this.ivSay = ivSay;
    this.ivTask = ivTask;
    this.tvDailyTabTaskProgress = tvDailyTabTaskProgress;
    this.tvTaskDetails = tvTaskDetails;
    this.tvTitle = tvTitle;
    this.tvWeekTabTaskProgress = tvWeekTabTaskProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LiveGuardRankingTaskTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at runtime, so this check fails early with the
    // message "parent" instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new content to parent, so
    // callers get no attach choice. The return value is dropped because bind searches from parent
    // anyway.
    inflater.inflate(R.layout.layout_live_guard_ranking_task_title, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveGuardRankingTaskTitleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups follow field order, so if both iv_say and tv_title are absent, the break happens at
    // iv_say and only that id is reported.
    missingId: {
      id = R.id.fl_say;
      FrameLayout flSay = ViewBindings.findChildViewById(rootView, id);
      if (flSay == null) {
        break missingId;
      }

      id = R.id.group_task_container;
      FrameLayout groupTaskContainer = ViewBindings.findChildViewById(rootView, id);
      if (groupTaskContainer == null) {
        break missingId;
      }

      id = R.id.group_task_Group;
      Group groupTaskGroup = ViewBindings.findChildViewById(rootView, id);
      if (groupTaskGroup == null) {
        break missingId;
      }

      id = R.id.iv_red_point;
      ImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.iv_say;
      ImageView ivSay = ViewBindings.findChildViewById(rootView, id);
      if (ivSay == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_daily_tab_task_progress;
      TextView tvDailyTabTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyTabTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_details;
      TextView tvTaskDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDetails == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_tab_task_progress;
      TextView tvWeekTabTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekTabTaskProgress == null) {
        break missingId;
      }

      // Unlike the bindings with a fixed root type, nothing is cast here, so any View passed to
      // bind is accepted as the root.
      return new LiveGuardRankingTaskTitleBinding(rootView, flSay, groupTaskContainer,
          groupTaskGroup, ivRedPoint, ivSay, ivTask, tvDailyTabTaskProgress, tvTaskDetails, tvTitle,
          tvWeekTabTaskProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
