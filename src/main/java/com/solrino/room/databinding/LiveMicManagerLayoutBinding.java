/*
 * Wraps the inflated mic-manager screen layout so callers reach its title bar, search field, clear
 * icon, search labels, divider and search container through typed fields instead of repeated
 * lookups. Both inflate overloads inflate the layout detached, optionally add it to a parent, and
 * then hand the root to bind. bind resolves each required child by id and builds the instance. An
 * instance only holds references to views owned by that hierarchy and never changes them.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.search.other.SearchEditText;
import com.solrino.room.R;

public final class LiveMicManagerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchEditText etSearchInput;

  @NonNull
  public final AppCompatImageView ivSearchClearContent;

  @NonNull
  public final View micDivideLine;

  /**
   * Same object as rootView: bind casts the root once and passes that one reference for both
   * fields, so this is the root itself, not a child of it.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final AppCompatTextView tvSearchDesc;

  private LiveMicManagerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchEditText etSearchInput, @NonNull AppCompatImageView ivSearchClearContent,
      @NonNull View micDivideLine, @NonNull ConstraintLayout rootContainer,
      @NonNull FrameLayout searchContainer, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvSearch, @NonNull AppCompatTextView tvSearchDesc) {
    this.rootView = rootView;
    this.etSearchInput = etSearchInput;
    this.ivSearchClearContent = ivSearchClearContent;
    this.micDivideLine = micDivideLine;
    this.rootContainer = rootContainer;
    this.searchContainer = searchContainer;
    this.titleBar = titleBar;
    this.tvSearch = tvSearch;
    this.tvSearchDesc = tvSearchDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMicManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMicManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params only, and adding
    // happens just after; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.live_mic_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMicManagerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // The root must be a ConstraintLayout; any other view type throws ClassCastException here,
      // before a single child is looked up.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.et_search_input;
      // findChildViewById searches the root's descendants and yields null when no view has the id;
      // a view with the id but another type fails with ClassCastException at this assignment.
      SearchEditText etSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (etSearchInput == null) {
        break missingId;
      }

      id = R.id.iv_search_clear_content;
      AppCompatImageView ivSearchClearContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClearContent == null) {
        break missingId;
      }

      id = R.id.mic_divide_line;
      View micDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (micDivideLine == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_desc;
      AppCompatTextView tvSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDesc == null) {
        break missingId;
      }

      return new LiveMicManagerLayoutBinding((ConstraintLayout) rootView, etSearchInput,
          ivSearchClearContent, micDivideLine, rootContainer, searchContainer, titleBar, tvSearch,
          tvSearchDesc);
    }
    // id still holds the last id tried, so with both tv_search and tv_search_desc absent the
    // message names tv_search, the earlier one in this order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
