/*
 * Binds the radio_view_layout_show_tags layout, which has no root of its own. inflate adds its
 * content into the given parent, then bind finds the single RecyclerView by id and keeps the
 * parent as the root.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class ShowTagsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvListView;

  private ShowTagsBinding(@NonNull View rootView, @NonNull RecyclerView rvListView) {
    this.rootView = rootView;
    this.rvListView = rvListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The layout's children are inflated straight into the parent, which becomes the root.
  @NonNull
  public static ShowTagsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // No parentless overload exists, so a null parent is rejected up front with a
    // NullPointerException carrying the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.radio_view_layout_show_tags, parent);
    return bind(parent);
  }

  @NonNull
  public static ShowTagsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // The search covers every child of rootView. When rootView is a parent that already held
    // views, an earlier child carrying rv_list_view is the one matched.
    missingId: {
      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      // rootView stays an uncast View, so any container type is accepted as the root.
      return new ShowTagsBinding(rootView, rvListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
