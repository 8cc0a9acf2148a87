/*
 * Binds an item layout whose FrameLayout root holds one required ImageView. inflate builds the
 * root without attaching and adds it to the parent only when attachToParent is true. It then
 * passes the root to bind, which looks up the image by id before casting the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ViewRoomItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView anchorImg;

  private ViewRoomItemBinding(@NonNull FrameLayout root, @NonNull ImageView anchorImg) {
    this.root = root;
    this.anchorImg = anchorImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_room_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      // The only required child; if it is absent, the exception names anchor_img's resource name.
      id = R.id.anchor_img;
      ImageView anchorImg = ViewBindings.findChildViewById(rootView, id);
      if (anchorImg == null) {
        break missingId;
      }

      // The cast comes after the child lookup, so a missing child is reported before a wrong root
      // type.
      return new ViewRoomItemBinding((FrameLayout) rootView, anchorImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
