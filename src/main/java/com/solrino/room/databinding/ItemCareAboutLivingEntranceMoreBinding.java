/*
 * Wraps item_care_about_living_entrance_more, a ConstraintLayout holding an icon and two text
 * views. inflate creates the layout and defers to bind. bind finds the three children by id and
 * builds the binding only when all exist; otherwise it throws naming the first absent one.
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

public final class ItemCareAboutLivingEntranceMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to iv_care_about_living_more; the field names drop the id prefixes.
   */
  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView numMore;

  @NonNull
  public final TextView sourceMore;

  private ItemCareAboutLivingEntranceMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moreIcon, @NonNull TextView numMore, @NonNull TextView sourceMore) {
    this.rootView = rootView;
    this.moreIcon = moreIcon;
    this.numMore = numMore;
    this.sourceMore = sourceMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCareAboutLivingEntranceMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCareAboutLivingEntranceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below. With attachToRoot true, inflate would return the
    // parent instead of the inflated layout, and bind needs the layout itself.
    View root = inflater.inflate(R.layout.item_care_about_living_entrance_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCareAboutLivingEntranceMoreBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Checked in the order icon, count text, source text. If both text views are missing, the
    // message names tv_care_about_living_num_more.
    missingId: {
      id = R.id.iv_care_about_living_more;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_num_more;
      TextView numMore = ViewBindings.findChildViewById(rootView, id);
      if (numMore == null) {
        break missingId;
      }

      id = R.id.tv_care_about_living_source_more;
      TextView sourceMore = ViewBindings.findChildViewById(rootView, id);
      if (sourceMore == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new ItemCareAboutLivingEntranceMoreBinding((ConstraintLayout) rootView, moreIcon,
          numMore, sourceMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
