/*
 * Wraps the video_include_empty_view_black_video layout and holds typed references to its
 * LinearLayout root, its icon and its retry text. Both inflate overloads create the tree and pass
 * it to bind. Callers can also hand bind a tree they inflated themselves. bind looks up the two
 * children and builds a holder whose fields are final, so a returned binding always has every
 * field set.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class BlackVideoEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root once and passes it in both slots.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView tryAgainText;

  private BlackVideoEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull TextView tryAgainText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.emptyIcon = emptyIcon;
    this.tryAgainText = tryAgainText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackVideoEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackVideoEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than parent. A non-null parent still supplies the layout params.
    View root = inflater.inflate(R.layout.video_include_empty_view_black_video, parent, false);
    // A true flag needs a non-null parent. The one-argument overload passes null with false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackVideoEmptyViewBinding bind(@NonNull View rootView) {
    // Resolve each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv_again;
      TextView tryAgainText = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. This only runs after both
      // children were found, so a missing child is reported first.
      LinearLayout container = (LinearLayout) rootView;

      return new BlackVideoEmptyViewBinding((LinearLayout) rootView, emptyIcon, tryAgainText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
