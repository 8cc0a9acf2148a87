/*
 * Binds a list item rooted at a ConstraintLayout and exposes a ShapeableImageView and two
 * TextViews, plus the root again as container. Both inflate methods end in bind, which casts the
 * root first and then checks the three child ids in order. It throws with the name of the first
 * one that is absent.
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
 * View binding for the item_traffic_order_live_room_screen layout.
 */
public final class TrafficOrderLiveRoomItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root and getRoot's result, taken by cast rather than lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView liveTitleText;

  @NonNull
  public final TextView nicknameText;

  private TrafficOrderLiveRoomItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView coverImage,
      @NonNull TextView liveTitleText, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.container = container;
    this.coverImage = coverImage;
    this.liveTitleText = liveTitleText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficOrderLiveRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficOrderLiveRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root manually so that bind receives the layout root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_traffic_order_live_room_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficOrderLiveRoomItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view message.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Example: if iv_cover is present but tv_live_title is not, the second check breaks with id
      // set to tv_live_title, and tv_nickname is never looked up.
      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView liveTitleText = ViewBindings.findChildViewById(rootView, id);
      if (liveTitleText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // Passes rootView twice, once as the root and once as container.
      return new TrafficOrderLiveRoomItemBinding((ConstraintLayout) rootView, container, coverImage,
          liveTitleText, nicknameText);
    }
    // Names the id left over from the failed lookup in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
