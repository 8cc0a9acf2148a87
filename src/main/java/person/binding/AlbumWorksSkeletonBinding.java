/*
 * Wraps the inflated skeleton layout, whose root is a SkeletonRecyclerView. The inflate overloads
 * build the view tree, and bind wraps its root without looking up any child views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

public final class AlbumWorksSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonRecyclerView rootView;

  private AlbumWorksSkeletonBinding(@NonNull SkeletonRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumWorksSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumWorksSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, while false keeps the view detached;
    // with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.person_skeleton_layout_album_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumWorksSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a SkeletonRecyclerView.
    return new AlbumWorksSkeletonBinding((SkeletonRecyclerView) rootView);
  }
}
