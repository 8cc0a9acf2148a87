/*
 * Binds the select-area-code screen layout, whose root must be a RelativeLayout, to typed child
 * views. Either inflate overload loads the layout and hands its root to bind, which finds each
 * required child by ID and then calls the private constructor. The search container is wrapped in
 * its own LayoutSearchViewBinding rather than kept as a raw view. A missing child stops binding
 * with an exception naming that ID, so no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.collect.login.area.SideIndexBar;

public final class ActivitySelectAreaCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SideIndexBar indexBar;

  @NonNull
  public final View line;

  /**
   * Not a separate child: bind fills this field by casting the root view, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LayoutSearchViewBinding searchContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout topCountryLayout;

  @NonNull
  public final RecyclerView areaCodeList;

  @NonNull
  public final RecyclerView searchResultList;

  @NonNull
  public final View skeletonPlaceholder;

  /**
   * Arguments are positional, and several share a type (two RelativeLayouts, two RecyclerViews,
   * two plain Views). Swapping two of them still compiles but fills the wrong fields, so keep this
   * order matched to the call at the end of bind.
   */
  private ActivitySelectAreaCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull SideIndexBar indexBar, @NonNull View line, @NonNull RelativeLayout rootLayout,
      @NonNull LayoutSearchViewBinding searchContainer, @NonNull TitleBar titleBar,
      @NonNull RelativeLayout topCountryLayout, @NonNull RecyclerView areaCodeList,
      @NonNull RecyclerView searchResultList, @NonNull View skeletonPlaceholder) {
    this.rootView = rootView;
    this.indexBar = indexBar;
    this.line = line;
    this.rootLayout = rootLayout;
    this.searchContainer = searchContainer;
    this.titleBar = titleBar;
    this.topCountryLayout = topCountryLayout;
    this.areaCodeList = areaCodeList;
    this.searchResultList = searchResultList;
    this.skeletonPlaceholder = skeletonPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAreaCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout's own root. The parent, if any,
    // only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_select_area_code, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAreaCodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Lookups run in alphabetical order of the ID names, so when several are missing the message
    // names the first in that order. For example, with rv_area_code and title_bar both absent it
    // reports rv_area_code.
    missingId: {
      id = R.id.index_bar;
      SideIndexBar indexBar = ViewBindings.findChildViewById(rootView, id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException, and only once index_bar and line have been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rl_search_container;
      View searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      LayoutSearchViewBinding bindingSearchContainer = LayoutSearchViewBinding.bind(searchContainer);

      id = R.id.rl_top_country;
      RelativeLayout topCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (topCountryLayout == null) {
        break missingId;
      }

      id = R.id.rv_area_code;
      RecyclerView areaCodeList = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeList == null) {
        break missingId;
      }

      id = R.id.rv_search_result;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.skeleton_placeholder;
      View skeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (skeletonPlaceholder == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivitySelectAreaCodeBinding((RelativeLayout) rootView, indexBar, line, rootLayout,
          bindingSearchContainer, titleBar, topCountryLayout, areaCodeList, searchResultList,
          skeletonPlaceholder);
    }
    // Reached only through a break, so id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
