/*
 * Binds the honor list item layout, whose root is a ConstraintLayout. The inflate overloads create
 * the tree and pass it to bind. bind looks up each child in the order the fields are declared and
 * builds the instance only when all seven are found; otherwise it throws an exception naming the
 * first absent ID. The fields are final and set once, so a binding stays tied to the one tree it
 * was built from.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

/**
 * Use the {@link HonorItemBinding#inflate(LayoutInflater, ViewGroup, boolean)} to create
 * the instance of this class.
 */
public final class HonorItemBinding implements ViewBinding {
  /**
   * Returned by getRoot and held as a ConstraintLayout, so callers get that type without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout rankLayout;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView timeTv;

  /**
   * Called only from bind, once every lookup has returned a view.
   */
  private HonorItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkbox,
      @NonNull GuardGroupView guardGroupView, @NonNull TextView itemNameTv,
      @NonNull TextView nameTv, @NonNull LinearLayout rankLayout, @NonNull TextView rankTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.guardGroupView = guardGroupView;
    this.itemNameTv = itemNameTv;
    this.nameTv = nameTv;
    this.rankLayout = rankLayout;
    this.rankTv = rankTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root instead of the parent, while a given parent still
    // supplies layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.honor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorItemBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this labeled block, which skips the constructor call.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.guard_group_view;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.rank_layout;
      LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws a
      // ClassCastException.
      return new HonorItemBinding((ConstraintLayout) rootView, checkbox, guardGroupView, itemNameTv,
          nameTv, rankLayout, rankTv, timeTv);
    }
    // getResourceName turns the numeric ID into a readable name. For example, a missing time_tv,
    // the seventh lookup, is reported only after the first six succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
