package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;

public final class PrinoLiaSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvTab1;

  @NonNull
  public final SkeletonRectView srvTab2;

  private PrinoLiaSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvTab1, @NonNull SkeletonRectView srvTab2) {
    this.rootView = rootView;
    this.srvTab1 = srvTab1;
    this.srvTab2 = srvTab2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoLiaSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoLiaSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root, not the parent. When attachToParent is true,
    // the parent must then be non-null.
    View root = inflater.inflate(R.layout.person_skeleton_gift_wall_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoLiaSkeletonBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is reported below.
    int id;
    // id is set before each search, so on a break it holds the missing tab's id. srv_tab_2 is
    // never searched if srv_tab_1 is missing.
    missingId: {
      id = R.id.srv_tab_1;;
      SkeletonRectView srvTab1 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (srvTab1 == null) {
        break missingId;
      }

      id = R.id.srv_tab_2;;
      SkeletonRectView srvTab2 = (SkeletonRectView) ViewBindings.findChildViewById(rootView, id);
      if (srvTab2 == null) {
        break missingId;
      }

      // A root that isn't a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new PrinoLiaSkeletonBinding((ConstraintLayout) rootView, srvTab1, srvTab2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
