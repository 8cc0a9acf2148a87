package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * This class is a ViewBinding for the layout file "item_audio_layout.xml".
 * It provides access to the views in the layout file and binds them to the layout.
 */
public final class AudioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final FrameLayout differentLayout;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final LinearLayout nicknameLayout;

  /**
   * This is a nested binding, not a view. Its root is the view found under pwcv_cover_view.
   */
  @NonNull
  public final ViewAudioCoverBinding coverView;

  @NonNull
  public final TextView nickname;

  /**
   * Parameters follow the lookup order in bind. pwcvCoverView is the already-built nested binding,
   * not the raw view.
   */
  private AudioItemBinding(@NonNull LinearLayout rootView, @NonNull AvatarImageView avatarIv,
      @NonNull FrameLayout flDifferent, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull LinearLayout llAvatarNickLayout, @NonNull ViewAudioCoverBinding pwcvCoverView,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.avatar = avatarIv;
    this.differentLayout = flDifferent;
    this.levelLayout = levelLayout;
    this.nicknameLayout = llAvatarNickLayout;
    this.coverView = pwcvCoverView;
    this.nickname = tvNickname;
  }

  /**
   * @return The root view of the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This method is used to bind the views in the layout to the properties of this binding object.
   *
   * @param view The inflated view.
   * @return The bound AudioItemBinding object.
   */
  @NonNull
  public static AudioItemBinding bind(@NonNull View view) {
    // Keeps the last attempted id, so the message names the first missing view. A failure inside
    // the nested bind produces its own exception instead.
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarImageView avatarIv = ViewBindings.findChildViewById(view, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.fl_different;
      FrameLayout flDifferent = ViewBindings.findChildViewById(view, id);
      if (flDifferent == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(view, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.ll_avatar_nick_layout;
      LinearLayout llAvatarNickLayout = ViewBindings.findChildViewById(view, id);
      if (llAvatarNickLayout == null) {
        break missingId;
      }

      // Looked up as a plain View first, so a missing cover view reports pwcv_cover_view through
      // this method's own message before the nested bind runs.
      id = R.id.pwcv_cover_view;
      View pwcvCoverView = ViewBindings.findChildViewById(view, id);
      if (pwcvCoverView == null) {
        break missingId;
      }
      // Runs before tv_nickname is checked. Any exception from the nested bind therefore surfaces
      // first, even when tv_nickname is also missing.
      ViewAudioCoverBinding binding_pwcvCoverView = ViewAudioCoverBinding.bind(pwcvCoverView);

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(view, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException.
      return new AudioItemBinding((LinearLayout) view, avatarIv, flDifferent, levelLayout,
          llAvatarNickLayout, binding_pwcvCoverView, tvNickname);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * This method is used to inflate the layout and bind the views to a new AudioItemBinding object.
   *
   * @param inflater The LayoutInflater to use to inflate the layout.
   * @return The newly inflated and bound AudioItemBinding object.
   */
  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * This method is used to inflate the layout and bind the views to a new AudioItemBinding object.
   *
   * @param inflater        The LayoutInflater to use to inflate the layout.
   * @param parent          The parent ViewGroup to which the layout will be attached, or null if the layout will not be attached.
   * @param attachToParent  If true, the layout will be attached to the parent ViewGroup.
   * @return The newly inflated and bound AudioItemBinding object.
   */
  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // while bind still receives the layout root.
    View root = inflater.inflate(R.layout.item_audio_layout, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
