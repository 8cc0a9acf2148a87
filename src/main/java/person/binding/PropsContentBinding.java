/*
 * Wraps the person_layout_item_props_content layout, a ConstraintLayout root with three ImageViews
 * and three TextViews. inflate builds the tree and hands its root to bind. bind resolves the six
 * children in field order, then either returns a binding holding all of them or throws naming the
 * first one missing.
 */
package person.binding;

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

import com.solrino.person.R;

public final class PropsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final ImageView ivPropsBg;

  @NonNull
  public final ImageView ivPropsIcon;

  @NonNull
  public final TextView tvClaw;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvProps;

  private PropsContentBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivProps,
      @NonNull ImageView ivPropsBg, @NonNull ImageView ivPropsIcon, @NonNull TextView tvClaw,
      @NonNull TextView tvOpenVip, @NonNull TextView tvProps) {
    this.root = root;
    this.ivProps = ivProps;
    this.ivPropsBg = ivPropsBg;
    this.ivPropsIcon = ivPropsIcon;
    this.tvClaw = tvClaw;
    this.tvOpenVip = tvOpenVip;
    this.tvProps = tvProps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PropsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters for the inflated root; it is attached later by
   * addView, so it must be non-null when attachToParent is true.
   */
  @NonNull
  public static PropsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.person_layout_item_props_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, provided its root is a ConstraintLayout and contains
   * views with all six ids.
   */
  @NonNull
  public static PropsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Because lookups stop at the first null, with iv_props_icon and tv_open_vip both missing, the
    // third lookup exits, the message names iv_props_icon, and the remaining ids are never
    // searched.
    missingId: {
      id = R.id.iv_props;
      ImageView ivProps = ViewBindings.findChildViewById(rootView, id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.iv_props_bg;
      ImageView ivPropsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPropsBg == null) {
        break missingId;
      }

      id = R.id.iv_props_icon;
      ImageView ivPropsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPropsIcon == null) {
        break missingId;
      }

      id = R.id.tv_claw;
      TextView tvClaw = ViewBindings.findChildViewById(rootView, id);
      if (tvClaw == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_props;
      TextView tvProps = ViewBindings.findChildViewById(rootView, id);
      if (tvProps == null) {
        break missingId;
      }

      // Reached only after six non-null lookups; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new PropsContentBinding((ConstraintLayout) rootView, ivProps, ivPropsBg, ivPropsIcon,
          tvClaw, tvOpenVip, tvProps);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
