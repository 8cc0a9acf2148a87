/*
 * Wraps item_care_about_living_entrance_no_data, a ConstraintLayout with one icon and two text
 * views. Both inflate overloads end in bind, which resolves the three children by id in order. If
 * any is missing, bind throws with that id's resource name, so every field of a returned binding
 * is set.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemCareAboutLivingEntranceNoDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to iv_care_about_living_no_data; noDataText uses the id with the same suffix and a tv_
   * prefix.
   */
  @NonNull
  public final ImageView noDataIcon;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final TextView sourceNoData;

  private ItemCareAboutLivingEntranceNoDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noDataIcon, @NonNull TextView noDataText,
      @NonNull TextView sourceNoData) {
    this.rootView = rootView;
    this.noDataIcon = noDataIcon;
    this.noDataText = noDataText;
    this.sourceNoData = sourceNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareAboutLivingEntranceNoDataBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-derived LayoutParams, so its layout_ attributes
    // have no effect until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareAboutLivingEntranceNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root rather than the parent, which
    // bind relies on.
    View root = inflater.inflate(R.layout.item_care_about_living_entrance_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareAboutLivingEntranceNoDataBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Order is icon, text, source. For example, with only tv_care_about_living_source_no_data
    // missing, the first two lookups pass and the third breaks out.
    missingId: {
      id = R.id.iv_care_about_living_no_data;
      ImageView noDataIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDataIcon == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_no_data;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_source_no_data;
      TextView sourceNoData = ViewBindings.findChildViewById(rootView, id);
      if (sourceNoData == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCareAboutLivingEntranceNoDataBinding((ConstraintLayout) rootView, noDataIcon,
          noDataText, sourceNoData);
    }
    // If the id itself is unknown to the resources, getResourceName throws
    // Resources.NotFoundException before the NullPointerException below is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
