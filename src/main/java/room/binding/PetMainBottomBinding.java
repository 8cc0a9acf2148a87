/*
 * Wraps the pet main bottom bar layout, a ConstraintLayout holding four TextViews and a divider
 * View, so callers reach those children through final fields instead of repeated lookups. Both
 * inflate overloads end in bind, the one place where children are located and the binding is
 * built, and bind can also be called on a view inflated elsewhere.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PetMainBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFoodNumber;

  @NonNull
  public final TextView tvGetFood;

  @NonNull
  public final TextView tvMyBean;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final View viewBottomDivider;

  private PetMainBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFoodNumber,
      @NonNull TextView tvGetFood, @NonNull TextView tvMyBean, @NonNull TextView tvRecord,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.tvFoodNumber = tvFoodNumber;
    this.tvGetFood = tvGetFood;
    this.tvMyBean = tvMyBean;
    this.tvRecord = tvRecord;
    this.viewBottomDivider = viewBottomDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetMainBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params that
    // match the parent's type. Attaching is done separately below, and a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.live_layout_pet_main_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetMainBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_food_number;
      TextView tvFoodNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodNumber == null) {
        break missingId;
      }

      id = R.id.tv_get_food;
      TextView tvGetFood = ViewBindings.findChildViewById(rootView, id);
      if (tvGetFood == null) {
        break missingId;
      }

      id = R.id.tv_my_bean;
      TextView tvMyBean = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBean == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.view_bottom_divider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Binding any other root type
      // throws ClassCastException here, after every child lookup has already succeeded.
      return new PetMainBottomBinding((ConstraintLayout) rootView, tvFoodNumber, tvGetFood,
          tvMyBean, tvRecord, viewBottomDivider);
    }
    // id still holds the last id tried, so if tv_record is absent the message ends with
    // "id/tv_record". Lookups run in field order, so when several views are missing only the first
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
