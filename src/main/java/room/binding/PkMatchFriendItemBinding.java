/*
 * Binds layout_pk_match_friend_item, a ConstraintLayout with avatar, level, name, text, image,
 * frame and divider views, into one object of public final fields. Inflate creates the layout and
 * passes its root to bind. Bind looks up nine children in a fixed order and returns a binding only
 * when all are present; otherwise it throws naming the first missing id. Each inflate call builds
 * a new view tree and a new binding, so nothing is shared between instances.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.level.LevelTextView;

public final class PkMatchFriendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView aivUserHeader;

  /**
   * Declared as a TextView even though its id reads as a button; whatever is found under that id
   * must be a TextView or a subclass, or the assignment in bind fails.
   */
  @NonNull
  public final TextView btnInvitePk;

  @NonNull
  public final FrameLayout flItemVoiceConnectLivingContainer;

  @NonNull
  public final ImageView ivItemVoiceConnectLivingCover;

  @NonNull
  public final ImageView ivItemVoiceConnectResting;

  @NonNull
  public final LevelTextView levelUserView;

  @NonNull
  public final TextView tvFansDiamond;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as a plain View, so any view class under view_line is accepted.
   */
  @NonNull
  public final View viewLine;

  private PkMatchFriendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivUserHeader, @NonNull TextView btnInvitePk,
      @NonNull FrameLayout flItemVoiceConnectLivingContainer,
      @NonNull ImageView ivItemVoiceConnectLivingCover,
      @NonNull ImageView ivItemVoiceConnectResting, @NonNull LevelTextView levelUserView,
      @NonNull TextView tvFansDiamond, @NonNull TextView tvUserName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.aivUserHeader = aivUserHeader;
    this.btnInvitePk = btnInvitePk;
    this.flItemVoiceConnectLivingContainer = flItemVoiceConnectLivingContainer;
    this.ivItemVoiceConnectLivingCover = ivItemVoiceConnectLivingCover;
    this.ivItemVoiceConnectResting = ivItemVoiceConnectResting;
    this.levelUserView = levelUserView;
    this.tvFansDiamond = tvFansDiamond;
    this.tvUserName = tvUserName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMatchFriendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, which gives a root without layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkMatchFriendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true the addView below attaches the root
    // instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_pk_match_friend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkMatchFriendItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw after the block can report which id was not found.
    int id;
    missingId: {
      id = R.id.aiv_user_header;
      AvatarImageView aivUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (aivUserHeader == null) {
        break missingId;
      }

      id = R.id.btn_invite_pk;
      TextView btnInvitePk = ViewBindings.findChildViewById(rootView, id);
      if (btnInvitePk == null) {
        break missingId;
      }

      id = R.id.fl_item_voice_connect_living_container;
      FrameLayout flItemVoiceConnectLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flItemVoiceConnectLivingContainer == null) {
        break missingId;
      }

      id = R.id.iv_item_voice_connect_living_cover;
      ImageView ivItemVoiceConnectLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVoiceConnectLivingCover == null) {
        break missingId;
      }

      id = R.id.iv_item_voice_connect_resting;
      ImageView ivItemVoiceConnectResting = ViewBindings.findChildViewById(rootView, id);
      if (ivItemVoiceConnectResting == null) {
        break missingId;
      }

      id = R.id.level_user_view;
      // Custom view classes from other packages are found the same way as platform views; only the
      // id and the class have to match the layout.
      LevelTextView levelUserView = ViewBindings.findChildViewById(rootView, id);
      if (levelUserView == null) {
        break missingId;
      }

      id = R.id.tv_fans_diamond;
      TextView tvFansDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvFansDiamond == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only after all nine lookups have passed, so every constructor argument is
      // non-null.
      return new PkMatchFriendItemBinding((ConstraintLayout) rootView, aivUserHeader, btnInvitePk,
          flItemVoiceConnectLivingContainer, ivItemVoiceConnectLivingCover, ivItemVoiceConnectResting,
          levelUserView, tvFansDiamond, tvUserName, viewLine);
    }
    // Converts the integer id to its resource name for the message; the NullPointerException
    // signals a layout that no longer matches these fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
