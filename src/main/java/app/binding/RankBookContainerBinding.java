/*
 * Binds the rank_fragment_book_container layout: a ConstraintLayout root holding a tab layout, a
 * view pager and a divider view. inflate creates the hierarchy detached, optionally appends it to
 * the parent, and hands it to bind. bind looks up the three children by id in a fixed order. The
 * first one it cannot find stops the lookup, and its resource name goes into a
 * NullPointerException, so a layout edit that drops or renames one of these ids fails at bind time
 * rather than at first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.NoHorizontallyScrollViewPager;

public final class RankBookContainerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final KilaTabLayout rankTabLayout;

    @NonNull
    public final NoHorizontallyScrollViewPager rankViewPager;

    @NonNull
    public final View viewRankLine;

    private RankBookContainerBinding(@NonNull ConstraintLayout rootView, @NonNull KilaTabLayout rankTabLayout,
            @NonNull NoHorizontallyScrollViewPager rankViewPager, @NonNull View viewRankLine) {
        this.rootView = rootView;
        this.rankTabLayout = rankTabLayout;
        this.rankViewPager = rankViewPager;
        this.viewRankLine = viewRankLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankBookContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout parameters from, so the root's
        // own layout_ attributes are not applied and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankBookContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here; adding it as a child
        // happens separately below so that bind always receives the inflated root, never the
        // parent.
        View root = inflater.inflate(R.layout.rank_fragment_book_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankBookContainerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out past the return, leaving id set to the view that was
        // missing; the constructor runs only when all three are found.
        missingId: {
            id = R.id.rank_tabLayout;
            KilaTabLayout rankTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankTabLayout == null) {
                break missingId;
            }

            id = R.id.rank_viewpager;
            NoHorizontallyScrollViewPager rankViewPager = ViewBindings.findChildViewById(rootView, id);
            if (rankViewPager == null) {
                break missingId;
            }

            id = R.id.view_rank_line;
            View viewRankLine = ViewBindings.findChildViewById(rootView, id);
            if (viewRankLine == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new RankBookContainerBinding((ConstraintLayout) rootView, rankTabLayout, rankViewPager,
                    viewRankLine);
        }
        // getResourceName turns the numeric id into its full resource name; for example, if the
        // pager is absent, the first lookup succeeds, the second breaks out, and the message ends
        // with id/rank_viewpager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
