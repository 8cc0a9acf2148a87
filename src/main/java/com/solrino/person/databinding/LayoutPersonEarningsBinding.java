/*
 * Holds typed references to the views of the person earnings layout, which is inflated straight
 * into a caller-supplied parent rather than under a root of its own. inflate adds the layout's
 * children to that parent and then hands the parent to bind, so the parent becomes the binding's
 * root. bind looks up each of the fifteen child views by id in a fixed order and builds the
 * binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first id not found. All fields are final and set once by the private constructor, so a binding
 * never changes after bind returns.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * <p>Binds Java code to the various {@link android.view.View}s used in the
 * person earnings layout.</p>
 */
public final class LayoutPersonEarningsBinding implements ViewBinding {
  
  /**
   * The view passed to bind; after inflate this is the caller's parent, not a view declared in the
   * layout, so getRoot returns the container the children were added to.
   */
  @NonNull
  private final View rootView;
  
  @NonNull
  public final View bgLeft;
  
  @NonNull
  public final View bgRight;
  
  /**
   * ConstraintLayout Group found by id group_diamond; the field name and the id differ, so the
   * layout must declare the id, not the field name.
   */
  @NonNull
  public final Group diamondGroup;
  
  @NonNull
  public final Group redBeanGroup;
  
  @NonNull
  public final ImageView ivDiamond;
  
  @NonNull
  public final ImageView ivLeftFlag;
  
  @NonNull
  public final ImageView ivRedBean;
  
  @NonNull
  public final ImageView ivRightFlag;
  
  @NonNull
  public final Space space;
  
  @NonNull
  public final TextView tvDiamondCount;
  
  @NonNull
  public final TextView tvMyDiamond;
  
  @NonNull
  public final TextView tvMyRedBean;
  
  @NonNull
  public final TextView tvRedBeanCharge;
  
  @NonNull
  public final TextView tvRedBeanCount;
  
  @NonNull
  public final View viewLine;
  
  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private LayoutPersonEarningsBinding(@NonNull View rootView, @NonNull View bgLeft,
      @NonNull View bgRight, @NonNull Group diamondGroup, @NonNull Group redBeanGroup,
      @NonNull ImageView ivDiamond, @NonNull ImageView ivLeftFlag, @NonNull ImageView ivRedBean,
      @NonNull ImageView ivRightFlag, @NonNull Space space, @NonNull TextView tvDiamondCount,
      @NonNull TextView tvMyDiamond, @NonNull TextView tvMyRedBean,
      @NonNull TextView tvRedBeanCharge, @NonNull TextView tvRedBeanCount,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.diamondGroup = diamondGroup;
    this.redBeanGroup = redBeanGroup;
    this.ivDiamond = ivDiamond;
    this.ivLeftFlag = ivLeftFlag;
    this.ivRedBean = ivRedBean;
    this.ivRightFlag = ivRightFlag;
    this.space = space;
    this.tvDiamondCount = tvDiamondCount;
    this.tvMyDiamond = tvMyDiamond;
    this.tvMyRedBean = tvMyRedBean;
    this.tvRedBeanCharge = tvRedBeanCharge;
    this.tvRedBeanCount = tvRedBeanCount;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a non-null parent because the layout has no root of its own to return: its children are
   * added directly to parent, and parent becomes the root. Calling it twice on the same parent
   * adds a second set of children.
   */
  @NonNull
  public static LayoutPersonEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null at run time, so this check fails with a clear
    // message before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent; its return value is not needed because
    // bind is run on parent itself.
    inflater.inflate(R.layout.layout_person_earnings, parent);
    return bind(parent);
  }

  /**
   * Each lookup searches the views beneath rootView, so rootView must be the view holding the
   * layout's children. Example: if bg_left is present but bg_right is not, id is left at
   * R.id.bg_right, the block is exited and the exception names that resource.
   */
  @NonNull
  public static LayoutPersonEarningsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any break skips the return below and falls through to the error path, so the order of
    // lookups decides which id is reported when several are missing.
    missingId: {
      id = R.id.bg_left;
      View bgLeft = ViewBindings.findChildViewById(rootView, id);
      if (bgLeft == null) {
        break missingId;
      }

      id = R.id.bg_right;
      View bgRight = ViewBindings.findChildViewById(rootView, id);
      if (bgRight == null) {
        break missingId;
      }

      id = R.id.group_diamond;
      Group diamondGroup = ViewBindings.findChildViewById(rootView, id);
      if (diamondGroup == null) {
        break missingId;
      }

      id = R.id.group_red_bean;
      Group redBeanGroup = ViewBindings.findChildViewById(rootView, id);
      if (redBeanGroup == null) {
        break missingId;
      }

      id = R.id.iv_diamond;
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.iv_left_flag;
      ImageView ivLeftFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftFlag == null) {
        break missingId;
      }

      id = R.id.iv_red_bean;
      ImageView ivRedBean = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBean == null) {
        break missingId;
      }

      id = R.id.iv_right_flag;
      ImageView ivRightFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivRightFlag == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_diamond_count;
      TextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.tv_my_diamond;
      TextView tvMyDiamond = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDiamond == null) {
        break missingId;
      }

      id = R.id.tv_my_red_bean;
      TextView tvMyRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvMyRedBean == null) {
        break missingId;
      }

      id = R.id.tv_red_bean_charge;
      TextView tvRedBeanCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBeanCharge == null) {
        break missingId;
      }

      id = R.id.tv_red_bean_count;
      TextView tvRedBeanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBeanCount == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null.
      return new LayoutPersonEarningsBinding(rootView, bgLeft, bgRight, diamondGroup, redBeanGroup,
          ivDiamond, ivLeftFlag, ivRedBean, ivRightFlag, space, tvDiamondCount, tvMyDiamond,
          tvMyRedBean, tvRedBeanCharge, tvRedBeanCount, viewLine);
    }
    // Turns the numeric id into its resource name for the message; this relies on rootView's
    // resources knowing the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
