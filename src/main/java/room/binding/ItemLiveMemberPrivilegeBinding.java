/*
 * Binds the item_live_member_privilege views inside a supplied parent instead of under a root of
 * their own. inflate adds the layout's content to the parent and then binds the parent. As a
 * result, getRoot returns the caller's container, and both lookups search all of that container's
 * children, not only the newly inflated ones.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ItemLiveMemberPrivilegeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconMemberRight;

  @NonNull
  public final TextView nameMemberRight;

  private ItemLiveMemberPrivilegeBinding(@NonNull View rootView,
      @NonNull ImageView iconMemberRight, @NonNull TextView nameMemberRight) {
    this.rootView = rootView;
    this.iconMemberRight = iconMemberRight;
    this.nameMemberRight = nameMemberRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveMemberPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated straight into it and it becomes the
    // binding's root; there is no detached form.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns the parent rather than the new view,
    // which is why bind receives parent.
    inflater.inflate(R.layout.item_live_member_privilege, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemLiveMemberPrivilegeBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the missing view's ID in id.
    int id;
    missingId: {
      id = R.id.iv_icon_member_right;
      ImageView iconMemberRight = ViewBindings.findChildViewById(rootView, id);
      if (iconMemberRight == null) {
        break missingId;
      }

      id = R.id.tv_name_member_right;
      TextView nameMemberRight = ViewBindings.findChildViewById(rootView, id);
      if (nameMemberRight == null) {
        break missingId;
      }

      return new ItemLiveMemberPrivilegeBinding(rootView, iconMemberRight, nameMemberRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
