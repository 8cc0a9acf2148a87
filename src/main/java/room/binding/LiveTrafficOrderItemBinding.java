/*
 * Gives typed access to the title and content text views of the
 * include_live_traffic_order_screen_item layout under a RelativeLayout root. The layout is built
 * through inflate and then bind, or bind alone on an existing tree, and either both views are
 * found or bind throws.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveTrafficOrderItemBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the root view to RelativeLayout, so a different
   * root type fails there.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView orderContent;

  @NonNull
  public final TextView orderTitle;

  private LiveTrafficOrderItemBinding(@NonNull RelativeLayout root,
      @NonNull TextView orderContent, @NonNull TextView orderTitle) {
    this.root = root;
    this.orderContent = orderContent;
    this.orderTitle = orderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveTrafficOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTrafficOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false so layout params come from parent without attaching.
    // The view is added only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.include_live_traffic_order_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTrafficOrderItemBinding bind(@NonNull View rootView) {
    // Breaks out to the error below as soon as a required view is missing.
    int id;
    // findChildViewById searches only below rootView and returns null when rootView is not a
    // ViewGroup. For such a root the first lookup fails and the message names tv_order_content.
    missingId: {
      id = R.id.tv_order_content;
      TextView orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView orderTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderTitle == null) {
        break missingId;
      }

      return new LiveTrafficOrderItemBinding((RelativeLayout) rootView, orderContent, orderTitle);
    }
    // Names the id of the lookup that failed, either tv_order_content or tv_order_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
