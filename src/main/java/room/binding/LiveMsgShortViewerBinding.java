/*
 * Binds a FrameLayout-rooted layout that holds one required button. The root doubles as the
 * container field, so getRoot and container return the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * View binding for the include_fl_live_msg_short_viewer layout.
 */
public final class LiveMsgShortViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button shortViewersButton;

  /**
   * Same object as the root; bind takes it from the root view itself rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout container;

  private LiveMsgShortViewerBinding(@NonNull FrameLayout rootView,
      @NonNull Button shortViewersButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.shortViewersButton = shortViewersButton;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMsgShortViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMsgShortViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so that bind receives the layout root. A null
    // parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.include_fl_live_msg_short_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMsgShortViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any missing-view exception from bind names this id.
      id = R.id.btn_live_msg_short_viewers;
      Button shortViewersButton = ViewBindings.findChildViewById(rootView, id);
      if (shortViewersButton == null) {
        break missingId;
      }

      // Needs no lookup and cannot be missing, so it comes after the only break. The cast fails if
      // the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      return new LiveMsgShortViewerBinding((FrameLayout) rootView, shortViewersButton, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
