/*
 * Binds the item_tag_search layout: a RelativeLayout root holding two text views and one plain
 * view, each found by id. The inflate overloads create the tree and pass its root to bind. bind
 * stops at the first missing id and throws a NullPointerException naming it, and it casts the root
 * only after all three lookups have succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ItemTagSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View diliveLine;

  @NonNull
  public final TextView tvExtralInfo;

  @NonNull
  public final TextView tvTagName;

  private ItemTagSearchBinding(@NonNull RelativeLayout rootView, @NonNull View diliveLine,
      @NonNull TextView tvExtralInfo, @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.diliveLine = diliveLine;
    this.tvExtralInfo = tvExtralInfo;
    this.tvTagName = tvTagName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tag_search, parent, false);
    // A true attachToParent needs a non-null parent; bind runs after the add, so a missing view
    // throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // Lookup order decides which id is reported: if dilive_line and tv_tag_name are both absent,
      // the message names dilive_line.
      id = R.id.dilive_line;
      View diliveLine = ViewBindings.findChildViewById(rootView, id);
      if (diliveLine == null) {
        break missingId;
      }

      id = R.id.tv_extral_info;
      TextView tvExtralInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvExtralInfo == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // The cast is the last step, so a root of the wrong type shows up as a ClassCastException
      // only after every child view has been found.
      return new ItemTagSearchBinding((RelativeLayout) rootView, diliveLine, tvExtralInfo,
          tvTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
