/*
 * Binds a race map bottom layout that is inflated directly into the parent passed in, so that
 * parent becomes the binding's root. It exposes an AchievementCardView, an AvatarImageView, a
 * background image, a Space, three text views and a nickname text view. bind checks the eight
 * children in declaration order. It throws a NullPointerException for the first id it cannot find
 * and leaves the later ones unchecked.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.person.view.AchievementCardView;

public final class RaceMapBottomBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent the layout was inflated into, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AchievementCardView achLayout;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  /**
   * Required like every other child: a layout without top_space fails binding even though a Space
   * draws nothing.
   */
  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvAwake;

  @NonNull
  public final TextView tvFullAwake;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final AppCompatTextView tvNickname;

  private RaceMapBottomBinding(@NonNull View rootView, @NonNull AchievementCardView achLayout,
      @NonNull AvatarImageView ivAvatar, @NonNull AppCompatImageView ivBg,
      @NonNull Space topSpace, @NonNull TextView tvAwake, @NonNull TextView tvFullAwake,
      @NonNull TextView tvLight, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.achLayout = achLayout;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.topSpace = topSpace;
    this.tvAwake = tvAwake;
    this.tvFullAwake = tvFullAwake;
    this.tvLight = tvLight;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RaceMapBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A missing parent is rejected up front with the message parent, since the inflated views need
    // a group to land in.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the parent is non-null, this two-argument inflate attaches the layout to it, so the
    // views end up as its children.
    inflater.inflate(R.layout.layout_race_map_bottom_view, parent);
    // Binding the parent works because the layout's views now sit under it. Binding an unrelated
    // view would fail on ach_layout first.
    return bind(parent);
  }

  @NonNull
  public static RaceMapBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ach_layout;
      AchievementCardView achLayout = ViewBindings.findChildViewById(rootView, id);
      if (achLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_awake;
      TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvAwake == null) {
        break missingId;
      }

      id = R.id.tv_full_awake;
      TextView tvFullAwake = ViewBindings.findChildViewById(rootView, id);
      if (tvFullAwake == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // rootView is stored uncast, so no layout type check happens here, unlike in the
      // ConstraintLayout-rooted bindings.
      return new RaceMapBottomBinding(rootView, achLayout, ivAvatar, ivBg, topSpace, tvAwake,
          tvFullAwake, tvLight, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
