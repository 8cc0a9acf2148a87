/*
 * Binds the view_search_best_playlet_card resource: a SearchPlayLetView and a UxinRecyclerView for
 * episodes. inflateInto adds the layout to the given parent and binds on that parent, which then
 * serves as the root. bind requires both children, looking up play_let_view before rv_episodes.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.collect.R;
import com.solrino.collect.search.item.playlet.SearchPlayLetView;

public final class SearchBestPlayletCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SearchPlayLetView playLetView;

    @NonNull
    public final UxinRecyclerView episodeList;

    private SearchBestPlayletCardBinding(@NonNull View rootView,
            @NonNull SearchPlayLetView playLetView, @NonNull UxinRecyclerView episodeList) {
        this.rootView = rootView;
        this.playLetView = playLetView;
        this.episodeList = episodeList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBestPlayletCardBinding inflateInto(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Named failure for a null parent; otherwise inflate would return a detached view and bind
        // would receive null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // Inflating with a non-null root attaches the views to parent and returns parent, which is
        // why bind is called on parent and not on a separate inflated view.
        inflater.inflate(R.layout.view_search_best_playlet_card, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchBestPlayletCardBinding bind(@NonNull View rootView) {
        int id;
        // If play_let_view is absent the break happens at once and the message names it;
        // rv_episodes is only checked after the player view was found.
        missingId:
        {
            id = R.id.play_let_view;
            SearchPlayLetView playLetView = ViewBindings.findChildViewById(rootView, id);
            if (playLetView == null) {
                break missingId;
            }

            id = R.id.rv_episodes;
            UxinRecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
            if (episodeList == null) {
                break missingId;
            }

            // Both lookups succeeded; the root is kept uncast as a plain View.
            return new SearchBestPlayletCardBinding(rootView, playLetView, episodeList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
