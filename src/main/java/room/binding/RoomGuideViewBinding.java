/*
 * Binds layout_room_guide_view into a caller's parent. inflate adds the layout's views to that
 * parent, and bind then finds the finger guide and slide area images beneath it. bind throws a
 * NullPointerException naming the first missing id.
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

public final class RoomGuideViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView fingerGuideImage;

  @NonNull
  public final ImageView slideAreaImage;

  private RoomGuideViewBinding(@NonNull View rootView, @NonNull ImageView fingerGuideImage,
      @NonNull ImageView slideAreaImage) {
    this.rootView = rootView;
    this.fingerGuideImage = fingerGuideImage;
    this.slideAreaImage = slideAreaImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This enforces the @NonNull contract at runtime before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_room_guide_view, parent);
    // The parent, not a fresh view, becomes the binding's root, so getRoot returns the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static RoomGuideViewBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.finger_guide;
      ImageView fingerGuideImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerGuideImage == null) {
        break missingId;
      }

      id = R.id.slide_area_guide;
      ImageView slideAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (slideAreaImage == null) {
        break missingId;
      }

      // No cast is applied, so the root may be any View.
      return new RoomGuideViewBinding(rootView, fingerGuideImage, slideAreaImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
