/*
 * Binds a layout whose root must be a ConstraintLayout containing one required
 * SkeletonRecyclerView. inflate builds the root with the parent's layout params, attaches it only
 * on request and hands it to bind. bind fails if srv_tab is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRecyclerView;

public final class ShellSkeletonMallBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference; unlike the bindings whose root is the SkeletonRecyclerView itself,
   * here it sits under a ConstraintLayout root.
   */
  @NonNull
  public final SkeletonRecyclerView srvTab;

  private ShellSkeletonMallBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView srvTab) {
    this.rootView = rootView;
    this.srvTab = srvTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShellSkeletonMallBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShellSkeletonMallBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shell_skeleton_mall_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShellSkeletonMallBinding2 bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // With only one lookup, id can be R.id.srv_tab alone whenever the break is taken.
    missingId: {
      id = R.id.srv_tab;
      SkeletonRecyclerView srvTab = ViewBindings.findChildViewById(rootView, id);
      if (srvTab == null) {
        break missingId;
      }

      // The root is cast after the child check, so a missing srv_tab is reported before a wrong
      // root type could throw ClassCastException.
      return new ShellSkeletonMallBinding2((ConstraintLayout) rootView, srvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
