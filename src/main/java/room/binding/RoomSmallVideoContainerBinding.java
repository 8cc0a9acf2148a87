/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, exposing its
 * video FrameLayout and RelativeLayout container as fields. Because the views join the parent, the
 * binding's root is the parent itself, typed only as View.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomSmallVideoContainerBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flRoomVideoContainer;

  @NonNull
  public final RelativeLayout llMixContainer;

  private RoomSmallVideoContainerBinding(@NonNull View rootView,
      @NonNull FrameLayout flRoomVideoContainer, @NonNull RelativeLayout llMixContainer) {
    this.rootView = rootView;
    this.flRoomVideoContainer = flRoomVideoContainer;
    this.llMixContainer = llMixContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSmallVideoContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A caller that ignores the annotation gets an exception naming parent here, before any
    // inflation runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so bind searches all of
    // parent's children, including any it held before this call.
    inflater.inflate(R.layout.room_live_small_video_container, parent);
    return bind(parent);
  }

  @NonNull
  public static RoomSmallVideoContainerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    missingId: {
      id = R.id.fl_room_video_container;
      FrameLayout flRoomVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomVideoContainer == null) {
        break missingId;
      }

      id = R.id.ll_mix_container;
      RelativeLayout llMixContainer = ViewBindings.findChildViewById(rootView, id);
      if (llMixContainer == null) {
        break missingId;
      }

      return new RoomSmallVideoContainerBinding(rootView, flRoomVideoContainer, llMixContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
