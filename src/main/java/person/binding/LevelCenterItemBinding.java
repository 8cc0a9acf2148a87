/*
 * Binds one level-center list item, a LinearLayout holding two images and two texts. inflate
 * builds the tree from layout_level_center_item and passes it to bind, which fetches the four
 * children by id into public final fields. If a child is absent, bind throws and names the first
 * one not found.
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

public final class LevelCenterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivLevelCenterItem;

  @NonNull
  public final ImageView ivLevelCenterItemArrow;

  @NonNull
  public final TextView tvLevelCenterItem;

  @NonNull
  public final TextView tvLevelCenterItemDes;

  private LevelCenterItemBinding(@NonNull LinearLayout root, @NonNull ImageView ivLevelCenterItem,
      @NonNull ImageView ivLevelCenterItemArrow, @NonNull TextView tvLevelCenterItem,
      @NonNull TextView tvLevelCenterItemDes) {
    this.root = root;
    this.ivLevelCenterItem = ivLevelCenterItem;
    this.ivLevelCenterItemArrow = ivLevelCenterItemArrow;
    this.tvLevelCenterItem = tvLevelCenterItem;
    this.tvLevelCenterItemDes = tvLevelCenterItemDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LevelCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only shapes the item's layout params. When the item
    // goes into a list, callers can pass the parent with attachToParent false so the adapter
    // attaches it later.
    View root = inflater.inflate(R.layout.layout_level_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelCenterItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id set to
    // the view that was not found. Checking in declaration order means the icon is reported before
    // the arrow, title or description.
    missingId: {
      id = R.id.iv_level_center_item;
      ImageView ivLevelCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCenterItem == null) {
        break missingId;
      }

      id = R.id.iv_level_center_item_arrow;
      ImageView ivLevelCenterItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelCenterItemArrow == null) {
        break missingId;
      }

      id = R.id.tv_level_center_item;
      TextView tvLevelCenterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCenterItem == null) {
        break missingId;
      }

      id = R.id.tv_level_center_item_des;
      TextView tvLevelCenterItemDes = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelCenterItemDes == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a different root type fails with
      // ClassCastException.
      return new LevelCenterItemBinding((LinearLayout) rootView, ivLevelCenterItem,
          ivLevelCenterItemArrow, tvLevelCenterItem, tvLevelCenterItemDes);
    }
    // The numeric id is resolved to its resource name, such as one ending in
    // id/tv_level_center_item_des, so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
