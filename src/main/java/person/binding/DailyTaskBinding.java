/*
 * Wraps a FrameLayout root that contains an ImageView and a UserDailyExpView, and exposes both as
 * fields. Either inflate overload inflates the layout and passes the result to bind. bind resolves
 * both children by id and throws on the first one it cannot find.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.UserDailyExpView;

/**
 * View binding for the R.layout.person_widget_daily_task layout.
 */
public final class DailyTaskBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ImageView newUserTaskFlag;

  /**
   * A UserDailyExpView bound from view_user_daily_exp. Its lookup is the second one, so it is
   * reported only if new_user_task_flag was found.
   */
  @NonNull public final UserDailyExpView dailyExpView;

  private DailyTaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView newUserTaskFlag,
      @NonNull UserDailyExpView dailyExpView) {
    this.rootView = rootView;
    this.newUserTaskFlag = newUserTaskFlag;
    this.dailyExpView = dailyExpView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to work out the root's layout params. The root is added to
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.person_widget_daily_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyTaskBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id still naming it. Example: if
    // new_user_task_flag is absent, view_user_daily_exp is never looked up and the message names
    // new_user_task_flag.
    missingId: {
      id = R.id.new_user_task_flag;
      ImageView newUserTaskFlag = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (newUserTaskFlag == null) {
        break missingId;
      }

      id = R.id.view_user_daily_exp;
      // The cast requires the view under that id to be a UserDailyExpView or a subclass. Any other
      // class throws ClassCastException.
      UserDailyExpView dailyExpView = (UserDailyExpView)ViewBindings.findChildViewById(rootView, id);
      if (dailyExpView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new DailyTaskBinding((FrameLayout) rootView, newUserTaskFlag, dailyExpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
