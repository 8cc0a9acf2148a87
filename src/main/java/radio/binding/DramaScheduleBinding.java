/*
 * Gives typed access to the nine child views of the drama schedule layout, whose root is a
 * ConstraintLayout. inflate builds the tree from radio_activity_drama_schedule and hands its root
 * to bind. bind looks up the children in a fixed order and either returns a binding holding all of
 * them or throws, naming the first missing ID. The private constructor is called only after every
 * lookup succeeded, so a binding never holds a null view.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;
import com.solrino.ui.banner.BannerView;

public final class DramaScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerView banner;

  @NonNull
  public final ImageView descButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView selectText;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewpager;

  private DramaScheduleBinding(@NonNull ConstraintLayout rootView, @NonNull BannerView banner,
      @NonNull ImageView descButton, @NonNull ConstraintLayout container,
      @NonNull ImageView selectIcon, @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar,
      @NonNull TextView selectText, @NonNull View viewLine, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.descButton = descButton;
    this.container = container;
    this.selectIcon = selectIcon;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.selectText = selectText;
    this.viewLine = viewLine;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without layout parameters from a container and is left
    // detached, so the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens below with addView, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.radio_activity_drama_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaScheduleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the error path below. The return is reached
    // only when all nine views were found.
    missingId: {
      id = R.id.banner_view;
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_desc;
      ImageView descButton = ViewBindings.findChildViewById(rootView, id);
      if (descButton == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titlebar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. The root is
      // not among the looked-up views, since findChildViewById searches only its descendants.
      return new DramaScheduleBinding((ConstraintLayout) rootView, banner, descButton, container,
          selectIcon, tabLayout, titleBar, selectText, viewLine, viewpager);
    }
    // id names the lookup that failed. With banner_view and viewpager both absent, banner_view is
    // checked first, so the message cites it and the rest are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
