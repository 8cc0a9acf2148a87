/*
 * Wraps the playlet home skeleton layout and exposes only its ConstraintLayout root, because no
 * child views are bound. inflate builds the view detached, attaches it on request, and hands it to
 * bind, which null-checks the view and casts it.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.video.R;
import androidx.viewbinding.ViewBinding;

/**
 * PlayletHomeSkeletonBinding is generated from video_skeleton_layout_playlet_home.xml.
 */
public final class PlayletHomeSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private PlayletHomeSkeletonBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayletHomeSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayletHomeSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the ConstraintLayout as the view passed to bind.
    View root = inflater.inflate(R.layout.video_skeleton_layout_playlet_home, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayletHomeSkeletonBinding bind(@NonNull View rootView) {
    // Rejects a null view with a message naming the argument, since there is no child id to
    // report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException when the root is any other type.
    return new PlayletHomeSkeletonBinding((ConstraintLayout) rootView);
  }
}
