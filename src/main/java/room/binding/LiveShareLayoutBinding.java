/*
 * Binds the share-platform item layout, a LinearLayout root with an icon ImageView and a name
 * TextView. The inflate overloads create the view and pass it to bind. bind resolves both children
 * or throws naming whichever was missing first.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveShareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView platformIcon;

  @NonNull
  public final TextView platformName;

  private LiveShareLayoutBinding(@NonNull LinearLayout root, @NonNull ImageView platformIcon,
      @NonNull TextView platformName) {
    this.root = root;
    this.platformIcon = platformIcon;
    this.platformName = platformName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView does the attaching, so root is always the
    // inflated item.
    View root = inflater.inflate(R.layout.live_item_live_share_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveShareLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // If platform_iv is absent the block exits before platform_tv is checked, so only the icon's
    // ID appears in the message even when both are missing.
    missingId: {
      id = R.id.platform_iv;
      ImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.platform_tv;
      TextView platformName = ViewBindings.findChildViewById(rootView, id);
      if (platformName == null) {
        break missingId;
      }

      // The root cast to LinearLayout throws ClassCastException if the layout root has another
      // type.
      return new LiveShareLayoutBinding((LinearLayout) rootView, platformIcon, platformName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
