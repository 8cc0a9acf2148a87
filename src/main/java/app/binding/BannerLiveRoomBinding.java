/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root and the indicator and pager are found beneath it. inflate requires a
 * non-null parent, adds the layout's views to it and then runs bind on that parent. bind can also
 * be used alone on a view that already holds those children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.collect.R;

public final class BannerLiveRoomBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final FrameLayout indicatorView;

  @NonNull
  public final ViewPager2 viewPager;

  private BannerLiveRoomBinding(@NonNull View root, @NonNull FrameLayout indicatorView,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.indicatorView = indicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static BannerLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind is given
    // parent rather than the returned view.
    inflater.inflate(R.layout.view_layout_banner_live_room, parent);
    return bind(parent);
  }

  @NonNull
  public static BannerLiveRoomBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.indicator_view;
      FrameLayout indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.vp2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new BannerLiveRoomBinding(rootView, indicatorView, viewPager);
    }
    // Reached only through a break, when id holds the first ID whose lookup returned null.
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
