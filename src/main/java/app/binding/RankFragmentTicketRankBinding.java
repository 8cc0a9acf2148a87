/*
 * Binds the ticket rank fragment layout: a ConstraintLayout root with a custom tab layout, a
 * custom view pager, a history text and a plain line view. Callers either inflate it detached,
 * optionally attaching it to a parent afterwards, or bind an existing view. Either way, bind
 * checks all four children in order and builds the binding only once each was found, so every
 * public field is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoHorizontallyScrollViewPager;

/** @see R.layout#rank_fragment_ticket_rank */
public final class RankFragmentTicketRankBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final KilaTabLayout tabLayout;

  @NonNull public final NoHorizontallyScrollViewPager rankPager;

  @NonNull public final TextView historyText;

  /**
   * Typed as plain View because bind asks for no specific subclass; any view carrying the id
   * satisfies it.
   */
  @NonNull public final View rankLine;

  private RankFragmentTicketRankBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull KilaTabLayout tabLayout,
      @NonNull NoHorizontallyScrollViewPager rankPager,
      @NonNull TextView historyText,
      @NonNull View rankLine) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.rankPager = rankPager;
    this.historyText = historyText;
    this.rankLine = rankLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFragmentTicketRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFragmentTicketRankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is the layout's own ConstraintLayout; had attach
    // been true here, the inflater would have returned the parent instead.
    View root = inflater.inflate(R.layout.rank_fragment_ticket_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFragmentTicketRankBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure path can report exactly which view was
    // absent.
    int id;
    missingId: {
      id = R.id.rank_tabLayout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.rank_viewpager;
      NoHorizontallyScrollViewPager rankPager = ViewBindings.findChildViewById(rootView, id);
      if (rankPager == null) {
        break missingId;
      }

      id = R.id.tv_rank_history;
      TextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.view_rank_line;
      // findChildViewById infers its return type from the variable, so asking for View accepts any
      // view type at this id.
      View rankLine = ViewBindings.findChildViewById(rootView, id);
      if (rankLine == null) {
        break missingId;
      }

      return new RankFragmentTicketRankBinding((ConstraintLayout) rootView, tabLayout, rankPager,
          historyText, rankLine);
    }
    // For example, if the pager exists but tv_rank_history does not, id holds R.id.tv_rank_history
    // and the message names that resource; view_rank_line is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
