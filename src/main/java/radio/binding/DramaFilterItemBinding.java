/*
 * Binds a filter item whose ConstraintLayout root holds a background image and a text label.
 * inflate builds the layout detached and adds it to the parent only on request. bind then finds
 * the two children by id and wraps them together with the root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class DramaFilterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView filterItemBg;

  @NonNull
  public final TextView filterItem;

  private DramaFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView filterItemBg, @NonNull TextView filterItem) {
    this.rootView = rootView;
    this.filterItemBg = filterItemBg;
    this.filterItem = filterItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses parent to build the root's layout params;
    // attaching happens separately, so bind receives the item root and not the parent.
    View root = inflater.inflate(R.layout.radio_item_drama_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaFilterItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the block can name whichever view was
    // not found; for example, if only tv_filter_item is absent, the message ends with that id's
    // resource name.
    missingId: {
      id = R.id.iv_filter_item_bg;
      ShapeableImageView filterItemBg = ViewBindings.findChildViewById(rootView, id);
      if (filterItemBg == null) {
        break missingId;
      }

      id = R.id.tv_filter_item;
      TextView filterItem = ViewBindings.findChildViewById(rootView, id);
      if (filterItem == null) {
        break missingId;
      }

      return new DramaFilterItemBinding((ConstraintLayout) rootView, filterItemBg, filterItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
