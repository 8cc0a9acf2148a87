/*
 * Binds the layout_home_live_head layout to a holder with its category RecyclerView,
 * CommonSearchView and AppCompatTextView. Inflating passes the new root to bind. bind looks the
 * three children up in a fixed order and throws NullPointerException naming the first one it
 * cannot find, so a partly filled binding is never returned.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.CommonSearchView;
import com.solrino.room.R;

/**
 * Use the {@link #inflate} or {@link #bind} static methods to
 * obtain an instance.
 */
public final class HomeLiveHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final CommonSearchView searchView;

    @NonNull
    public final AppCompatTextView tvRankList;

    private HomeLiveHeadBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvCategory, @NonNull CommonSearchView searchView,
            @NonNull AppCompatTextView tvRankList) {
        this.rootView = rootView;
        this.rvCategory = rvCategory;
        this.searchView = searchView;
        this.tvRankList = tvRankList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeLiveHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that gives a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeLiveHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then calling addView gives one path for both cases. With
        // attachToParent true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.layout_home_live_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeLiveHeadBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported when several are absent. If rv_category
        // and searchView are both missing, the message names rv_category, because the block breaks
        // on the first failure.
        missingId: {
            id = R.id.rv_category;
            RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.searchView;
            CommonSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.tv_rank_list;
            AppCompatTextView tvRankList = ViewBindings.findChildViewById(rootView, id);
            if (tvRankList == null) {
                break missingId;
            }

            return new HomeLiveHeadBinding((ConstraintLayout) rootView, rvCategory, searchView,
                    tvRankList);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
