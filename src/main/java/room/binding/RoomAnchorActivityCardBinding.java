/*
 * Binds a layout that consists of a single ImageView. bind checks the given view and casts it,
 * then stores it as both the root and the image field, and inflate creates that view and passes it
 * to bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

/**
 * View binding for the {@code item_room_anchor_activity_card_layout} layout, whose root is the
 * image itself.
 */
public final class RoomAnchorActivityCardBinding implements ViewBinding {
  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView image;

  private RoomAnchorActivityCardBinding(@NonNull ImageView root, @NonNull ImageView image) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static RoomAnchorActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomAnchorActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so this returns the ImageView itself; attaching is done below
    // only when requested.
    View root = inflater.inflate(R.layout.item_room_anchor_activity_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomAnchorActivityCardBinding bind(@NonNull View rootView) {
    // A null view is rejected by name before the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the image. A view that is not an ImageView fails
    // here with a ClassCastException.
    ImageView image = (ImageView) rootView;

    // The same object is passed twice, so getRoot and image return the same view.
    return new RoomAnchorActivityCardBinding((ImageView) rootView, image);
  }
}
