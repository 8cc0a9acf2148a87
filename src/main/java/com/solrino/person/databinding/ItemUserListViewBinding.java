/*
 * Binds the item_user_list_view layout, a LinearLayout with one ImageView and three TextViews
 * whose ids all start with medal_, to typed fields. inflate creates the tree and hands it to bind.
 * bind looks up the four children in a fixed order and throws, naming the first id it can't find.
 */
package com.solrino.person.databinding;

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

import com.solrino.person.R;

public final class ItemUserListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accomplishTimeText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView nameText;

  private ItemUserListViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accomplishTimeText, @NonNull TextView descText,
      @NonNull ImageView iconImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.accomplishTimeText = accomplishTimeText;
    this.descText = descText;
    this.iconImage = iconImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is left detached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, because the root is added with addView
    // only after inflation.
    View root = inflater.inflate(R.layout.item_user_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // A break leaves id set to the view that was missing. The code after this block runs only in
    // that case, so with two views absent only the earlier one in this order is named.
    missingId: {
      id = R.id.medal_accomplish_time;
      TextView accomplishTimeText = ViewBindings.findChildViewById(rootView, id);
      if (accomplishTimeText == null) {
        break missingId;
      }

      id = R.id.medal_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.medal_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.medal_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemUserListViewBinding((LinearLayout) rootView, accomplishTimeText, descText,
          iconImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If descText is absent, the message ends with a resource name ending in id/medal_desc.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
