/*
 * Inflates a user-rank layout directly into a parent supplied by the caller and binds six views
 * found under that parent: a button text, an avatar, a rank icon, rank text, a description and a
 * name. The binding's root is the parent itself, so getRoot returns the container that was passed
 * to inflate. bind looks the views up in a fixed order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * A view binding implementation.
 */
public final class RankFloatUserRankBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  private RankFloatUserRankBinding(@NonNull View rootView, @NonNull TextView button,
      @NonNull AvatarImageView avatar, @NonNull ImageView rankIcon, @NonNull TextView rankText,
      @NonNull TextView description, @NonNull TextView name) {
    this.rootView = rootView;
    this.button = button;
    this.avatar = avatar;
    this.rankIcon = rankIcon;
    this.rankText = rankText;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFloatUserRankBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added straight into it. A null parent
    // fails here with a short message instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind searches parent
    // rather than a separate root. Calling this twice on the same parent adds the views a second
    // time.
    inflater.inflate(R.layout.rank_float_user_rank, parent);
    return bind(parent);
  }

  @NonNull
  public static RankFloatUserRankBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so a break leaves the failing ID in place
    // for the message.
    int id;
    missingId:
    {
      id = R.id.btn;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.head;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rank_iv;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new RankFloatUserRankBinding(rootView, button, avatar, rankIcon, rankText,
          description, name);
    }
    // getResourceName turns the failed ID into its full resource name. For example, when the rank
    // text is absent, the name ends in id/rank_tv, which shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
