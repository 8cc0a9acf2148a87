/*
 * Binds the radio_layout_role_basic_info_hint_pop_window layout, a ConstraintLayout holding an
 * up-icon ImageView and a RecyclerView list. Inflate builds the root and bind resolves iv_up, then
 * rv_info. It returns the binding only when both exist and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RoleBasicInfoHintPopWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView upIcon;

  @NonNull
  public final RecyclerView infoList;

  private RoleBasicInfoHintPopWindowBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView upIcon, @NonNull RecyclerView infoList) {
    this.root = root;
    this.upIcon = upIcon;
    this.infoList = infoList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RoleBasicInfoHintPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoleBasicInfoHintPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the call returns the ConstraintLayout root, which bind needs. Parent is
    // used only for layout params and, if attachToParent is set, for addView afterwards.
    View root = inflater.inflate(R.layout.radio_layout_role_basic_info_hint_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleBasicInfoHintPopWindowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so that a missing one can be named.
    int id;
    // A missed lookup breaks here to the error path. For example, with iv_up present and rv_info
    // absent, id is R.id.rv_info and the message names it.
    missingId: {
      id = R.id.iv_up;
      ImageView upIcon = ViewBindings.findChildViewById(rootView, id);
      if (upIcon == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      return new RoleBasicInfoHintPopWindowBinding((ConstraintLayout) rootView, upIcon, infoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
