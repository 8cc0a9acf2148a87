/*
 * Gives typed access to a recycler list, a main text and a more-talk text inside a comment detail
 * group layout. inflate adds the layout's views directly into a caller-supplied parent and then
 * binds against that parent, which becomes the root. bind searches the root for the three ids in a
 * fixed order and throws a NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;

public final class CommentDetailGroupBinding implements ViewBinding {
    @NonNull
    private final View root;

    @NonNull
    public final UxinRecyclerView recyclerView;

    @NonNull
    public final TextView mainText;

    @NonNull
    public final TextView moreTalk;

    private CommentDetailGroupBinding(@NonNull View root, @NonNull UxinRecyclerView recyclerView,
            @NonNull TextView mainText, @NonNull TextView moreTalk) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.mainText = mainText;
        this.moreTalk = moreTalk;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    public static @NonNull CommentDetailGroupBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the views to parent, which is why bind is handed
        // parent rather than a new root view.
        inflater.inflate(R.layout.comment_view_detail_group_dynamic, parent);
        return bind(parent);
    }

    /**
     * Looks up the list, then the main text, then the more-talk text; the first null lookup breaks
     * out with id still set to the id that failed.
     */
    public static @NonNull CommentDetailGroupBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rv_main;
            UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_main;
            TextView mainText = ViewBindings.findChildViewById(rootView, id);
            if (mainText == null) {
                break missingId;
            }

            id = R.id.tv_more_talk;
            TextView moreTalk = ViewBindings.findChildViewById(rootView, id);
            if (moreTalk == null) {
                break missingId;
            }

            // The root stored is the view that was searched, with no cast, so any view type works
            // as long as the three children are found beneath it.
            return new CommentDetailGroupBinding(rootView, recyclerView, mainText, moreTalk);
        }
        // Reached only by a break, so id names the first missing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
