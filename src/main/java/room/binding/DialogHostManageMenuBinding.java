/*
 * Inflates the dialog_host_manage_menu layout, or wraps a copy that is already inflated, and
 * exposes its LinearLayout root and seven required children as final fields. Both inflate
 * overloads end in bind. bind looks up every child by id in a fixed order, then either builds the
 * binding through the private constructor or throws, naming the first id it could not find. An
 * instance holds only these references, so callers read the fields once any of the three static
 * entry points returns.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class DialogHostManageMenuBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the given root to that class; getRoot returns it
   * unchanged so the caller can place it in a dialog or container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divideLine1;

  @NonNull
  public final View divideLine2;

  @NonNull
  public final View divideLine3;

  @NonNull
  public final TextView tvAddBlack;

  @NonNull
  public final TextView tvManagersList;

  @NonNull
  public final TextView tvRemoveUserFromManagerlist;

  @NonNull
  public final TextView tvShutDown;

  private DialogHostManageMenuBinding(@NonNull LinearLayout rootView,
      @NonNull View divideLine1, @NonNull View divideLine2, @NonNull View divideLine3,
      @NonNull TextView tvAddBlack, @NonNull TextView tvManagersList,
      @NonNull TextView tvRemoveUserFromManagerlist, @NonNull TextView tvShutDown) {
    this.rootView = rootView;
    this.divideLine1 = divideLine1;
    this.divideLine2 = divideLine2;
    this.divideLine3 = divideLine3;
    this.tvAddBlack = tvAddBlack;
    this.tvManagersList = tvManagersList;
    this.tvRemoveUserFromManagerlist = tvRemoveUserFromManagerlist;
    this.tvShutDown = tvShutDown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHostManageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHostManageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root. That root is added separately, and only
    // when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_host_manage_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHostManageMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Ids are checked in field order. With divide_line1 found and divide_line2 absent, id still
    // holds divide_line2 when the block is left, so divide_line2 is reported and no later id is
    // looked up.
    missingId: {
      id = com.solrino.room.R.id.divide_line1;
      View divideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.divide_line2;
      View divideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine2 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.divide_line3;
      View divideLine3 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine3 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_add_black;
      TextView tvAddBlack = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBlack == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_managers_list;
      TextView tvManagersList = ViewBindings.findChildViewById(rootView, id);
      if (tvManagersList == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_remove_user_from_managerlist;
      TextView tvRemoveUserFromManagerlist = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveUserFromManagerlist == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.tv_shut_down;
      TextView tvShutDown = ViewBindings.findChildViewById(rootView, id);
      if (tvShutDown == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogHostManageMenuBinding((LinearLayout) rootView, divideLine1, divideLine2,
          divideLine3, tvAddBlack, tvManagersList, tvRemoveUserFromManagerlist, tvShutDown);
    }
    // getResourceName gives the full package:type/entry name of the id that caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
