/*
 * Binds include_fl_mute_mic_viewer, a FrameLayout root holding one required Button. The inflate
 * overloads inflate the layout detached, optionally attach it, then call bind, which resolves the
 * Button or throws with its resource name.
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

public final class MuteMicViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnMuteMicViewers;

  @NonNull
  public final FrameLayout frame;

  private MuteMicViewerBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnMuteMicViewers, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.btnMuteMicViewers = btnMuteMicViewers;
    this.frame = frame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteMicViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteMicViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, so the casts in bind apply to it
    // rather than to the parent.
    View root = inflater.inflate(R.layout.include_fl_mute_mic_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteMicViewerBinding bind(@NonNull View rootView) {
    int id = R.id.btn_mute_mic_viewers;
    // findChildViewById returns null when rootView is not a ViewGroup, because it searches only
    // the root's children and their subtrees; such a root ends in the exception below.
    Button btnMuteMicViewers = ViewBindings.findChildViewById(rootView, id);
    if (btnMuteMicViewers == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // frame is the root itself, not a looked-up child, so it and getRoot return the same
    // FrameLayout.
    FrameLayout frame = (FrameLayout) rootView;
    return new MuteMicViewerBinding((FrameLayout) rootView, btnMuteMicViewers, frame);
  }
}
