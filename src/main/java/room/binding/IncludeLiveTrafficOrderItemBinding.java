/*
 * Binds the include_live_traffic_order_item layout to its RelativeLayout root and its two
 * TextViews, tvOrderContent and tvOrderTitle. inflate creates the view tree, and bind resolves
 * each child by id, failing with a NullPointerException that names the first id it cannot find.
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

public final class IncludeLiveTrafficOrderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvOrderContent;

  @NonNull
  public final TextView tvOrderTitle;

  private IncludeLiveTrafficOrderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvOrderContent, @NonNull TextView tvOrderTitle) {
    this.rootView = rootView;
    this.tvOrderContent = tvOrderContent;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveTrafficOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveTrafficOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that root is its own top view, which bind then casts to
    // RelativeLayout. A different root type fails there with ClassCastException.
    View root = inflater.inflate(R.layout.include_live_traffic_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveTrafficOrderItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order, content then title, so when both are absent the error reports
    // tv_order_content.
    missingId: {
      id = R.id.tv_order_content;
      TextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      TextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      return new IncludeLiveTrafficOrderItemBinding((RelativeLayout) rootView, tvOrderContent,
          tvOrderTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
