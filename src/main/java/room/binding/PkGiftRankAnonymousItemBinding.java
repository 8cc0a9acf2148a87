/*
 * Binds an anonymous gift-rank row under a ConstraintLayout root. The row holds an avatar, a level
 * layout, two text views from live_pk_gift_rank_bean and live_pk_gift_rank_item_index, a
 * LinearLayout, a separator view, an image and a name text. bind checks the eight children in a
 * fixed order and throws at the first absent one, naming its resource. A completed binding
 * therefore guarantees that every public field is non-null. inflate builds the tree and passes it
 * straight to bind, and the object holds no other state.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class PkGiftRankAnonymousItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final TextView giftRankBeanView;

  @NonNull
  public final LinearLayout giftRankContainer;

  @NonNull
  public final TextView giftRankIndexView;

  @NonNull
  public final View giftRankSeparator;

  @NonNull
  public final ImageView giftRankMvpView;

  @NonNull
  public final TextView nameView;

  /**
   * This is private, so fields are only ever filled by bind after all eight lookups succeed.
   */
  private PkGiftRankAnonymousItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarView, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull TextView giftRankBeanView, @NonNull LinearLayout giftRankContainer,
      @NonNull TextView giftRankIndexView, @NonNull View giftRankSeparator,
      @NonNull ImageView giftRankMvpView, @NonNull TextView nameView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.levelLayout = levelLayout;
    this.giftRankBeanView = giftRankBeanView;
    this.giftRankContainer = giftRankContainer;
    this.giftRankIndexView = giftRankIndexView;
    this.giftRankSeparator = giftRankSeparator;
    this.giftRankMvpView = giftRankMvpView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkGiftRankAnonymousItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkGiftRankAnonymousItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. Attaching is done by hand, so the inflated row
    // stays the bound root.
    View root = inflater.inflate(R.layout.live_pk_gift_rank_anonymous_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkGiftRankAnonymousItemBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_bean;
      // The search covers the whole subtree below the root. The text is therefore found even if it
      // sits inside the LinearLayout looked up next.
      TextView giftRankBeanView = ViewBindings.findChildViewById(rootView, id);
      if (giftRankBeanView == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_bean_container;
      LinearLayout giftRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftRankContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_item_index;
      TextView giftRankIndexView = ViewBindings.findChildViewById(rootView, id);
      if (giftRankIndexView == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_item_seperator;
      View giftRankSeparator = ViewBindings.findChildViewById(rootView, id);
      if (giftRankSeparator == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_mvp;
      ImageView giftRankMvpView = ViewBindings.findChildViewById(rootView, id);
      if (giftRankMvpView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the top of the layout; otherwise it throws
      // ClassCastException.
      return new PkGiftRankAnonymousItemBinding((ConstraintLayout) rootView, avatarView, levelLayout,
          giftRankBeanView, giftRankContainer, giftRankIndexView, giftRankSeparator,
          giftRankMvpView, nameView);
    }
    // Example: if the row lacks only live_pk_gift_rank_mvp, the first six lookups succeed and id
    // is left at that resource. The exception then names live_pk_gift_rank_mvp, and tv_name is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
