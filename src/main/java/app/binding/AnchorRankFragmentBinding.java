/*
 * Gives typed, non-null access to the views of the anchor-rank fragment layout. Both inflate
 * overloads inflate R.layout.rank_fragment_live_anchor_rank and pass the result to bind. bind
 * looks up nine child views by id in a fixed order and builds the binding only when every one is
 * found. The first absent id stops the lookups and is reported in a NullPointerException that
 * names that resource. The instance holds only final references, so it reflects the view tree as
 * it was when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;

public final class AnchorRankFragmentBinding implements ViewBinding {
    /**
     * The root that bind received, exposed only through getRoot; bind casts it to
     * ConstraintLayout, so a root of any other type fails with ClassCastException and no binding
     * is built.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.fragment_anchor_rank_container among the root's descendants, so it is a
     * ConstraintLayout nested inside the root, not the root itself.
     */
    @NonNull
    public final ConstraintLayout rankContainer;

    @NonNull
    public final TextView checkRulesText;

    @NonNull
    public final MarqueeTextView countdownTime;

    @NonNull
    public final LinearLayout countdownContainer;

    @NonNull
    public final RelativeLayout countdownMarqueeContainer;

    @NonNull
    public final RelativeLayout tabContainer;

    @NonNull
    public final KilaTabLayout tabLayout;

    @NonNull
    public final View separatorView;

    @NonNull
    public final BottomSheetViewPager viewPager;

    /**
     * Only bind calls this, and only after all nine lookups succeeded, so no argument is null; the
     * parameter order differs from the field order and must match the call in bind.
     */
    private AnchorRankFragmentBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout rankContainer, @NonNull LinearLayout countdownContainer,
        @NonNull RelativeLayout countdownMarqueeContainer, @NonNull MarqueeTextView countdownTime,
        @NonNull RelativeLayout tabContainer, @NonNull KilaTabLayout tabLayout,
        @NonNull BottomSheetViewPager viewPager, @NonNull TextView checkRulesText,
        @NonNull View separatorView) {
        this.rootView = rootView;
        this.rankContainer = rankContainer;
        this.countdownContainer = countdownContainer;
        this.countdownMarqueeContainer = countdownMarqueeContainer;
        this.countdownTime = countdownTime;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.checkRulesText = checkRulesText;
        this.separatorView = separatorView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AnchorRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because the root is then added
     * with parent.addView.
     */
    @NonNull
    public static AnchorRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so the inflater builds the root's LayoutParams
        // from the parent's type; attaching is done by hand afterwards so bind always gets the
        // layout root rather than the parent.
        View root = inflater.inflate(R.layout.rank_fragment_live_anchor_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AnchorRankFragmentBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the view id that could not be found.
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below, and only a
        // full pass reaches the return; for example, if fragment_anchor_rank_countdown_container
        // is absent, the block exits with id set to it and the later tab, pager and rules lookups
        // never run.
        missingId: {
            id = R.id.fragment_anchor_rank_container;
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, so none of these ids may sit on the root view.
            ConstraintLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankContainer == null) {
                break missingId;
            }

            id = R.id.fragment_anchor_rank_countdown_container;
            LinearLayout countdownContainer = ViewBindings.findChildViewById(rootView, id);
            if (countdownContainer == null) {
                break missingId;
            }

            id = R.id.fragment_anchor_rank_countdown_marqueue_container;
            RelativeLayout countdownMarqueeContainer = ViewBindings.findChildViewById(rootView, id);
            if (countdownMarqueeContainer == null) {
                break missingId;
            }

            id = R.id.fragment_anchor_rank_countdown_time;
            MarqueeTextView countdownTime = ViewBindings.findChildViewById(rootView, id);
            if (countdownTime == null) {
                break missingId;
            }

            id = R.id.fragment_anchor_rank_tab_container;
            RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.fragment_anchor_rank_tabLayout;
            KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.fragment_anchor_rank_viewPager;
            BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.live_anchor_rank_check_rules;
            TextView checkRulesText = ViewBindings.findChildViewById(rootView, id);
            if (checkRulesText == null) {
                break missingId;
            }

            id = R.id.live_anchor_rank_seperator;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root throws ClassCastException
            // here, even after all nine children were found.
            return new AnchorRankFragmentBinding((ConstraintLayout) rootView, rankContainer,
                    countdownContainer, countdownMarqueeContainer, countdownTime, tabContainer,
                    tabLayout, viewPager, checkRulesText, separatorView);
        }
        // getResourceName turns the numeric id into a readable name of the form package:type/entry
        // for the message; it runs only on the failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
