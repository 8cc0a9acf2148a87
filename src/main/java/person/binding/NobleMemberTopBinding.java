/*
 * Binds a header layout rooted at a LinearLayout that holds an avatar image, a second image, a
 * group layout, an image container and two text views. The inflate overloads create the tree and
 * hand its root to bind, which looks up the six children in order and throws a
 * NullPointerException naming the first missing id. A root that is not a LinearLayout fails at the
 * cast.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.avatar.KVipImageView;

public final class NobleMemberTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final KVipImageView vipImage;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView expirationText;

  @NonNull
  public final TextView nameText;

  private NobleMemberTopBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull KVipImageView vipImage,
      @NonNull LinearLayout groupLayout, @NonNull RelativeLayout imageLayout,
      @NonNull TextView expirationText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.vipImage = vipImage;
    this.groupLayout = groupLayout;
    this.imageLayout = imageLayout;
    this.expirationText = expirationText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleMemberTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, returning a detached tree whose root layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleMemberTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value equal to the inflated root, which is what
    // bind needs; the attaching is done separately below.
    View root = inflater.inflate(R.layout.noble_item_member_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleMemberTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id tracks the current lookup: if rl_image is missing, iv_image, iv_klogo and ll_group are
      // found first, id ends as R.id.rl_image, and that name goes into the exception.
      id = R.id.iv_image;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_klogo;
      KVipImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView expirationText = ViewBindings.findChildViewById(rootView, id);
      if (expirationText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only after all six views are non-null.
      return new NobleMemberTopBinding((LinearLayout) rootView, avatarImage, vipImage, groupLayout,
          imageLayout, expirationText, nameText);
    }
    // getResourceName converts the stored id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
