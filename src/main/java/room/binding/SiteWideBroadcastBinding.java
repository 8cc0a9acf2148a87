/*
 * Adds the layout_site_wide_broadcast views to a caller's parent and keeps typed references to its
 * twelve child views. inflate attaches the layout to the given parent, and then bind runs on that
 * same parent, which becomes the binding's root. bind searches for the ids in a fixed order and
 * throws a NullPointerException that names the first id it cannot find. On success, every field is
 * non-null.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.enter.part.TalkAllRenderView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * The private constructor means instances come only from bind, through inflate or a direct call on
 * an already populated container.
 */
public final class SiteWideBroadcastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group found under R.id.cl_group_avatar. Setting its visibility applies to
   * all the views it references, so they can be shown or hidden together.
   */
  @NonNull
  public final Group groupAvatar;

  /**
   * hornOne, hornTwo and hornThree come from R.id.horn_1, horn_2 and horn_3 respectively.
   */
  @NonNull
  public final ImageView hornOne;

  @NonNull
  public final ImageView hornTwo;

  @NonNull
  public final ImageView hornThree;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final FrameLayout vapPetContainer;

  @NonNull
  public final TalkAllRenderView viewAnimBg;

  @NonNull
  public final AvatarImageView viewAvatar;

  @NonNull
  public final View viewAvatarBg;

  @NonNull
  public final ImageView viewAvatarFrameBg;

  @NonNull
  public final View viewBg;

  /**
   * Performs no checks and only assigns. bind passes the views in this same parameter order, so
   * any reordering must be matched there.
   */
  private SiteWideBroadcastBinding(@NonNull View rootView, @NonNull Group groupAvatar,
      @NonNull ImageView hornOne, @NonNull ImageView hornTwo, @NonNull ImageView hornThree,
      @NonNull ImageView ivImage, @NonNull TextView tvMessage,
      @NonNull FrameLayout vapPetContainer, @NonNull TalkAllRenderView viewAnimBg,
      @NonNull AvatarImageView viewAvatar, @NonNull View viewAvatarBg,
      @NonNull ImageView viewAvatarFrameBg, @NonNull View viewBg) {
    this.rootView = rootView;
    this.groupAvatar = groupAvatar;
    this.hornOne = hornOne;
    this.hornTwo = hornTwo;
    this.hornThree = hornThree;
    this.ivImage = ivImage;
    this.tvMessage = tvMessage;
    this.vapPetContainer = vapPetContainer;
    this.viewAnimBg = viewAnimBg;
    this.viewAvatar = viewAvatar;
    this.viewAvatarBg = viewAvatarBg;
    this.viewAvatarFrameBg = viewAvatarFrameBg;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteWideBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not enforce non-null, so this explicit check makes a null parent fail
    // immediately with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent. That return is ignored, and
    // parent is passed to bind so the search covers the views just added.
    inflater.inflate(R.layout.layout_site_wide_broadcast, parent);
    return bind(parent);
  }

  @NonNull
  public static SiteWideBroadcastBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to that lookup's id,
    // skipping the constructor call. Example: if cl_group_avatar and horn_1 are found but horn_2
    // is not, id is R.id.horn_2, and iv_image and the later ids are never searched.
    missingId: {
      id = R.id.cl_group_avatar;
      Group groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.horn_1;
      ImageView hornOne = ViewBindings.findChildViewById(rootView, id);
      if (hornOne == null) {
        break missingId;
      }

      id = R.id.horn_2;
      ImageView hornTwo = ViewBindings.findChildViewById(rootView, id);
      if (hornTwo == null) {
        break missingId;
      }

      id = R.id.horn_3;
      ImageView hornThree = ViewBindings.findChildViewById(rootView, id);
      if (hornThree == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.vap_pet_container;
      FrameLayout vapPetContainer = ViewBindings.findChildViewById(rootView, id);
      if (vapPetContainer == null) {
        break missingId;
      }

      id = R.id.view_anim_bg;
      TalkAllRenderView viewAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimBg == null) {
        break missingId;
      }

      id = R.id.view_avatar;
      AvatarImageView viewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatar == null) {
        break missingId;
      }

      id = R.id.view_avatar_bg;
      View viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarBg == null) {
        break missingId;
      }

      id = R.id.view_avatar_frame_bg;
      ImageView viewAvatarFrameBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarFrameBg == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new SiteWideBroadcastBinding(rootView, groupAvatar, hornOne, hornTwo, hornThree,
          ivImage, tvMessage, vapPetContainer, viewAnimBg, viewAvatar, viewAvatarBg,
          viewAvatarFrameBg, viewBg);
    }
    // getResourceName turns the int id into its package:id/entry name, so the message identifies
    // which layout view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
