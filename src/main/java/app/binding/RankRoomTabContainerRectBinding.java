/*
 * Wraps the rank_room_tab_container_rect layout so callers reach its RelativeLayout root,
 * background ImageView and title TextView through typed fields instead of repeated lookups. Both
 * inflate overloads end in bind. bind resolves each child by id once and builds the binding, or
 * throws with the resource name of a missing child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RankRoomTabContainerRectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView title;

  private RankRoomTabContainerRectBinding(@NonNull RelativeLayout root,
      @NonNull ImageView backgroundImage, @NonNull TextView title) {
    this.root = root;
    this.backgroundImage = backgroundImage;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankRoomTabContainerRectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankRoomTabContainerRectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while false holds
    // off attaching. The view is added only when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rank_room_tab_container_rect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankRoomTabContainerRectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The title is found under the platform id android.R.id.text1, not an id from the app's own
      // R class.
      id = android.R.id.text1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RankRoomTabContainerRectBinding((RelativeLayout) rootView, backgroundImage,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
