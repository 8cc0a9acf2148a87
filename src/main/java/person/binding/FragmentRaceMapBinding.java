/*
 * Maps the person_fragment_race_map layout onto typed fields. The two inflate overloads inflate
 * without letting the inflater attach, add the root to the parent themselves when asked, and hand
 * the root to bind. bind can also wrap a root inflated elsewhere. bind resolves eight child views
 * by id in a fixed order and throws on the first one missing, so a returned binding never holds a
 * null field.
 */
package person.binding;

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

import com.solrino.person.R;
import com.solrino.person.prinolia.view.RaceBottomView;
import com.solrino.person.prinolia.view.RaceMapView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRaceMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RaceBottomView bottomView;

  /**
   * A ConstraintLayout Group is itself a view in the tree, so it is looked up and required like
   * the other views.
   */
  @NonNull
  public final Group groupAll;

  @NonNull
  public final AppCompatImageView ivAll;

  @NonNull
  public final RaceMapView mapView;

  /**
   * Taken from the view with id rl_guide_area.
   */
  @NonNull
  public final RelativeLayout guideArea;

  /**
   * Taken from the view with id sv_map.
   */
  @NonNull
  public final NestedScrollView scrollMap;

  @NonNull
  public final TextView tvAllRace;

  @NonNull
  public final View viewMask;

  private FragmentRaceMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull RaceBottomView bottomView, @NonNull Group groupAll,
      @NonNull AppCompatImageView ivAll, @NonNull RaceMapView mapView,
      @NonNull RelativeLayout guideArea, @NonNull NestedScrollView scrollMap,
      @NonNull TextView tvAllRace, @NonNull View viewMask) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.groupAll = groupAll;
    this.ivAll = ivAll;
    this.mapView = mapView;
    this.guideArea = guideArea;
    this.scrollMap = scrollMap;
    this.tvAllRace = tvAllRace;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the addView branch is skipped and this overload never
    // touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added here by hand rather
    // than by the inflater.
    View root = inflater.inflate(R.layout.person_fragment_race_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRaceMapBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The checks run top to bottom. With both map_view and view_mask missing, id holds map_view
    // when the block is left, so only that one is reported.
    missingId: {
      id = R.id.bottom_view;
      RaceBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.group_all;
      Group groupAll = ViewBindings.findChildViewById(rootView, id);
      if (groupAll == null) {
        break missingId;
      }

      id = R.id.iv_all;
      AppCompatImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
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
      NestedScrollView scrollMap = ViewBindings.findChildViewById(rootView, id);
      if (scrollMap == null) {
        break missingId;
      }

      id = R.id.tv_all_race;
      TextView tvAllRace = ViewBindings.findChildViewById(rootView, id);
      if (tvAllRace == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Needs the layout root to be a ConstraintLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentRaceMapBinding((ConstraintLayout) rootView, bottomView, groupAll, ivAll,
          mapView, guideArea, scrollMap, tvAllRace, viewMask);
    }
    // Only a break reaches here. The message carries the id's resource name, such as one ending in
    // id/sv_map, not its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
