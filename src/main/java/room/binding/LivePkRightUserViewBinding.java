/*
 * Binds the user panel on the right side of a PK: avatar container, avatar, nickname and its
 * background, PK level, voice icon, a sound ripple, a follow view and the win badge. The layout is
 * inflated straight into a caller-supplied parent, and that parent acts as the root. bind then
 * resolves twelve children in a fixed order. The first one missing aborts with an exception naming
 * its id.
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

import com.solrino.room.R;
import com.solrino.room.view.PKAttentionView;
import com.solrino.room.view.SoundRippleView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * PK右侧用户信息
 */
public final class LivePkRightUserViewBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind, is stored here rather than a view
   * created from the layout, hence the plain View type.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout clAvatar;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivNicknameBg;

  @NonNull
  public final AppCompatImageView ivPkLevel;

  @NonNull
  public final AppCompatImageView ivVoice;

  /**
   * Typed as Space, so the view at line_level in the layout must be a Space or the lookup's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final Space lineLevel;

  /**
   * A ConstraintLayout Guideline found by id like the visible children; it is required, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline lineVertical;

  @NonNull
  public final SoundRippleView srvSound;

  /**
   * Typed as PKAttentionView, so the layout must declare that class at tv_follow.
   */
  @NonNull
  public final PKAttentionView tvFollow;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final AppCompatTextView tvPkWin;

  @NonNull
  public final View viewPkWinBg;

  private LivePkRightUserViewBinding(@NonNull View root, @NonNull ConstraintLayout clAvatar,
      @NonNull AvatarImageView ivAvatar, @NonNull AppCompatImageView ivNicknameBg,
      @NonNull AppCompatImageView ivPkLevel, @NonNull AppCompatImageView ivVoice,
      @NonNull Space lineLevel, @NonNull Guideline lineVertical, @NonNull SoundRippleView srvSound,
      @NonNull PKAttentionView tvFollow, @NonNull AppCompatTextView tvNickname,
      @NonNull AppCompatTextView tvPkWin, @NonNull View viewPkWinBg) {
    this.root = root;
    this.clAvatar = clAvatar;
    this.ivAvatar = ivAvatar;
    this.ivNicknameBg = ivNicknameBg;
    this.ivPkLevel = ivPkLevel;
    this.ivVoice = ivVoice;
    this.lineLevel = lineLevel;
    this.lineVertical = lineVertical;
    this.srvSound = srvSound;
    this.tvFollow = tvFollow;
    this.tvNickname = tvNickname;
    this.tvPkWin = tvPkWin;
    this.viewPkWinBg = viewPkWinBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LivePkRightUserViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with a NullPointerException naming parent,
    // before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's children to parent directly; binding then works
    // from parent, so the returned view is not kept.
    inflater.inflate(R.layout.live_pk_right_user_view, parent);
    // Lookups cover every child of parent, including any it held before this call, so parent
    // should carry no other view with these ids.
    return bind(parent);
  }

  @NonNull
  public static LivePkRightUserViewBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups in field order, each setting id before it searches. With iv_voice and
    // tv_pk_win both missing, for example, the break happens at iv_voice, so only iv_voice is
    // reported.
    missingId: {
      id = R.id.cl_avatar;
      ConstraintLayout clAvatar = ViewBindings.findChildViewById(rootView, id);
      if (clAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_nickname_bg;
      AppCompatImageView ivNicknameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_level;
      AppCompatImageView ivPkLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLevel == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.line_level;
      Space lineLevel = ViewBindings.findChildViewById(rootView, id);
      if (lineLevel == null) {
        break missingId;
      }

      id = R.id.line_vertical;
      Guideline lineVertical = ViewBindings.findChildViewById(rootView, id);
      if (lineVertical == null) {
        break missingId;
      }

      id = R.id.srv_sound;
      SoundRippleView srvSound = ViewBindings.findChildViewById(rootView, id);
      if (srvSound == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      PKAttentionView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_pk_win;
      AppCompatTextView tvPkWin = ViewBindings.findChildViewById(rootView, id);
      if (tvPkWin == null) {
        break missingId;
      }

      id = R.id.view_pk_win_bg;
      View viewPkWinBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPkWinBg == null) {
        break missingId;
      }

      // Reached only when all twelve children were found; rootView is stored with no cast, so any
      // View type can act as the root.
      return new LivePkRightUserViewBinding(rootView, clAvatar, ivAvatar, ivNicknameBg, ivPkLevel,
          ivVoice, lineLevel, lineVertical, srvSound, tvFollow, tvNickname, tvPkWin, viewPkWinBg);
    }
    // Runs only after a break; it turns the id left by the failed lookup into a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
