/*
 * Binds a ranking screen layout: a ConstraintLayout root holding a tab layout, a view pager, two
 * text views and a plain line view. Both inflate overloads converge on bind, which finds the five
 * children in a fixed order and stops at the first absent one. The fields are public and final, so
 * holders read the views directly, and the set never changes after construction.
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

public final class RankFeedBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KilaTabLayout rankTabLayout;

    /**
     * The lookup is generic and returns whatever view carries this id, so a view of another type
     * under rank_viewpager fails with ClassCastException at the assignment in bind.
     */
    @NonNull
    public final NoHorizontallyScrollViewPager rankViewpager;

    @NonNull
    public final TextView tvRankHistory;

    @NonNull
    public final TextView tvRankTips;

    /**
     * Only the View contract is required, so any view type with this id satisfies the lookup.
     */
    @NonNull
    public final View viewRankLine;

    private RankFeedBinding(@NonNull ConstraintLayout rootView, @NonNull KilaTabLayout rankTabLayout, @NonNull NoHorizontallyScrollViewPager rankViewpager, @NonNull TextView tvRankHistory, @NonNull TextView tvRankTips, @NonNull View viewRankLine) {
        this.rootView = rootView;
        this.rankTabLayout = rankTabLayout;
        this.rankViewpager = rankViewpager;
        this.tvRankHistory = tvRankHistory;
        this.tvRankTips = tvRankTips;
        this.viewRankLine = viewRankLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only for layout params. Attaching is left to the explicit addView
        // below, so root is always the inflated layout root.
        View root = inflater.inflate(R.layout.rank_fragment_feed_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankFeedBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first missing view.
        int id;
        missingId: {
            id = R.id.rank_tabLayout;
            KilaTabLayout rankTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankTabLayout == null) {
                break missingId;
            }
            id = R.id.rank_viewpager;
            NoHorizontallyScrollViewPager rankViewpager = ViewBindings.findChildViewById(rootView, id);
            if (rankViewpager == null) {
                break missingId;
            }
            id = R.id.tv_rank_history;
            TextView tvRankHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvRankHistory == null) {
                break missingId;
            }
            id = R.id.tv_rank_tips;
            TextView tvRankTips = ViewBindings.findChildViewById(rootView, id);
            if (tvRankTips == null) {
                break missingId;
            }
            id = R.id.view_rank_line;
            View viewRankLine = ViewBindings.findChildViewById(rootView, id);
            if (viewRankLine == null) {
                break missingId;
            }
            return new RankFeedBinding((ConstraintLayout) rootView, rankTabLayout, rankViewpager, tvRankHistory, tvRankTips, viewRankLine);
        }
        // Example: with rank_viewpager missing, id still equals R.id.rank_viewpager when the break
        // fires. The message names that id, and the three later lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
