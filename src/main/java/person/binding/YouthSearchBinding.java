/*
 * Binds a search screen with two parts: a title row with back button, input field, clear button
 * and search text, and a swipe-to-load area with refresh header, load-more footer, recycler list
 * and an empty-state stub. inflate builds the view tree and hands its root to bind. bind looks up
 * twelve children by id in a fixed order and builds the instance only once all are found.
 * container is not looked up: it is the root itself, so container and getRoot return the same
 * view. A missing id stops the search and throws NullPointerException with that id's resource
 * name.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.search.other.SearchEditText;
import com.solrino.person.R;

public final class YouthSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * background, loadMoreFooter and refreshHeader are typed as plain View, so callers must cast
   * them to use subclass methods.
   */
  @NonNull
  public final View background;

  /**
   * This is the same object as the root view, set in bind by casting rather than found by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView clearSearchButton;

  /**
   * ViewStub.inflate removes the stub from its parent, so after inflation this reference still
   * points at the stub, not the inflated content.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final UxinRecyclerView recyclerView;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final RelativeLayout searchBg;

  @NonNull
  public final SearchEditText searchInput;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  private YouthSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull View background,
      @NonNull ConstraintLayout container, @NonNull AppCompatImageView clearSearchButton,
      @NonNull ViewStub emptyStub, @NonNull View loadMoreFooter,
      @NonNull UxinRecyclerView recyclerView, @NonNull View refreshHeader,
      @NonNull RelativeLayout searchBg, @NonNull SearchEditText searchInput,
      @NonNull TextView searchText, @NonNull ConstraintLayout titleLayout,
      @NonNull SwipeToLoadLayout swipeLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.container = container;
    this.clearSearchButton = clearSearchButton;
    this.emptyStub = emptyStub;
    this.loadMoreFooter = loadMoreFooter;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.searchBg = searchBg;
    this.searchInput = searchInput;
    this.searchText = searchText;
    this.titleLayout = titleLayout;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YouthSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouthSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_youth_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouthSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and that order decides which id is reported
      // first.
      id = R.id.bg_input;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      SearchEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_search_clear_content;
      AppCompatImageView clearSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (clearSearchButton == null) {
        break missingId;
      }

      id = R.id.rl_search_bg;
      RelativeLayout searchBg = ViewBindings.findChildViewById(rootView, id);
      if (searchBg == null) {
        break missingId;
      }

      // Because the cast sits between lookups, a root that is not a ConstraintLayout throws
      // ClassCastException only after the first five children are found; a missing child among
      // those is reported first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The swipe layout and its header, footer and target are each searched from the root, so
      // they are found wherever they sit beneath it.
      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.vs_empty;
      // bind must run while the stub is still in the hierarchy, before it is inflated, or this
      // lookup cannot find it as a ViewStub.
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // The same root view is passed twice, as rootView and as container.
      return new YouthSearchBinding((ConstraintLayout) rootView, backButton, background, container,
          clearSearchButton, emptyStub, loadMoreFooter, recyclerView, refreshHeader, searchBg,
          searchInput, searchText, titleLayout, swipeLayout);
    }
    // With twelve lookups, the message names only the first id that failed, even if later ones
    // would fail too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
