/*
 * Gives typed fields for the fragment_pk_setting_three layout: a RelativeLayout root with sixteen
 * required children. These are a plain View, a FrameLayout, an ImageView, a ShapeableImageView,
 * three LinearLayouts, eight TextViews and a UserIdentificationInfoLayout. Both inflate overloads
 * end in bind, and a caller may also pass an existing tree to bind directly. bind finds each child
 * by id in a fixed order. Only when all sixteen are found does it cast the root and build the
 * binding, whose fields are all final. The first missing child stops it with a
 * NullPointerException carrying that child's resource name.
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

public final class PkSettingThreeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast only after every child
   * lookup succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with id divider_1 satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final ImageView authIcon;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final LinearLayout leftInfoLayout;

  @NonNull
  public final LinearLayout centerInfoLayout;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView damCountText;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView modeText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView sloganText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final UserIdentificationInfoLayout identificationLayout;

  /**
   * Private, so every instance comes through bind and holds non-null references to all sixteen
   * children.
   */
  private PkSettingThreeBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull FrameLayout avatarFrame, @NonNull ImageView authIcon,
      @NonNull ShapeableImageView avatar, @NonNull LinearLayout leftInfoLayout,
      @NonNull LinearLayout centerInfoLayout, @NonNull LinearLayout nicknameLayout,
      @NonNull TextView primaryText, @NonNull TextView damCountText,
      @NonNull TextView fansCountText, @NonNull TextView messageText, @NonNull TextView modeText,
      @NonNull TextView nicknameText, @NonNull TextView sloganText, @NonNull TextView tipText,
      @NonNull UserIdentificationInfoLayout identificationLayout) {
    this.rootView = rootView;
    this.divider = divider;
    this.avatarFrame = avatarFrame;
    this.authIcon = authIcon;
    this.avatar = avatar;
    this.leftInfoLayout = leftInfoLayout;
    this.centerInfoLayout = centerInfoLayout;
    this.nicknameLayout = nicknameLayout;
    this.primaryText = primaryText;
    this.damCountText = damCountText;
    this.fansCountText = fansCountText;
    this.messageText = messageText;
    this.modeText = modeText;
    this.nicknameText = nicknameText;
    this.sloganText = sloganText;
    this.tipText = tipText;
    this.identificationLayout = identificationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkSettingThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent there are no container layout params and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSettingThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off, then adds the root by hand only when attachToParent is
    // true. Passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.fragment_pk_setting_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSettingThreeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding the id that failed. For
    // example, if tv_mode is absent but the eleven lookups before it succeed, the exception names
    // tv_mode and the four later children are never searched.
    missingId: {
      id = R.id.divider_1;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_avatar;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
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

      // Lookups run in alphabetical order of id name. Reordering these blocks changes which id is
      // reported when several children are missing.
      id = R.id.ll_1;
      LinearLayout leftInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout centerInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerInfoLayout == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tv_dam_num;
      TextView damCountText = ViewBindings.findChildViewById(rootView, id);
      if (damCountText == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView fansCountText = ViewBindings.findChildViewById(rootView, id);
      if (fansCountText == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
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

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.user_identify;
      // This is the last lookup, so when several children are missing this id is never the one
      // reported.
      UserIdentificationInfoLayout identificationLayout = ViewBindings.findChildViewById(rootView, id);
      if (identificationLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and only fails here, with
      // ClassCastException.
      return new PkSettingThreeBinding((RelativeLayout) rootView, divider, avatarFrame, authIcon,
          avatar, leftInfoLayout, centerInfoLayout, nicknameLayout, primaryText, damCountText,
          fansCountText, messageText, modeText, nicknameText, sloganText, tipText,
          identificationLayout);
    }
    // The resource name comes back in package:type/entry form, so the message ends with something
    // like id/tv_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
