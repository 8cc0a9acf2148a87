/*
 * Wraps a single SkeletonRectView root with no children to bind. inflate and inflateAttach produce
 * the view, and bind null-checks it and casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

/**
 * A view binding for skeleton_rect_w100_h32_c3_10ffffff.xml
 */
public final class RectSkeletonW100H32Binding implements ViewBinding {
  @NonNull
  private final SkeletonRectView root;

  private RectSkeletonW100H32Binding(@NonNull SkeletonRectView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public SkeletonRectView getRoot() {
    return root;
  }

  @NonNull
  public static RectSkeletonW100H32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static RectSkeletonW100H32Binding inflateAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attach) {
    // The layout is inflated with parent for layout params but attachToRoot false; only the attach
    // flag below adds it, and then parent must not be null.
    View root = inflater.inflate(R.layout.skeleton_rect_w100_h32_c3_10ffffff, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RectSkeletonW100H32Binding bind(@NonNull View rootView) {
    // Without this check a null root would cast without error and yield a binding whose getRoot
    // returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RectSkeletonW100H32Binding((SkeletonRectView) rootView);
  }
}
