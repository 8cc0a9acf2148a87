/*
 * Inflates the view_crown_top_content layout straight into a caller-supplied parent and returns a
 * binding whose root is that parent, not a freshly inflated view. inflate adds the layout's views
 * to the parent and then hands the parent to bind. bind looks up each required child by ID beneath
 * it and either constructs the binding or throws with the name of the first ID not found. Many
 * fields come in pairs, such as avatar and avatarEnd, crownImage and crownEndImage, userNameText
 * and userNameEndText, centerSpace and endCenterSpace.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.gift.view.AlphaAlternateAnimView;
import com.solrino.room.R;

/**
 * Only bind creates instances. root is the view that was passed to bind, which after inflate is
 * the caller's parent ViewGroup rather than a view owned by this layout.
 */
public final class CrownTopContentBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final AlphaAlternateAnimView animView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView avatarEnd;

  @NonNull
  public final TextView alreadyHeldText;

  @NonNull
  public final AppCompatImageView bgImage;

  /**
   * The lookup result is assigned to the androidx.legacy Space class, so the view with this ID
   * must be that class or a subclass, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Space centerSpace;

  @NonNull
  public final TextView countDownText;

  /**
   * A ConstraintLayout Group controls the visibility of the views it references, so changing its
   * visibility affects several children at once instead of one view.
   */
  @NonNull
  public final Group dataGroup;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final AppCompatImageView crownEndImage;

  @NonNull
  public final AppCompatImageView crownImage;

  @NonNull
  public final TextView endText;

  @NonNull
  public final Space endCenterSpace;

  @NonNull
  public final ConstraintLayout endHeaderLayout;

  @NonNull
  public final ConstraintLayout endLayout;

  @NonNull
  public final AppCompatImageView giftIcon;

  @NonNull
  public final TextView giftOnceText;

  @NonNull
  public final TextView giftOnceNumberText;

  @NonNull
  public final TextView giftThisRoundText;

  @NonNull
  public final TextView heldNumberText;

  /**
   * Also a ConstraintLayout Group; like dataGroup it is required, and bind fails if it is absent.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView userNameEndText;

  private CrownTopContentBinding(@NonNull View root, @NonNull AlphaAlternateAnimView animView,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView avatarEnd,
      @NonNull TextView alreadyHeldText, @NonNull AppCompatImageView bgImage,
      @NonNull Space centerSpace, @NonNull TextView countDownText, @NonNull Group dataGroup,
      @NonNull ConstraintLayout dataLayout, @NonNull AppCompatImageView crownEndImage,
      @NonNull AppCompatImageView crownImage, @NonNull TextView endText,
      @NonNull Space endCenterSpace, @NonNull ConstraintLayout endHeaderLayout,
      @NonNull ConstraintLayout endLayout, @NonNull AppCompatImageView giftIcon,
      @NonNull TextView giftOnceText, @NonNull TextView giftOnceNumberText,
      @NonNull TextView giftThisRoundText, @NonNull TextView heldNumberText,
      @NonNull Group progressGroup, @NonNull TextView userNameText,
      @NonNull TextView userNameEndText) {
    this.root = root;
    this.animView = animView;
    this.avatar = avatar;
    this.avatarEnd = avatarEnd;
    this.alreadyHeldText = alreadyHeldText;
    this.bgImage = bgImage;
    this.centerSpace = centerSpace;
    this.countDownText = countDownText;
    this.dataGroup = dataGroup;
    this.dataLayout = dataLayout;
    this.crownEndImage = crownEndImage;
    this.crownImage = crownImage;
    this.endText = endText;
    this.endCenterSpace = endCenterSpace;
    this.endHeaderLayout = endHeaderLayout;
    this.endLayout = endLayout;
    this.giftIcon = giftIcon;
    this.giftOnceText = giftOnceText;
    this.giftOnceNumberText = giftOnceNumberText;
    this.giftThisRoundText = giftThisRoundText;
    this.heldNumberText = heldNumberText;
    this.progressGroup = progressGroup;
    this.userNameText = userNameText;
    this.userNameEndText = userNameEndText;
  }

  /**
   * Returns the parent given to inflate, or the view given to bind. Callers who remove or hide it
   * affect everything in that parent, not only this layout's content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no detached form because the layout is always inflated into parent with attachToRoot
   * true. The explicit check fails fast with a NullPointerException whose message is "parent",
   * before any inflation happens.
   */
  @NonNull
  public static CrownTopContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views directly to parent. Its return value is
    // ignored because bind searches parent itself.
    inflater.inflate(R.layout.view_crown_top_content, parent);
    return bind(parent);
  }

  /**
   * Accepts any view that contains all the required children. The root is stored as a plain View
   * without a cast, so only the child assignments can throw ClassCastException.
   */
  @NonNull
  public static CrownTopContentBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // Each step overwrites id before searching, so at the break id names exactly the view that was
    // not found. The lookups run in alphabetical order of ID name, from anim_step_two to
    // tv_user_name_end. For example, if avatar_end and tv_end are both missing, anim_step_two and
    // avatar are found first and the message reports avatar_end.
    missingId: {
      id = R.id.anim_step_two;
      AlphaAlternateAnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_end;
      ShapeableImageView avatarEnd = ViewBindings.findChildViewById(rootView, id);
      if (avatarEnd == null) {
        break missingId;
      }

      id = R.id.cl_data;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.cl_end;
      ConstraintLayout endLayout = ViewBindings.findChildViewById(rootView, id);
      if (endLayout == null) {
        break missingId;
      }

      id = R.id.cl_end_header;
      ConstraintLayout endHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (endHeaderLayout == null) {
        break missingId;
      }

      id = R.id.group_data;
      Group dataGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataGroup == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group progressGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.img_crown;
      AppCompatImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = R.id.img_crown_end;
      AppCompatImageView crownEndImage = ViewBindings.findChildViewById(rootView, id);
      if (crownEndImage == null) {
        break missingId;
      }

      id = R.id.img_gift_icon;
      AppCompatImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.space_center;
      Space centerSpace = ViewBindings.findChildViewById(rootView, id);
      if (centerSpace == null) {
        break missingId;
      }

      id = R.id.space_end_center;
      Space endCenterSpace = ViewBindings.findChildViewById(rootView, id);
      if (endCenterSpace == null) {
        break missingId;
      }

      id = R.id.tv_already_held;
      TextView alreadyHeldText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHeldText == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }

      id = R.id.tv_gift_once;
      TextView giftOnceText = ViewBindings.findChildViewById(rootView, id);
      if (giftOnceText == null) {
        break missingId;
      }

      id = R.id.tv_gift_once_number;
      TextView giftOnceNumberText = ViewBindings.findChildViewById(rootView, id);
      if (giftOnceNumberText == null) {
        break missingId;
      }

      id = R.id.tv_gift_this_round;
      TextView giftThisRoundText = ViewBindings.findChildViewById(rootView, id);
      if (giftThisRoundText == null) {
        break missingId;
      }

      id = R.id.tv_held_number;
      TextView heldNumberText = ViewBindings.findChildViewById(rootView, id);
      if (heldNumberText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_user_name_end;
      TextView userNameEndText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEndText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the lookup order.
      // Many parameters share a type (TextView, AppCompatImageView, ConstraintLayout, Space), so a
      // swap here would still compile and silently put views in the wrong fields.
      return new CrownTopContentBinding(rootView, animView, avatar, avatarEnd, alreadyHeldText,
          bgImage, centerSpace, countDownText, dataGroup, dataLayout, crownEndImage, crownImage,
          endText, endCenterSpace, endHeaderLayout, endLayout, giftIcon, giftOnceText,
          giftOnceNumberText, giftThisRoundText, heldNumberText, progressGroup, userNameText,
          userNameEndText);
    }
    // getResourceName yields the package:type/entry form, so a missing tv_count_down view produces
    // a message ending in id/tv_count_down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
