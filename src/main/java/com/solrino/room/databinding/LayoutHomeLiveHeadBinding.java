/*
 * Gives typed access to the head section of the home live layout: a category RecyclerView, a
 * CommonSearchView and a rank list text view inside a ConstraintLayout. Either create it with
 * inflate, which then calls bind, or call bind on an already inflated tree. bind fails with a
 * NullPointerException naming the first absent child, so a returned binding never holds a null
 * field.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.room.R;

public final class LayoutHomeLiveHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view reference is held here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final CommonSearchView searchView;

  @NonNull
  public final AppCompatTextView tvRankList;

  private LayoutHomeLiveHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCategory, @NonNull CommonSearchView searchView,
      @NonNull AppCompatTextView tvRankList) {
    this.rootView = rootView;
    this.rvCategory = rvCategory;
    this.searchView = searchView;
    this.tvRankList = tvRankList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeLiveHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeLiveHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params, so the addView below
    // is the only attach. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_live_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeLiveHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in the order rv_category, searchView, tv_rank_list, and that order decides which
    // ID the error reports when several are absent.
    missingId: {
      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.searchView;
      CommonSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_rank_list;
      AppCompatTextView tvRankList = ViewBindings.findChildViewById(rootView, id);
      if (tvRankList == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new LayoutHomeLiveHeadBinding((ConstraintLayout) rootView, rvCategory, searchView,
          tvRankList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
