/*
 * Binds view_sign_icon by inflating it directly into a required parent and then binding that
 * parent, so the root returned by getRoot() is the caller's own ViewGroup. bind expects two
 * ImageViews, iv_sign_star_7 and iv_sign_star_gray_7, and throws naming the first one it cannot
 * find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ViewSignIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView starGrayIcon;

  private ViewSignIconBinding(@NonNull View rootView, @NonNull ImageView starIcon,
      @NonNull ImageView starGrayIcon) {
    this.rootView = rootView;
    this.starIcon = starIcon;
    this.starGrayIcon = starGrayIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind receives parent
    // instead of a separate inflated root.
    inflater.inflate(R.layout.view_sign_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSignIconBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_sign_star_7;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_star_gray_7;
      ImageView starGrayIcon = ViewBindings.findChildViewById(rootView, id);
      if (starGrayIcon == null) {
        break missingId;
      }

      // No cast is applied, so bind accepts any View that contains both ids.
      return new ViewSignIconBinding(rootView, starIcon, starGrayIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
