/*
 * Binds the ConstraintLayout root of person_fragment_race_map to eight required children. These
 * include the RaceMapView, a NestedScrollView, a RaceBottomView, a Group and a plain View. Both
 * inflate overloads end in bind, which returns a binding only when no id is missing and otherwise
 * throws with the first missing id. Callers show getRoot and drive the children through the public
 * fields.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.prinolia.view.RaceBottomView;
import com.solrino.person.prinolia.view.RaceMapView;

public final class PersonFragmentRaceMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RaceBottomView bottomView;

  /**
   * A ConstraintLayout Group holds no children itself; setting its visibility applies to the views
   * it references in the layout.
   */
  @NonNull
  public final Group allGroup;

  @NonNull
  public final AppCompatImageView allIcon;

  @NonNull
  public final RaceMapView mapView;

  @NonNull
  public final RelativeLayout guideArea;

  @NonNull
  public final NestedScrollView mapScrollView;

  @NonNull
  public final TextView allRaceText;

  /**
   * Typed as a plain View, so bind accepts any view class under view_mask.
   */
  @NonNull
  public final View maskView;

  private PersonFragmentRaceMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RaceBottomView bottomView, @NonNull Group allGroup, @NonNull AppCompatImageView allIcon,
      @NonNull RaceMapView mapView, @NonNull RelativeLayout guideArea,
      @NonNull NestedScrollView mapScrollView, @NonNull TextView allRaceText,
      @NonNull View maskView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.allGroup = allGroup;
    this.allIcon = allIcon;
    this.mapView = mapView;
    this.guideArea = guideArea;
    this.mapScrollView = mapScrollView;
    this.allRaceText = allRaceText;
    this.maskView = maskView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonFragmentRaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonFragmentRaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView with NullPointerException. Otherwise
    // the parent only informs layout params until the root is added.
    View root = inflater.inflate(R.layout.person_fragment_race_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonFragmentRaceMapBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id for the error message.
    int id;
    // Eight lookups run in a fixed order, and the first null leaves the block with id still set.
    // For example, a missing map_view leaves id as R.id.map_view after three views were already
    // found, and those three are dropped.
    missingId: {
      id = R.id.bottom_view;
      RaceBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.group_all;
      Group allGroup = ViewBindings.findChildViewById(rootView, id);
      if (allGroup == null) {
        break missingId;
      }

      id = R.id.iv_all;
      AppCompatImageView allIcon = ViewBindings.findChildViewById(rootView, id);
      if (allIcon == null) {
        break missingId;
      }

      id = R.id.map_view;
      RaceMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_guide_area;
      RelativeLayout guideArea = ViewBindings.findChildViewById(rootView, id);
      if (guideArea == null) {
        break missingId;
      }

      id = R.id.sv_map;
      NestedScrollView mapScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mapScrollView == null) {
        break missingId;
      }

      id = R.id.tv_all_race;
      TextView allRaceText = ViewBindings.findChildViewById(rootView, id);
      if (allRaceText == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast throws ClassCastException for
      // a root that is not a ConstraintLayout.
      return new PersonFragmentRaceMapBinding((ConstraintLayout) rootView, bottomView, allGroup,
          allIcon, mapView, guideArea, mapScrollView, allRaceText, maskView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
