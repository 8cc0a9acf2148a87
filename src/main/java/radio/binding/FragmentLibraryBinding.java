/*
 * Binds the library fragment screen: app bar, search icon, skin background, live entrance card,
 * tab strip, title line and the swipe-to-load area with its header, footer, coordinator target and
 * pager. inflate produces the view tree, and bind walks thirteen ids in a fixed order. It stops at
 * the first absent one and names it in a NullPointerException. The tab strip is exposed as a
 * nested LibraryTabBinding built from its included view, and the ViewStub is captured in its
 * uninflated form.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;
import com.solrino.radio.library.living.LivingEntranceCardView;

public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView bgSkinView;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Holds the nested binding produced from the view found under layout_tab_container, not that
   * view itself.
   */
  @NonNull
  public final LibraryTabBinding tabContainer;

  @NonNull
  public final LivingEntranceCardView livingEntranceCardView;

  /**
   * Header and footer are typed as plain View, so callers get no type-specific methods on them
   * without a cast.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final CoordinatorLayout swipeTarget;

  @NonNull
  public final ViewPager swipeTargetVp;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final View titleLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Captured while the stub is still in the hierarchy. Once a ViewStub is inflated it removes
   * itself and is replaced by its layout, so this reference then points at a detached stub and the
   * inflated view must be reached another way.
   */
  @NonNull
  public final ViewStub viewStubEmpty;

  private FragmentLibraryBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatImageView bgSkinView, @NonNull AppCompatImageView ivSearch,
      @NonNull LibraryTabBinding tabContainer,
      @NonNull LivingEntranceCardView livingEntranceCardView, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull CoordinatorLayout swipeTarget,
      @NonNull ViewPager swipeTargetVp, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull View titleLine, @NonNull TextView tvTitle, @NonNull ViewStub viewStubEmpty) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.bgSkinView = bgSkinView;
    this.ivSearch = ivSearch;
    this.tabContainer = tabContainer;
    this.livingEntranceCardView = livingEntranceCardView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeTargetVp = swipeTargetVp;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.titleLine = titleLine;
    this.tvTitle = tvTitle;
    this.viewStubEmpty = viewStubEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always receives the layout's own root. Attaching,
    // when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bg_skin_view;
      AppCompatImageView bgSkinView = ViewBindings.findChildViewById(rootView, id);
      if (bgSkinView == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // The included tab layout is found like any other child and checked for null before it is
      // passed on to be bound.
      id = R.id.layout_tab_container;
      View tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }
      // Runs only after the null check above, so LibraryTabBinding.bind is never handed null. Any
      // exception it raises propagates out of this bind.
      LibraryTabBinding tabContainer_binding = LibraryTabBinding.bind(tabContainer);

      id = R.id.living_entrance_card_view;
      LivingEntranceCardView livingEntranceCardView = ViewBindings.findChildViewById(rootView, id);
      if (livingEntranceCardView == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      CoordinatorLayout swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_target_vp;
      ViewPager swipeTargetVp = ViewBindings.findChildViewById(rootView, id);
      if (swipeTargetVp == null) {
        break missingId;
      }

      // This id is camel-cased, unlike its neighbours, and must match the layout's spelling
      // exactly or this lookup fails.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.title_line;
      View titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up last, so a missing stub is reported only when all twelve earlier views were
      // found.
      id = R.id.view_stub_empty;
      ViewStub viewStubEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewStubEmpty == null) {
        break missingId;
      }

      // Argument order must match the private constructor's parameter order. Several arguments
      // share the View type, so a swap would compile but bind the wrong views.
      return new FragmentLibraryBinding((ConstraintLayout) rootView, appBarLayout, bgSkinView,
          ivSearch, tabContainer_binding, livingEntranceCardView, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeTargetVp, swipeToLoadLayout, titleLine, tvTitle,
          viewStubEmpty);
    }
    // id names the lookup that failed. For example, if swipe_target_vp is absent, the message
    // carries that resource's name and no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
