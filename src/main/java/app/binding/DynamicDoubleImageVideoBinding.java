/*
 * Binds the views of the item_dynamic_double_image_video layout to typed final fields: a cover
 * image, a lottery icon, a play icon, a title, a bottom background view, a DoubleDynamicBottomView
 * and a DynamicLiveView. There are two ways in: inflate creates the hierarchy and hands its root
 * to bind, or a caller passes an existing root to bind directly. bind looks up seven child ids in
 * a fixed order and builds the holder only when every one is found. Otherwise it throws
 * NullPointerException naming the first missing id. The private constructor sets each field once,
 * so a binding stays tied to the hierarchy it was built from.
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
import com.solrino.collect.dynamic.flow.view.DynamicLiveView;

public final class DynamicDoubleImageVideoBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot; bind casts the given view to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id bottom_view_user rather than from an id named after this field.
   */
  @NonNull
  public final DoubleDynamicBottomView bottomView;

  @NonNull
  public final DynamicLiveView dynamicLiveView;

  @NonNull
  public final ShapeableImageView ivDynamicCover;

  @NonNull
  public final AppCompatImageView ivDynamicLottery;

  @NonNull
  public final AppCompatImageView ivDynamicPlayIcon;

  @NonNull
  public final AppCompatTextView tvDynamicTitle;

  @NonNull
  public final View vBottomBg;

  private DynamicDoubleImageVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DoubleDynamicBottomView bottomView, @NonNull DynamicLiveView dynamicLiveView,
      @NonNull ShapeableImageView ivDynamicCover, @NonNull AppCompatImageView ivDynamicLottery,
      @NonNull AppCompatImageView ivDynamicPlayIcon, @NonNull AppCompatTextView tvDynamicTitle,
      @NonNull View vBottomBg) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.dynamicLiveView = dynamicLiveView;
    this.ivDynamicCover = ivDynamicCover;
    this.ivDynamicLottery = ivDynamicLottery;
    this.ivDynamicPlayIcon = ivDynamicPlayIcon;
    this.tvDynamicTitle = tvDynamicTitle;
    this.vBottomBg = vBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicDoubleImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicDoubleImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while leaving attachment to the step below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_dynamic_double_image_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicDoubleImageVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.bottom_view_user;
      DoubleDynamicBottomView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.dynamic_live_view;
      DynamicLiveView dynamicLiveView = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLiveView == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_cover;
      ShapeableImageView ivDynamicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicCover == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_lottery;
      AppCompatImageView ivDynamicLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicLottery == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_play_icon;
      AppCompatImageView ivDynamicPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDynamicPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_title;
      AppCompatTextView tvDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicTitle == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      // The root cast runs only after all seven lookups succeed, so a wrong root type is reported
      // only when every child view exists.
      return new DynamicDoubleImageVideoBinding((ConstraintLayout) rootView, bottomView,
          dynamicLiveView, ivDynamicCover, ivDynamicLottery, ivDynamicPlayIcon, tvDynamicTitle,
          vBottomBg);
    }
    // getResourceName turns the id held at the break into its resource name. For example, when
    // iv_dynamic_cover is absent, id was last set to R.id.iv_dynamic_cover, so that name is
    // reported even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
