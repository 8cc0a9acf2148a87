/*
 * Binds the pet catalog user-info layout: an avatar and nickname, a summoned-count area with a
 * ticker and its frame, a progress background, and five level rows each made of an icon and a
 * count. inflate places the layout under the caller's parent and binds that parent, while bind can
 * also be called on any view already containing these IDs. bind runs eighteen lookups in a fixed
 * order and constructs the binding only when all succeed; the first miss throws a
 * NullPointerException naming that ID. Callers then fill the fields directly, since the class
 * keeps only view references.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.person.view.CatalogTickerView;

/**
 * 宠物图鉴用户信息布局
 */
public final class PetCatalogUserInfoBinding implements ViewBinding {

    /**
     * The view bind searched, which after inflate is the caller's parent.
     */
    @NonNull
    private final View rootView;
    /**
     * 用户头像
     */
    @NonNull
    public final AvatarImageView avatar;
    /**
     * 进度条背景
     */
    @NonNull
    public final View bgProgress;
    /**
     * level流式布局
     */
    @NonNull
    public final Flow flowLevel;
    /**
     * Level icons 1 to 5 come from iv_level1 through iv_level5. Each is a separate required
     * lookup, so dropping a level from the layout makes bind fail rather than leave a field empty.
     */
    @NonNull
    public final AppCompatImageView ivLevel1;
    @NonNull
    public final AppCompatImageView ivLevel2;
    @NonNull
    public final AppCompatImageView ivLevel3;
    @NonNull
    public final AppCompatImageView ivLevel4;
    @NonNull
    public final AppCompatImageView ivLevel5;
    /**
     * 已召唤布局
     */
    @NonNull
    public final FrameLayout tickerSummonedLayout;
    /**
     * 已召唤进度
     */
    @NonNull
    public final CatalogTickerView tickerSummonedProgress;
    /**
     * tvLevel1Count to tvLevel5Count pair with ivLevel1 to ivLevel5 by number only; nothing in
     * this class links an icon to its count beyond that.
     */
    @NonNull
    public final AppCompatTextView tvLevel1Count;
    @NonNull
    public final AppCompatTextView tvLevel2Count;
    @NonNull
    public final AppCompatTextView tvLevel3Count;
    @NonNull
    public final AppCompatTextView tvLevel4Count;
    @NonNull
    public final AppCompatTextView tvLevel5Count;
    /**
     * 用户昵称
     */
    @NonNull
    public final AppCompatTextView tvNickname;
    /**
     * 已召唤
     */
    @NonNull
    public final TextView tvSummoned;
    /**
     * 召唤总数
     */
    @NonNull
    public final TextView tvSummonedTotal;

    /**
     * Nineteen parameters, the root plus eighteen views, all passed by bind in this exact order.
     * Several share AppCompatImageView or AppCompatTextView, so the compiler cannot catch two
     * swapped arguments.
     */
    private PetCatalogUserInfoBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
                                      @NonNull View bgProgress, @NonNull Flow flowLevel,
                                      @NonNull AppCompatImageView ivLevel1,
                                      @NonNull AppCompatImageView ivLevel2,
                                      @NonNull AppCompatImageView ivLevel3,
                                      @NonNull AppCompatImageView ivLevel4,
                                      @NonNull AppCompatImageView ivLevel5,
                                      @NonNull FrameLayout tickerSummonedLayout,
                                      @NonNull CatalogTickerView tickerSummonedProgress,
                                      @NonNull AppCompatTextView tvLevel1Count,
                                      @NonNull AppCompatTextView tvLevel2Count,
                                      @NonNull AppCompatTextView tvLevel3Count,
                                      @NonNull AppCompatTextView tvLevel4Count,
                                      @NonNull AppCompatTextView tvLevel5Count,
                                      @NonNull AppCompatTextView tvNickname,
                                      @NonNull TextView tvSummoned,
                                      @NonNull TextView tvSummonedTotal) {
        // Each field is assigned once here and, being final, never reassigned.
        this.rootView = rootView;
        this.avatar = avatar;
        this.bgProgress = bgProgress;
        this.flowLevel = flowLevel;
        this.ivLevel1 = ivLevel1;
        this.ivLevel2 = ivLevel2;
        this.ivLevel3 = ivLevel3;
        this.ivLevel4 = ivLevel4;
        this.ivLevel5 = ivLevel5;
        this.tickerSummonedLayout = tickerSummonedLayout;
        this.tickerSummonedProgress = tickerSummonedProgress;
        this.tvLevel1Count = tvLevel1Count;
        this.tvLevel2Count = tvLevel2Count;
        this.tvLevel3Count = tvLevel3Count;
        this.tvLevel4Count = tvLevel4Count;
        this.tvLevel5Count = tvLevel5Count;
        this.tvNickname = tvNickname;
        this.tvSummoned = tvSummoned;
        this.tvSummonedTotal = tvSummonedTotal;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view the lookups searched, typed as View because, after inflate, it is
        // whatever ViewGroup the caller supplied.
        return rootView;
    }

    /**
     * Always inflates into parent; there is no option to keep the views detached.
     */
    @NonNull
    public static PetCatalogUserInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // A runtime guard, since @NonNull alone does not reject null.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating into parent attaches the layout's views immediately, which bind depends on to
        // find them.
        inflater.inflate(R.layout.live_pet_catalog_user_info, parent);
        return bind(parent);
    }

    /**
     * Takes any View; a root that is not a ViewGroup has no children, so the first lookup fails
     * and the error names avatar_view.
     */
    @NonNull
    public static PetCatalogUserInfoBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so it is the failing ID when control drops out of the block.
        int id;
        missingId:
        {
            // The avatar field is read from R.id.avatar_view, whose name differs from the field's.
            id = R.id.avatar_view;
            AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar != null) {
                // bgProgress is requested as a bare View, so any view class at bg_progress
                // satisfies it.
                id = R.id.bg_progress;
                View bgProgress = ViewBindings.findChildViewById(rootView, id);
                if (bgProgress != null) {
                    // flowLevel is found like any other view; as a ConstraintLayout helper it is
                    // itself a View with its own ID.
                    id = R.id.flow_level;
                    Flow flowLevel = ViewBindings.findChildViewById(rootView, id);
                    if (flowLevel != null) {
                        // The five icon lookups run in level order, so a missing iv_level2 is
                        // reported even if iv_level4 is also missing.
                        id = R.id.iv_level1;
                        AppCompatImageView ivLevel1 = ViewBindings.findChildViewById(rootView, id);
                        if (ivLevel1 != null) {
                            id = R.id.iv_level2;
                            AppCompatImageView ivLevel2 = ViewBindings.findChildViewById(rootView, id);
                            if (ivLevel2 != null) {
                                id = R.id.iv_level3;
                                AppCompatImageView ivLevel3 = ViewBindings.findChildViewById(rootView, id);
                                if (ivLevel3 != null) {
                                    id = R.id.iv_level4;
                                    AppCompatImageView ivLevel4 = ViewBindings.findChildViewById(rootView, id);
                                    if (ivLevel4 != null) {
                                        id = R.id.iv_level5;
                                        AppCompatImageView ivLevel5 = ViewBindings.findChildViewById(rootView, id);
                                        if (ivLevel5 != null) {
                                            // The ticker's frame and the ticker itself are looked
                                            // up separately; the frame must be a FrameLayout and
                                            // the ticker a CatalogTickerView.
                                            id = R.id.ticker_summoned_layout;
                                            FrameLayout tickerSummonedLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (tickerSummonedLayout != null) {
                                                id = R.id.ticker_summoned_progress;
                                                CatalogTickerView tickerSummonedProgress = ViewBindings.findChildViewById(rootView, id);
                                                if (tickerSummonedProgress != null) {
                                                    // Count views 1 to 5 are checked only after both
                                                    // ticker views are found.
                                                    id = R.id.tv_level1_count;
                                                    AppCompatTextView tvLevel1Count = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvLevel1Count != null) {
                                                        id = R.id.tv_level2_count;
                                                        AppCompatTextView tvLevel2Count = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvLevel2Count != null) {
                                                            id = R.id.tv_level3_count;
                                                            AppCompatTextView tvLevel3Count = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvLevel3Count != null) {
                                                                id = R.id.tv_level4_count;
                                                                AppCompatTextView tvLevel4Count = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvLevel4Count != null) {
                                                                    id = R.id.tv_level5_count;
                                                                    AppCompatTextView tvLevel5Count = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvLevel5Count != null) {
                                                                        id = R.id.tv_nickname;
                                                                        AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvNickname != null) {
                                                                            // tvSummoned and tvSummonedTotal are requested as
                                                                            // plain TextView, so an AppCompatTextView under
                                                                            // these IDs also passes, whereas the other text
                                                                            // fields require AppCompatTextView.
                                                                            id = R.id.tv_summoned;
                                                                            TextView tvSummoned = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvSummoned != null) {
                                                                                id = R.id.tv_summoned_total;
                                                                                TextView tvSummonedTotal = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvSummonedTotal != null) {
                                                                                    // Reached only when all eighteen lookups found a
                                                                                    // view.
                                                                                    return new PetCatalogUserInfoBinding(rootView, avatar, bgProgress, flowLevel,
                                                                                            ivLevel1, ivLevel2, ivLevel3, ivLevel4, ivLevel5,
                                                                                            tickerSummonedLayout, tickerSummonedProgress, tvLevel1Count,
                                                                                            tvLevel2Count, tvLevel3Count, tvLevel4Count, tvLevel5Count,
                                                                                            tvNickname, tvSummoned, tvSummonedTotal);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Worked case: with tv_level3_count absent, the twelve lookups before it succeed, id stays
        // R.id.tv_level3_count, and the message ends in id/tv_level3_count; the five later IDs are
        // not searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so a mismatch between this class and the
        // layout surfaces only at runtime, when bind runs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
