/*
 * Inflates the room_videorate_select_layout layout, or wraps a copy that is already inflated, and
 * exposes its FrameLayout root and two required children. Both inflate overloads end in bind,
 * which checks landscape_videorate_dismiss_area and then ll_sd_container, building the binding
 * only when both are found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomVideorateSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held as a plain View, so callers get only View methods on it without a cast of their own.
   */
  @NonNull
  public final View landscapeVideorateDismissArea;

  @NonNull
  public final LinearLayout llSdContainer;

  private RoomVideorateSelectLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View landscapeVideorateDismissArea, @NonNull LinearLayout llSdContainer) {
    this.rootView = rootView;
    this.landscapeVideorateDismissArea = landscapeVideorateDismissArea;
    this.llSdContainer = llSdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomVideorateSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomVideorateSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is added afterwards when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.room_videorate_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomVideorateSelectLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // If landscape_videorate_dismiss_area is absent, the break happens with that id and
    // ll_sd_container is never checked.
    missingId: {
      id = com.solrino.room.R.id.landscape_videorate_dismiss_area;
      View landscapeVideorateDismissArea = ViewBindings.findChildViewById(rootView, id);
      if (landscapeVideorateDismissArea == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.ll_sd_container;
      LinearLayout llSdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSdContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new RoomVideorateSelectLayoutBinding((FrameLayout) rootView,
          landscapeVideorateDismissArea, llSdContainer);
    }
    // The message names the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
