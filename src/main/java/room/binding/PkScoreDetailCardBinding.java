/*
 * Binds live_pk_score_detail_card, a ConstraintLayout with a plain View, an embedded card and a
 * TextView, to typed fields. bind finds the views in order, wrapping the embedded card in its own
 * LiveItemPkScoreDetailBinding, and inflate loads the layout before calling bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkScoreDetailCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View divider;
    @NonNull
    public final LiveItemPkScoreDetailBinding resultForecastCard;
    @NonNull
    public final TextView pkResultScore;

    private PkScoreDetailCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull LiveItemPkScoreDetailBinding liveItemPkScoreDetailBinding, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.resultForecastCard = liveItemPkScoreDetailBinding;
        this.pkResultScore = textView;
    }

    @NonNull
    public static PkScoreDetailCardBinding bind(@NonNull View view) {
        // The divider field is filled from the view with id line, so the field and id names
        // differ.
        int i = R.id.line;
        View view2 = ViewBindings.findChildViewById(view, i);
        if (view2 != null) {
            i = R.id.result_forecast_card;
            View view3 = ViewBindings.findChildViewById(view, i);
            if (view3 != null) {
                // The nested card is bound as soon as its root view is found, before
                // tv_pk_result_score is looked up; the nested bind works on view3's subtree only.
                LiveItemPkScoreDetailBinding bind = LiveItemPkScoreDetailBinding.bind(view3);
                i = R.id.tv_pk_result_score;
                TextView textView = ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    // If tv_pk_result_score is absent, the nested binding built above is discarded
                    // and the exception names tv_pk_result_score through i.
                    return new PkScoreDetailCardBinding((ConstraintLayout)view, view2, bind, textView);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PkScoreDetailCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static PkScoreDetailCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Whether the card joins viewGroup depends only on bl; the inflate call itself never
        // attaches.
        View view = layoutInflater.inflate(R.layout.live_pk_score_detail_card, viewGroup, false);
        if (bl) {
            viewGroup.addView(view);
        }

        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
