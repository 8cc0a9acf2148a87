/*
 * Wraps a layout whose root is a LinearLayout used as an empty state for having no videos. bind
 * performs no child lookups: it exposes the root both through getRoot and through the container
 * field.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;

public final class IncludeEmptyViewNoVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private IncludeEmptyViewNoVideosBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyViewNoVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyViewNoVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_include_empty_view_no_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyViewNoVideosBinding bind(@NonNull View rootView) {
    // An explicit null check gives a named NullPointerException instead of a failure inside the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // container and the root are the same object. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout container = (LinearLayout) rootView;

    return new IncludeEmptyViewNoVideosBinding((LinearLayout) rootView, container);
  }
}
