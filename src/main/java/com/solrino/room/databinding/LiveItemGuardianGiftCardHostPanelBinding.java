/*
 * Gives typed, direct access to the child views of the live_item_guardian_gift_card_host_panel
 * layout. The one-argument inflate delegates to the three-argument one, which inflates the layout
 * and passes its root to bind. bind locates thirteen children by id, checks each for null, casts
 * the root to ConstraintLayout and calls the private constructor. Any absent child aborts with
 * NullPointerException, so callers can read every field without null checks.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LiveItemGuardianGiftCardHostPanelBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout by the cast in bind. If the layout's root element is another class,
   * binding fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final AppCompatImageView avatarEnd;

  /**
   * avatarOne, avatarTwo and avatarThree share the AvatarImageView type, while avatarEnd is a
   * plain AppCompatImageView. Each declared type must match the element in the layout, or bind
   * fails on the cast.
   */
  @NonNull
  public final AvatarImageView avatarOne;

  @NonNull
  public final AvatarImageView avatarThree;

  @NonNull
  public final AvatarImageView avatarTwo;

  @NonNull
  public final ImageFilterView image;

  @NonNull
  public final AppCompatImageView largerImage;

  @NonNull
  public final AppCompatTextView avatarEmpty;

  @NonNull
  public final AppCompatTextView limit;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView received;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Only bind calls this, with every argument already checked non-null. The parameter order
   * follows the field declarations, with avatarThree before avatarTwo, so arguments of the same
   * type must be kept in that order.
   */
  private LiveItemGuardianGiftCardHostPanelBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier bottomBarrier, @NonNull AppCompatImageView avatarEnd,
      @NonNull AvatarImageView avatarOne, @NonNull AvatarImageView avatarThree,
      @NonNull AvatarImageView avatarTwo, @NonNull ImageFilterView image,
      @NonNull AppCompatImageView largerImage, @NonNull AppCompatTextView avatarEmpty,
      @NonNull AppCompatTextView limit, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView price, @NonNull AppCompatTextView received,
      @NonNull AppCompatTextView type) {
    this.root = root;
    this.bottomBarrier = bottomBarrier;
    this.avatarEnd = avatarEnd;
    this.avatarOne = avatarOne;
    this.avatarThree = avatarThree;
    this.avatarTwo = avatarTwo;
    this.image = image;
    this.largerImage = largerImage;
    this.avatarEmpty = avatarEmpty;
    this.limit = limit;
    this.name = name;
    this.price = price;
    this.received = received;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller places getRoot() in a
   * container.
   */
  @NonNull
  public static LiveItemGuardianGiftCardHostPanelBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and attached afterwards, so the returned
   * binding wraps the layout root even when attached. A null parent with attachToParent true fails
   * at addView.
   */
  @NonNull
  public static LiveItemGuardianGiftCardHostPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_item_guardian_gift_card_host_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every id is looked up under rootView, and the first lookup that yields null ends the block.
   * Example: a layout lacking only tv_received passes the first eleven checks, then the message
   * names tv_received, and tv_type is never looked up.
   */
  @NonNull
  public static LiveItemGuardianGiftCardHostPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bar_bottom;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.iv_avatar_end;
      AppCompatImageView avatarEnd = ViewBindings.findChildViewById(rootView, id);
      if (avatarEnd == null) {
        break missingId;
      }

      id = R.id.iv_avatar_one;
      AvatarImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = R.id.iv_avatar_three;
      AvatarImageView avatarThree = ViewBindings.findChildViewById(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      id = R.id.iv_avatar_two;
      AvatarImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageFilterView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_larger_img;
      AppCompatImageView largerImage = ViewBindings.findChildViewById(rootView, id);
      if (largerImage == null) {
        break missingId;
      }

      id = R.id.tv_avatar_empty;
      AppCompatTextView avatarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (avatarEmpty == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      AppCompatTextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_received;
      AppCompatTextView received = ViewBindings.findChildViewById(rootView, id);
      if (received == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new LiveItemGuardianGiftCardHostPanelBinding((ConstraintLayout) rootView, bottomBarrier,
          avatarEnd, avatarOne, avatarThree, avatarTwo, image, largerImage, avatarEmpty, limit,
          name, price, received, type);
    }
    // Runs only after a break out of the labeled block, so id is the one that failed.
    // getResourceName gives text like package:id/tv_received.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
