/*
 * Binds the radio_skeleton_item_circle_horizontal_line_two_rect layout: a ConstraintLayout holding
 * four SkeletonRectView shapes and a divider View. Inflate creates the root, and bind looks up
 * srv_avatar, srv_icon, srv_line_1, srv_line_2 and view_divider in that order. It builds the
 * binding only when all five are found and otherwise throws a NullPointerException for the first
 * missing id.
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

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class SkeletonCircleHorizontalLineTwoRectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView icon;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final View divider;

  private SkeletonCircleHorizontalLineTwoRectBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView icon,
      @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2, @NonNull View divider) {
    this.root = root;
    this.avatar = avatar;
    this.icon = icon;
    this.line1 = line1;
    this.line2 = line2;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonCircleHorizontalLineTwoRectBinding inflate(@NonNull LayoutInflater inflater
      ) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonCircleHorizontalLineTwoRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout, so the returned view is the layout's own root. When
    // attachToParent is true, the caller must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.radio_skeleton_item_circle_horizontal_line_two_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonCircleHorizontalLineTwoRectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named.
    int id;
    // Each lookup that returns null breaks past the return, leaving id at that view. If srv_line_1
    // is missing, srv_line_2 and view_divider are not checked and only srv_line_1 is named.
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_icon;
      SkeletonRectView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every lookup succeeds, so a wrong root type
      // shows up as ClassCastException.
      return new SkeletonCircleHorizontalLineTwoRectBinding((ConstraintLayout) rootView, avatar,
          icon, line1, line2, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
