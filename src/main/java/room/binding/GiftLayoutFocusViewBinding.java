/*
 * Wraps the inflated focus-frame layout and holds typed references to its root RelativeLayout and
 * its three image views. Callers either use an inflate overload, which ends in bind, or pass an
 * already-inflated root straight to bind. bind resolves every child once and throws if any is
 * absent, so the public fields are never null afterwards.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GiftLayoutFocusViewBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHor;

  @NonNull
  public final ImageView ivVer;

  /**
   * This field is not looked up by id. bind sets it to the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  private GiftLayoutFocusViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivHor, @NonNull ImageView ivVer, @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivHor = ivHor;
    this.ivVer = ivVer;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLayoutFocusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftLayoutFocusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and any attaching is done by hand below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.gift_layout_focus_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLayoutFocusViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so on break, id holds the first missing child.
    // For example, if only iv_hor is absent, iv_bg resolves, id becomes R.id.iv_hor, and the
    // message reports that name.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_hor;
      ImageView ivHor = ViewBindings.findChildViewById(rootView, id);
      if (ivHor == null) {
        break missingId;
      }

      id = R.id.iv_ver;
      ImageView ivVer = ViewBindings.findChildViewById(rootView, id);
      if (ivVer == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new GiftLayoutFocusViewBinding((RelativeLayout) rootView, ivBg, ivHor, ivVer,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
