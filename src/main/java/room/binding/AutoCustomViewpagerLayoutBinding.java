/*
 * Binds a RelativeLayout that holds a ViewPager and a LinearLayout container. Both are resolved by
 * ID once, so callers can fill the pager and the container without repeated lookups. inflate
 * builds the tree and hands it to bind. bind checks both children and wraps them.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;

public final class AutoCustomViewpagerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout indexContainer;

  @NonNull
  public final ViewPager adPager;

  private AutoCustomViewpagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout indexContainer, @NonNull ViewPager adPager) {
    this.rootView = rootView;
    this.indexContainer = indexContainer;
    this.adPager = adPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCustomViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCustomViewpagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. Attaching is done by hand below, so the method
    // still binds the inflated root.
    View root = inflater.inflate(R.layout.auto_custome_viewpager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCustomViewpagerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.ll_index_container;
      LinearLayout indexContainer = ViewBindings.findChildViewById(rootView, id);
      if (indexContainer == null) {
        break missingId;
      }

      id = R.id.vp_ad;
      // This runs only once indexContainer has been found. If the pager is missing, id now holds
      // R.id.vp_ad, so the error names the pager and not the container.
      ViewPager adPager = ViewBindings.findChildViewById(rootView, id);
      if (adPager == null) {
        break missingId;
      }

      // A layout whose root is not a RelativeLayout throws ClassCastException at this cast.
      return new AutoCustomViewpagerLayoutBinding((RelativeLayout) rootView, indexContainer,
          adPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
