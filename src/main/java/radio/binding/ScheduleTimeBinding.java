/*
 * Wraps a layout that has a ConstraintLayout root containing an icon, two spacers and two plain
 * views. inflate creates the tree and passes it to bind. bind looks up the five children by id in
 * turn and passes them, with the root, to the private constructor. A missing id ends the lookups
 * and is reported by name in a NullPointerException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ScheduleTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView timeIcon;

  /**
   * Space only reserves room and draws nothing, but bind still requires it to be present.
   */
  @NonNull
  public final Space space12;

  @NonNull
  public final Space spaceTop;

  /**
   * dotView and lineView are typed as plain View, so bind accepts any view class with these ids.
   */
  @NonNull
  public final View dotView;

  @NonNull
  public final View lineView;

  private ScheduleTimeBinding(@NonNull ConstraintLayout root, @NonNull ImageView timeIcon,
      @NonNull Space space12, @NonNull Space spaceTop, @NonNull View dotView,
      @NonNull View lineView) {
    this.root = root;
    this.timeIcon = timeIcon;
    this.space12 = space12;
    this.spaceTop = spaceTop;
    this.dotView = dotView;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ScheduleTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params.
    // attachToParent true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.radio_item_schedule_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_time;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.space_12;
      Space space12 = ViewBindings.findChildViewById(rootView, id);
      if (space12 == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.view_dot;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new ScheduleTimeBinding((ConstraintLayout) rootView, timeIcon, space12, spaceTop,
          dotView, lineView);
    }
    // Reached only by a break, with id holding the first id that returned null. For example, id is
    // space_top when iv_time and space_12 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
