/*
 * Binds layout_dialog_permission_card_layout: inflate builds the view tree, bind looks up fifteen
 * required children by id in a fixed order, and the private constructor stores them, together with
 * the RelativeLayout root, in final fields. Any absent id stops bind with a NullPointerException
 * naming that id, so a returned binding has had every lookup succeed. The root is reachable only
 * through getRoot and has no separate field.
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

import com.solrino.collect.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PermissionCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Filled from the id card_close, which differs from the field name; the lookup goes by id alone.
   */
  @NonNull
  public final ImageView ivCardClose;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivMike;

  @NonNull
  public final ImageView ivPermissionCameraSelect;

  @NonNull
  public final ImageView ivPermissionMikeSelect;

  @NonNull
  public final ImageView ivPermissionPhotoSelect;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * bind assigns the looked-up views for these three fields to the RelativeLayout type, so if any
   * of those ids belongs to a different view class, bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llPermissionCamera;

  @NonNull
  public final RelativeLayout llPermissionMike;

  @NonNull
  public final RelativeLayout llPermissionPhoto;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvMike;

  @NonNull
  public final TextView tvMsgPermission;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvTitlePermission;

  /**
   * Private constructor: bind is its only caller, and it supplies views that have already been
   * checked against null.
   */
  private PermissionCardBinding(@NonNull RelativeLayout root, @NonNull ImageView ivCardClose,
      @NonNull ImageView ivCamera, @NonNull ImageView ivMike,
      @NonNull ImageView ivPermissionCameraSelect, @NonNull ImageView ivPermissionMikeSelect,
      @NonNull ImageView ivPermissionPhotoSelect, @NonNull ImageView ivPhoto,
      @NonNull RelativeLayout llPermissionCamera, @NonNull RelativeLayout llPermissionMike,
      @NonNull RelativeLayout llPermissionPhoto, @NonNull TextView tvCamera,
      @NonNull TextView tvMike, @NonNull TextView tvMsgPermission, @NonNull TextView tvPhoto,
      @NonNull TextView tvTitlePermission) {
    this.root = root;
    this.ivCardClose = ivCardClose;
    this.ivCamera = ivCamera;
    this.ivMike = ivMike;
    this.ivPermissionCameraSelect = ivPermissionCameraSelect;
    this.ivPermissionMikeSelect = ivPermissionMikeSelect;
    this.ivPermissionPhotoSelect = ivPermissionPhotoSelect;
    this.ivPhoto = ivPhoto;
    this.llPermissionCamera = llPermissionCamera;
    this.llPermissionMike = llPermissionMike;
    this.llPermissionPhoto = llPermissionPhoto;
    this.tvCamera = tvCamera;
    this.tvMike = tvMike;
    this.tvMsgPermission = tvMsgPermission;
    this.tvPhoto = tvPhoto;
    this.tvTitlePermission = tvTitlePermission;
  }

  /**
   * Returns the view that bind received, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PermissionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static PermissionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the card's own root; parent only supplies
    // layout parameters here.
    View root = inflater.inflate(R.layout.layout_dialog_permission_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fifteen ids in declaration order, and the first absent one is the one reported. For
   * example, with iv_mike and tv_photo both missing, the message names iv_mike.
   */
  @NonNull
  public static PermissionCardBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // The block ends in a return, so falling out of it happens only through a break, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.card_close;
      ImageView ivCardClose = ViewBindings.findChildViewById(rootView, id);
      if (ivCardClose == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_mike;
      ImageView ivMike = ViewBindings.findChildViewById(rootView, id);
      if (ivMike == null) {
        break missingId;
      }

      id = R.id.iv_permission_camera_select;
      ImageView ivPermissionCameraSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionCameraSelect == null) {
        break missingId;
      }

      id = R.id.iv_permission_mike_select;
      ImageView ivPermissionMikeSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionMikeSelect == null) {
        break missingId;
      }

      id = R.id.iv_permission_photo_select;
      ImageView ivPermissionPhotoSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionPhotoSelect == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_permission_camera;
      RelativeLayout llPermissionCamera = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionCamera == null) {
        break missingId;
      }

      id = R.id.ll_permission_mike;
      RelativeLayout llPermissionMike = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionMike == null) {
        break missingId;
      }

      id = R.id.ll_permission_photo;
      RelativeLayout llPermissionPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPermissionPhoto == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_mike;
      TextView tvMike = ViewBindings.findChildViewById(rootView, id);
      if (tvMike == null) {
        break missingId;
      }

      id = R.id.tv_msg_permission;
      TextView tvMsgPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgPermission == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title_permission;
      TextView tvTitlePermission = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePermission == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. Many parameters share ImageView or
      // TextView, so the order must match the constructor exactly; a swap would still compile.
      return new PermissionCardBinding((RelativeLayout) rootView, ivCardClose, ivCamera, ivMike,
          ivPermissionCameraSelect, ivPermissionMikeSelect, ivPermissionPhotoSelect, ivPhoto,
          llPermissionCamera, llPermissionMike, llPermissionPhoto, tvCamera, tvMike, tvMsgPermission,
          tvPhoto, tvTitlePermission);
    }
    // Converts the failed numeric id into its resource name so that the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
