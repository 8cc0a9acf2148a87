/*
 * Binds a placeholder skeleton for a privilege page header: four SkeletonRectView shapes for an
 * image, a name and the lines to its left and right, all under a ConstraintLayout root. Both
 * inflate overloads build the layout and route through bind, which resolves each shape by ID and
 * reports the first one that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class NoblePrivilegeTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView nobleImage;

  @NonNull
  public final SkeletonRectView nobleName;

  @NonNull
  public final SkeletonRectView leftLine;

  @NonNull
  public final SkeletonRectView rightLine;

  private NoblePrivilegeTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView nobleImage, @NonNull SkeletonRectView nobleName,
      @NonNull SkeletonRectView leftLine, @NonNull SkeletonRectView rightLine) {
    this.rootView = rootView;
    this.nobleImage = nobleImage;
    this.nobleName = nobleName;
    this.leftLine = leftLine;
    this.rightLine = rightLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivilegeTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, for callers that place the root
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoblePrivilegeTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_skeleton_layout_noble_privilege_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoblePrivilegeTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This order decides which ID is reported. With srv_noble_img present but srv_noble_name and
      // the right line absent, the message names srv_noble_name, because the search stops at the
      // first null.
      id = R.id.srv_noble_img;
      SkeletonRectView nobleImage = ViewBindings.findChildViewById(rootView, id);
      if (nobleImage == null) {
        break missingId;
      }

      id = R.id.srv_noble_name;
      SkeletonRectView nobleName = ViewBindings.findChildViewById(rootView, id);
      if (nobleName == null) {
        break missingId;
      }

      id = R.id.srv_noble_name_left_line;
      SkeletonRectView leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.srv_noble_name_right_line;
      SkeletonRectView rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      return new NoblePrivilegeTopBinding((ConstraintLayout) rootView, nobleImage, nobleName,
          leftLine, rightLine);
    }
    // Reached only through a break, so id holds the ID whose lookup returned null, and the
    // NullPointerException carries its resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
