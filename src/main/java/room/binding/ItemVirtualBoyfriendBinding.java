/*
 * Binds the item_virtual_boyfriend layout: a ConstraintLayout root holding a FlowTagLayout, two
 * ShapeableImageViews, three AppCompatTextViews and a plain View. inflate builds the tree, and
 * bind resolves the seven children by ID. bind returns a binding only when all of them are
 * present; otherwise it throws a NullPointerException that names the first absent ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.ui.taglist.FlowTagLayout;

public final class ItemVirtualBoyfriendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires the view under flow_tag to be a FlowTagLayout, or the assignment throws
   * ClassCastException.
   */
  @NonNull
  public final FlowTagLayout flowTag;

  @NonNull
  public final ShapeableImageView cover;

  /**
   * cover and coverShade share a type, so if their IDs were swapped in the layout, bind would
   * succeed silently but point each field at the other view.
   */
  @NonNull
  public final ShapeableImageView coverShade;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView sign;

  @NonNull
  public final AppCompatTextView tag;

  @NonNull
  public final View background;

  private ItemVirtualBoyfriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlowTagLayout flowTag, @NonNull ShapeableImageView cover,
      @NonNull ShapeableImageView coverShade, @NonNull AppCompatTextView name,
      @NonNull AppCompatTextView sign, @NonNull AppCompatTextView tag, @NonNull View background) {
    this.rootView = rootView;
    this.flowTag = flowTag;
    this.cover = cover;
    this.coverShade = coverShade;
    this.name = name;
    this.sign = sign;
    this.tag = tag;
    this.background = background;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the view is added to parent before bind runs; bind does not
   * depend on the view being attached.
   */
  @NonNull
  public static ItemVirtualBoyfriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_virtual_boyfriend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVirtualBoyfriendBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's ID in id.
    int id;
    // Lookups go in field order from flow_tag to view_background, and the first one that returns
    // null decides which ID the exception reports.
    missingId: {
      id = R.id.flow_tag;
      FlowTagLayout flowTag = ViewBindings.findChildViewById(rootView, id);
      if (flowTag == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_cover_shade;
      ShapeableImageView coverShade = ViewBindings.findChildViewById(rootView, id);
      if (coverShade == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      AppCompatTextView sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.view_background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // A root other than a ConstraintLayout passes all seven lookups and fails only at this cast,
      // with ClassCastException.
      return new ItemVirtualBoyfriendBinding((ConstraintLayout) rootView, flowTag, cover,
          coverShade, name, sign, tag, background);
    }
    // Runs only after a break, with id naming the failed lookup; no binding has been created at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
