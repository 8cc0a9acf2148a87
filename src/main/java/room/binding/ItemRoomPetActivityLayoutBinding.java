/*
 * Binds item_room_pet_activity_layout, a ConstraintLayout whose five children are two plain Views,
 * an AppCompatImageView and two AppCompatTextViews. Either inflate path ends in bind, which finds
 * each child by id in declaration order. It builds the binding only when all five resolve, and
 * otherwise throws a NullPointerException naming the first absent id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemRoomPetActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgLevelPetActivity and linePetActivity are held as View, so bind accepts any widget type under
   * those ids.
   */
  @NonNull
  public final View bgLevelPetActivity;

  @NonNull
  public final AppCompatImageView ivPetActivity;

  @NonNull
  public final View linePetActivity;

  @NonNull
  public final AppCompatTextView tvLevelPetActivity;

  @NonNull
  public final AppCompatTextView tvVitalityPetActivity;

  private ItemRoomPetActivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLevelPetActivity, @NonNull AppCompatImageView ivPetActivity,
      @NonNull View linePetActivity, @NonNull AppCompatTextView tvLevelPetActivity,
      @NonNull AppCompatTextView tvVitalityPetActivity) {
    this.rootView = rootView;
    this.bgLevelPetActivity = bgLevelPetActivity;
    this.ivPetActivity = ivPetActivity;
    this.linePetActivity = linePetActivity;
    this.tvLevelPetActivity = tvLevelPetActivity;
    this.tvVitalityPetActivity = tvVitalityPetActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomPetActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomPetActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation keeps the root detached, so the cast in bind sees this layout's ConstraintLayout
    // and not the parent.
    View root = inflater.inflate(R.layout.item_room_pet_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomPetActivityLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // For example, if only line_pet_activity is absent, the first two lookups succeed, the third
    // breaks out, and the message ends with id/line_pet_activity.
    missingId: {
      id = R.id.bg_level_pet_activity;
      View bgLevelPetActivity = ViewBindings.findChildViewById(rootView, id);
      if (bgLevelPetActivity == null) {
        break missingId;
      }

      id = R.id.iv_pet_activity;
      // findChildViewById returns the view cast to the variable's type. A child with this id that
      // is not an AppCompatImageView therefore fails with ClassCastException rather than the
      // missing-view error.
      AppCompatImageView ivPetActivity = ViewBindings.findChildViewById(rootView, id);
      if (ivPetActivity == null) {
        break missingId;
      }

      id = R.id.line_pet_activity;
      View linePetActivity = ViewBindings.findChildViewById(rootView, id);
      if (linePetActivity == null) {
        break missingId;
      }

      id = R.id.tv_level_pet_activity;
      AppCompatTextView tvLevelPetActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelPetActivity == null) {
        break missingId;
      }

      id = R.id.tv_vitality_pet_activity;
      AppCompatTextView tvVitalityPetActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvVitalityPetActivity == null) {
        break missingId;
      }

      return new ItemRoomPetActivityLayoutBinding((ConstraintLayout) rootView,
          bgLevelPetActivity, ivPetActivity, linePetActivity, tvLevelPetActivity,
          tvVitalityPetActivity);
    }
    // The resource name is built only on failure, so the successful path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
