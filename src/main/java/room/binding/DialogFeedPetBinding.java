/*
 * Holds typed references to the views of the dialog_feed_pet layout, so callers reach them without
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind. bind
 * resolves each required child by id in a fixed sequence and passes them all to the private
 * constructor. If any child is absent, bind stops at that child and throws with its resource name,
 * so an instance only exists when every field is filled.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.ui.numberpicker.NumberPickerView;

/**
 * Instances only hold references; no lookup happens after construction, so views later added to or
 * replaced in the tree are not reflected in these fields.
 */
public final class DialogFeedPetBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed through getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final NumberPickerView numberPicker;

  @NonNull
  public final Space placeholder;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvFeedPetSetMax;

  @NonNull
  public final AppCompatTextView tvPetGold;

  @NonNull
  public final AppCompatTextView tvRewardGold;

  @NonNull
  public final AppCompatTextView tvRewardLove;

  @NonNull
  public final AppCompatTextView tvRewardRation;

  @NonNull
  public final AppCompatTextView tvRewardTitle;

  /**
   * Private so that bind, which has already checked every argument for null, is the only way to
   * get an instance.
   */
  private DialogFeedPetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivClose, @NonNull AppCompatImageView ivTitle,
      @NonNull NumberPickerView numberPicker, @NonNull Space placeholder,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvFeedPetSetMax,
      @NonNull AppCompatTextView tvPetGold, @NonNull AppCompatTextView tvRewardGold,
      @NonNull AppCompatTextView tvRewardLove, @NonNull AppCompatTextView tvRewardRation,
      @NonNull AppCompatTextView tvRewardTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.numberPicker = numberPicker;
    this.placeholder = placeholder;
    this.tvConfirm = tvConfirm;
    this.tvFeedPetSetMax = tvFeedPetSetMax;
    this.tvPetGold = tvPetGold;
    this.tvRewardGold = tvRewardGold;
    this.tvRewardLove = tvRewardLove;
    this.tvRewardRation = tvRewardRation;
    this.tvRewardTitle = tvRewardTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedPetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is not attached, so the caller must
    // add getRoot() to a container or dialog itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets LayoutInflater build layout params for
    // the parent's type, and leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_feed_pet, parent, false);
    // attachToParent set to true needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedPetBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the error path; reaching the return means every view was found.
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found; when several views are missing, the first one in this sequence is reported.
      id = R.id.iv_close_feed_pet;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title_feed_pet;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.number_feed_pet;
      NumberPickerView numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.placeholder_feed_pet;
      Space placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tv_confirm_feed_pet;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_feed_pet_set_max;
      AppCompatTextView tvFeedPetSetMax = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedPetSetMax == null) {
        break missingId;
      }

      id = R.id.tv_pet_gold;
      AppCompatTextView tvPetGold = ViewBindings.findChildViewById(rootView, id);
      if (tvPetGold == null) {
        break missingId;
      }

      id = R.id.tv_reward_gold_feed_pet;
      AppCompatTextView tvRewardGold = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardGold == null) {
        break missingId;
      }

      id = R.id.tv_reward_love_feed_pet;
      AppCompatTextView tvRewardLove = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardLove == null) {
        break missingId;
      }

      id = R.id.tv_reward_ration_feed_pet;
      AppCompatTextView tvRewardRation = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardRation == null) {
        break missingId;
      }

      id = R.id.tv_reward_title_feed_pet;
      AppCompatTextView tvRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new DialogFeedPetBinding((ConstraintLayout) rootView, ivClose, ivTitle, numberPicker,
          placeholder, tvConfirm, tvFeedPetSetMax, tvPetGold, tvRewardGold, tvRewardLove,
          tvRewardRation, tvRewardTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message, for example the entry for iv_close_feed_pet when the close icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
