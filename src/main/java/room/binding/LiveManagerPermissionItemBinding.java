/*
 * Binds a list item whose RelativeLayout root holds a switch image and a permission-name text, and
 * checks both at bind time. A caller either inflates a fresh row or calls bind on a root it
 * already has. Either path gives a binding whose two fields point into that root.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.solrino.room.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LiveManagerPermissionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * findChildViewById is generic, so if the layout puts a plain ImageView under this id, the
   * ClassCastException surfaces at the assignment in bind rather than as the missing-view
   * NullPointerException.
   */
  @NonNull
  public final AppCompatImageView ivPermissionSwitch;

  @NonNull
  public final AppCompatTextView tvPermissionName;

  private LiveManagerPermissionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivPermissionSwitch,
      @NonNull AppCompatTextView tvPermissionName) {
    this.rootView = rootView;
    this.ivPermissionSwitch = ivPermissionSwitch;
    this.tvPermissionName = tvPermissionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveManagerPermissionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveManagerPermissionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies only layout params; with attachToParent false it is left untouched and
    // the caller adds the root itself.
    View root = inflater.inflate(R.layout.item_live_manager_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveManagerPermissionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // id is declared outside the block so its value survives the break and can be turned into a
    // name below.
    missingId: {
      id = R.id.iv_permission_switch;
      AppCompatImageView ivPermissionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionSwitch == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      AppCompatTextView tvPermissionName = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionName == null) {
        break missingId;
      }

      // The same object serves as the root and is cast to RelativeLayout; any other root type
      // throws ClassCastException.
      return new LiveManagerPermissionItemBinding((RelativeLayout) rootView, ivPermissionSwitch,
          tvPermissionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
