/*
 * Binds the video_include_empty_view_arrow_small layout: a LinearLayout root holding an ImageView
 * and a TextView. inflate loads it detached and optionally adds it to a parent, then bind looks up
 * the two children by id. The root is exposed twice, through getRoot and as container.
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

/**
 * Use the static methods on {@link IncludeEmptyViewArrowSmallBinding} to create a new instance
 * of this class.
 */
public final class IncludeEmptyViewArrowSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  /**
   * Same object as root. No separate view is looked up for it.
   */
  @NonNull
  public final LinearLayout container;

  private IncludeEmptyViewArrowSmallBinding(@NonNull LinearLayout root,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyTv,
      @NonNull LinearLayout container) {
    this.root = root;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeEmptyViewArrowSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyViewArrowSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_include_empty_view_arrow_small, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyViewArrowSmallBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Only the icon and the text are searched for, and the block is left at the first missing one.
    // With both absent, the message names empty_icon.
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed. A missing child is therefore
      // reported before a wrong root type could throw ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      return new IncludeEmptyViewArrowSmallBinding((LinearLayout) rootView, emptyIcon, emptyTv,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
