/*
 * Binds search_correlation_guide_bar, whose views are inflated into a caller-supplied parent
 * rather than returned as a detached root; that is why the root is typed as plain View and there
 * is no parentless inflate. The parent becomes the binding's root, and bind looks up three
 * TextViews inside it in the order end, start, word, throwing a NullPointerException that names
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class SearchCorrelationGuideBarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvSearchEnd;

    @NonNull
    public final TextView tvSearchStart;

    @NonNull
    public final TextView tvSearchWord;

    private SearchCorrelationGuideBarBinding(@NonNull View rootView, @NonNull TextView tvSearchEnd,
            @NonNull TextView tvSearchStart, @NonNull TextView tvSearchWord) {
        this.rootView = rootView;
        this.tvSearchEnd = tvSearchEnd;
        this.tvSearchStart = tvSearchStart;
        this.tvSearchWord = tvSearchWord;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchCorrelationGuideBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required: the views are attached to it, and it is the view bind searches and
        // returns as the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated views to it and
        // returns the parent, so the return value is not needed here.
        inflater.inflate(R.layout.search_correlation_guide_bar, parent);
        // Binding the parent, not an inflated root, means getRoot() later returns the caller's own
        // ViewGroup.
        return bind(parent);
    }

    @NonNull
    public static SearchCorrelationGuideBarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.tv_search_end;
            TextView tvSearchEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchEnd == null) {
                break missingId;
            }

            id = R.id.tv_search_start;
            TextView tvSearchStart = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchStart == null) {
                break missingId;
            }

            id = R.id.tv_search_word;
            TextView tvSearchWord = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchWord == null) {
                break missingId;
            }

            // rootView is stored as passed, with no cast, so any View containing the three ids is
            // accepted.
            return new SearchCorrelationGuideBarBinding(rootView, tvSearchEnd, tvSearchStart, tvSearchWord);
        }
        // For example, if only tv_search_word is absent, the first two lookups pass and the
        // message ends with id/tv_search_word.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
