/*
 * Binds the windmill layout, a blade image and a stick image, by attaching it into a given parent
 * and binding against that parent. bind checks the blade first, then the stick, and throws naming
 * whichever one is missing first.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class WindmillBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView windmillBlade;

  @NonNull
  public final ImageView windmillStick;

  private WindmillBinding(@NonNull View rootView, @NonNull ImageView windmillBlade,
      @NonNull ImageView windmillStick) {
    this.rootView = rootView;
    this.windmillBlade = windmillBlade;
    this.windmillStick = windmillStick;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WindmillBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is attached to parent during inflation, so the root kept by the binding is parent
    // itself, and the two images are searched beneath it.
    inflater.inflate(R.layout.live_layout_windmill, parent);
    return bind(parent);
  }

  @NonNull
  public static WindmillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.windmill_blade;
      ImageView windmillBlade = ViewBindings.findChildViewById(rootView, id);
      if (windmillBlade == null) {
        break missingId;
      }

      id = R.id.windmill_stick;
      ImageView windmillStick = ViewBindings.findChildViewById(rootView, id);
      if (windmillStick == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any container View can serve as the root.
      return new WindmillBinding(rootView, windmillBlade, windmillStick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
