/*
 * Wraps the no-more-data item layout and exposes only its RelativeLayout root. bind looks up no
 * children, so it cannot fail on a missing id, only on a null root or a root of another type.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;

public final class NoMoreDataBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private NoMoreDataBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoMoreDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height do not become layout params.
    // The container that adds it later decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoMoreDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_no_more_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoMoreDataBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout's root is not a RelativeLayout.
    return new NoMoreDataBinding((RelativeLayout) rootView);
  }
}
