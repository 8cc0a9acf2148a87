/*
 * Gives typed access to the PK result score detail layout: a ConstraintLayout root, a centre guide
 * view and fourteen TextViews, numbered 1 to 7 in a detail series and a name series. The inflate
 * overloads create the layout and pass its root to bind, which resolves all fifteen children by id
 * in a fixed order and builds the binding through the private constructor. The first child not
 * found stops binding with a NullPointerException naming its resource id, so an instance always
 * carries every view.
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

/**
 * PK结果-分数统计
 */
public final class PkResultScoreDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Kept as a plain View; its only role in this class is to be present under the root.
     */
    @NonNull
    public final View guideCenter;

    /**
     * The seven detail views are separate fields, not an array, so code filling them by index must
     * map each number to its field by hand.
     */
    @NonNull
    public final TextView tvScoreDetail1;

    @NonNull
    public final TextView tvScoreDetail2;

    @NonNull
    public final TextView tvScoreDetail3;

    @NonNull
    public final TextView tvScoreDetail4;

    @NonNull
    public final TextView tvScoreDetail5;

    @NonNull
    public final TextView tvScoreDetail6;

    @NonNull
    public final TextView tvScoreDetail7;

    /**
     * Name views follow the same 1 to 7 numbering as the detail views; nothing in this class links
     * a name to a detail beyond that numbering.
     */
    @NonNull
    public final TextView tvScoreName1;

    @NonNull
    public final TextView tvScoreName2;

    @NonNull
    public final TextView tvScoreName3;

    @NonNull
    public final TextView tvScoreName4;

    @NonNull
    public final TextView tvScoreName5;

    @NonNull
    public final TextView tvScoreName6;

    @NonNull
    public final TextView tvScoreName7;

    /**
     * Every parameter after the first two is a TextView, so their order must match the call in
     * bind exactly: detail 1 to 7, then name 1 to 7. A swap would still compile and silently mix
     * up the views.
     */
    private PkResultScoreDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull View guideCenter, @NonNull TextView tvScoreDetail1,
            @NonNull TextView tvScoreDetail2, @NonNull TextView tvScoreDetail3,
            @NonNull TextView tvScoreDetail4, @NonNull TextView tvScoreDetail5,
            @NonNull TextView tvScoreDetail6, @NonNull TextView tvScoreDetail7,
            @NonNull TextView tvScoreName1, @NonNull TextView tvScoreName2,
            @NonNull TextView tvScoreName3, @NonNull TextView tvScoreName4,
            @NonNull TextView tvScoreName5, @NonNull TextView tvScoreName6,
            @NonNull TextView tvScoreName7) {
        this.rootView = rootView;
        this.guideCenter = guideCenter;
        this.tvScoreDetail1 = tvScoreDetail1;
        this.tvScoreDetail2 = tvScoreDetail2;
        this.tvScoreDetail3 = tvScoreDetail3;
        this.tvScoreDetail4 = tvScoreDetail4;
        this.tvScoreDetail5 = tvScoreDetail5;
        this.tvScoreDetail6 = tvScoreDetail6;
        this.tvScoreDetail7 = tvScoreDetail7;
        this.tvScoreName1 = tvScoreName1;
        this.tvScoreName2 = tvScoreName2;
        this.tvScoreName3 = tvScoreName3;
        this.tvScoreName4 = tvScoreName4;
        this.tvScoreName5 = tvScoreName5;
        this.tvScoreName6 = tvScoreName6;
        this.tvScoreName7 = tvScoreName7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PkResultScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PkResultScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the layout root; the optional addView then attaches
        // it, keeping bind's input the same in both cases.
        View root = inflater.inflate(R.layout.live_item_pk_result_score_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PkResultScoreDetailBinding bind(@NonNull View rootView) {
        int id;
        // Fifteen lookups run from guide_center through tv_score_name_7 and stop at the first
        // null. If tv_score_detail_4 is missing, the first four lookups succeed and id is left at
        // R.id.tv_score_detail_4 when control jumps to the error path.
        missingId: {
            id = R.id.guide_center;
            View guideCenter = ViewBindings.findChildViewById(rootView, id);
            if (guideCenter == null) {
                break missingId;
            }

            id = R.id.tv_score_detail_1;
            TextView tvScoreDetail1 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDetail1 == null) {
                break missingId;
            }

            id = R.id.tv_score_detail_2;
            TextView tvScoreDetail2 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDetail2 == null) {
                break missingId;
            }

            id = R.id.tv_score_detail_3;
            TextView tvScoreDetail3 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDetail3 == null) {
                break missingId;
            }

            id = R.id.tv_score_detail_4;
            TextView tvScoreDetail4 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDetail4 == null) {
                break missingId;
            }

            id = R.id.tv_score_detail_5;
            TextView tvScoreDetail5 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDetail5 == null) {
                break missingId;
            }

            id = R.id.tv_score_detail_6;
            TextView tvScoreDetail6 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDetail6 == null) {
                break missingId;
            }

            id = R.id.tv_score_detail_7;
            TextView tvScoreDetail7 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreDetail7 == null) {
                break missingId;
            }

            // Name lookups start only after all seven detail views are found, so a layout missing
            // both a detail and a name view reports the detail one.
            id = R.id.tv_score_name_1;
            TextView tvScoreName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreName1 == null) {
                break missingId;
            }

            id = R.id.tv_score_name_2;
            TextView tvScoreName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreName2 == null) {
                break missingId;
            }

            id = R.id.tv_score_name_3;
            TextView tvScoreName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreName3 == null) {
                break missingId;
            }

            id = R.id.tv_score_name_4;
            TextView tvScoreName4 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreName4 == null) {
                break missingId;
            }

            id = R.id.tv_score_name_5;
            TextView tvScoreName5 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreName5 == null) {
                break missingId;
            }

            id = R.id.tv_score_name_6;
            TextView tvScoreName6 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreName6 == null) {
                break missingId;
            }

            id = R.id.tv_score_name_7;
            TextView tvScoreName7 = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreName7 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, which throws ClassCastException for any other
            // root type.
            return new PkResultScoreDetailBinding((ConstraintLayout) rootView, guideCenter,
                    tvScoreDetail1, tvScoreDetail2, tvScoreDetail3, tvScoreDetail4, tvScoreDetail5,
                    tvScoreDetail6, tvScoreDetail7, tvScoreName1, tvScoreName2, tvScoreName3,
                    tvScoreName4, tvScoreName5, tvScoreName6, tvScoreName7);
        }
        // Reached only via break; the id value at that moment decides which name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
