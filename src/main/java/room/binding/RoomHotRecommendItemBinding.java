/*
 * Binds one hot-recommend room row to an icon image and a status text under a ConstraintLayout
 * root. inflate and bind share the same path, and bind throws for the first of the two ids it
 * cannot find, so a returned binding always holds both views.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class RoomHotRecommendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  /**
   * An AppCompatTextView, so the status view in the layout must be that class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView statusText;

  private RoomHotRecommendItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomHotRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent, so the root stays detached and its layout attributes are not
    // resolved until it is placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomHotRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take the root's layout params from it;
    // the add only happens when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.live_item_room_hot_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomHotRecommendItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a miss reports that view.
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_status;
      AppCompatTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast is reached only after both lookups succeed; a root that is not a ConstraintLayout
      // throws here.
      return new RoomHotRecommendItemBinding((ConstraintLayout) rootView, iconImage, statusText);
    }
    // If iv_icon is missing, tv_status is never looked up, and the message names iv_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
