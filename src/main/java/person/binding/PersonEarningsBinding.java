/*
 * Binds layout_person_earnings by adding its children straight into a caller-supplied parent, so
 * the binding's root is that parent, not a view created here. inflate attaches the layout and then
 * binds the parent; bind can also be called on a parent that already holds these views. Fifteen
 * children are required, including two ConstraintLayout Groups, four ImageViews, a Space and five
 * TextViews, and the first one missing ends bind with a NullPointerException naming it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonEarningsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, which after inflate is the
   * parent given by the caller.
   */
  @NonNull
  private final View root;

  @NonNull
  public final View bgLeft;

  @NonNull
  public final View bgRight;

  /**
   * groupDiamond and groupRedBean are ConstraintLayout Group helpers and are looked up like any
   * other child.
   */
  @NonNull
  public final Group groupDiamond;

  @NonNull
  public final Group groupRedBean;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ImageView ivLeftFlag;

  @NonNull
  public final ImageView ivRedBean;

  @NonNull
  public final ImageView ivRightFlag;

  /**
   * A Space is required too; bind fails if the layout has none with this id.
   */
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

  private PersonEarningsBinding(@NonNull View root, @NonNull View bgLeft, @NonNull View bgRight,
      @NonNull Group groupDiamond, @NonNull Group groupRedBean, @NonNull ImageView ivDiamond,
      @NonNull ImageView ivLeftFlag, @NonNull ImageView ivRedBean, @NonNull ImageView ivRightFlag,
      @NonNull Space space, @NonNull TextView tvDiamondCount, @NonNull TextView tvMyDiamond,
      @NonNull TextView tvMyRedBean, @NonNull TextView tvRedBeanCharge,
      @NonNull TextView tvRedBeanCount, @NonNull View viewLine) {
    this.root = root;
    this.bgLeft = bgLeft;
    this.bgRight = bgRight;
    this.groupDiamond = groupDiamond;
    this.groupRedBean = groupRedBean;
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
    return root;
  }

  /**
   * Only one inflate overload exists, because this layout cannot stand alone and must be placed
   * into a parent.
   */
  @NonNull
  public static PersonEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime although annotated, so a null parent fails here with the message "parent"
    // before any inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent; its return value is ignored
    // because parent is what gets bound.
    inflater.inflate(R.layout.layout_person_earnings, parent);
    // The parent is bound, so getRoot returns it, along with any other children it already had.
    return bind(parent);
  }

  @NonNull
  public static PersonEarningsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view.
    // Example: if group_diamond is missing, bg_left and bg_right have been found and the message
    // names group_diamond.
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
      Group groupDiamond = ViewBindings.findChildViewById(rootView, id);
      if (groupDiamond == null) {
        break missingId;
      }

      id = R.id.group_red_bean;
      Group groupRedBean = ViewBindings.findChildViewById(rootView, id);
      if (groupRedBean == null) {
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

      // The Space is found by the same search, so it must carry this id.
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

      // No cast: rootView is stored as a plain View, so any view type can serve as root.
      return new PersonEarningsBinding(rootView, bgLeft, bgRight, groupDiamond, groupRedBean,
          ivDiamond, ivLeftFlag, ivRedBean, ivRightFlag, space, tvDiamondCount, tvMyDiamond,
          tvMyRedBean, tvRedBeanCharge, tvRedBeanCount, viewLine);
    }
    // Reached only by a break; getResourceName gives a readable id name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
