/*
 * Binds the layout_background_optimization_view content, which is inflated straight into a
 * caller's parent, to five TextView fields. Unlike the other bindings here, the root is the parent
 * container itself. There is no detached inflate overload, and bind does no cast on the root.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class LayoutBackgroundOptimizationViewBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received, rather than a view created
   * from the layout file.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView subNameText;

  private LayoutBackgroundOptimizationViewBinding(@NonNull View rootView,
      @NonNull TextView actionText, @NonNull TextView msgText, @NonNull TextView nameText,
      @NonNull TextView settingText, @NonNull TextView subNameText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.msgText = msgText;
    this.nameText = nameText;
    this.settingText = settingText;
    this.subNameText = subNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackgroundOptimizationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a named exception before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is
    // ignored because lookups run on parent.
    inflater.inflate(R.layout.layout_background_optimization_view, parent);
    // bind searches under parent, so all five ids must be present in parent's subtree once the
    // content has been added.
    return bind(parent);
  }

  @NonNull
  public static LayoutBackgroundOptimizationViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // A break leaves id set to the missing view, and only then does the code after the block run.
    missingId: {
      id = R.id.tv_optimization_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.tv_optimization_msg;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.tv_optimization_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_optimization_setting;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.tv_optimization_sub_name;
      TextView subNameText = ViewBindings.findChildViewById(rootView, id);
      if (subNameText == null) {
        break missingId;
      }

      // rootView is stored as given. Any view type works as long as the five children can be
      // found.
      return new LayoutBackgroundOptimizationViewBinding(rootView, actionText, msgText, nameText,
          settingText, subNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
