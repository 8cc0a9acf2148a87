/*
 * Ties a list item layout rooted at a ConstraintLayout to four AppCompatTextView children. Both
 * inflate overloads create the tree and then call bind, which searches the root's descendants for
 * each id in turn. The instance is built only when all four are present; otherwise bind throws a
 * NullPointerException naming the first id not found. Instances only hold the references and
 * expose the root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemExperienceMemberTaskDailyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTaskContent;

  @NonNull
  public final AppCompatTextView tvTaskDayIcon;

  @NonNull
  public final AppCompatTextView tvTaskState;

  @NonNull
  public final AppCompatTextView tvTaskTitle;

  private LiveItemExperienceMemberTaskDailyBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView tvTaskContent, @NonNull AppCompatTextView tvTaskDayIcon,
      @NonNull AppCompatTextView tvTaskState, @NonNull AppCompatTextView tvTaskTitle) {
    this.root = root;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskDayIcon = tvTaskDayIcon;
    this.tvTaskState = tvTaskState;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemExperienceMemberTaskDailyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is created detached and without parent-derived layout
    // params; adding it to a parent is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemExperienceMemberTaskDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params; it is attached by hand below, and that step
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_item_experience_member_task_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemExperienceMemberTaskDailyBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Each failed lookup leaves its own id in the variable before breaking. For example, a layout
    // missing only tv_task_state reports that id, even though tv_task_title is checked later.
    missingId: {
      id = R.id.tv_task_content;
      AppCompatTextView tvTaskContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskContent == null) {
        break missingId;
      }

      id = R.id.tv_task_day_icon;
      AppCompatTextView tvTaskDayIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDayIcon == null) {
        break missingId;
      }

      id = R.id.tv_task_state;
      AppCompatTextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      AppCompatTextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a ConstraintLayout; any other
      // type throws ClassCastException instead of the missing-view error.
      return new LiveItemExperienceMemberTaskDailyBinding((ConstraintLayout) rootView,
          tvTaskContent, tvTaskDayIcon, tvTaskState, tvTaskTitle);
    }
    // Only reached through a break, so id is always set to the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
