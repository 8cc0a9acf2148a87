package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view binding class for the layout: com.solrino.room:layout/layout_fans_group_guide.xml.
 *
 * @see LayoutInflater#inflate(int, ViewGroup, boolean)
 */
public final class LayoutFansGroupGuideBinding implements ViewBinding {
  /**
   * The root is typed View because it is the parent passed to inflateAndAttach, not a view from
   * this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The ID for the iv_temp view in layout.
   */
  @NonNull
  public final ImageView tempImage;

  /**
   * The ID for the tv_join_fans_group view in layout.
   */
  @NonNull
  public final TextView joinFansGroup;

  /**
   * The ID for the tv_message view in layout.
   */
  @NonNull
  public final TextView message;

  /**
   * The ID for the tv_title view in layout.
   */
  @NonNull
  public final TextView title;

  private LayoutFansGroupGuideBinding(@NonNull View rootView, @NonNull ImageView tempImage,
      @NonNull TextView joinFansGroup, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.tempImage = tempImage;
    this.joinFansGroup = joinFansGroup;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFansGroupGuideBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This check runs even though parent is @NonNull, since the annotation is not enforced at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout is inflated straight into the parent, which then acts as the root
    inflater.inflate(R.layout.layout_fans_group_guide, parent);
    // bind searches the whole parent, not only the views just inflated. A child of parent that
    // already carries one of these IDs, such as an earlier copy of this layout, is found first.
    return bind(parent);
  }

  @NonNull
  public static LayoutFansGroupGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_temp;
      ImageView tempImage = ViewBindings.findChildViewById(rootView, id);
      if (tempImage == null) {
        break missingId;
      }

      id = R.id.tv_join_fans_group;
      TextView joinFansGroup = ViewBindings.findChildViewById(rootView, id);
      if (joinFansGroup == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The binding's root is the caller's parent, so getRoot() returns a view this layout does
      // not own.
      return new LayoutFansGroupGuideBinding(rootView, tempImage, joinFansGroup, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
