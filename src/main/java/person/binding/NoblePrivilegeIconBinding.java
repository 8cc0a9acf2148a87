/*
 * Binds the noble_opened_privilege_icon_item layout: a LinearLayout root with an icon ImageView
 * and two TextViews. inflate builds the tree and passes its root to bind. bind finds the three
 * children by id, in the order icon, description, name, before building the binding.
 */
package person.binding;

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

import com.solrino.person.R;

public final class NoblePrivilegeIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView privilegeIcon;

  @NonNull
  public final TextView privilegeDesc;

  @NonNull
  public final TextView privilegeName;

  private NoblePrivilegeIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView privilegeIcon, @NonNull TextView privilegeDesc,
      @NonNull TextView privilegeName) {
    this.rootView = rootView;
    this.privilegeIcon = privilegeIcon;
    this.privilegeDesc = privilegeDesc;
    this.privilegeName = privilegeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePrivilegeIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoblePrivilegeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attachment to the addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.noble_opened_privilege_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoblePrivilegeIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only the icon present, the description lookup fails, id stays at tv_privilege_desc, and
    // the name lookup never runs.
    missingId: {
      id = R.id.iv_privilege_icon;
      ImageView privilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (privilegeIcon == null) {
        break missingId;
      }

      id = R.id.tv_privilege_desc;
      TextView privilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (privilegeDesc == null) {
        break missingId;
      }

      id = R.id.tv_privilege_name;
      TextView privilegeName = ViewBindings.findChildViewById(rootView, id);
      if (privilegeName == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all three lookups, so a root of another type is reported
      // as ClassCastException only when every child exists.
      return new NoblePrivilegeIconBinding((LinearLayout) rootView, privilegeIcon, privilegeDesc,
          privilegeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
