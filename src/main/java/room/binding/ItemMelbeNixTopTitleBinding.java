/*
 * Binds the item_guardian_seal_top_title layout, which inflate puts straight into a parent the
 * caller supplies instead of returning a root of its own. Because of that, the parent becomes
 * rootView, and bind searches the parent for the avatar, image and text views. Each required id is
 * checked in turn, and the first missing one ends in an exception naming it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ItemMelbeNixTopTitleBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever object was passed to bind, which for inflate is
   * the caller's container, not a view created by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatarOne;

  @NonNull
  public final AvatarImageView avatarThree;

  @NonNull
  public final AvatarImageView avatarTwo;

  @NonNull
  public final ImageView bgIcon;

  @NonNull
  public final ImageView melbeNixRecord;

  @NonNull
  public final ShapeableImageView headSender;

  @NonNull
  public final ImageView rightMore;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final ImageView topTitle;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView timeText;

  private ItemMelbeNixTopTitleBinding(@NonNull View rootView,
      @NonNull AvatarImageView avatarOne, @NonNull AvatarImageView avatarThree,
      @NonNull AvatarImageView avatarTwo, @NonNull ImageView bgIcon,
      @NonNull ImageView melbeNixRecord, @NonNull ShapeableImageView headSender,
      @NonNull ImageView rightMore, @NonNull ImageView tag, @NonNull ImageView topTitle,
      @NonNull TextView nicknameText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarOne = avatarOne;
    this.avatarThree = avatarThree;
    this.avatarTwo = avatarTwo;
    this.bgIcon = bgIcon;
    this.melbeNixRecord = melbeNixRecord;
    this.headSender = headSender;
    this.rightMore = rightMore;
    this.tag = tag;
    this.topTitle = topTitle;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent: the parent is needed because it is what gets bound and
   * returned as the root.
   */
  @NonNull
  public static ItemMelbeNixTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check gives a clear message here instead of a failure inside inflate or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent at once; calling this again
    // on the same parent adds the views a second time.
    inflater.inflate(R.layout.item_guardian_seal_top_title, parent);
    // Binding the parent means the lookups are not limited to the views just inflated; they search
    // all the parent's children.
    return bind(parent);
  }

  @NonNull
  public static ItemMelbeNixTopTitleBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // A failed lookup breaks out of this block and skips the constructor.
    missingId: {
      // id is set before each lookup so that after a break it names the missing view; the lookup
      // order decides which id is reported when several are absent.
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

      id = R.id.iv_bg_icon;
      ImageView bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.iv_guardian_seal_record;
      ImageView melbeNixRecord = ViewBindings.findChildViewById(rootView, id);
      if (melbeNixRecord == null) {
        break missingId;
      }

      id = R.id.iv_head_sender;
      ShapeableImageView headSender = ViewBindings.findChildViewById(rootView, id);
      if (headSender == null) {
        break missingId;
      }

      id = R.id.iv_right_more;
      ImageView rightMore = ViewBindings.findChildViewById(rootView, id);
      if (rightMore == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.iv_top_title;
      ImageView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type, such as whatever container inflate
      // was given, works as the root.
      return new ItemMelbeNixTopTitleBinding(rootView, avatarOne, avatarThree, avatarTwo,
          bgIcon, melbeNixRecord, headSender, rightMore, tag, topTitle, nicknameText, timeText);
    }
    // The numeric id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
