/*
 * Binds the crown top-content layout into twenty-three final fields: avatars, crown and gift
 * images, constraint groups, spacers and text views. It reads as two sets, the plain names and
 * matching ones ending in End. inflate adds the layout's views into the caller's parent and binds
 * that parent, so getRoot returns the container rather than a separate root. bind checks every id
 * in alphabetical order of id name. It throws with the name of the first one that is absent, so a
 * binding always has every field set.
 */
package com.solrino.room.databinding;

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

public final class ViewCrownTopContentBinding implements ViewBinding {
  /**
   * This is the view given to bind, which after inflate is the parent passed by the caller.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AlphaAlternateAnimView animStepTwo;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView avatarEnd;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ConstraintLayout clEnd;

  @NonNull
  public final ConstraintLayout clEndHeader;

  /**
   * The constraint Group fields are helpers that apply visibility to the views they reference.
   * They are looked up like any other child, so a layout without them fails bind as well.
   */
  @NonNull
  public final Group groupData;

  @NonNull
  public final Group groupProgress;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final AppCompatImageView imgCrown;

  @NonNull
  public final AppCompatImageView imgCrownEnd;

  @NonNull
  public final AppCompatImageView imgGiftIcon;

  /**
   * This is the androidx.legacy Space type, so the layout must create that class for space_center
   * and space_end_center; a platform Space there fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final Space spaceCenter;

  @NonNull
  public final Space spaceEndCenter;

  @NonNull
  public final TextView tvAlreadyHeld;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvGiftOnce;

  @NonNull
  public final TextView tvGiftOnceNumber;

  @NonNull
  public final TextView tvGiftThisRound;

  @NonNull
  public final TextView tvHeldNumber;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNameEnd;

  /**
   * Parameters are positional and many share a type, such as the nine TextViews. Swapping, for
   * example, tvUserName and tvUserNameEnd at the call in bind still compiles but wires each field
   * to the other view.
   */
  private ViewCrownTopContentBinding(@NonNull View rootView,
      @NonNull AlphaAlternateAnimView animStepTwo, @NonNull ShapeableImageView avatar,
      @NonNull ShapeableImageView avatarEnd, @NonNull ConstraintLayout clData,
      @NonNull ConstraintLayout clEnd, @NonNull ConstraintLayout clEndHeader,
      @NonNull Group groupData, @NonNull Group groupProgress, @NonNull AppCompatImageView imgBg,
      @NonNull AppCompatImageView imgCrown, @NonNull AppCompatImageView imgCrownEnd,
      @NonNull AppCompatImageView imgGiftIcon, @NonNull Space spaceCenter,
      @NonNull Space spaceEndCenter, @NonNull TextView tvAlreadyHeld, @NonNull TextView tvCountDown,
      @NonNull TextView tvEnd, @NonNull TextView tvGiftOnce, @NonNull TextView tvGiftOnceNumber,
      @NonNull TextView tvGiftThisRound, @NonNull TextView tvHeldNumber,
      @NonNull TextView tvUserName, @NonNull TextView tvUserNameEnd) {
    this.rootView = rootView;
    this.animStepTwo = animStepTwo;
    this.avatar = avatar;
    this.avatarEnd = avatarEnd;
    this.clData = clData;
    this.clEnd = clEnd;
    this.clEndHeader = clEndHeader;
    this.groupData = groupData;
    this.groupProgress = groupProgress;
    this.imgBg = imgBg;
    this.imgCrown = imgCrown;
    this.imgCrownEnd = imgCrownEnd;
    this.imgGiftIcon = imgGiftIcon;
    this.spaceCenter = spaceCenter;
    this.spaceEndCenter = spaceEndCenter;
    this.tvAlreadyHeld = tvAlreadyHeld;
    this.tvCountDown = tvCountDown;
    this.tvEnd = tvEnd;
    this.tvGiftOnce = tvGiftOnce;
    this.tvGiftOnceNumber = tvGiftOnceNumber;
    this.tvGiftThisRound = tvGiftThisRound;
    this.tvHeldNumber = tvHeldNumber;
    this.tvUserName = tvUserName;
    this.tvUserNameEnd = tvUserNameEnd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrownTopContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the content is attached into parent and
    // parent becomes the root for bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent places the inflated children under the container that bind then
    // searches.
    inflater.inflate(R.layout.view_crown_top_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCrownTopContentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in alphabetical order of id name, and each one sets id before its null check.
    // If, say, both img_bg and tv_end are missing, the break happens at img_bg and only that name
    // reaches the error. Each local's declared type has to match the class the layout creates for
    // its id, or the assignment throws ClassCastException before the null check.
    missingId: {
      id = R.id.anim_step_two;
      AlphaAlternateAnimView animStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (animStepTwo == null) {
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
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.cl_end;
      ConstraintLayout clEnd = ViewBindings.findChildViewById(rootView, id);
      if (clEnd == null) {
        break missingId;
      }

      id = R.id.cl_end_header;
      ConstraintLayout clEndHeader = ViewBindings.findChildViewById(rootView, id);
      if (clEndHeader == null) {
        break missingId;
      }

      id = R.id.group_data;
      Group groupData = ViewBindings.findChildViewById(rootView, id);
      if (groupData == null) {
        break missingId;
      }

      id = R.id.group_progress;
      Group groupProgress = ViewBindings.findChildViewById(rootView, id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_crown;
      AppCompatImageView imgCrown = ViewBindings.findChildViewById(rootView, id);
      if (imgCrown == null) {
        break missingId;
      }

      id = R.id.img_crown_end;
      AppCompatImageView imgCrownEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgCrownEnd == null) {
        break missingId;
      }

      id = R.id.img_gift_icon;
      AppCompatImageView imgGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftIcon == null) {
        break missingId;
      }

      id = R.id.space_center;
      Space spaceCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceCenter == null) {
        break missingId;
      }

      id = R.id.space_end_center;
      Space spaceEndCenter = ViewBindings.findChildViewById(rootView, id);
      if (spaceEndCenter == null) {
        break missingId;
      }

      id = R.id.tv_already_held;
      TextView tvAlreadyHeld = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyHeld == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_gift_once;
      TextView tvGiftOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftOnce == null) {
        break missingId;
      }

      id = R.id.tv_gift_once_number;
      TextView tvGiftOnceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftOnceNumber == null) {
        break missingId;
      }

      id = R.id.tv_gift_this_round;
      TextView tvGiftThisRound = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftThisRound == null) {
        break missingId;
      }

      id = R.id.tv_held_number;
      TextView tvHeldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHeldNumber == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_end;
      TextView tvUserNameEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameEnd == null) {
        break missingId;
      }

      // The argument order here must match the constructor's parameter order exactly, because
      // same-typed arguments are not checked against each other.
      return new ViewCrownTopContentBinding(rootView, animStepTwo, avatar, avatarEnd, clData, clEnd, clEndHeader, groupData, groupProgress, imgBg, imgCrown, imgCrownEnd, imgGiftIcon, spaceCenter, spaceEndCenter, tvAlreadyHeld, tvCountDown, tvEnd, tvGiftOnce, tvGiftOnceNumber, tvGiftThisRound, tvHeldNumber, tvUserName, tvUserNameEnd);
    }
    // This line is reached only through a break, so id names the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
