/*
 * Binds the header_live_room_des layout, exposing its LinearLayout root plus an image view and two
 * text views looked up by id. Either inflate overload creates the tree and passes its root to
 * bind. bind is the only place an instance is built, so every field is non-null once a binding
 * exists.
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
import com.solrino.ui.image.CustomSizeImageView;
import com.solrino.ui.view.MixtureTextView;

public final class HeaderLiveRoomDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSizeImageView ivLiveRoomDesPagerimg;

  @NonNull
  public final TextView tvListDes;

  @NonNull
  public final MixtureTextView tvLiveRoomDes;

  private HeaderLiveRoomDesBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSizeImageView ivLiveRoomDesPagerimg, @NonNull TextView tvListDes,
      @NonNull MixtureTextView tvLiveRoomDes) {
    this.rootView = rootView;
    this.ivLiveRoomDesPagerimg = ivLiveRoomDesPagerimg;
    this.tvListDes = tvListDes;
    this.tvLiveRoomDes = tvLiveRoomDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderLiveRoomDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderLiveRoomDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is this layout's own root, which bind needs.
    // Attaching is done separately with addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.header_live_room_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderLiveRoomDesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the last id looked up, so breaking out of the labeled block lets the code
    // after it name the exact missing view. For example, if tv_list_des is absent, the message
    // ends with id/tv_list_des.
    missingId: {
      id = R.id.iv_live_room_des_pagerimg;
      CustomSizeImageView ivLiveRoomDesPagerimg = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveRoomDesPagerimg == null) {
        break missingId;
      }

      id = R.id.tv_list_des;
      TextView tvListDes = ViewBindings.findChildViewById(rootView, id);
      if (tvListDes == null) {
        break missingId;
      }

      id = R.id.tv_live_room_des;
      MixtureTextView tvLiveRoomDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomDes == null) {
        break missingId;
      }

      return new HeaderLiveRoomDesBinding((LinearLayout) rootView, ivLiveRoomDesPagerimg, tvListDes,
          tvLiveRoomDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
