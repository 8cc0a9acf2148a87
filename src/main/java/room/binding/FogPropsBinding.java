/*
 * Binds a fog overlay layout that has no root view of its own. inflate adds the layout's views
 * directly into the caller's parent, and bind then treats that parent as the root and finds the
 * left and right image views beneath it. The binding only keeps references; the parent owns the
 * views.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * ViewBinding for {@code live_layout_fog_props.xml}.
 */
public final class FogPropsBinding implements ViewBinding {
  /**
   * When the binding is created through inflate, this is the caller's container, not a view
   * created from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFogLeft;

  @NonNull
  public final ImageView ivFogRight;

  private FogPropsBinding(@NonNull View rootView, @NonNull ImageView ivFogLeft,
      @NonNull ImageView ivFogRight) {
    this.rootView = rootView;
    this.ivFogLeft = ivFogLeft;
    this.ivFogRight = ivFogRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FogPropsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views to it, which is why a
    // null parent is rejected above; the parent then acts as the root for bind.
    inflater.inflate(R.layout.live_layout_fog_props, parent);
    return bind(parent);
  }

  @NonNull
  public static FogPropsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.iv_fog_left;
      ImageView ivFogLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivFogLeft == null) {
        break missingId;
      }

      id = R.id.iv_fog_right;
      ImageView ivFogRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFogRight == null) {
        break missingId;
      }

      return new FogPropsBinding(rootView, ivFogLeft, ivFogRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
