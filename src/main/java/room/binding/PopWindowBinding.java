/*
 * Binds a popup whose LinearLayout root lists three question filters: all, answered and
 * unanswered. Two divider views and a fix view sit alongside them. The inflate overloads create it
 * from R.layout.pop_window. bind looks up the six children by ID, throws a NullPointerException
 * naming the first one absent, and casts the root to LinearLayout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PopWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allQuestion;

  @NonNull
  public final TextView answered;

  /**
   * divider1 and divider2 map to R.id.divider_1 and R.id.divider_2. They are bound as plain View,
   * so only their IDs are checked, not their types.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View fixView;

  @NonNull
  public final TextView unanswered;

  private PopWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView allQuestion,
      @NonNull TextView answered, @NonNull View divider1, @NonNull View divider2,
      @NonNull View fixView, @NonNull TextView unanswered) {
    this.rootView = rootView;
    this.allQuestion = allQuestion;
    this.answered = answered;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.fixView = fixView;
    this.unanswered = unanswered;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching gives the root its layout params but returns the popup
    // view itself. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.all_question;
      TextView allQuestion = ViewBindings.findChildViewById(rootView, id);
      if (allQuestion == null) {
        break missingId;
      }

      id = R.id.answered;
      TextView answered = ViewBindings.findChildViewById(rootView, id);
      if (answered == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      // fix_view is the fifth check, so it is reported missing only when the two text views and
      // both dividers before it were found.
      id = R.id.fix_view;
      View fixView = ViewBindings.findChildViewById(rootView, id);
      if (fixView == null) {
        break missingId;
      }

      id = R.id.unanswered;
      TextView unanswered = ViewBindings.findChildViewById(rootView, id);
      if (unanswered == null) {
        break missingId;
      }

      return new PopWindowBinding((LinearLayout) rootView, allQuestion, answered, divider1, divider2,
          fixView, unanswered);
    }
    // Reached only by a break. id then holds the ID of the step that failed, e.g. R.id.answered if
    // the second lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
