/*
 * Wraps a layout whose root is itself a SkeletonRecyclerView, so the binding holds only that root
 * and makes no child lookups. inflate creates the view detached, optionally adds it to the parent,
 * and hands it to bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

public final class SkeletonRecyclerBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private SkeletonRecyclerBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_skeleton_layout_circle_horizontal_line_two_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonRecyclerBinding bind(@NonNull View rootView) {
    // bind rejects null explicitly and then casts; any root that is not a SkeletonRecyclerView
    // throws ClassCastException, since there are no child ids to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SkeletonRecyclerBinding((SkeletonRecyclerView) rootView);
  }
}
