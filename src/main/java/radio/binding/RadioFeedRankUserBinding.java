/*
 * Binds the rank user item used in a feed: a rank avatar and a rank symbol inside a
 * ConstraintLayout. bind looks up the avatar, then the symbol, and reports the first missing id.
 * The root is exposed twice, as root and as rankContainer.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.basemodule.view.RankAvatarImageView;
import com.solrino.radio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioFeedRankUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RankAvatarImageView rankAvatar;

  /**
   * rankContainer is not a separate child: bind assigns it the root view itself, so changes made
   * to it affect the whole item.
   */
  @NonNull
  public final ConstraintLayout rankContainer;

  @NonNull
  public final ImageView rankSymbol;

  private RadioFeedRankUserBinding(@NonNull ConstraintLayout root,
      @NonNull RankAvatarImageView rankAvatar, @NonNull ConstraintLayout rankContainer,
      @NonNull ImageView rankSymbol) {
    this.root = root;
    this.rankAvatar = rankAvatar;
    this.rankContainer = rankContainer;
    this.rankSymbol = rankSymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioFeedRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioFeedRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params, and the flag decides
    // afterwards whether to add the view. parent may be null only when the flag is false.
    View root = inflater.inflate(R.layout.radio_feed_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFeedRankUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiv_rank_head;
      RankAvatarImageView rankAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_symbol;
      ImageView rankSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rankSymbol == null) {
        break missingId;
      }

      // Both casts act on the same rootView, so rootView2 and rankContainer are one object. A root
      // that is not a ConstraintLayout fails here with ClassCastException, after both child
      // lookups have already passed.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      ConstraintLayout rankContainer = (ConstraintLayout) rootView;

      return new RadioFeedRankUserBinding(rootView2, rankAvatar, rankContainer, rankSymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
