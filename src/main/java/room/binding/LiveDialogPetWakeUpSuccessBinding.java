/*
 * Inflates the live_dialog_pet_wake_up_success layout and keeps typed references to its eight
 * child views under a ConstraintLayout root. Callers use either inflate overload, which both
 * finish in bind, or call bind directly on a view that is already inflated. bind looks up each
 * child by id in a fixed order and builds the object only when all eight are found. Otherwise it
 * throws with the resource name of the first missing id, so every public field is non-null once an
 * instance exists.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveDialogPetWakeUpSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ImageView ivPet;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final Layer layerUser;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvOk;

  /**
   * Only bind calls this, and only after every view has been found, so no field is ever assigned
   * null.
   */
  private LiveDialogPetWakeUpSuccessBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarImageView ivAvatar, @NonNull ShapeableImageView ivBackground,
      @NonNull ImageView ivPet, @NonNull ImageView ivTitle, @NonNull Layer layerUser,
      @NonNull TextView tvInfo, @NonNull AppCompatTextView tvName, @NonNull TextView tvOk) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.ivPet = ivPet;
    this.ivTitle = ivTitle;
    this.layerUser = layerUser;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveDialogPetWakeUpSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogPetWakeUpSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets parent supply the root's layout
    // parameters while the add waits. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.live_dialog_pet_wake_up_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogPetWakeUpSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if iv_avatar is found but iv_background is not, the message ends with the resource
    // name of id/iv_background.
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_pet;
      ImageView ivPet = ViewBindings.findChildViewById(rootView, id);
      if (ivPet == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.layer_user;
      Layer layerUser = ViewBindings.findChildViewById(rootView, id);
      if (layerUser == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new LiveDialogPetWakeUpSuccessBinding((ConstraintLayout) rootView, ivAvatar,
          ivBackground, ivPet, ivTitle, layerUser, tvInfo, tvName, tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
