/*
 * Binds a fog view and a windmill view that are inflated straight into a caller-supplied parent,
 * so the parent itself becomes the binding's root. The parent must be non-null. bind then finds
 * both children under it and throws a NullPointerException naming the first ID it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.FogView;
import com.solrino.room.view.WindmillView;

public final class FogWindmillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FogView fogView;

  @NonNull
  public final WindmillView windmillView;

  private FogWindmillBinding(@NonNull View rootView, @NonNull FogView fogView,
      @NonNull WindmillView windmillView) {
    this.rootView = rootView;
    this.fogView = fogView;
    this.windmillView = windmillView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FogWindmillBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, which is why bind runs on
    // parent rather than on the returned view.
    inflater.inflate(R.layout.live_layout_fog_windmill, parent);
    return bind(parent);
  }

  @NonNull
  public static FogWindmillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fog_view;
      FogView fogView = ViewBindings.findChildViewById(rootView, id);
      if (fogView == null) {
        break missingId;
      }

      id = R.id.windmill_view;
      WindmillView windmillView = ViewBindings.findChildViewById(rootView, id);
      if (windmillView == null) {
        break missingId;
      }

      // No cast is applied, so a root of any View type is accepted.
      return new FogWindmillBinding(rootView, fogView, windmillView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
