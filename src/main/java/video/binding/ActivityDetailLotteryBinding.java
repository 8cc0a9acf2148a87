/*
 * Holds typed references to the views of the lottery detail screen so callers need no lookups of
 * their own. An instance comes from inflate, which builds the layout and then calls bind, or from
 * bind on a view tree that already exists. bind looks up sixteen child views by ID in a fixed
 * order and stops at the first one that is absent, throwing an exception that names it. When all
 * sixteen are found, bind passes them and the root to the private constructor. The fields are
 * final and never change for the life of the instance.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;

public final class ActivityDetailLotteryBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBottom;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ImageView emptyIcon;

    @NonNull
    public final TextView emptyTv;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llEmpty;

    /**
     * This and the two swipe views below are typed as plain View, so callers reach only View
     * methods on them unless they cast.
     */
    @NonNull
    public final View skeletonPlaceholder;

    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final UxinRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final TextView tvResultLabel;

    @NonNull
    public final TextView tvResultTalk;

    @NonNull
    public final TextView tvTimeCountdown;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewBottomLine;

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup has returned non-null.
     */
    private ActivityDetailLotteryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clTitle,
            @NonNull ImageView emptyIcon, @NonNull TextView emptyTv, @NonNull ImageView ivBack,
            @NonNull LinearLayout llEmpty, @NonNull View skeletonPlaceholder,
            @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
            @NonNull UxinRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvResultLabel,
            @NonNull TextView tvResultTalk, @NonNull TextView tvTimeCountdown,
            @NonNull TextView tvTitle, @NonNull View viewBottomLine) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.clTitle = clTitle;
        this.emptyIcon = emptyIcon;
        this.emptyTv = emptyTv;
        this.ivBack = ivBack;
        this.llEmpty = llEmpty;
        this.skeletonPlaceholder = skeletonPlaceholder;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.tvResultLabel = tvResultLabel;
        this.tvResultTalk = tvResultTalk;
        this.tvTimeCountdown = tvTimeCountdown;
        this.tvTitle = tvTitle;
        this.viewBottomLine = viewBottomLine;
    }

    /**
     * Returns the same object bind received. The return type is narrowed to ConstraintLayout, so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout parameters are not resolved against any container, and the
     * view is left unattached.
     */
    @NonNull
    public static ActivityDetailLotteryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailLotteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout parameters from
        // parent without adding the view to it. Any attaching is done by hand just below.
        View root = inflater.inflate(R.layout.video_activity_detail_lottery, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding right after inflation means a layout lacking one of the IDs fails here, at
        // creation, rather than at a later use.
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout with all sixteen IDs below it. If several are
     * absent, only the first in the order below is reported.
     */
    @NonNull
    public static ActivityDetailLotteryBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each break jumps past the return to the throw at the end of the method. Reaching the
        // return is the only normal exit.
        missingId: {
            id = R.id.cl_bottom;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null if rootView is not a ViewGroup. If the view found is not of the
            // declared type, the assignment throws ClassCastException.
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.empty_icon;
            ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (emptyIcon == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ll_empty;
            LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.skeleton_placeholder;
            View skeletonPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (skeletonPlaceholder == null) {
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

            id = R.id.tv_result_label;
            TextView tvResultLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvResultLabel == null) {
                break missingId;
            }

            id = R.id.tv_result_talk;
            TextView tvResultTalk = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTalk == null) {
                break missingId;
            }

            id = R.id.tv_time_countdown;
            TextView tvTimeCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeCountdown == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout. The
            // arguments must follow the constructor's parameter order, because several parameters
            // share a type and a swap would still compile.
            return new ActivityDetailLotteryBinding((ConstraintLayout) rootView, clBottom, clTitle,
                    emptyIcon, emptyTv, ivBack, llEmpty, skeletonPlaceholder, swipeLoadMoreFooter,
                    swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvResultLabel, tvResultTalk,
                    tvTimeCountdown, tvTitle, viewBottomLine);
        }
        // getResourceName gives the full form package:type/entry. For example, if only tv_title is
        // absent, every earlier lookup succeeds, id still holds R.id.tv_title, and the message
        // ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
