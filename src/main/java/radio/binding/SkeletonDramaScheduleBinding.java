/*
 * Binds a placeholder layout whose ConstraintLayout root holds a nested DramaScheduleBinding3
 * section and a SkeletonRecyclerView. bind finds the section's view and wraps it with that type's
 * bind before it looks up the list. It throws with the resource name of the first id it cannot
 * find.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

public final class SkeletonDramaScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the nested binding built from the view at skeleton_module_live_part_rect, not that view
   * itself.
   */
  @NonNull
  public final DramaScheduleBinding3 liveSkeleton;

  @NonNull
  public final SkeletonRecyclerView calendarList;

  private SkeletonDramaScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull DramaScheduleBinding3 liveSkeleton,
      @NonNull SkeletonRecyclerView calendarList) {
    this.rootView = rootView;
    this.liveSkeleton = liveSkeleton;
    this.calendarList = calendarList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonDramaScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonDramaScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only; attachToParent true also requires
    // it non-null for addView.
    View root = inflater.inflate(R.layout.radio_skeleton_layout_radio_drama_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonDramaScheduleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.skeleton_module_live_part_rect;
      View liveSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (liveSkeleton == null) {
        break missingId;
      }
      // Runs before the calendar list lookup, so a failure inside the nested bind stops this
      // method before srv_calendar is checked.
      DramaScheduleBinding3 binding_liveSkeleton = DramaScheduleBinding3.bind(liveSkeleton);

      id = R.id.srv_calendar;
      // The inferred type makes a view with this id that is not a SkeletonRecyclerView throw
      // ClassCastException here.
      SkeletonRecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
      if (calendarList == null) {
        break missingId;
      }

      return new SkeletonDramaScheduleBinding((ConstraintLayout) rootView, binding_liveSkeleton,
          calendarList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
