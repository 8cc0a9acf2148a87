/*
 * Binds a LinearLayout-rooted screen that holds a TitleBar, a TextView, a ViewPager2 and a
 * ViewStub. Both inflate overloads pass the new root to bind. bind looks up the four children in
 * order and throws NullPointerException naming the first id it does not find. contentLayout is not
 * looked up: it is the root itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class HomeBgSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvWear;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * A ViewStub removes itself from the hierarchy once it is inflated, so this field keeps pointing
   * at the stub, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  private HomeBgSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TitleBar titleBar, @NonNull TextView tvWear,
      @NonNull ViewPager2 viewPager, @NonNull ViewStub emptyViewStub) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleBar = titleBar;
    this.tvWear = tvWear;
    this.viewPager = viewPager;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBgSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBgSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the root is added to parent at most once, below.
    View root = inflater.inflate(R.layout.decor_fragment_home_bg_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBgSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      // The id is view_page, not the field name; the lookup depends only on the id, so the layout
      // must keep view_page.
      id = R.id.view_page;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Last lookup: if only vs_empty_view is absent, the first three succeed and the message
      // names vs_empty_view.
      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      return new HomeBgSettingBinding((LinearLayout) rootView, contentLayout, titleBar, tvWear,
          viewPager, emptyViewStub);
    }
    // getResourceName turns the last id tried into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
