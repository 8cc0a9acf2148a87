/*
 * Binds a LinearLayout-rooted layout holding an indicators LinearLayout and a CustomViewPager,
 * resolving both at bind time and throwing if either is absent. The binding sets no adapter and
 * adds no indicator children; it only holds the two references for callers to fill.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.room.R;
import com.solrino.ui.viewpager.CustomViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OperationRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout indicators;

  @NonNull
  public final CustomViewPager viewPager;

  private OperationRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout indicators, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.indicators = indicators;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its own layout_ attributes do not become layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_operation_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationRecommendBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.indicators;
      LinearLayout indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      // If the layout declares this id on a view that is not a CustomViewPager, bind fails here
      // with ClassCastException instead of the NullPointerException below.
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // indicators is looked up first, so if both views are absent the message names indicators.
      return new OperationRecommendBinding((LinearLayout) rootView, indicators, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
