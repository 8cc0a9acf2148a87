/*
 * Gives typed access to the ten child views of radio_activity_my_send under its ConstraintLayout
 * root. Among them are a TitleBar, a SwipeToLoadLayout, a RecyclerView and a ConstraintLayout
 * Group. Inflating produces the tree, and bind resolves every child by id or throws a
 * NullPointerException naming the first one absent. The holder only stores the references and sets
 * up no behaviour.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;

/**
 * A holder made by bind stays tied to that one view tree; its fields are final and never
 * reassigned.
 */
public final class RadioActivityMySendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnSendGift;

    /**
     * A ConstraintLayout Group is a real view in the tree, so it is found by id and stored like
     * the others.
     */
    @NonNull
    public final Group groupBottom;

    /**
     * Typed as plain View, so any view class carrying this id satisfies bind.
     */
    @NonNull
    public final View swipeLoadMoreFooter;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final RecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvPendingCount;

    @NonNull
    public final View viewBottomLine;

    @NonNull
    public final View viewBottomMask;

    private RadioActivityMySendBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnSendGift,
            @NonNull Group groupBottom,
            @NonNull View swipeLoadMoreFooter,
            @NonNull View swipeRefreshHeader,
            @NonNull RecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvPendingCount,
            @NonNull View viewBottomLine,
            @NonNull View viewBottomMask) {
        this.rootView = rootView;
        this.btnSendGift = btnSendGift;
        this.groupBottom = groupBottom;
        this.swipeLoadMoreFooter = swipeLoadMoreFooter;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
        this.titleBar = titleBar;
        this.tvPendingCount = tvPendingCount;
        this.viewBottomLine = viewBottomLine;
        this.viewBottomMask = viewBottomMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioActivityMySendBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds no layout params for the root and attaches nothing. The caller attaches getRoot()
        // itself, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioActivityMySendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root, which bind expects;
        // the parent only contributes layout params. When attachToParent is true the root is added
        // here, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.radio_activity_my_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioActivityMySendBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // For example, if only title_bar is missing, the first six lookups pass and id ends at
        // R.id.title_bar. The message names it even if later views such as tv_pending_count are
        // present.
        missingId: {
            id = R.id.btn_send_gift;
            TextView btnSendGift = ViewBindings.findChildViewById(rootView, id);
            if (btnSendGift == null) {
                break missingId;
            }

            id = R.id.group_bottom;
            Group groupBottom = ViewBindings.findChildViewById(rootView, id);
            if (groupBottom == null) {
                break missingId;
            }

            id = R.id.swipe_load_more_footer;
            // Lookups typed as View cannot hit a ClassCastException. A view of the wrong class
            // matters only for the typed lookups, such as swipeTarget or titleBar.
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
            RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipe_to_load_layout;
            SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_pending_count;
            TextView tvPendingCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingCount == null) {
                break missingId;
            }

            id = R.id.view_bottom_line;
            View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomLine == null) {
                break missingId;
            }

            id = R.id.view_bottom_mask;
            View viewBottomMask = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomMask == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other type fails with
            // ClassCastException after all lookups succeed.
            return new RadioActivityMySendBinding((ConstraintLayout) rootView, btnSendGift,
                    groupBottom, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget,
                    swipeToLoadLayout, titleBar, tvPendingCount, viewBottomLine, viewBottomMask);
        }
        // getResourceName gives the full resource name rather than the number, so the exception
        // text identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
