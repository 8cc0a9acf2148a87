/*
 * Binds the pet attribute layout, which is inflated straight into a caller-supplied parent rather
 * than under a new root of its own. The parent becomes the binding root. bind looks up the icon
 * and two text views beneath it and fails with a NullPointerException naming the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutPetAttributeBinding implements ViewBinding {
  /**
   * A plain View because it holds whatever view was passed to bind, with no cast applied.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageView ivPetAttributeIcon;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvLevel;

  private LayoutPetAttributeBinding(@NonNull View root,
      @NonNull AppCompatImageView ivPetAttributeIcon, @NonNull TextView tvDescribe,
      @NonNull TextView tvLevel) {
    this.root = root;
    this.ivPetAttributeIcon = ivPetAttributeIcon;
    this.tvDescribe = tvDescribe;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * There is no standalone overload, because the layout's views always go into parent; a null
   * parent is rejected before anything is inflated.
   */
  @NonNull
  public static LayoutPetAttributeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new views to a non-null parent. The new
    // views join parent's subtree, and parent is the view that gets bound.
    inflater.inflate(R.layout.layout_pet_attribute, parent);
    // getRoot() will return the caller's own parent, not a view created by this layout.
    return bind(parent);
  }

  @NonNull
  public static LayoutPetAttributeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_pet_attribute_icon;
      AppCompatImageView ivPetAttributeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPetAttributeIcon == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View type can serve as the root.
      return new LayoutPetAttributeBinding(rootView, ivPetAttributeIcon, tvDescribe, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
