/*
 * Inflates or wraps the view_pia_container_layout layout and holds typed references to ten of its
 * child views, which callers read as public fields. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so every field on a built instance is set and
 * non-null. bind looks each id up in a fixed order and stops at the first one absent, throwing
 * with that id's resource name. The root must be a LinearLayout, since bind casts it once all
 * lookups succeed.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ViewPiaContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView bgmIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final LinearLayout errorWebview;

  @NonNull
  public final FrameLayout webviewContainer;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View rightView;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ViewPiaContainerLayoutBinding(@NonNull LinearLayout root, @NonNull ImageView arrowIcon,
      @NonNull ImageView bgmIcon, @NonNull ImageView closeIcon, @NonNull ImageView refreshIcon,
      @NonNull LinearLayout errorWebview, @NonNull FrameLayout webviewContainer,
      @NonNull RelativeLayout titleLayout, @NonNull TextView idText, @NonNull TextView titleText,
      @NonNull View rightView) {
    this.root = root;
    this.arrowIcon = arrowIcon;
    this.bgmIcon = bgmIcon;
    this.closeIcon = closeIcon;
    this.refreshIcon = refreshIcon;
    this.errorWebview = errorWebview;
    this.webviewContainer = webviewContainer;
    this.titleLayout = titleLayout;
    this.idText = idText;
    this.titleText = titleText;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewPiaContainerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching; the caller then adds the returned root wherever it
    // wants.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPiaContainerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the call returns the inflated layout root rather than
    // the parent; attaching is done by hand below instead.
    View root = inflater.inflate(R.layout.view_pia_container_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPiaContainerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_pia_arrow;
      // findChildViewById searches beneath rootView and its generic result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException here rather than
      // taking the missing-view path.
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_pia_bgm;
      ImageView bgmIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgmIcon == null) {
        break missingId;
      }

      id = R.id.iv_pia_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_pia_refresh;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.pia_error_webview;
      LinearLayout errorWebview = ViewBindings.findChildViewById(rootView, id);
      if (errorWebview == null) {
        break missingId;
      }

      id = R.id.pia_webview_container;
      FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      id = R.id.rl_pia_title;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_pia_id;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.tv_pia_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_right;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all ten lookups found their views, so a missing
      // child is reported before a wrong root type.
      return new ViewPiaContainerLayoutBinding((LinearLayout) rootView, arrowIcon, bgmIcon,
          closeIcon, refreshIcon, errorWebview, webviewContainer, titleLayout, idText, titleText,
          rightView);
    }
    // Reached only through a break, so id names the view that was not found; for example, if
    // iv_pia_arrow exists but iv_pia_bgm does not, id is R.id.iv_pia_bgm, its package:type/entry
    // name ends the message, and the remaining eight ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
