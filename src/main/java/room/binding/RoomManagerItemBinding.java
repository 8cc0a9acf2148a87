/*
 * Gives typed access to the room_manager_item views under a RelativeLayout root. These are the
 * View diliverLine, the ShapeableImageView ivManagerHeader and the TextViews tvManagerNickname and
 * tvRemoveRoomManager. The inflate overloads build the layout and hand its root to bind. bind
 * looks up the four children in order and either builds the binding with all of them or throws,
 * naming the first absent ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class RoomManagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View diliverLine;

  @NonNull
  public final ShapeableImageView ivManagerHeader;

  @NonNull
  public final TextView tvManagerNickname;

  @NonNull
  public final TextView tvRemoveRoomManager;

  private RoomManagerItemBinding(@NonNull RelativeLayout root, @NonNull View diliverLine,
      @NonNull ShapeableImageView ivManagerHeader, @NonNull TextView tvManagerNickname,
      @NonNull TextView tvRemoveRoomManager) {
    this.root = root;
    this.diliverLine = diliverLine;
    this.ivManagerHeader = ivManagerHeader;
    this.tvManagerNickname = tvManagerNickname;
    this.tvRemoveRoomManager = tvRemoveRoomManager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoomManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container; the
    // three-argument overload with the real parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the RelativeLayout root itself, which bind casts.
    // The separate addView runs only when requested, and parent must be non-null when it is.
    View root = inflater.inflate(R.layout.room_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomManagerItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // diliver_line is the first ID checked, so it is the one named whenever it is missing,
      // regardless of the other three.
      id = R.id.diliver_line;
      View diliverLine = ViewBindings.findChildViewById(rootView, id);
      if (diliverLine == null) {
        break missingId;
      }

      id = R.id.iv_manager_header;
      ShapeableImageView ivManagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivManagerHeader == null) {
        break missingId;
      }

      id = R.id.tv_manager_nickname;
      TextView tvManagerNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerNickname == null) {
        break missingId;
      }

      id = R.id.tv_remove_room_manager;
      TextView tvRemoveRoomManager = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveRoomManager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check; any other root type throws
      // ClassCastException.
      return new RoomManagerItemBinding((RelativeLayout) rootView, diliverLine, ivManagerHeader,
          tvManagerNickname, tvRemoveRoomManager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
