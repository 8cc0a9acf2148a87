package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.ui.viewpager.CustomViewPager;

public final class LoopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llIndicator;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CustomViewPager viewPager;

  private LoopViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llIndicator,
      @NonNull FrameLayout contentFrame, @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.llIndicator = llIndicator;
    this.contentFrame = contentFrame;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_layout_common_loop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoopViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_indicator;
      LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator == null) {
        break missingId;
      }

      // contentFrame is the root itself rather than a child, so no id lookup is made and no
      // missing-view check applies. A root that is not a FrameLayout throws ClassCastException.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // The pager is looked up under the camel-case id viewPager, while the indicator uses
      // ll_indicator.
      id = R.id.viewPager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView and contentFrame reference the same FrameLayout, so getRoot and contentFrame
      // return one object.
      return new LoopViewBinding((FrameLayout) rootView, llIndicator, contentFrame, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
