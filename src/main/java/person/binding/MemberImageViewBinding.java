/*
 * Binds a layout whose views are inflated straight into a caller-supplied container, pairing a top
 * image with a bottom name text. The container itself becomes the binding's root, so getRoot
 * returns the parent passed in, not a newly created view.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class MemberImageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final AppCompatTextView bottomName;

  private MemberImageViewBinding(@NonNull View rootView, @NonNull AppCompatImageView topImage,
      @NonNull AppCompatTextView bottomName) {
    this.rootView = rootView;
    this.topImage = topImage;
    this.bottomName = bottomName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout content goes into it. A null parent throws immediately
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind then searches parent for the
    // image and name children, so both IDs must end up among parent's descendants.
    inflater.inflate(R.layout.person_layout_member_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberImageViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_top_image;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tv_bottom_name;
      AppCompatTextView bottomName = ViewBindings.findChildViewById(rootView, id);
      if (bottomName == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, since the container can be any ViewGroup.
      return new MemberImageViewBinding(rootView, topImage, bottomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
