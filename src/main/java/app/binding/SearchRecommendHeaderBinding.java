/*
 * Binds the search recommendation header layout, rooted in a LinearLayout, to eighteen typed child
 * views. Either inflate overload loads the layout without attaching it and passes the root to
 * bind. bind resolves every child by ID in alphabetical order, and only then casts the root and
 * calls the private constructor. One missing child ends binding with a NullPointerException naming
 * that ID, so callers never receive a partially filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.search.other.FoldFlowLayout;
import com.solrino.ui.banner.BannerView;
import com.solrino.ui.taglist.FlowTagLayout;

public final class SearchRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout hotLivingLane;

  @NonNull
  public final TextView searchRecommendTitle;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final RecyclerView hotSearchList;

  @NonNull
  public final LinearLayout historySearchTitle;

  /**
   * Filled from fl_history_search_tag and typed as FoldFlowLayout, unlike the two hot-search tag
   * views, which are FlowTagLayout.
   */
  @NonNull
  public final FoldFlowLayout historySearchTags;

  @NonNull
  public final ImageView historySearchDelete;

  @NonNull
  public final TextView tvGotoRank;

  @NonNull
  public final FlowTagLayout hotSearchLabel;

  @NonNull
  public final TextView tvHotSearchLabel;

  @NonNull
  public final TextView tvSearchTip;

  @NonNull
  public final RecyclerView livingLaneList;

  @NonNull
  public final LinearLayout searchTip;

  @NonNull
  public final FrameLayout hotSearchTitle;

  @NonNull
  public final TextView tvHotSearchGroup;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same type as hotSearchLabel; only the ID used in bind (fl_hot_search_group versus
   * fl_hot_search_label) tells the two apart.
   */
  @NonNull
  public final FlowTagLayout hotSearchGroup;

  /**
   * Nineteen positional parameters, including seven TextViews, two RecyclerViews, two child
   * LinearLayouts and two FlowTagLayouts. Swapping two of the same type still compiles but binds
   * the wrong views, so keep the order matched to the call at the end of bind.
   */
  private SearchRecommendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout hotLivingLane, @NonNull TextView searchRecommendTitle,
      @NonNull BannerView bannerView, @NonNull RecyclerView hotSearchList,
      @NonNull LinearLayout historySearchTitle, @NonNull FoldFlowLayout historySearchTags,
      @NonNull ImageView historySearchDelete, @NonNull TextView tvGotoRank,
      @NonNull FlowTagLayout hotSearchLabel, @NonNull TextView tvHotSearchLabel,
      @NonNull TextView tvSearchTip, @NonNull RecyclerView livingLaneList,
      @NonNull LinearLayout searchTip, @NonNull FrameLayout hotSearchTitle,
      @NonNull TextView tvHotSearchGroup, @NonNull TextView tvMore, @NonNull TextView tvTitle,
      @NonNull FlowTagLayout hotSearchGroup) {
    this.rootView = rootView;
    this.hotLivingLane = hotLivingLane;
    this.searchRecommendTitle = searchRecommendTitle;
    this.bannerView = bannerView;
    this.hotSearchList = hotSearchList;
    this.historySearchTitle = historySearchTitle;
    this.historySearchTags = historySearchTags;
    this.historySearchDelete = historySearchDelete;
    this.tvGotoRank = tvGotoRank;
    this.hotSearchLabel = hotSearchLabel;
    this.tvHotSearchLabel = tvHotSearchLabel;
    this.tvSearchTip = tvSearchTip;
    this.livingLaneList = livingLaneList;
    this.searchTip = searchTip;
    this.hotSearchTitle = hotSearchTitle;
    this.tvHotSearchGroup = tvHotSearchGroup;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.hotSearchGroup = hotSearchGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind always gets the header's own LinearLayout; attaching
    // is done below only when asked.
    View root = inflater.inflate(R.layout.include_search_recommend_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchRecommendHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // Eighteen lookups run in alphabetical ID order, and if several are missing only the first in
    // that order is reported. For example, with tv_more and tv_title both gone, the message names
    // tv_more.
    missingId: {
      id = R.id.banner_view;
      // findChildViewById is generic, so the assignment casts to the declared type. A view of
      // another class under this ID therefore throws ClassCastException here rather than breaking
      // to the missing-ID message, and the same holds for every lookup below.
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.fl_history_search_tag;
      FoldFlowLayout historySearchTags = ViewBindings.findChildViewById(rootView, id);
      if (historySearchTags == null) {
        break missingId;
      }

      id = R.id.fl_hot_search_group;
      FlowTagLayout hotSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchGroup == null) {
        break missingId;
      }

      id = R.id.fl_hot_search_label;
      FlowTagLayout hotSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchLabel == null) {
        break missingId;
      }

      id = R.id.fl_hot_search_title;
      FrameLayout hotSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchTitle == null) {
        break missingId;
      }

      id = R.id.iv_history_search_delete;
      ImageView historySearchDelete = ViewBindings.findChildViewById(rootView, id);
      if (historySearchDelete == null) {
        break missingId;
      }

      id = R.id.ll_history_search_title;
      LinearLayout historySearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (historySearchTitle == null) {
        break missingId;
      }

      id = R.id.ll_search_tip;
      LinearLayout searchTip = ViewBindings.findChildViewById(rootView, id);
      if (searchTip == null) {
        break missingId;
      }

      id = R.id.recycler_hot_search;
      RecyclerView hotSearchList = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchList == null) {
        break missingId;
      }

      id = R.id.rl_hot_living_lane;
      RelativeLayout hotLivingLane = ViewBindings.findChildViewById(rootView, id);
      if (hotLivingLane == null) {
        break missingId;
      }

      id = R.id.rv_living_lane;
      RecyclerView livingLaneList = ViewBindings.findChildViewById(rootView, id);
      if (livingLaneList == null) {
        break missingId;
      }

      id = R.id.search_recommend_title;
      TextView searchRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchRecommendTitle == null) {
        break missingId;
      }

      id = R.id.tv_goto_rank;
      TextView tvGotoRank = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoRank == null) {
        break missingId;
      }

      id = R.id.tv_hot_search_group;
      TextView tvHotSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchGroup == null) {
        break missingId;
      }

      id = R.id.tv_hot_search_label;
      TextView tvHotSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchLabel == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eighteen children are found, so a root of
      // another type throws ClassCastException at this point.
      return new SearchRecommendHeaderBinding((LinearLayout) rootView, hotLivingLane,
          searchRecommendTitle, bannerView, hotSearchList, historySearchTitle, historySearchTags,
          historySearchDelete, tvGotoRank, hotSearchLabel, tvHotSearchLabel, tvSearchTip,
          livingLaneList, searchTip, hotSearchTitle, tvHotSearchGroup, tvMore, tvTitle,
          hotSearchGroup);
    }
    // Reached only by a break, so id holds the resource whose lookup returned null.
    // getResourceName turns it into the package-qualified name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
