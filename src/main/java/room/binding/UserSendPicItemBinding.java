/*
 * Binds item_user_send_pic, a RelativeLayout holding three required images that are found by id.
 * bind throws a NullPointerException naming the first absent image. The container field is the
 * root itself rather than a looked-up child, so container and getRoot refer to the same view.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class UserSendPicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkLayerImage;

  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final ImageView userSendImage;

  @NonNull
  public final RelativeLayout container;

  private UserSendPicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkLayerImage, @NonNull ImageView chooseImage,
      @NonNull ImageView userSendImage, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.checkLayerImage = checkLayerImage;
    this.chooseImage = chooseImage;
    this.userSendImage = userSendImage;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSendPicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSendPicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; the root is added to it only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_send_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSendPicItemBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // Lookups run in this order, so if iv_check_layer and a later image are both missing, the
    // error names iv_check_layer.
    missingId: {
      id = R.id.iv_check_layer;
      ImageView checkLayerImage = ViewBindings.findChildViewById(rootView, id);
      if (checkLayerImage == null) {
        break missingId;
      }

      id = R.id.iv_choose_pic;
      ImageView chooseImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseImage == null) {
        break missingId;
      }

      id = R.id.iv_user_send_pic;
      ImageView userSendImage = ViewBindings.findChildViewById(rootView, id);
      if (userSendImage == null) {
        break missingId;
      }

      // Taken by cast, not by lookup, so it can never raise the missing-view error; the root must
      // be a RelativeLayout or this fails with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      // The same root reference fills both rootView and container.
      return new UserSendPicItemBinding((RelativeLayout) rootView, checkLayerImage, chooseImage,
          userSendImage, container);
    }
    // getResourceName turns the id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
