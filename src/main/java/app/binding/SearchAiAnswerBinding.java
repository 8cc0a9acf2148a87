/*
 * Binds the AI-answer module of search results by inflating it straight into a parent supplied by
 * the caller. Unlike the other inflate forms, inflate attaches the layout's views to that parent
 * and then binds the parent itself. getRoot therefore returns that parent, and all ten ids are
 * searched among the parent's descendants. bind looks the children up in order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.search.main.SearchAiAnswerClipLayout;

public final class SearchAiAnswerBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever view bind received, the parent when coming from
     * inflate; it is never cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SearchAiAnswerClipLayout answerClipLayout;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final FrameLayout headerContainer;

    /**
     * Kept as a plain View, so any view type under v_ai_answer_gradient_mask is accepted.
     */
    @NonNull
    public final View gradientMask;

    @NonNull
    public final TextView loadingStatusText;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView moreText;

    @NonNull
    public final FrameLayout overlayContainer;

    @NonNull
    public final LinearLayout noMoreLayout;

    @NonNull
    public final TextView noMoreText;

    /**
     * Only bind calls this, with every child found; the order overlay, clip, header, no-more,
     * more, list, then three texts and the mask must match the call in bind.
     */
    private SearchAiAnswerBinding(@NonNull View rootView,
        @NonNull FrameLayout overlayContainer,
        @NonNull SearchAiAnswerClipLayout answerClipLayout,
        @NonNull FrameLayout headerContainer,
        @NonNull LinearLayout noMoreLayout,
        @NonNull LinearLayout moreLayout,
        @NonNull RecyclerView contentList,
        @NonNull TextView loadingStatusText,
        @NonNull TextView noMoreText,
        @NonNull TextView moreText,
        @NonNull View gradientMask) {
        this.rootView = rootView;
        this.overlayContainer = overlayContainer;
        this.answerClipLayout = answerClipLayout;
        this.headerContainer = headerContainer;
        this.noMoreLayout = noMoreLayout;
        this.moreLayout = moreLayout;
        this.contentList = contentList;
        this.loadingStatusText = loadingStatusText;
        this.noMoreText = noMoreText;
        this.moreText = moreText;
        this.gradientMask = gradientMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent and no attach flag: the parent is mandatory and always
     * receives the inflated views.
     */
    @NonNull
    public static SearchAiAnswerBinding inflate(@NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent and returns parent, so its result is not
        // needed.
        inflater.inflate(R.layout.search_item_ai_answer_module, parent);
        // Binding the parent rather than a layout root is what makes getRoot return the parent.
        return bind(parent);
    }

    @NonNull
    public static SearchAiAnswerBinding bind(@NonNull View rootView) {
        // On a missing child, id holds the view id that could not be found.
        int id;
        // If, say, ll_ai_answer_more is missing, the first four lookups succeed, id is left at
        // R.id.ll_ai_answer_more, and the remaining five lookups are skipped.
        missingId: {
            id = R.id.fl_ai_answer_content_overlay;
            // Searches rootView's descendants only, so when bound through inflate these ids must
            // be on views inside the parent, not on the parent.
            FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
            if (overlayContainer == null) {
                break missingId;
            }

            id = R.id.layout_ai_answer_content_clip;
            SearchAiAnswerClipLayout answerClipLayout = ViewBindings.findChildViewById(rootView, id);
            if (answerClipLayout == null) {
                break missingId;
            }

            id = R.id.layout_ai_answer_header_container;
            FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.layout_ai_answer_no_more;
            LinearLayout noMoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (noMoreLayout == null) {
                break missingId;
            }

            id = R.id.ll_ai_answer_more;
            LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.rv_ai_answer_content;
            RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
            if (contentList == null) {
                break missingId;
            }

            id = R.id.tv_ai_answer_loading_status;
            TextView loadingStatusText = ViewBindings.findChildViewById(rootView, id);
            if (loadingStatusText == null) {
                break missingId;
            }

            id = R.id.tv_ai_answer_no_more;
            TextView noMoreText = ViewBindings.findChildViewById(rootView, id);
            if (noMoreText == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView moreText = ViewBindings.findChildViewById(rootView, id);
            if (moreText == null) {
                break missingId;
            }

            id = R.id.v_ai_answer_gradient_mask;
            View gradientMask = ViewBindings.findChildViewById(rootView, id);
            if (gradientMask == null) {
                break missingId;
            }

            // No cast is applied to rootView here, so this step cannot throw ClassCastException.
            return new SearchAiAnswerBinding(rootView, overlayContainer, answerClipLayout, headerContainer,
                    noMoreLayout, moreLayout, contentList, loadingStatusText, noMoreText, moreText, gradientMask);
        }
        // The numeric id is turned into its resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
