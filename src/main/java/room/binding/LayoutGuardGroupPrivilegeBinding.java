/*
 * Binds the guard group privilege layout, a LinearLayout root holding an icon ImageView and two
 * TextViews, into typed fields. inflate builds the tree and hands its root to bind. bind checks
 * the three ids in order and throws a NullPointerException naming the first one absent, so a
 * returned binding never holds a null view.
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

import com.solrino.room.R;

public final class LayoutGuardGroupPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivPrivilegeIcon;

  @NonNull
  public final TextView titlePrivilege;

  @NonNull
  public final TextView tvPrivilege;

  /**
   * Private, so instances come only from bind after all three views were found.
   */
  private LayoutGuardGroupPrivilegeBinding(@NonNull LinearLayout root,
      @NonNull ImageView ivPrivilegeIcon, @NonNull TextView titlePrivilege,
      @NonNull TextView tvPrivilege) {
    this.root = root;
    this.ivPrivilegeIcon = ivPrivilegeIcon;
    this.titlePrivilege = titlePrivilege;
    this.tvPrivilege = tvPrivilege;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutGuardGroupPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardGroupPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies the root's layout params here. Attaching happens afterwards, so the
    // inflater returns the layout root, which is the view bind casts.
    View root = inflater.inflate(R.layout.layout_guard_group_privilege, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardGroupPrivilegeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_privilege_icon;
      ImageView ivPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilegeIcon == null) {
        break missingId;
      }

      id = R.id.title_privilege;
      TextView titlePrivilege = ViewBindings.findChildViewById(rootView, id);
      if (titlePrivilege == null) {
        break missingId;
      }

      id = R.id.tv_privilege;
      TextView tvPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilege == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutGuardGroupPrivilegeBinding((LinearLayout) rootView, ivPrivilegeIcon,
          titlePrivilege, tvPrivilege);
    }
    // For example, if iv_privilege_icon is found but title_privilege is not, id still holds
    // R.id.title_privilege here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
