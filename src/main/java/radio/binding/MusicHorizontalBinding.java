/*
 * Inflates the radio_view_music_horizontal layout into a caller-supplied parent and binds it with
 * that parent as root, exposing the LandScapeRecycleView found beneath it. Unlike the other
 * bindings, there is no parentless overload and no attach flag: inflation always adds the views
 * into parent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.rv.LandScapeRecycleView;

public final class MusicHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LandScapeRecycleView recyclerView;

  private MusicHorizontalBinding(@NonNull View rootView,
      @NonNull LandScapeRecycleView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to a non-null parent, so they become
    // children of parent.
    inflater.inflate(R.layout.radio_view_music_horizontal, parent);
    // Binding the parent rather than the inflated result makes getRoot return the caller's own
    // view group.
    return bind(parent);
  }

  @NonNull
  public static MusicHorizontalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.recycler_view;
      LandScapeRecycleView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No cast on the root, so any View type is accepted as long as recycler_view exists beneath
      // it.
      return new MusicHorizontalBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
