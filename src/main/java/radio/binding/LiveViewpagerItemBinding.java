/*
 * Holds the banner image of one view-pager item layout, whose root is a FrameLayout containing an
 * RCImageView. inflate creates the item and optionally attaches it, and bind resolves the banner
 * by ID.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.ui.round.RCImageView;

public final class LiveViewpagerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RCImageView ivBanner;

  private LiveViewpagerItemBinding(@NonNull FrameLayout root, @NonNull RCImageView ivBanner) {
    this.root = root;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens through addView when attachToParent is
    // set.
    android.view.View root = inflater.inflate(R.layout.radio_item_live_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewpagerItemBinding bind(@NonNull android.view.View rootView) {
    // Unlike the other lookups in this package, this ID is camel-case (R.id.ivBanner). If it is
    // absent among rootView's descendants, a NullPointerException names it.
    @SuppressWarnings("NullableProblems")
    com.solrino.ui.round.RCImageView ivBanner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.ivBanner);
    if (ivBanner == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.ivBanner)
      ));
    }

    // bind requires a FrameLayout root, or the cast throws.
    return new LiveViewpagerItemBinding((FrameLayout) rootView,
        ivBanner);
    }
}
