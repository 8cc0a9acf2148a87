/*
 * Binds a title row whose LinearLayout root holds one required TextView. inflate creates the row,
 * and bind looks the text view up, throwing a NullPointerException with its resource name if it is
 * absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomLandscapeMoreTitleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout after the lookup, so the title
   * must sit beneath a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomLandscapeMoreTitle;

  private RoomLandscapeMoreTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomLandscapeMoreTitle) {
    this.rootView = rootView;
    this.roomLandscapeMoreTitle = roomLandscapeMoreTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomLandscapeMoreTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomLandscapeMoreTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the row. addView attaches it only when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_room_landscape_more_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomLandscapeMoreTitleBinding bind(@NonNull View rootView) {
    // A missing required child is reported by its id.
    int id;
    // With a single lookup, the block is left only when the title is absent, and id then equals
    // R.id.room_landscape_more_title.
    missingId: {
      id = R.id.room_landscape_more_title;
      TextView roomLandscapeMoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomLandscapeMoreTitle == null) {
        break missingId;
      }

      // Any LinearLayout root holding a TextView with this id is accepted, whichever layout it was
      // inflated from.
      return new RoomLandscapeMoreTitleBinding((LinearLayout) rootView, roomLandscapeMoreTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
