/*
 * Binds the live_dialog_get_food layout, six child views including a ViewStub and a
 * UxinRecyclerView, to public final fields. inflate always inflates the layout detached,
 * optionally adds it to a parent, then delegates to bind. bind looks the views up in a fixed order
 * and returns a binding only if all six exist. A missing id ends binding with a
 * NullPointerException carrying that id's resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.room.R;

public final class LiveDialogGetFoodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub as found at bind time. A ViewStub removes itself from the hierarchy when
   * inflated, so after that this field refers to a view no longer in the tree.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final ImageFilterView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final UxinRecyclerView rvGetFood;

  @NonNull
  public final TextView tvTip;

  private LiveDialogGetFoodBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyStub, @NonNull ImageFilterView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTitle,
      @NonNull UxinRecyclerView rvGetFood, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.emptyStub = emptyStub;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.rvGetFood = rvGetFood;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogGetFoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogGetFoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_dialog_get_food, parent, false);
    // Attaching is done here rather than by the inflater, so root stays the layout's own top view.
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogGetFoodBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.empty;
      // The generic lookup's result is cast to the declared type. A view with this id that is not
      // a ViewStub therefore fails with ClassCastException rather than yielding null.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageFilterView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rv_get_food;
      UxinRecyclerView rvGetFood = ViewBindings.findChildViewById(rootView, id);
      if (rvGetFood == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind accepts only a view tree whose top view is
      // one; the new object keeps every view found above.
      return new LiveDialogGetFoodBinding((ConstraintLayout) rootView, emptyStub, ivBg, ivClose,
          ivTitle, rvGetFood, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
