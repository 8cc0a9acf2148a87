/*
 * Binds the layout_person_quick_lane views, which are inflated straight into a parent that the
 * caller supplies and that then acts as the root. inflate attaches the layout to parent and binds
 * parent. bind needs only the recyclerView view and throws NullPointerException naming its id when
 * that view is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.person.R;

public final class PersonQuickLaneBinding implements ViewBinding {
  @NonNull private final View root;

  @NonNull public final UxinRecyclerView recyclerView;

  private PersonQuickLaneBinding(@NonNull View root, @NonNull UxinRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PersonQuickLaneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After attaching, the inflated views sit under parent, which is why bind is passed parent and
    // searches beneath it.
    inflater.inflate(R.layout.layout_person_quick_lane, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonQuickLaneBinding bind(@NonNull View rootView) {
    int id = R.id.recyclerView;
    // A view with this id that is not a UxinRecyclerView fails at this assignment with
    // ClassCastException.
    UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }

    return new PersonQuickLaneBinding(rootView, recyclerView);
  }
}
