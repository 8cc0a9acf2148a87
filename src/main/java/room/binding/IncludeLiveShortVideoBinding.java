/*
 * Binds the include_live_short_video layout and exposes its video root frame, close, cover and
 * resize icons, and the root itself, as typed fields. inflate delegates to inflateAttached, which
 * inflates unattached, optionally adds the view to the parent, and passes it to bind. bind checks
 * the four children in order and throws naming the first missing ID. Otherwise it builds the
 * binding with the root supplied twice.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeLiveShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout shortVideoRoot;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView maxOrSmallIcon;

  /**
   * This is the same object as root, because bind reuses the root view instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout container;

  private IncludeLiveShortVideoBinding(@NonNull RelativeLayout root,
      @NonNull FrameLayout shortVideoRoot, @NonNull ImageView closeIcon,
      @NonNull ImageView coverImage, @NonNull ImageView maxOrSmallIcon,
      @NonNull RelativeLayout container) {
    this.root = root;
    this.shortVideoRoot = shortVideoRoot;
    this.closeIcon = closeIcon;
    this.coverImage = coverImage;
    this.maxOrSmallIcon = maxOrSmallIcon;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeLiveShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveShortVideoBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only provides layout parameters. A true attachToParent
    // requires a non-null parent, or addView throws NullPointerException.
    View view = inflater.inflate(R.layout.include_live_short_video, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static IncludeLiveShortVideoBinding bind(@NonNull View view) {
    // id tracks the ID currently being looked up. If the cover is found but the close icon is not,
    // id is iv_short_video_close when the block exits, and the message names it.
    int id;
    missingId: {
      id = R.id.fl_live_short_video_rootview;

      FrameLayout shortVideoRoot = ViewBindings.findChildViewById(view, id);
      if (shortVideoRoot == null) {
        break missingId;
      }

      id = R.id.iv_short_video_close;

      ImageView closeIcon = ViewBindings.findChildViewById(view, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_short_video_cover;

      ImageView coverImage = ViewBindings.findChildViewById(view, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_short_video_max_or_small_videoplay;

      ImageView maxOrSmallIcon = ViewBindings.findChildViewById(view, id);
      if (maxOrSmallIcon == null) {
        break missingId;
      }

      // This step is not a lookup, so it cannot leave the block. The cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout container = (RelativeLayout) view;

      // All four lookups succeeded, and root and container receive the same view.
      return new IncludeLiveShortVideoBinding((RelativeLayout) view, shortVideoRoot, closeIcon, coverImage, maxOrSmallIcon, container);
    }
    // The missing ID is converted to its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
