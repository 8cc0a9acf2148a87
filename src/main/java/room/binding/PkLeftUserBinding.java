/*
 * Binds the left PK user layout's twelve required child views to typed final fields, with the
 * layout merged into a caller's parent. inflate attaches the layout's views to the parent and
 * binds the parent itself, so getRoot returns that parent. bind searches the ids in a fixed order
 * and builds the binding only when all twelve are present; otherwise it throws a
 * NullPointerException naming the first missing id. A Space and a Guideline are among the required
 * views, so removing either from the layout also makes bind throw.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.PKAttentionView;
import com.solrino.room.view.SoundRippleView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class PkLeftUserBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, not a view created by this class.
   */
  @NonNull
  private final View rootView;

  /**
   * Bound to R.id.cl_avatar. avatar below comes from R.id.iv_avatar, which bind searches for
   * across the whole root, not just inside this layout view.
   */
  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final AppCompatImageView nicknameBg;

  @NonNull
  public final AppCompatImageView pkLevelIcon;

  @NonNull
  public final AppCompatImageView voiceIcon;

  /**
   * Bound to R.id.line_level, and verticalLine to R.id.line_vertical; Space and Guideline draw
   * nothing, yet bind still requires both like every other field.
   */
  @NonNull
  public final Space levelLine;

  @NonNull
  public final Guideline verticalLine;

  @NonNull
  public final SoundRippleView soundView;

  /**
   * Bound to R.id.tv_follow, so when changing this view, look for tv_follow in the layout, not a
   * name matching the field.
   */
  @NonNull
  public final PKAttentionView attentionView;

  /**
   * Bound to R.id.tv_nickname; pkWinText and pkWinBackground come from R.id.tv_pk_win and
   * R.id.view_pk_win_bg.
   */
  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView pkWinText;

  @NonNull
  public final View pkWinBackground;

  private PkLeftUserBinding(@NonNull View rootView, @NonNull ConstraintLayout avatarLayout,
      @NonNull AvatarImageView avatar, @NonNull AppCompatImageView nicknameBg,
      @NonNull AppCompatImageView pkLevelIcon, @NonNull AppCompatImageView voiceIcon,
      @NonNull Space levelLine, @NonNull Guideline verticalLine, @NonNull SoundRippleView soundView,
      @NonNull PKAttentionView attentionView, @NonNull AppCompatTextView nicknameText,
      @NonNull AppCompatTextView pkWinText, @NonNull View pkWinBackground) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatar = avatar;
    this.nicknameBg = nicknameBg;
    this.pkLevelIcon = pkLevelIcon;
    this.voiceIcon = voiceIcon;
    this.levelLine = levelLine;
    this.verticalLine = verticalLine;
    this.soundView = soundView;
    this.attentionView = attentionView;
    this.nicknameText = nicknameText;
    this.pkWinText = pkWinText;
    this.pkWinBackground = pkWinBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkLeftUserBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not checked at run time. A null root would leave nothing attached
    // and hand null to bind, so null is refused here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the views and returns parent, so the result is
    // dropped and parent is bound as the root.
    inflater.inflate(R.layout.live_pk_left_user_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PkLeftUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // For example, if R.id.srv_sound is absent, the seven lookups before it succeed and id still
    // holds R.id.srv_sound when the check breaks out. The four ids after it are never searched.
    missingId: {
      id = R.id.cl_avatar;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_nickname_bg;
      AppCompatImageView nicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (nicknameBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_level;
      AppCompatImageView pkLevelIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      id = R.id.line_level;
      Space levelLine = ViewBindings.findChildViewById(rootView, id);
      if (levelLine == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      Guideline verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.srv_sound;
      // The result is cast to SoundRippleView at the assignment, so a view of another class under
      // R.id.srv_sound throws ClassCastException instead of the missing-view error.
      SoundRippleView soundView = ViewBindings.findChildViewById(rootView, id);
      if (soundView == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      PKAttentionView attentionView = ViewBindings.findChildViewById(rootView, id);
      if (attentionView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_pk_win;
      AppCompatTextView pkWinText = ViewBindings.findChildViewById(rootView, id);
      if (pkWinText == null) {
        break missingId;
      }

      id = R.id.view_pk_win_bg;
      View pkWinBackground = ViewBindings.findChildViewById(rootView, id);
      if (pkWinBackground == null) {
        break missingId;
      }

      return new PkLeftUserBinding(rootView, avatarLayout, avatar, nicknameBg, pkLevelIcon,
          voiceIcon, levelLine, verticalLine, soundView, attentionView, nicknameText, pkWinText,
          pkWinBackground);
    }
    // getResourceName gives the package-qualified name of the failing id, which makes the message
    // identify the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
