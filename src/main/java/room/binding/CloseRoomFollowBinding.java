/*
 * Binds the close-room follow layout: a checkbox with its row and two text views under a
 * LinearLayout root. inflate creates the layout and passes the root to bind. bind looks up the
 * four children in order, throws a NullPointerException naming the first absent one, and otherwise
 * stores them in final fields.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class CloseRoomFollowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the view passed to bind must
   * be the layout's root, not one of its children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbRoomFollow;

  @NonNull
  public final LinearLayout llRoomFollow;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvRoomFollowDescribe;

  private CloseRoomFollowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbRoomFollow,
      @NonNull LinearLayout llRoomFollow, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvRoomFollowDescribe) {
    this.rootView = rootView;
    this.cbRoomFollow = cbRoomFollow;
    this.llRoomFollow = llRoomFollow;
    this.tvDialogMessage = tvDialogMessage;
    this.tvRoomFollowDescribe = tvRoomFollowDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloseRoomFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself. When attachToParent is true the root is added
   * afterwards with addView, which requires parent to be non-null.
   */
  @NonNull
  public static CloseRoomFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_close_room_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloseRoomFollowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups stop at the first null. If the checkbox is present but its row is not, id holds
    // R.id.ll_room_follow when the block is left, and the two text views are never searched.
    missingId: {
      id = R.id.cb_room_follow;
      CheckBox cbRoomFollow = ViewBindings.findChildViewById(rootView, id);
      if (cbRoomFollow == null) {
        break missingId;
      }

      id = R.id.ll_room_follow;
      LinearLayout llRoomFollow = ViewBindings.findChildViewById(rootView, id);
      if (llRoomFollow == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_room_follow_describe;
      TextView tvRoomFollowDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomFollowDescribe == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new CloseRoomFollowBinding((LinearLayout) rootView, cbRoomFollow, llRoomFollow,
          tvDialogMessage, tvRoomFollowDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
