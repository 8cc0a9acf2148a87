/*
 * Wraps the item_pk_user_list layout: a LinearLayout root holding a ShapeableImageView, an
 * ImageView and two TextViews. inflate builds the view tree and hands it to bind. bind finds each
 * child by ID, checks that it is present, and only then builds the binding with all fields final.
 * A missing child stops bind with an exception that names that child's resource.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class PkUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Declared as the Material ShapeableImageView, so the view with this ID must be that class or a
   * subclass; a plain ImageView there fails bind with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private PkUserListBinding(@NonNull LinearLayout root, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivButton, @NonNull TextView tvMessage, @NonNull TextView tvName) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivButton = ivButton;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is this layout's root, which bind needs;
    // attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pk_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkUserListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findChildViewById is generic, so the type of each local variable causes a cast here; a
      // wrong view class fails before the null check below.
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_button;
      ImageView ivButton = ViewBindings.findChildViewById(rootView, id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's LinearLayout root.
      return new PkUserListBinding((LinearLayout) rootView, ivAvatar, ivButton, tvMessage, tvName);
    }
    // This line is reached only by a break, so id names the first absent child, turned into its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
