/*
 * Wraps the search bar layout, whose root must be a FrameLayout, and exposes its icon, text and
 * flipper views as fields. inflate builds the tree detached, adds it to a parent only when asked,
 * and hands the root to bind. bind resolves the three ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class CommonSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewFlipper vfSearchHot;

  private CommonSearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconIv,
      @NonNull TextView tvSearch, @NonNull ViewFlipper vfSearchHot) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.tvSearch = tvSearch;
    this.vfSearchHot = vfSearchHot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; adding the view happens
    // separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_iv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vf_search_hot;
      ViewFlipper vfSearchHot = ViewBindings.findChildViewById(rootView, id);
      if (vfSearchHot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all three
      // children were found.
      return new CommonSearchBinding((FrameLayout) rootView, iconIv, tvSearch, vfSearchHot);
    }
    // id still holds the id whose lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
