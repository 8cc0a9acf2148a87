/*
 * Binds a layout whose root is a SkeletonConstraintLayout and exposes no child views, so the
 * binding holds only that root. inflate creates it detached, adds it to the parent on request, and
 * bind wraps it after a null check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;

/**
 * <p>layout: com.solrino.collect:layout:publish_layout_search_child_work_skeleton_dark.xml</p>
 */
public final class SearchChildWorkSkeletonBinding2 implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  private SearchChildWorkSkeletonBinding2(@NonNull SkeletonConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchChildWorkSkeletonBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchChildWorkSkeletonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.publish_layout_search_child_work_skeleton_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchChildWorkSkeletonBinding2 bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this explicit check gives a null root
    // a named NullPointerException; a non-null root of another class fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchChildWorkSkeletonBinding2((SkeletonConstraintLayout) rootView);
  }
}
