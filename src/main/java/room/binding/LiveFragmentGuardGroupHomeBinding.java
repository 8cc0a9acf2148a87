/*
 * Binds the live_fragment_guard_group_home layout, exposing only the ViewStub empty_view_for_all
 * and the FrameLayout rl under a RelativeLayout root. The inflate overloads and a direct bind call
 * share one path that ends in bind's null checks, so a returned binding always has both fields
 * set.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveFragmentGuardGroupHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewStub emptyViewForAll;

  @NonNull
  public final FrameLayout rl;

  private LiveFragmentGuardGroupHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub emptyViewForAll, @NonNull FrameLayout rl) {
    this.rootView = rootView;
    this.emptyViewForAll = emptyViewForAll;
    this.rl = rl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentGuardGroupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentGuardGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards gives the same tree as attaching
    // directly, while root stays pointed at the inflated layout rather than at the parent the
    // inflater would otherwise return.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentGuardGroupHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_view_for_all;
      ViewStub emptyViewForAll = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewForAll == null) {
        break missingId;
      }

      id = R.id.rl;
      FrameLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      return new LiveFragmentGuardGroupHomeBinding((RelativeLayout) rootView, emptyViewForAll, rl);
    }
    // getResourceName turns the numeric id kept from the failed step into its full resource name
    // for the message; it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
