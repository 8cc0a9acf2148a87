/*
 * Gives typed access to live_room_notification_small: an ImageView and two TextViews under a
 * RelativeLayout root. inflate builds the layout and passes its root to bind. bind looks up
 * ivLiveRoomNotificationPic, tvLiveRoomNotificationAuthor and tvLiveRoomNotificationTitle in that
 * order. All three must exist or bind throws, so the returned binding never holds a null view.
 */
package room.binding;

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

import com.solrino.room.R;

public final class RoomNotificationSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivLiveRoomNotificationPic;

  @NonNull
  public final TextView tvLiveRoomNotificationAuthor;

  @NonNull
  public final TextView tvLiveRoomNotificationTitle;

  /**
   * Private: bind is the single place where the three views are checked before this constructor
   * runs.
   */
  private RoomNotificationSmallBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivLiveRoomNotificationPic,
      @NonNull TextView tvLiveRoomNotificationAuthor,
      @NonNull TextView tvLiveRoomNotificationTitle) {
    this.root = root;
    this.ivLiveRoomNotificationPic = ivLiveRoomNotificationPic;
    this.tvLiveRoomNotificationAuthor = tvLiveRoomNotificationAuthor;
    this.tvLiveRoomNotificationTitle = tvLiveRoomNotificationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomNotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomNotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets parent provide LayoutParams while the call
    // returns the layout's own RelativeLayout root. addView then attaches it only on request, and
    // it requires parent to be non-null.
    View root = inflater.inflate(R.layout.live_room_notification_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomNotificationSmallBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The labeled block is a single exit for all three failed lookups; control reaches the return
    // only when every view was found.
    missingId: {
      id = R.id.iv_live_room_notification_pic;
      ImageView ivLiveRoomNotificationPic = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveRoomNotificationPic == null) {
        break missingId;
      }

      id = R.id.tv_live_room_notification_author;
      TextView tvLiveRoomNotificationAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomNotificationAuthor == null) {
        break missingId;
      }

      id = R.id.tv_live_room_notification_title;
      TextView tvLiveRoomNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomNotificationTitle == null) {
        break missingId;
      }

      // Casts to RelativeLayout without a check; a different root type throws ClassCastException.
      return new RoomNotificationSmallBinding((RelativeLayout) rootView, ivLiveRoomNotificationPic,
          tvLiveRoomNotificationAuthor, tvLiveRoomNotificationTitle);
    }
    // getResourceName converts the failed ID into its readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
