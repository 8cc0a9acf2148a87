/*
 * Binds the item_traffic_order_live_room layout, a ConstraintLayout root holding a cover image and
 * two text views. inflate builds the tree and forwards it to bind, which resolves iv_cover,
 * tv_live_title and tv_nickname in that order and stores them alongside the root. The root is
 * exposed twice, through getRoot and through the container field, and both refer to the same
 * object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

/**
 * A view binding class for the layout: com.solrino.room:layout/item_traffic_order_live_room.xml.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class ItemTrafficOrderLiveRoomBinding implements ViewBinding {
  /**
   * Same instance as container; kept private and returned by getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view of the layout itself.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * The ID for the iv_cover view in layout.
   */
  @NonNull
  public final ShapeableImageView cover;

  /**
   * The ID for the tv_live_title view in layout.
   */
  @NonNull
  public final TextView liveTitle;

  /**
   * The ID for the tv_nickname view in layout.
   */
  @NonNull
  public final TextView nickname;

  /**
   * Receives the root twice because bind passes the cast root both as rootView and as container.
   */
  private ItemTrafficOrderLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView cover,
      @NonNull TextView liveTitle, @NonNull TextView nickname) {
    this.rootView = rootView;
    this.container = container;
    this.cover = cover;
    this.liveTitle = liveTitle;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_traffic_order_live_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrafficOrderLiveRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type throws ClassCastException
      // before a missing child could be reported. id is still unassigned at this point, which is
      // fine because the cast never breaks out to the error path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      return new ItemTrafficOrderLiveRoomBinding((ConstraintLayout) rootView, container, cover,
          liveTitle, nickname);
    }
    // id here always holds one of the three looked-up IDs, since only a failed lookup can reach
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
