/*
 * Gives typed access to the views of the activity_search_list layout. The inflate overloads build
 * the tree from R.layout.activity_search_list and pass its root to bind. bind looks up twenty-two
 * required views by id and stores them in public final fields. bind can also be called directly on
 * a tree inflated elsewhere, as long as its root is a FrameLayout. The first lookup that returns
 * null stops binding and throws a NullPointerException naming that id, so a partly filled binding
 * is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;
import com.solrino.collect.search.other.SearchEditText;

/**
 * An instance exists only after every lookup in bind has succeeded; its references are set once in
 * the constructor and never reassigned.
 */
public final class ActivitySearchListBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind stores the same object in rootFrame.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bgInput;

  @NonNull
  public final View bgSearchEditZone;

  /**
   * Not looked up by id: bind fills it with the root view itself, so the root is reachable through
   * this public field as well as through getRoot.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final SearchEditText etSearchInput;

  @NonNull
  public final FrameLayout flLeftIcon;

  @NonNull
  public final FrameLayout flSpecialModuleBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchClearContent;

  @NonNull
  public final AppCompatImageView ivSearchPhoto;

  @NonNull
  public final ImageView ivWatchHistory;

  @NonNull
  public final FrameLayout levelTwoContainer;

  @NonNull
  public final LinearLayout llSearchContainer;

  @NonNull
  public final RelativeLayout rlSearchBg;

  @NonNull
  public final RelativeLayout rlSearchEditZone;

  @NonNull
  public final FrameLayout searchButtonContainer;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final NestedScrollView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final AppCompatTextView tvHotSearchRule;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final View vBottomSafetyHeight;

  @NonNull
  public final View viewTopLeftSpace;

  /**
   * The constructor is private, so instances come only from bind, directly or through inflate,
   * which has already checked every argument; the constructor only stores the references.
   */
  private ActivitySearchListBinding(@NonNull FrameLayout rootView, @NonNull View bgInput,
      @NonNull View bgSearchEditZone, @NonNull FrameLayout rootFrame,
      @NonNull SearchEditText etSearchInput, @NonNull FrameLayout flLeftIcon,
      @NonNull FrameLayout flSpecialModuleBg, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearchClearContent, @NonNull AppCompatImageView ivSearchPhoto,
      @NonNull ImageView ivWatchHistory, @NonNull FrameLayout levelTwoContainer,
      @NonNull LinearLayout llSearchContainer, @NonNull RelativeLayout rlSearchBg,
      @NonNull RelativeLayout rlSearchEditZone, @NonNull FrameLayout searchButtonContainer,
      @NonNull View swipeRefreshHeader, @NonNull NestedScrollView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull AppCompatTextView tvHotSearchRule,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchCancel,
      @NonNull View vBottomSafetyHeight, @NonNull View viewTopLeftSpace) {
    this.rootView = rootView;
    this.bgInput = bgInput;
    this.bgSearchEditZone = bgSearchEditZone;
    this.rootFrame = rootFrame;
    this.etSearchInput = etSearchInput;
    this.flLeftIcon = flLeftIcon;
    this.flSpecialModuleBg = flSpecialModuleBg;
    this.ivBack = ivBack;
    this.ivSearchClearContent = ivSearchClearContent;
    this.ivSearchPhoto = ivSearchPhoto;
    this.ivWatchHistory = ivWatchHistory;
    this.levelTwoContainer = levelTwoContainer;
    this.llSearchContainer = llSearchContainer;
    this.rlSearchBg = rlSearchBg;
    this.rlSearchEditZone = rlSearchEditZone;
    this.searchButtonContainer = searchButtonContainer;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvHotSearchRule = tvHotSearchRule;
    this.tvSearch = tvSearch;
    this.tvSearchCancel = tvSearchCancel;
    this.vBottomSafetyHeight = vBottomSafetyHeight;
    this.viewTopLeftSpace = viewTopLeftSpace;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached
   * anywhere; the caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent, while leaving the attach to the next step; the call returns the inflated root, not
    // parent.
    View root = inflater.inflate(R.layout.activity_search_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySearchListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run in which
    // every lookup succeeds reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order, and only the first missing id is reported; if both
      // tv_search and v_bottom_safety_height are absent, id ends as R.id.tv_search and the message
      // names only tv_search.
      id = R.id.bg_input;
      View bgInput = ViewBindings.findChildViewById(rootView, id);
      if (bgInput == null) {
        break missingId;
      }

      id = R.id.bg_search_edit_zone;
      View bgSearchEditZone = ViewBindings.findChildViewById(rootView, id);
      if (bgSearchEditZone == null) {
        break missingId;
      }

      // The root itself becomes rootFrame. This cast throws a ClassCastException if the root is
      // not a FrameLayout, and it runs only after the first two lookups have succeeded.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.et_search_input;
      // The lookup returns whatever type the variable asks for. A view of a different class under
      // this id therefore throws a ClassCastException here instead of the missing-view message,
      // and the same holds for every typed lookup in this method.
      SearchEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.fl_left_icon;
      FrameLayout flLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (flLeftIcon == null) {
        break missingId;
      }

      id = R.id.fl_special_module_bg;
      FrameLayout flSpecialModuleBg = ViewBindings.findChildViewById(rootView, id);
      if (flSpecialModuleBg == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_clear_content;
      ImageView ivSearchClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClearContent == null) {
        break missingId;
      }

      id = R.id.iv_search_photo;
      AppCompatImageView ivSearchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchPhoto == null) {
        break missingId;
      }

      id = R.id.iv_watch_history;
      ImageView ivWatchHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchHistory == null) {
        break missingId;
      }

      id = R.id.level_two_container;
      FrameLayout levelTwoContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelTwoContainer == null) {
        break missingId;
      }

      id = R.id.ll_search_container;
      LinearLayout llSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSearchContainer == null) {
        break missingId;
      }

      id = R.id.rl_search_bg;
      RelativeLayout rlSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchBg == null) {
        break missingId;
      }

      id = R.id.rl_search_edit_zone;
      RelativeLayout rlSearchEditZone = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchEditZone == null) {
        break missingId;
      }

      id = R.id.search_button_container;
      FrameLayout searchButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchButtonContainer == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      NestedScrollView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // This resource id is written in camel case, unlike the snake-case ids around it, so a
      // rename in the layout must be matched here exactly.
      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_hot_search_rule;
      AppCompatTextView tvHotSearchRule = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchRule == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.v_bottom_safety_height;
      View vBottomSafetyHeight = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSafetyHeight == null) {
        break missingId;
      }

      id = R.id.view_top_left_space;
      View viewTopLeftSpace = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLeftSpace == null) {
        break missingId;
      }

      // The root is cast again for the private field, so getRoot() and rootFrame return the same
      // FrameLayout.
      return new ActivitySearchListBinding((FrameLayout) rootView, bgInput, bgSearchEditZone,
          rootFrame, etSearchInput, flLeftIcon, flSpecialModuleBg, ivBack, ivSearchClearContent,
          ivSearchPhoto, ivWatchHistory, levelTwoContainer, llSearchContainer, rlSearchBg,
          rlSearchEditZone, searchButtonContainer, swipeRefreshHeader, swipeTarget,
          swipeToLoadLayout, tvHotSearchRule, tvSearch, tvSearchCancel, vBottomSafetyHeight,
          viewTopLeftSpace);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns it into a full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view raises this same exception type; only the message text tells which id was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
