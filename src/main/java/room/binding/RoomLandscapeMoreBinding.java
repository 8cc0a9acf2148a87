/*
 * Binds a layout with a ConstraintLayout root whose one required child is a RecyclerView; inflate
 * builds the layout unattached, optionally adds it to a parent, and passes the root to bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomLandscapeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView roomLandscapeMoreRecyclerView;

  private RoomLandscapeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView roomLandscapeMoreRecyclerView) {
    this.rootView = rootView;
    this.roomLandscapeMoreRecyclerView = roomLandscapeMoreRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLandscapeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLandscapeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so bind always gets the layout root;
    // attaching then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_room_landscape_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLandscapeMoreBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the missing view.
    int id;
    missingId: {
      id = R.id.room_landscape_more_recycler_view;
      // The search looks only under the root's children, so calling bind on the RecyclerView
      // itself would report room_landscape_more_recycler_view as missing.
      RecyclerView roomLandscapeMoreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roomLandscapeMoreRecyclerView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the list was
      // found.
      return new RoomLandscapeMoreBinding((ConstraintLayout) rootView, roomLandscapeMoreRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
