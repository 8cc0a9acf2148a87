/*
 * Gives typed access to the content of the person_item_layout_data_tab_fragment layout: a
 * ConstraintLayout holding eight Personal*View sections and one TextView, all required. inflate
 * creates the layout and passes it to bind. bind looks up the nine children by id in a fixed
 * order. If all are present it builds the holder; otherwise it throws, naming the first missing
 * id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalBaseDataView;
import com.solrino.person.personal.view.PersonalCollectionView;
import com.solrino.person.personal.view.PersonalFansRankView;
import com.solrino.person.personal.view.PersonalPrinoLiaView;
import com.solrino.person.personal.view.PersonalGroupView;
import com.solrino.person.personal.view.PersonalGuardRankView;
import com.solrino.person.personal.view.PersonalHonorView;
import com.solrino.person.personal.view.PersonalMedalView;

public final class PersonItemLayoutDataTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonalBaseDataView baseDataView;

  @NonNull
  public final PersonalCollectionView collectionView;

  @NonNull
  public final PersonalFansRankView fansRankView;

  /**
   * Looked up under the id layout_gift_wall, not under an id matching this field's name.
   */
  @NonNull
  public final PersonalPrinoLiaView prinoLiaView;

  @NonNull
  public final PersonalGroupView groupView;

  @NonNull
  public final PersonalGuardRankView guardRankView;

  @NonNull
  public final PersonalHonorView honorView;

  @NonNull
  public final PersonalMedalView medalView;

  /**
   * The only plain TextView here, and the last child looked up, so it is checked only after all
   * eight section views have been found.
   */
  @NonNull
  public final TextView honorTitle;

  /**
   * Private, so a binding always holds all nine views, found by bind.
   */
  private PersonItemLayoutDataTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonalBaseDataView baseDataView, @NonNull PersonalCollectionView collectionView,
      @NonNull PersonalFansRankView fansRankView, @NonNull PersonalPrinoLiaView prinoLiaView,
      @NonNull PersonalGroupView groupView, @NonNull PersonalGuardRankView guardRankView,
      @NonNull PersonalHonorView honorView, @NonNull PersonalMedalView medalView,
      @NonNull TextView honorTitle) {
    this.rootView = rootView;
    this.baseDataView = baseDataView;
    this.collectionView = collectionView;
    this.fansRankView = fansRankView;
    this.prinoLiaView = prinoLiaView;
    this.groupView = groupView;
    this.guardRankView = guardRankView;
    this.honorView = honorView;
    this.medalView = medalView;
    this.honorTitle = honorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemLayoutDataTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemLayoutDataTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching is done separately below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_layout_data_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemLayoutDataTabFragmentBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the exception can name the missing view.
    int id;
    // Each lookup that returns null breaks out of this block to the throw, so the return is
    // reached only with every view found.
    missingId: {
      id = R.id.layout_base_data;
      // The result is cast to the declared custom view type at this assignment. A view of a
      // different type under layout_base_data throws ClassCastException rather than being reported
      // as missing.
      PersonalBaseDataView baseDataView = ViewBindings.findChildViewById(rootView, id);
      if (baseDataView == null) {
        break missingId;
      }

      id = R.id.layout_collection;
      PersonalCollectionView collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.layout_fans_rank;
      PersonalFansRankView fansRankView = ViewBindings.findChildViewById(rootView, id);
      if (fansRankView == null) {
        break missingId;
      }

      id = R.id.layout_gift_wall;
      // The field and id names differ here. Renaming either the id or the field needs this lookup
      // updated to match.
      PersonalPrinoLiaView prinoLiaView = ViewBindings.findChildViewById(rootView, id);
      if (prinoLiaView == null) {
        break missingId;
      }

      id = R.id.layout_group;
      PersonalGroupView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      id = R.id.layout_guard_rank;
      PersonalGuardRankView guardRankView = ViewBindings.findChildViewById(rootView, id);
      if (guardRankView == null) {
        break missingId;
      }

      id = R.id.layout_honor;
      PersonalHonorView honorView = ViewBindings.findChildViewById(rootView, id);
      if (honorView == null) {
        break missingId;
      }

      id = R.id.layout_medal;
      PersonalMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.tv_honor_title;
      TextView honorTitle = ViewBindings.findChildViewById(rootView, id);
      if (honorTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a ConstraintLayout.
      return new PersonItemLayoutDataTabFragmentBinding((ConstraintLayout) rootView, baseDataView,
          collectionView, fansRankView, prinoLiaView, groupView, guardRankView, honorView,
          medalView, honorTitle);
    }
    // For example, if layout_group and layout_medal are both absent, the lookups stop at
    // layout_group, and only it is named, as the full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
