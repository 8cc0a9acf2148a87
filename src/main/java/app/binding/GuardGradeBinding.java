/*
 * Binds the guard_grade_view layout, a RelativeLayout with a grade text and a name text. bind
 * casts the root and finds both texts by id, then either builds the holder or throws naming the
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class GuardGradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView gradeText;

  @NonNull
  public final TextView nameText;

  private GuardGradeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TextView gradeText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.container = container;
    this.gradeText = gradeText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation. addView below does that only when requested, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.guard_grade_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root itself rather than a child lookup, so container and getRoot() refer
      // to the same view. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.tv_guard_grade;
      TextView gradeText = ViewBindings.findChildViewById(rootView, id);
      if (gradeText == null) {
        break missingId;
      }

      id = R.id.tv_guard_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new GuardGradeBinding((RelativeLayout) rootView, container, gradeText, nameText);
    }
    // Reached only through a break, with id holding whichever of the two text ids was not found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
