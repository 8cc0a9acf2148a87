/*
 * Wraps the video_activity_material_list layout, whose root is a single FrameLayout exposed both
 * as the root and as container. inflate loads the layout detached and optionally adds it to
 * parent. bind then wraps the view without looking up any children.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;

/**
 * Use the static methods on {@link ActivityMaterialListBinding} to create a new instance
 * of this class.
 */
public final class ActivityMaterialListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  private ActivityMaterialListBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
    this.root = root;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_activity_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialListBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null rootView would be stored as both
    // root and container.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container and root are the same object. A rootView that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityMaterialListBinding((FrameLayout) rootView, container);
  }
}
