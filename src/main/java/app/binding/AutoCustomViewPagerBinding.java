/*
 * Inflates or binds a RelativeLayout-rooted layout and resolves its index container and its
 * ViewPager by id. Both inflate overloads hand the new root to bind. bind looks up each child in a
 * fixed order and returns a binding only when every child is found; otherwise it throws
 * NullPointerException naming the first absent id.
 */
package app.binding;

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

import com.solrino.collect.R;

public final class AutoCustomViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIndexContainer;

  @NonNull
  public final ViewPager viewPager;

  private AutoCustomViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIndexContainer, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.llIndexContainer = llIndexContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCustomViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCustomViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the root is added to parent at
    // most once, by the step below.
    View root = inflater.inflate(R.layout.auto_re_custome_viewpager_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCustomViewPagerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if ll_index_container is found but vp_ad is not, the message names vp_ad.
    missingId: {
      id = R.id.ll_index_container;
      LinearLayout llIndexContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIndexContainer == null) {
        break missingId;
      }

      id = R.id.vp_ad;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a RelativeLayout
      // throws ClassCastException rather than a missing-id error.
      return new AutoCustomViewPagerBinding((RelativeLayout) rootView, llIndexContainer, viewPager);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
