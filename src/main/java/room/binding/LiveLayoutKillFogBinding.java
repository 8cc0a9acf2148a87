/*
 * Binds the live_layout_kill_fog layout into a caller-supplied parent and exposes its one image
 * view. inflate adds the layout to parent and binds parent, so the stored root is the caller's own
 * view. bind can also be called directly on any view that contains iv_fog_view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutKillFogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFogView;

  private LiveLayoutKillFogBinding(@NonNull View rootView, @NonNull ImageView ivFogView) {
    this.rootView = rootView;
    this.ivFogView = ivFogView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutKillFogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_layout_kill_fog, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutKillFogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_fog_view;
      ImageView ivFogView = ViewBindings.findChildViewById(rootView, id);
      if (ivFogView == null) {
        break missingId;
      }

      return new LiveLayoutKillFogBinding(rootView, ivFogView);
    }
    // This is reached only when iv_fog_view is absent. The thrown NullPointerException carries
    // that id's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
