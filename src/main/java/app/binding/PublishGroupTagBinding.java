/*
 * Binds R.layout.publish_item_group_tag, whose root LinearLayout is also exposed as the container
 * field. Inflation is detached by default, with optional attachment to a parent. bind looks up the
 * cover image and the name text by id and throws if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCImageView;

public final class PublishGroupTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivGroupCover;

  /**
   * Same object as the root: bind assigns the cast root view to this field, so getRoot() and
   * container return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvGroupName;

  private PublishGroupTagBinding(@NonNull LinearLayout rootView, @NonNull RCImageView ivGroupCover,
      @NonNull LinearLayout container, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.ivGroupCover = ivGroupCover;
    this.container = container;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishGroupTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishGroupTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false; any requested attachment happens through addView, so root
    // is the layout's own top view.
    View root = inflater.inflate(R.layout.publish_item_group_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishGroupTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_group_cover;
      RCImageView ivGroupCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupCover == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is used. This cast throws ClassCastException when the
      // root is not a LinearLayout, and that check comes after the cover lookup has already
      // passed.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new PublishGroupTagBinding((LinearLayout) rootView, ivGroupCover, container,
          tvGroupName);
    }
    // Reached only via a break, with id naming whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
