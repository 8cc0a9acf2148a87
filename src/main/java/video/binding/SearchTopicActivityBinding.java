/*
 * Binds the topic search screen, whose root is a ConstraintLayout holding the search bar, a result
 * area, a swipe-to-load list and an empty-state stub. The inflate overloads build the tree and
 * pass it to bind, which looks up twelve views in a fixed order and builds the binding only when
 * all of them are present. The first missing id ends binding with a NullPointerException naming
 * that id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;

public final class SearchTopicActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class placed under this id satisfies the lookup, and callers
   * get only View methods.
   */
  @NonNull
  public final View bgSearch;

  /**
   * Holds the stub itself. ViewStub.inflate removes the stub from the tree, so binding a hierarchy
   * whose stub was already inflated fails at this id.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final EditText etSearchInput;

  @NonNull
  public final FrameLayout flResult;

  /**
   * A ConstraintLayout Group is a helper that applies visibility to the views it references; it is
   * not a container of them.
   */
  @NonNull
  public final Group groupClearFlag;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCancel;

  /**
   * Like swipeRefreshHeader, held as plain View; only its presence under the id is checked.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  /**
   * Found by id like any other child, even though the header, list and footer are also looked up
   * separately.
   */
  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final AppCompatTextView tvSearch;

  private SearchTopicActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSearch,
      @NonNull ViewStub emptyViewStub, @NonNull EditText etSearchInput,
      @NonNull FrameLayout flResult, @NonNull Group groupClearFlag, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivCancel, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull UxinRecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull AppCompatTextView tvSearch) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.emptyViewStub = emptyViewStub;
    this.etSearchInput = etSearchInput;
    this.flResult = flResult;
    this.groupClearFlag = groupClearFlag;
    this.ivBack = ivBack;
    this.ivCancel = ivCancel;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTopicActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTopicActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached by the inflater, so root stays the
    // ConstraintLayout; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.video_activity_search_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTopicActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Every step sets id before searching, so after a break id names the failing view; only a full
    // pass reaches the return inside the block.
    missingId: {
      id = R.id.bg_search;
      View bgSearch = ViewBindings.findChildViewById(rootView, id);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.empty_view_stub;
      // Exists only while the stub has not been inflated; after that this lookup returns null.
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.et_search_input;
      EditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.fl_result;
      FrameLayout flResult = ViewBindings.findChildViewById(rootView, id);
      if (flResult == null) {
        break missingId;
      }

      id = R.id.group_clear_flag;
      Group groupClearFlag = ViewBindings.findChildViewById(rootView, id);
      if (groupClearFlag == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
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
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here instead of the missing-view exception.
      return new SearchTopicActivityBinding((ConstraintLayout) rootView, bgSearch, emptyViewStub,
          etSearchInput, flResult, groupClearFlag, ivBack, ivCancel, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvSearch);
    }
    // Example: if bg_search and empty_view_stub are found but et_search_input is absent, id still
    // equals R.id.et_search_input and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
