/*
 * Binds the include_fl_live_msg_long_viewer layout. inflate builds the view tree, optionally adds
 * it to a parent, and hands it to bind. bind looks up the one required child and wraps it,
 * together with the root, in an immutable holder. The FrameLayout root is exposed both by getRoot
 * and as container, and the child registered under btn_live_msg_long_viewers is exposed as
 * quickBarrageRollView.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.QuickBarrageRollView;

public final class IncludeLiveMsgLongViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuickBarrageRollView quickBarrageRollView;

  @NonNull
  public final FrameLayout container;

  private IncludeLiveMsgLongViewerBinding(@NonNull FrameLayout rootView,
      @NonNull QuickBarrageRollView quickBarrageRollView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.quickBarrageRollView = quickBarrageRollView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveMsgLongViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveMsgLongViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, never to attach, so bind always receives
    // the inflated FrameLayout rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.include_fl_live_msg_long_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveMsgLongViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_live_msg_long_viewers;
      QuickBarrageRollView quickBarrageRollView = ViewBindings.findChildViewById(rootView, id);
      if (quickBarrageRollView == null) {
        break missingId;
      }

      // The root is cast rather than looked up by ID, so container and rootView are the same
      // object; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      return new IncludeLiveMsgLongViewerBinding((FrameLayout) rootView, quickBarrageRollView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
