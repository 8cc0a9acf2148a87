/*
 * Binds R.layout.rank_activity_history_rank_layout, whose root must be a ConstraintLayout. It
 * exposes a title bar, a tab layout, a view pager, a time text and a separator view. inflate
 * creates the layout detached and optionally adds it to a parent before calling bind. bind
 * resolves the five child views in order and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoScrollViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankHistoryRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so whatever view carries live_rank_spilt in the layout satisfies the
   * lookup, and callers get no type-specific methods.
   */
  @NonNull
  public final View liveRankSpilt;

  @NonNull
  public final KilaTabLayout rankTabLayout;

  @NonNull
  public final NoScrollViewPager rankViewpager;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvRankTime;

  private RankHistoryRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull View liveRankSpilt, @NonNull KilaTabLayout rankTabLayout,
      @NonNull NoScrollViewPager rankViewpager, @NonNull TitleBar titleBar,
      @NonNull TextView tvRankTime) {
    this.rootView = rootView;
    this.liveRankSpilt = liveRankSpilt;
    this.rankTabLayout = rankTabLayout;
    this.rankViewpager = rankViewpager;
    this.titleBar = titleBar;
    this.tvRankTime = tvRankTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankHistoryRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankHistoryRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout parameters suited to it; attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.rank_activity_history_rank_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankHistoryRankBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found. A missing
    // rank_viewpager, for example, leaves id at R.id.rank_viewpager, and title_bar and
    // tv_rank_time are never searched.
    int id;
    missingId: {
      id = R.id.live_rank_spilt;
      View liveRankSpilt = ViewBindings.findChildViewById(rootView, id);
      if (liveRankSpilt == null) {
        break missingId;
      }

      id = R.id.rank_tabLayout;
      KilaTabLayout rankTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankTabLayout == null) {
        break missingId;
      }

      id = R.id.rank_viewpager;
      NoScrollViewPager rankViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rankViewpager == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_rank_time;
      TextView tvRankTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRankTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new RankHistoryRankBinding((ConstraintLayout) rootView, liveRankSpilt, rankTabLayout,
          rankViewpager, titleBar, tvRankTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
