/*
 * Wraps a layout whose root is itself a KilaTabLayout used as the detail header's tab strip. bind
 * performs no child lookups: it rejects null and casts the root, so rootView and tabLayout are the
 * same object. Both inflate overloads pass through bind.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.ui.tablayout.KilaTabLayout;

/**
 * @Desc 详情头布局tab
 */
public final class RadioLayoutDetailTopTabBinding implements ViewBinding {
  @NonNull
  private final KilaTabLayout rootView;

  /**
   * Same instance as rootView, exposed publicly for tab setup.
   */
  @NonNull
  public final KilaTabLayout tabLayout;

  private RadioLayoutDetailTopTabBinding(@NonNull KilaTabLayout rootView,
      @NonNull KilaTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public KilaTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutDetailTopTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioLayoutDetailTopTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to the parent only when asked, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.radio_layout_detail_top_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioLayoutDetailTopTabBinding bind(@NonNull View rootView) {
    // Without this check, a null would pass the cast and yield a binding full of nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    KilaTabLayout tabLayout = (KilaTabLayout) rootView;

    return new RadioLayoutDetailTopTabBinding((KilaTabLayout) rootView, tabLayout);
  }
}
