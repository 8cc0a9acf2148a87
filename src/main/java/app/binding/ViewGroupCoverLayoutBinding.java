/*
 * Binds the view_group_cover_layout layout, an RCRelativeLayout root holding a cover ImageView and
 * a heat TextView. inflate builds the tree and calls bind, which resolves iv_group_cover and then
 * tv_group_heat. It constructs the binding only when both exist and otherwise throws with the
 * missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCRelativeLayout;

/**
 * view_group_cover_layout
 */
public final class ViewGroupCoverLayoutBinding implements ViewBinding {
  /**
   * Typed as RCRelativeLayout; getRoot returns it with that type, so callers need no cast.
   */
  @NonNull
  private final RCRelativeLayout root;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView heatText;

  private ViewGroupCoverLayoutBinding(@NonNull RCRelativeLayout rootView,
      @NonNull ImageView cover, @NonNull TextView heatText) {
    this.root = rootView;
    this.cover = cover;
    this.heatText = heatText;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewGroupCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so bind gets the layout root rather than parent; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_group_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupCoverLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_group_cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // Looked up only once the cover was found, so when both views are absent the error names
      // iv_group_cover.
      id = R.id.tv_group_heat;
      TextView heatText = ViewBindings.findChildViewById(rootView, id);
      if (heatText == null) {
        break missingId;
      }

      // A root that is not an RCRelativeLayout throws ClassCastException here, after both lookups
      // succeeded.
      return new ViewGroupCoverLayoutBinding((RCRelativeLayout) rootView, cover, heatText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
