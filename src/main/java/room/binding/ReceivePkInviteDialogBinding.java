/*
 * Binds the dialog for a received PK invite, collecting seventeen views under a ConstraintLayout
 * root: an avatar, frames and layouts, close and invite images, a row of text fields for the name,
 * title, settings and fan-diamond count, an accept control and a refuse control, and two plain
 * views. inflate builds the tree from the layout resource and passes its root to bind, and bind
 * can also be called directly on a tree that already exists. bind checks each id in the order the
 * fields are declared and stops at the first one missing, so a binding exists only when all
 * seventeen views were found. The constructor only stores references; it makes no new views and no
 * copies.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ReceivePkInviteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarPkInvitation;

  @NonNull
  public final FrameLayout pkInvitationFrame;

  @NonNull
  public final ImageView pkInvitationImage;

  @NonNull
  public final ImageView pkInvitationCloseImage;

  @NonNull
  public final LinearLayout joinPersonLayout;

  @NonNull
  public final LinearLayout pkInvitationSettingLayout;

  @NonNull
  public final RelativeLayout inviteJoinPersonLayout;

  @NonNull
  public final TextView fansDiamondText;

  @NonNull
  public final TextView joinPkNumText;

  @NonNull
  public final TextView pkInvitationAcceptText;

  @NonNull
  public final TextView pkInvitationNameText;

  @NonNull
  public final TextView pkInvitationRefuseText;

  @NonNull
  public final TextView pkInvitationSettingText;

  @NonNull
  public final TextView pkInvitationSettingHintText;

  @NonNull
  public final TextView pkInvitationTitleText;

  @NonNull
  public final View pkInvitationFullSizeView;

  @NonNull
  public final View pkInvitationNoSettingView;

  /**
   * Private, so instances come only from bind once all seventeen lookups have returned non-null
   * views.
   */
  private ReceivePkInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarPkInvitation, @NonNull FrameLayout pkInvitationFrame,
      @NonNull ImageView pkInvitationImage, @NonNull ImageView pkInvitationCloseImage,
      @NonNull LinearLayout joinPersonLayout, @NonNull LinearLayout pkInvitationSettingLayout,
      @NonNull RelativeLayout inviteJoinPersonLayout, @NonNull TextView fansDiamondText,
      @NonNull TextView joinPkNumText, @NonNull TextView pkInvitationAcceptText,
      @NonNull TextView pkInvitationNameText, @NonNull TextView pkInvitationRefuseText,
      @NonNull TextView pkInvitationSettingText, @NonNull TextView pkInvitationSettingHintText,
      @NonNull TextView pkInvitationTitleText, @NonNull View pkInvitationFullSizeView,
      @NonNull View pkInvitationNoSettingView) {
    this.rootView = rootView;
    this.avatarPkInvitation = avatarPkInvitation;
    this.pkInvitationFrame = pkInvitationFrame;
    this.pkInvitationImage = pkInvitationImage;
    this.pkInvitationCloseImage = pkInvitationCloseImage;
    this.joinPersonLayout = joinPersonLayout;
    this.pkInvitationSettingLayout = pkInvitationSettingLayout;
    this.inviteJoinPersonLayout = inviteJoinPersonLayout;
    this.fansDiamondText = fansDiamondText;
    this.joinPkNumText = joinPkNumText;
    this.pkInvitationAcceptText = pkInvitationAcceptText;
    this.pkInvitationNameText = pkInvitationNameText;
    this.pkInvitationRefuseText = pkInvitationRefuseText;
    this.pkInvitationSettingText = pkInvitationSettingText;
    this.pkInvitationSettingHintText = pkInvitationSettingHintText;
    this.pkInvitationTitleText = pkInvitationTitleText;
    this.pkInvitationFullSizeView = pkInvitationFullSizeView;
    this.pkInvitationNoSettingView = pkInvitationNoSettingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root is the dialog's outer ConstraintLayout, which is the view a caller sets as the
    // dialog's content or adds to a container.
    return rootView;
  }

  @NonNull
  public static ReceivePkInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached; the root's own layout attributes are
    // then not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceivePkInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params at this point; the root is added afterwards and only when
    // attachToParent is true, and that path calls addView on parent, so parent must not be null
    // then.
    View root = inflater.inflate(R.layout.layout_receive_pk_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceivePkInviteDialogBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports that view.
    int id;
    missingId: {
      // The order of the lookups fixes which id is reported: when more than one view is missing,
      // only the earliest in this sequence reaches the message.
      id = R.id.aiv_pk_invitation;
      AvatarImageView avatarPkInvitation = ViewBindings.findChildViewById(rootView, id);
      if (avatarPkInvitation == null) {
        break missingId;
      }

      id = R.id.fl_pk_invitation;
      FrameLayout pkInvitationFrame = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationFrame == null) {
        break missingId;
      }

      id = R.id.iv_pk_invitation;
      ImageView pkInvitationImage = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationImage == null) {
        break missingId;
      }

      id = R.id.iv_pk_invitation_close;
      ImageView pkInvitationCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationCloseImage == null) {
        break missingId;
      }

      id = R.id.ll_join_person;
      // Each lookup's declared type is the type expected; if ll_join_person resolves to a view
      // that is not a LinearLayout, the generic call's implicit cast throws ClassCastException
      // instead of returning null.
      LinearLayout joinPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinPersonLayout == null) {
        break missingId;
      }

      id = R.id.ll_pk_invitation_setting;
      LinearLayout pkInvitationSettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationSettingLayout == null) {
        break missingId;
      }

      id = R.id.rl_invite_join_person;
      // The join-person area is expected as a RelativeLayout; the same cast rule applies, so a
      // layout that uses another container class for this id fails here.
      RelativeLayout inviteJoinPersonLayout = ViewBindings.findChildViewById(rootView, id);
      if (inviteJoinPersonLayout == null) {
        break missingId;
      }

      id = R.id.tv_fans_diamond;
      TextView fansDiamondText = ViewBindings.findChildViewById(rootView, id);
      if (fansDiamondText == null) {
        break missingId;
      }

      id = R.id.tv_join_pk_num;
      TextView joinPkNumText = ViewBindings.findChildViewById(rootView, id);
      if (joinPkNumText == null) {
        break missingId;
      }

      id = R.id.tv_pk_invitation_accept;
      // Accept and refuse are bound as TextView, so any TextView subclass carrying these ids is
      // accepted.
      TextView pkInvitationAcceptText = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationAcceptText == null) {
        break missingId;
      }

      id = R.id.tv_pk_invitation_name;
      TextView pkInvitationNameText = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationNameText == null) {
        break missingId;
      }

      id = R.id.tv_pk_invitation_refuse;
      TextView pkInvitationRefuseText = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationRefuseText == null) {
        break missingId;
      }

      id = R.id.tv_pk_invitation_setting;
      TextView pkInvitationSettingText = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationSettingText == null) {
        break missingId;
      }

      id = R.id.tv_pk_invitation_setting_hint;
      TextView pkInvitationSettingHintText = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationSettingHintText == null) {
        break missingId;
      }

      id = R.id.tv_pk_invitation_title;
      TextView pkInvitationTitleText = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationTitleText == null) {
        break missingId;
      }

      id = R.id.view_pk_invitation_full_size;
      // The two plain View lookups accept any view class, so their only failure is a missing id.
      View pkInvitationFullSizeView = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationFullSizeView == null) {
        break missingId;
      }

      id = R.id.view_pk_invitation_no_setting;
      View pkInvitationNoSettingView = ViewBindings.findChildViewById(rootView, id);
      if (pkInvitationNoSettingView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a wrong root
      // class shows up only when the layout is otherwise complete.
      return new ReceivePkInviteDialogBinding((ConstraintLayout) rootView, avatarPkInvitation,
          pkInvitationFrame, pkInvitationImage, pkInvitationCloseImage, joinPersonLayout,
          pkInvitationSettingLayout, inviteJoinPersonLayout, fansDiamondText, joinPkNumText,
          pkInvitationAcceptText, pkInvitationNameText, pkInvitationRefuseText,
          pkInvitationSettingText, pkInvitationSettingHintText, pkInvitationTitleText,
          pkInvitationFullSizeView, pkInvitationNoSettingView);
    }
    // For example, if ll_join_person and tv_fans_diamond are both missing, the block exits at the
    // fifth lookup with id set to R.id.ll_join_person, so only that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
