/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, so that parent
 * becomes the binding's root. inflate requires the parent, inflates into it and then binds the
 * parent. bind finds the result icon and user avatar, or throws naming whichever ID is missing.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class FragmentNewPkResultLowViewBinding implements ViewBinding {
  /**
   * This field is typed as plain View because the root is whatever parent the caller passed, not a
   * view from this layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView pkResultIcon;

  @NonNull
  public final ShapeableImageView userAvatar;

  private FragmentNewPkResultLowViewBinding(@NonNull View root,
      @NonNull ImageView pkResultIcon, @NonNull ShapeableImageView userAvatar) {
    this.root = root;
    this.pkResultIcon = pkResultIcon;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FragmentNewPkResultLowViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here at once with the message "parent", before any inflation happens.
    if (parent == null) throw new NullPointerException("parent");
    // With a non-null parent, this two-argument call attaches the inflated views to it. That is
    // why the next line binds parent rather than a separately returned view.
    inflater.inflate(R.layout.fragment_new_pk_result_low_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentNewPkResultLowViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.iv_pk_result_view;

      ImageView pkResultIcon = ViewBindings.findChildViewById(view, id);
      if (pkResultIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_header;

      ShapeableImageView userAvatar = ViewBindings.findChildViewById(view, id);
      if (userAvatar == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a plain View.
      return new FragmentNewPkResultLowViewBinding(view, pkResultIcon, userAvatar);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
