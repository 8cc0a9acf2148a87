/*
 * Binds a layout rooted in a LinearLayout that holds an ImageView and two TextViews. inflate
 * produces the root view, attaches it to parent only on request and passes it to bind. bind fills
 * the three fields in lookup order or throws naming the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomFeedTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomArrows;

  @NonNull
  public final TextView tvMakeCallForHost;

  @NonNull
  public final TextView feedIndexDes;

  private RoomFeedTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView bottomArrows,
      @NonNull TextView tvMakeCallForHost, @NonNull TextView feedIndexDes) {
    this.rootView = rootView;
    this.bottomArrows = bottomArrows;
    this.tvMakeCallForHost = tvMakeCallForHost;
    this.feedIndexDes = feedIndexDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomFeedTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomFeedTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached afterwards through addView, so attachToParent
    // true needs a non-null parent. With false, the new root is left for the caller to place.
    View root = inflater.inflate(R.layout.pop_window_for_room_feed_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomFeedTipsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still names the one that failed. For
    // example, an absent tv_room_feed_index_des leaves id at that ID, which getResourceName below
    // turns into the message.
    missingId: {
      id = R.id.bottom_arrows;
      ImageView bottomArrows = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrows == null) {
        break missingId;
      }

      id = R.id.tv_make_call_for_host;
      TextView tvMakeCallForHost = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeCallForHost == null) {
        break missingId;
      }

      id = R.id.tv_room_feed_index_des;
      TextView feedIndexDes = ViewBindings.findChildViewById(rootView, id);
      if (feedIndexDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new RoomFeedTipsBinding((LinearLayout) rootView, bottomArrows, tvMakeCallForHost,
          feedIndexDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
