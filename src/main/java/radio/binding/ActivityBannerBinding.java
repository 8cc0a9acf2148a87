/*
 * Holds a direct reference to the banner view inside the radio_item_activity_banner layout, so
 * callers skip repeated lookups. Both inflate overloads create the layout and pass it to bind.
 * bind finds the banner child by id, casts the root to ConstraintLayout and builds an immutable
 * holder. If the child is missing, it throws a NullPointerException that names the resource.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.banner.BannerView;

public final class ActivityBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView bannerView;

  private ActivityBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerView bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent, when given, supply LayoutParams without
    // adding the view; adding happens as a separate step.
    View root = inflater.inflate(R.layout.radio_item_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id still holds the
    // id that was not found.
    missingId: {
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      // The cast ties this binding to the layout's root type; a root of another type raises
      // ClassCastException here.
      return new ActivityBannerBinding((ConstraintLayout) rootView, bannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
