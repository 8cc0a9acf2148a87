/*
 * Binds radio_layout_recommend_radio_drama_rank_area_v2, whose root is itself a
 * LandScapeRecycleView, so no child lookups are needed. bind casts the root and stores it twice,
 * as rootView and as recycleView, so both fields refer to the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.ui.rv.LandScapeRecycleView;

public final class RecommendRankAreaBinding implements ViewBinding {
    @NonNull
    private final LandScapeRecycleView rootView;

    @NonNull
    public final LandScapeRecycleView recycleView;

    private RecommendRankAreaBinding(@NonNull LandScapeRecycleView rootView,
            @NonNull LandScapeRecycleView recycleView) {
        this.rootView = rootView;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LandScapeRecycleView getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendRankAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendRankAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.radio_layout_recommend_radio_drama_rank_area_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendRankAreaBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at run time, and casting null succeeds. Without
        // this check, bind would return a binding whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LandScapeRecycleView.
        LandScapeRecycleView recycleView = (LandScapeRecycleView) rootView;

        return new RecommendRankAreaBinding((LandScapeRecycleView) rootView, recycleView);
    }
}
