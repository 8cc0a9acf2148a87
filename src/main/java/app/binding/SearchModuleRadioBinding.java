/*
 * Binds the radio search module, inflated directly into a caller's parent. It is made of a nested
 * radio cover binding and a title text. bind first finds the fl_radio_cover view and builds the
 * nested binding from it, then finds the title. It throws with the resource name of whichever id
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchModuleRadioBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioCoverBinding radioCover;

  @NonNull
  public final TextView tvSearchRadioTitle;

  private SearchModuleRadioBinding(@NonNull View rootView, @NonNull RadioCoverBinding radioCover,
      @NonNull TextView tvSearchRadioTitle) {
    this.rootView = rootView;
    this.radioCover = radioCover;
    this.tvSearchRadioTitle = tvSearchRadioTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchModuleRadioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front because the layout is inflated into it and has no root of
    // its own.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_search_module_radio_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchModuleRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_radio_cover;
      View flRadioCover = ViewBindings.findChildViewById(rootView, id);
      if (flRadioCover == null) {
        break missingId;
      }
      // The nested binding is built from the view found above. Any error raised here comes from
      // RadioCoverBinding.bind, not from the missing-id path of this method.
      RadioCoverBinding radioCover = RadioCoverBinding.bind(flRadioCover);

      id = R.id.tv_search_radio_title;
      TextView tvSearchRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchRadioTitle == null) {
        break missingId;
      }

      return new SearchModuleRadioBinding(rootView, radioCover, tvSearchRadioTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
