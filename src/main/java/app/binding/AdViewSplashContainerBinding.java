/*
 * Binds the splash container's views to fields: a ConstraintLayout, a FrameLayout container, an
 * icon image and a text view. Unlike the inflate-then-wrap pattern, this layout is inflated
 * straight into the caller's parent, and that parent becomes the binding's root. getRoot therefore
 * returns the caller's own view group, not a newly created view. bind looks up the four children
 * under that root in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdViewSplashContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final TextView tvJumpAd;

  private AdViewSplashContainerBinding(@NonNull View rootView, @NonNull ConstraintLayout clCustom,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView imgIcon,
      @NonNull TextView tvJumpAd) {
    this.rootView = rootView;
    this.clCustom = clCustom;
    this.flContainer = flContainer;
    this.imgIcon = imgIcon;
    this.tvJumpAd = tvJumpAd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdViewSplashContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated content goes directly into it and it then serves as
    // the root. The explicit check fails early with a clear message even though the parameter is
    // annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to a non-null parent, so no separate
    // addView step is needed before bind searches parent.
    inflater.inflate(R.layout.ad_view_splash_container, parent);
    return bind(parent);
  }

  @NonNull
  public static AdViewSplashContainerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it holds the id of the first child that
    // was not found.
    missingId: {
      id = R.id.cl_custom;
      ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img_icon;
      AppCompatImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tv_jump_ad;
      TextView tvJumpAd = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpAd == null) {
        break missingId;
      }

      return new AdViewSplashContainerBinding(rootView, clCustom, flContainer, imgIcon, tvJumpAd);
    }
    // The resource name replaces the bare int so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
