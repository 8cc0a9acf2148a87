/*
 * Resolves the ConstraintLayout of prinolia_user_info and twenty-five views below it into public
 * final fields. These are one plain View, a Group, a CatalogUserHeaderView, five ImageViews, two
 * Spaces, three CatalogTickerViews each with a FrameLayout under its own id, and nine TextViews.
 * inflate creates the tree detached, adds it to parent only when asked, and calls bind. bind
 * checks every id in field order and builds the instance in a single constructor call. Any absent
 * id aborts binding, so callers never handle a partly bound object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

/**
 * Holds the root and the 25 views of prinolia_user_info. All of them are required, and bind is the
 * only way to get an instance.
 */
public final class PrinoliaUserInfoBinding implements ViewBinding {
    /**
     * This is the same object as the view bind received, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * This field is typed as plain View, so any view class under bg_light_up_progress satisfies
     * bind.
     */
    @NonNull
    public final View bgLightUpProgress;

    /**
     * Group is a ConstraintLayout helper and a View subclass, so it is found by id like the
     * others. bind requires only that it exists, not which views it references.
     */
    @NonNull
    public final Group groupProgress;

    /**
     * This field name follows the layout id headerView exactly, while the other ids are snake_case
     * and map to camelCase field names.
     */
    @NonNull
    public final CatalogUserHeaderView headerView;

    @NonNull
    public final ImageView ivGiftLeve;

    @NonNull
    public final ImageView ivGods;

    @NonNull
    public final ImageView ivLegend;

    @NonNull
    public final ImageView ivMyth;

    @NonNull
    public final ImageView ivRare;

    /**
     * This field is mapped from the id space_2. Spacers are required like any other field, so
     * removing space_2 from the layout makes bind throw.
     */
    @NonNull
    public final Space space2;

    @NonNull
    public final Space space3;

    /**
     * Each ticker and its FrameLayout are looked up by separate ids. bind does not check that a
     * ticker actually sits inside its frame.
     */
    @NonNull
    public final CatalogTickerView tickerAwakeProgress;

    @NonNull
    public final FrameLayout tickerAwakeProgressLayout;

    @NonNull
    public final CatalogTickerView tickerGiftMaxLevelNum;

    @NonNull
    public final FrameLayout tickerGiftMaxLevelNumLayout;

    @NonNull
    public final CatalogTickerView tickerLightUpProgress;

    @NonNull
    public final FrameLayout tickerLightUpProgressLayout;

    @NonNull
    public final TextView tvAwake;

    @NonNull
    public final TextView tvAwakeTotal;

    @NonNull
    public final TextView tvGiftLeveTotalCount;

    @NonNull
    public final TextView tvGodsCount;

    @NonNull
    public final TextView tvLegendCount;

    @NonNull
    public final TextView tvLightUp;

    @NonNull
    public final TextView tvLightUpTotal;

    @NonNull
    public final TextView tvMythCount;

    @NonNull
    public final TextView tvRareCount;

    /**
     * The constructor is private and called only from bind after all 25 lookups succeed, so in
     * practice every argument is non-null.
     */
    private PrinoliaUserInfoBinding(@NonNull ConstraintLayout root,
            @NonNull View bgLightUpProgress, @NonNull Group groupProgress,
            @NonNull CatalogUserHeaderView headerView, @NonNull ImageView ivGiftLeve,
            @NonNull ImageView ivGods, @NonNull ImageView ivLegend, @NonNull ImageView ivMyth,
            @NonNull ImageView ivRare, @NonNull Space space2, @NonNull Space space3,
            @NonNull CatalogTickerView tickerAwakeProgress,
            @NonNull FrameLayout tickerAwakeProgressLayout,
            @NonNull CatalogTickerView tickerGiftMaxLevelNum,
            @NonNull FrameLayout tickerGiftMaxLevelNumLayout,
            @NonNull CatalogTickerView tickerLightUpProgress,
            @NonNull FrameLayout tickerLightUpProgressLayout, @NonNull TextView tvAwake,
            @NonNull TextView tvAwakeTotal, @NonNull TextView tvGiftLeveTotalCount,
            @NonNull TextView tvGodsCount, @NonNull TextView tvLegendCount,
            @NonNull TextView tvLightUp, @NonNull TextView tvLightUpTotal,
            @NonNull TextView tvMythCount, @NonNull TextView tvRareCount) {
        this.root = root;
        this.bgLightUpProgress = bgLightUpProgress;
        this.groupProgress = groupProgress;
        this.headerView = headerView;
        this.ivGiftLeve = ivGiftLeve;
        this.ivGods = ivGods;
        this.ivLegend = ivLegend;
        this.ivMyth = ivMyth;
        this.ivRare = ivRare;
        this.space2 = space2;
        this.space3 = space3;
        this.tickerAwakeProgress = tickerAwakeProgress;
        this.tickerAwakeProgressLayout = tickerAwakeProgressLayout;
        this.tickerGiftMaxLevelNum = tickerGiftMaxLevelNum;
        this.tickerGiftMaxLevelNumLayout = tickerGiftMaxLevelNumLayout;
        this.tickerLightUpProgress = tickerLightUpProgress;
        this.tickerLightUpProgressLayout = tickerLightUpProgressLayout;
        this.tvAwake = tvAwake;
        this.tvAwakeTotal = tvAwakeTotal;
        this.tvGiftLeveTotalCount = tvGiftLeveTotalCount;
        this.tvGodsCount = tvGodsCount;
        this.tvLegendCount = tvLegendCount;
        this.tvLightUp = tvLightUp;
        this.tvLightUpTotal = tvLightUpTotal;
        this.tvMythCount = tvMythCount;
        this.tvRareCount = tvRareCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's own layout parameters are not applied and nothing is attached, so
     * the caller places getRoot() where it is needed.
     */
    @NonNull
    public static PrinoliaUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrinoliaUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the new ConstraintLayout instead of parent, and
        // attaching is done afterwards by hand.
        View root = inflater.inflate(R.layout.prinolia_user_info, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrinoliaUserInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.bg_light_up_progress;
            // Lookups start here and follow the field order. The order matters only for which id
            // the exception names when several are absent.
            View bgLightUpProgress = ViewBindings.findChildViewById(rootView, id);
            if (bgLightUpProgress == null) {
                break missingId;
            }

            id = R.id.group_progress;
            // Assigning to Group inserts a cast, so a different view class under group_progress
            // throws ClassCastException instead of the missing-view error.
            Group groupProgress = ViewBindings.findChildViewById(rootView, id);
            if (groupProgress == null) {
                break missingId;
            }

            id = R.id.headerView;
            // Only the presence and class of the header view under headerView are verified, and
            // bind does no setup on it.
            CatalogUserHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.iv_gift_leve;
            ImageView ivGiftLeve = ViewBindings.findChildViewById(rootView, id);
            if (ivGiftLeve == null) {
                break missingId;
            }

            id = R.id.iv_gods;
            ImageView ivGods = ViewBindings.findChildViewById(rootView, id);
            if (ivGods == null) {
                break missingId;
            }

            id = R.id.iv_legend;
            ImageView ivLegend = ViewBindings.findChildViewById(rootView, id);
            if (ivLegend == null) {
                break missingId;
            }

            id = R.id.iv_myth;
            ImageView ivMyth = ViewBindings.findChildViewById(rootView, id);
            if (ivMyth == null) {
                break missingId;
            }

            id = R.id.iv_rare;
            ImageView ivRare = ViewBindings.findChildViewById(rootView, id);
            if (ivRare == null) {
                break missingId;
            }

            id = R.id.space_2;
            // space_2 and space_3 are checked like any widget, so a layout that drops either
            // spacer fails to bind.
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = R.id.space_3;
            Space space3 = ViewBindings.findChildViewById(rootView, id);
            if (space3 == null) {
                break missingId;
            }

            id = R.id.ticker_awake_progress;
            CatalogTickerView tickerAwakeProgress = ViewBindings.findChildViewById(rootView, id);
            if (tickerAwakeProgress == null) {
                break missingId;
            }

            id = R.id.ticker_awake_progress_layout;
            // This frame is resolved independently of tickerAwakeProgress, and the two views are
            // never compared or linked by bind.
            FrameLayout tickerAwakeProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (tickerAwakeProgressLayout == null) {
                break missingId;
            }

            id = R.id.ticker_gift_max_level_num;
            CatalogTickerView tickerGiftMaxLevelNum = ViewBindings.findChildViewById(rootView, id);
            if (tickerGiftMaxLevelNum == null) {
                break missingId;
            }

            id = R.id.ticker_gift_max_level_num_layout;
            FrameLayout tickerGiftMaxLevelNumLayout = ViewBindings.findChildViewById(rootView, id);
            if (tickerGiftMaxLevelNumLayout == null) {
                break missingId;
            }

            id = R.id.ticker_light_up_progress;
            CatalogTickerView tickerLightUpProgress = ViewBindings.findChildViewById(rootView, id);
            if (tickerLightUpProgress == null) {
                break missingId;
            }

            id = R.id.ticker_light_up_progress_layout;
            FrameLayout tickerLightUpProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (tickerLightUpProgressLayout == null) {
                break missingId;
            }

            id = R.id.tv_awake;
            // Nine TextViews follow, from tv_awake to tv_rare_count. Each is checked only for
            // presence and type, never for text or visibility.
            TextView tvAwake = ViewBindings.findChildViewById(rootView, id);
            if (tvAwake == null) {
                break missingId;
            }

            id = R.id.tv_awake_total;
            TextView tvAwakeTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvAwakeTotal == null) {
                break missingId;
            }

            id = R.id.tv_gift_leve_total_count;
            TextView tvGiftLeveTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftLeveTotalCount == null) {
                break missingId;
            }

            id = R.id.tv_gods_count;
            TextView tvGodsCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGodsCount == null) {
                break missingId;
            }

            id = R.id.tv_legend_count;
            TextView tvLegendCount = ViewBindings.findChildViewById(rootView, id);
            if (tvLegendCount == null) {
                break missingId;
            }

            id = R.id.tv_light_up;
            TextView tvLightUp = ViewBindings.findChildViewById(rootView, id);
            if (tvLightUp == null) {
                break missingId;
            }

            id = R.id.tv_light_up_total;
            TextView tvLightUpTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvLightUpTotal == null) {
                break missingId;
            }

            id = R.id.tv_myth_count;
            TextView tvMythCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMythCount == null) {
                break missingId;
            }

            id = R.id.tv_rare_count;
            TextView tvRareCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRareCount == null) {
                break missingId;
            }

            // All 25 locals are non-null at this point, so the ConstraintLayout cast of rootView
            // is the last step that can throw.
            return new PrinoliaUserInfoBinding((ConstraintLayout) rootView, bgLightUpProgress,
                    groupProgress, headerView, ivGiftLeve, ivGods, ivLegend, ivMyth, ivRare, space2,
                    space3, tickerAwakeProgress, tickerAwakeProgressLayout, tickerGiftMaxLevelNum,
                    tickerGiftMaxLevelNumLayout, tickerLightUpProgress, tickerLightUpProgressLayout,
                    tvAwake, tvAwakeTotal, tvGiftLeveTotalCount, tvGodsCount, tvLegendCount,
                    tvLightUp, tvLightUpTotal, tvMythCount, tvRareCount);
        }
        // id is the last value assigned before the break, which is the first failed lookup. For
        // example, with ticker_gift_max_level_num and tv_awake both absent, the message names
        // ticker_gift_max_level_num, which is checked thirteenth.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
