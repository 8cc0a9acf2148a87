/*
 * Binds a lock panel with an icon, a message and a button whose layout is merged straight into a
 * caller-supplied parent. There is no inflate overload without a parent: inflate adds the layout's
 * children to parent, then binds parent itself, so getRoot() returns the caller's container rather
 * than a new view.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;

public final class PlayLetStopPlayViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivPlayLetLock;

  @NonNull
  public final TextView tvPlayLetLockBtn;

  @NonNull
  public final TextView tvPlayLetLockMsg;

  private PlayLetStopPlayViewBinding(@NonNull View rootView, @NonNull ImageView ivPlayLetLock,
      @NonNull TextView tvPlayLetLockBtn, @NonNull TextView tvPlayLetLockMsg) {
    this.rootView = rootView;
    this.ivPlayLetLock = ivPlayLetLock;
    this.tvPlayLetLockBtn = tvPlayLetLockBtn;
    this.tvPlayLetLockMsg = tvPlayLetLockMsg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayLetStopPlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated children have no other view to go into; a null
    // parent is rejected here before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent, so nothing is returned to
    // keep; parent becomes the binding root.
    inflater.inflate(R.layout.video_play_let_stop_play_view, parent);
    // Lookups then run over all of parent's descendants, so a view elsewhere in parent that
    // carries one of these ids can be the one that gets bound.
    return PlayLetStopPlayViewBinding.bind(parent);
  }

  @NonNull
  public static PlayLetStopPlayViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Each step sets id before searching, so a break leaves the id of the first missing view; the
    // three views are checked in the order icon, button, message.
    missingId: {
      id = R.id.iv_play_let_lock;
      ImageView ivPlayLetLock = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayLetLock == null) {
        break missingId;
      }

      id = R.id.tv_play_let_lock_btn;
      TextView tvPlayLetLockBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLetLockBtn == null) {
        break missingId;
      }

      id = R.id.tv_play_let_lock_msg;
      TextView tvPlayLetLockMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLetLockMsg == null) {
        break missingId;
      }

      return new PlayLetStopPlayViewBinding(rootView, ivPlayLetLock, tvPlayLetLockBtn,
          tvPlayLetLockMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
