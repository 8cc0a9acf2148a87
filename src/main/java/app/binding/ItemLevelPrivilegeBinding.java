/*
 * Binds the item_level_privilege layout, whose LinearLayout root must contain one text view with
 * the tv_level_content id. inflate creates the tree and passes the root to bind, which checks that
 * child and wraps both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ItemLevelPrivilegeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView levelContent;

  private ItemLevelPrivilegeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView levelContent) {
    this.rootView = rootView;
    this.levelContent = levelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLevelPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLevelPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The addView call below attaches the root when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_level_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelPrivilegeBinding bind(@NonNull View rootView) {
    // Checks the only required child directly. A missing view becomes a NullPointerException
    // carrying its resource name.
    int id = R.id.tv_level_content;
    TextView levelContent = ViewBindings.findChildViewById(rootView, id);
    if (levelContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting the root fails if the layout's top view is not a LinearLayout.
    return new ItemLevelPrivilegeBinding((LinearLayout) rootView, levelContent);
  }
}
