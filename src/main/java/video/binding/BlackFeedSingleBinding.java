/*
 * Binds the single black feed screen, whose FrameLayout root holds a FrameLayout child with id
 * container_rl. Attaching never happens inside LayoutInflater; it is done by hand with addView, so
 * bind always receives the inflated root itself.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class BlackFeedSingleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout containerRl;

  @NonNull
  public final FrameLayout rootFrame;

  private BlackFeedSingleBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout containerRl,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.containerRl = containerRl;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackFeedSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackFeedSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false still lets parent supply the layout params for the root's
    // layout_width and layout_height, while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.video_activity_black_feed_single, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackFeedSingleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container_rl;
      FrameLayout containerRl = ViewBindings.findChildViewById(rootView, id);
      if (containerRl == null) {
        break missingId;
      }

      // rootFrame is the root itself, taken by cast instead of a lookup, because findChildViewById
      // searches only the views below the one it is given. rootFrame is the same object as
      // rootView.
      FrameLayout rootFrame = (FrameLayout) rootView;

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new BlackFeedSingleBinding((FrameLayout) rootView, containerRl, rootFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
