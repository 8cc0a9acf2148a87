/*
 * Binds the live_skeleton_layout_guard_gift_record layout, whose root is itself a
 * SkeletonRecyclerView and which has no child fields. bind only checks for null and casts, so
 * getRoot returns the inflated view typed as SkeletonRecyclerView.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.room.R;

public final class LiveSkeletonGuardGiftRecordBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private LiveSkeletonGuardGiftRecordBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonGuardGiftRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonGuardGiftRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_layout_guard_gift_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonGuardGiftRecordBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only failure bind reports by name; a
    // root of another type fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LiveSkeletonGuardGiftRecordBinding((SkeletonRecyclerView) rootView);
  }
}
