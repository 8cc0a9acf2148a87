/*
 * Holds the avatar, gift image, grade star and name views of the live_item_gift_atlas_light
 * layout, whose root is a ConstraintLayout. The two inflate overloads funnel into bind. bind
 * checks four ids in the order gift_level_star, iv_avatar, iv_gift, tv_name and stops at the first
 * absent one. A successful bind yields an object whose public fields are all non-null and fixed.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GiftAtlasLightItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GiftGradeStarView giftLevelStar;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvName;

  private GiftAtlasLightItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull GiftGradeStarView giftLevelStar, @NonNull AvatarImageView ivAvatar,
      @NonNull ImageView ivGift, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.giftLevelStar = giftLevelStar;
    this.ivAvatar = ivAvatar;
    this.ivGift = ivGift;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftAtlasLightItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root's layout_ attributes, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftAtlasLightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_item_gift_atlas_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAtlasLightItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.gift_level_star;
      // findChildViewById searches the views beneath rootView and returns null, rather than
      // throwing, when the id is absent.
      GiftGradeStarView giftLevelStar = ViewBindings.findChildViewById(rootView, id);
      if (giftLevelStar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The ConstraintLayout cast depends on the layout's root type. Passing some other kind of
      // view to bind throws ClassCastException here.
      return new GiftAtlasLightItemBinding((ConstraintLayout) rootView, giftLevelStar, ivAvatar,
          ivGift, tvName);
    }
    // id still holds the value assigned just before the failing lookup. For example, when only the
    // name view is missing, it holds tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
