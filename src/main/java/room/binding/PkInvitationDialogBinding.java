/*
 * Inflates pk_invitation_dialog_layout and binds its children under a RelativeLayout root. These
 * are accept and cancel texts in a button row, an avatar with its container and auth icon,
 * nickname, slogan, mode and count texts, a divider, a room container and a user identification
 * layout. inflate produces the view, either detached or added to a parent, and passes it to bind.
 * bind resolves each child by ID in alphabetical order of ID name and either returns the binding
 * or throws with the name of the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * Only bind constructs instances, so after construction every public field refers to a view found
 * under root.
 */
public final class PkInvitationDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView acceptText;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final TextView damNumText;

  /**
   * Typed as plain View, so any view class with the ID divider_1 satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView fansNumText;

  /**
   * Bound to the view with ID tv_1.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final LinearLayout nicknameLayout;

  /**
   * Bound from rl_container; that view must be a RelativeLayout or subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout roomContainer;

  @NonNull
  public final TextView sloganText;

  @NonNull
  public final UserIdentificationInfoLayout userIdentifyInfo;

  /**
   * Eight parameters are TextView and three are LinearLayout. A reordering in the call from bind
   * would still compile and bind texts or layouts to the wrong fields, so the call must keep
   * exactly this order.
   */
  private PkInvitationDialogBinding(@NonNull RelativeLayout root, @NonNull TextView acceptText,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView authIcon,
      @NonNull ShapeableImageView avatar, @NonNull LinearLayout buttonsLayout,
      @NonNull TextView cancelText, @NonNull LinearLayout centerLayout, @NonNull TextView damNumText,
      @NonNull View divider, @NonNull TextView fansNumText, @NonNull TextView label1,
      @NonNull TextView modeText, @NonNull TextView nicknameText,
      @NonNull LinearLayout nicknameLayout, @NonNull RelativeLayout roomContainer,
      @NonNull TextView sloganText, @NonNull UserIdentificationInfoLayout userIdentifyInfo) {
    this.root = root;
    this.acceptText = acceptText;
    this.avatarContainer = avatarContainer;
    this.authIcon = authIcon;
    this.avatar = avatar;
    this.buttonsLayout = buttonsLayout;
    this.cancelText = cancelText;
    this.centerLayout = centerLayout;
    this.damNumText = damNumText;
    this.divider = divider;
    this.fansNumText = fansNumText;
    this.label1 = label1;
    this.modeText = modeText;
    this.nicknameText = nicknameText;
    this.nicknameLayout = nicknameLayout;
    this.roomContainer = roomContainer;
    this.sloganText = sloganText;
    this.userIdentifyInfo = userIdentifyInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkInvitationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are not applied, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkInvitationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent only supplies layout params; attachToParent true
    // requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.pk_invitation_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkInvitationDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    missingId: {
      // Lookups start with divider_1 and continue alphabetically, so if both divider_1 and
      // tv_accept are missing, the message names divider_1.
      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.iv_auth;
      ImageView authIcon = ViewBindings.findChildViewById(rootView, id);
      if (authIcon == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout roomContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomContainer == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView acceptText = ViewBindings.findChildViewById(rootView, id);
      if (acceptText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_dam_num;
      TextView damNumText = ViewBindings.findChildViewById(rootView, id);
      if (damNumText == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView fansNumText = ViewBindings.findChildViewById(rootView, id);
      if (fansNumText == null) {
        break missingId;
      }

      id = R.id.tv_mode;
      TextView modeText = ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView sloganText = ViewBindings.findChildViewById(rootView, id);
      if (sloganText == null) {
        break missingId;
      }

      // The last lookup, so a missing user_identify view is reported only when every earlier ID
      // was found.
      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (userIdentifyInfo == null) {
        break missingId;
      }

      // All children are found before this cast, so a root that is not a RelativeLayout shows up
      // as ClassCastException rather than as a missing-ID error.
      return new PkInvitationDialogBinding((RelativeLayout) rootView, acceptText, avatarContainer,
          authIcon, avatar, buttonsLayout, cancelText, centerLayout, damNumText, divider,
          fansNumText, label1, modeText, nicknameText, nicknameLayout, roomContainer, sloganText,
          userIdentifyInfo);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_slogan produces a message
    // ending in id/tv_slogan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
