/*
 * Wraps one inflated drama rank card so callers reach its ten child views through typed final
 * fields instead of repeated id lookups. Both inflate overloads inflate the card layout detached,
 * add it to the parent only when asked, then hand the root to bind. bind resolves each required
 * child by id and fails fast with the resource name of the first one absent. The binding holds
 * references only and sets no content itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class  RankItemDramaRankCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout coverRoot;

    @NonNull
    public final View coverBg;

    @NonNull
    public final ImageView coverIv;

    /**
     * Bound to the view with id tv_cv, so search for that id, not the field name, when tracing it
     * in the layout.
     */
    @NonNull
    public final TextView cv;

    @NonNull
    public final TextView introduction;

    @NonNull
    public final ImageView rankCoverSymbol;

    @NonNull
    public final TextView rankNum;

    @NonNull
    public final TextView score;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView top3Icon;

    /**
     * Arguments are positional and several share a type (five TextViews, three ImageViews), so
     * swapping two in the call from bind still compiles but silently crosses fields.
     */
    private RankItemDramaRankCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout coverRoot, @NonNull View coverBg, @NonNull ImageView coverIv,
            @NonNull TextView cv, @NonNull TextView introduction,
            @NonNull ImageView rankCoverSymbol, @NonNull TextView rankNum,
            @NonNull TextView score, @NonNull TextView title, @NonNull ImageView top3Icon) {
        this.rootView = rootView;
        this.coverRoot = coverRoot;
        this.coverBg = coverBg;
        this.coverIv = coverIv;
        this.cv = cv;
        this.introduction = introduction;
        this.rankCoverSymbol = rankCoverSymbol;
        this.rankNum = rankNum;
        this.score = score;
        this.title = title;
        this.top3Icon = top3Icon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RankItemDramaRankCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RankItemDramaRankCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false a non-null parent still supplies layout params while the
        // explicit addView below does the attaching; attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.rank_item_drama_rank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RankItemDramaRankCardBinding bind(@NonNull View rootView) {
        // id keeps the id being looked up, so after a break it names the first missing view in
        // this order; e.g. if the cover root and background resolve but the cover image does not,
        // the message reports radio_leaderboard_cover_iv.
        int id;
        // The labelled block ends either at the return once all ten views are found or at the
        // first break, which jumps to the error path.
        missingId: {
            id = R.id.radio_leader_board_cover_root;
            FrameLayout radioLeaderBoardCoverRoot = ViewBindings.findChildViewById(rootView, id);
            if (radioLeaderBoardCoverRoot == null) {
                break missingId;
            }

            id = R.id.radio_leaderboard_cover_bg;
            View radioLeaderboardCoverBg = ViewBindings.findChildViewById(rootView, id);
            if (radioLeaderboardCoverBg == null) {
                break missingId;
            }

            id = R.id.radio_leaderboard_cover_iv;
            ImageView radioLeaderboardCoverIv = ViewBindings.findChildViewById(rootView, id);
            if (radioLeaderboardCoverIv == null) {
                break missingId;
            }

            id = R.id.radio_leaderboard_introduction;
            TextView radioLeaderboardIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (radioLeaderboardIntroduction == null) {
                break missingId;
            }

            id = R.id.radio_leaderboard_score;
            TextView radioLeaderboardScore = ViewBindings.findChildViewById(rootView, id);
            if (radioLeaderboardScore == null) {
                break missingId;
            }

            id = R.id.radio_leaderboard_title;
            TextView radioLeaderboardTitle = ViewBindings.findChildViewById(rootView, id);
            if (radioLeaderboardTitle == null) {
                break missingId;
            }

            id = R.id.radio_leaderboard_top3_icon;
            ImageView radioLeaderboardTop3Icon = ViewBindings.findChildViewById(rootView, id);
            if (radioLeaderboardTop3Icon == null) {
                break missingId;
            }

            id = R.id.radio_rank_cover_symbol_iv;
            ImageView radioRankCoverSymbolIv = ViewBindings.findChildViewById(rootView, id);
            if (radioRankCoverSymbolIv == null) {
                break missingId;
            }

            id = R.id.raido_rank_num_tv;
            TextView raidoRankNumTv = ViewBindings.findChildViewById(rootView, id);
            if (raidoRankNumTv == null) {
                break missingId;
            }

            id = R.id.tv_cv;
            TextView tvCv = ViewBindings.findChildViewById(rootView, id);
            if (tvCv == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeded and requires a ConstraintLayout
            // root, otherwise it throws ClassCastException.
            return new RankItemDramaRankCardBinding((ConstraintLayout) rootView,
                    radioLeaderBoardCoverRoot, radioLeaderboardCoverBg,
                    radioLeaderboardCoverIv, tvCv, radioLeaderboardIntroduction,
                    radioRankCoverSymbolIv, raidoRankNumTv, radioLeaderboardScore,
                    radioLeaderboardTitle, radioLeaderboardTop3Icon);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
