/*
 * Binds a ConstraintLayout that holds eight custom section views plus one TextView, and exposes
 * each as a public final field. Construction runs from inflate to bind to the private constructor.
 * bind resolves the nine children in a fixed order, stops at the first one it cannot find and
 * reports its resource name in a NullPointerException. Each lookup also depends on the layout
 * declaring a view of the matching class under that id.
 */
package person.binding;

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

public final class DataTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PersonalBaseDataView layoutBaseData;

  @NonNull
  public final PersonalCollectionView layoutCollection;

  @NonNull
  public final PersonalFansRankView layoutFansRank;

  /**
   * Filled from the view whose id is layout_gift_wall, which is not an id matching the field name,
   * so search the layout for that id when changing it.
   */
  @NonNull
  public final PersonalPrinoLiaView layoutPrinoLia;

  @NonNull
  public final PersonalGroupView layoutGroup;

  @NonNull
  public final PersonalGuardRankView layoutGuardRank;

  @NonNull
  public final PersonalHonorView layoutHonor;

  @NonNull
  public final PersonalMedalView layoutMedal;

  @NonNull
  public final TextView tvHonorTitle;

  private DataTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PersonalBaseDataView layoutBaseData,
      @NonNull PersonalCollectionView layoutCollection,
      @NonNull PersonalFansRankView layoutFansRank,
      @NonNull PersonalPrinoLiaView layoutPrinoLia, @NonNull PersonalGroupView layoutGroup,
      @NonNull PersonalGuardRankView layoutGuardRank, @NonNull PersonalHonorView layoutHonor,
      @NonNull PersonalMedalView layoutMedal, @NonNull TextView tvHonorTitle) {
    this.rootView = rootView;
    this.layoutBaseData = layoutBaseData;
    this.layoutCollection = layoutCollection;
    this.layoutFansRank = layoutFansRank;
    this.layoutPrinoLia = layoutPrinoLia;
    this.layoutGroup = layoutGroup;
    this.layoutGuardRank = layoutGuardRank;
    this.layoutHonor = layoutHonor;
    this.layoutMedal = layoutMedal;
    this.tvHonorTitle = tvHonorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created without parent layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return this layout's root instead of
    // the parent; the parent only contributes layout params unless attachToParent triggers the
    // manual addView.
    View root = inflater.inflate(R.layout.person_item_layout_data_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the nine lookups, so after a break it identifies exactly the
    // view that failed. For example, if layout_collection is missing, the message names it even
    // when later views are also absent.
    missingId: {
      id = R.id.layout_base_data;
      // The generic lookup result is cast to the declared type on assignment, so a view of a
      // different class under this id throws ClassCastException rather than breaking out.
      PersonalBaseDataView layoutBaseData = ViewBindings.findChildViewById(rootView, id);
      if (layoutBaseData == null) {
        break missingId;
      }

      id = R.id.layout_collection;
      PersonalCollectionView layoutCollection = ViewBindings.findChildViewById(rootView, id);
      if (layoutCollection == null) {
        break missingId;
      }

      id = R.id.layout_fans_rank;
      PersonalFansRankView layoutFansRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutFansRank == null) {
        break missingId;
      }

      id = R.id.layout_gift_wall;
      PersonalPrinoLiaView layoutPrinoLia = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrinoLia == null) {
        break missingId;
      }

      id = R.id.layout_group;
      PersonalGroupView layoutGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layout_guard_rank;
      PersonalGuardRankView layoutGuardRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuardRank == null) {
        break missingId;
      }

      id = R.id.layout_honor;
      PersonalHonorView layoutHonor = ViewBindings.findChildViewById(rootView, id);
      if (layoutHonor == null) {
        break missingId;
      }

      id = R.id.layout_medal;
      PersonalMedalView layoutMedal = ViewBindings.findChildViewById(rootView, id);
      if (layoutMedal == null) {
        break missingId;
      }

      id = R.id.tv_honor_title;
      TextView tvHonorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorTitle == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root cast requires the inflated top-level
      // view to be a ConstraintLayout.
      return new DataTabFragmentBinding((ConstraintLayout) rootView, layoutBaseData,
          layoutCollection, layoutFansRank, layoutPrinoLia, layoutGroup, layoutGuardRank,
          layoutHonor, layoutMedal, tvHonorTitle);
    }
    // Android returns resource names in package:type/entry form, which becomes the tail of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
