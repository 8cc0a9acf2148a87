/*
 * Binds an item layout made of background and mask images, a lottery image, title and description
 * texts and a custom bottom view. inflate builds the tree and calls bind. bind resolves six
 * children by id in a fixed order and returns the binding only when all of them are found. On the
 * first missing child, its id becomes a resource name in a thrown NullPointerException, so nothing
 * after that lookup is checked. The root must be a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.dynamic.flow.view.DoubleDynamicBottomView;

/**
 * View Binding object for R.layout.item_dynamic_double_txt.
 */
public final class ItemDynamicDoubleTxtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DoubleDynamicBottomView bottomView;

  @NonNull
  public final ShapeableImageView dynamicBg;

  @NonNull
  public final AppCompatImageView dynamicLottery;

  @NonNull
  public final ShapeableImageView dynamicMask;

  @NonNull
  public final AppCompatTextView dynamicDesc;

  @NonNull
  public final AppCompatTextView dynamicTitle;

  private ItemDynamicDoubleTxtBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleDynamicBottomView bottomView, @NonNull ShapeableImageView dynamicBg,
      @NonNull AppCompatImageView dynamicLottery, @NonNull ShapeableImageView dynamicMask,
      @NonNull AppCompatTextView dynamicDesc, @NonNull AppCompatTextView dynamicTitle) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.dynamicBg = dynamicBg;
    this.dynamicLottery = dynamicLottery;
    this.dynamicMask = dynamicMask;
    this.dynamicDesc = dynamicDesc;
    this.dynamicTitle = dynamicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicDoubleTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicDoubleTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params based on parent.
    // Attaching is left to the flag below, and true with a null parent throws.
    View root = inflater.inflate(R.layout.item_dynamic_double_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicDoubleTxtBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id that was not found.
    int id;
    // Lookup order is bottom_view_user, iv_dynamic_bg, iv_dynamic_lottery, iv_dynamic_mask,
    // tv_dynamic_desc, tv_dynamic_title. If both the mask and the title were absent, the mask's id
    // would be reported because its lookup comes first.
    missingId: {
      id = R.id.bottom_view_user;
      // The found view is cast to the declared local type. A view with this id but a different
      // class fails with ClassCastException instead of producing null and the missing-view
      // message.
      DoubleDynamicBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_bg;
      ShapeableImageView dynamicBg = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBg == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_lottery;
      AppCompatImageView dynamicLottery = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLottery == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_mask;
      ShapeableImageView dynamicMask = ViewBindings.findChildViewById(rootView, id);
      if (dynamicMask == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_desc;
      AppCompatTextView dynamicDesc = ViewBindings.findChildViewById(rootView, id);
      if (dynamicDesc == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_title;
      AppCompatTextView dynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicTitle == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups have passed.
      return new ItemDynamicDoubleTxtBinding((ConstraintLayout) rootView, bottomView, dynamicBg,
          dynamicLottery, dynamicMask, dynamicDesc, dynamicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
